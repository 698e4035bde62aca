package com.master.statussaverstatusdownlaoder.storysaver.model;

import java.io.Serializable;

/**
 * All fields are final and set once in the constructor. whatsappBusiness tells which app the
 * status came from, and image whether it is a picture.
 */
public final class StatusMedia implements Serializable {
    private final int index;
    private final String path;
    private final boolean whatsappBusiness;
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

    public final boolean isWhatsappBusiness() {
        return this.whatsappBusiness;
    }

    public StatusMedia(int index, String path, boolean whatsappBusiness, boolean image) {
        super();
        this.index = index;
        this.path = path;
        this.whatsappBusiness = whatsappBusiness;
        this.image = image;
    }
}
