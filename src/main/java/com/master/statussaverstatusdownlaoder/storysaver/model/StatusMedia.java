package com.master.statussaverstatusdownlaoder.storysaver.model;

import java.io.Serializable;

/**
 * All fields are final and set once in the constructor. video and image are separate flags, and
 * nothing here keeps them mutually exclusive.
 */
public final class StatusMedia implements Serializable {
    private final int index;
    private final String path;
    private final boolean video;
    private final boolean image;

    public final String getPath() {
        return this.path;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isImage() {
        return this.image;
    }

    public final boolean isVideo() {
        return this.video;
    }

    public StatusMedia(int index, String path, boolean video, boolean image) {
        super();
        this.index = index;
        this.path = path;
        this.video = video;
        this.image = image;
    }
}
