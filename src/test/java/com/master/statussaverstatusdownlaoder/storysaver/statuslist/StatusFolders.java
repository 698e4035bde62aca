/*
 * Provides a JUnit rule that lets tests create status files in the fixed device paths the app
 * reads and writes. before records, for each of the three roots, its highest ancestor that does
 * not yet exist. folder and file then create directories and files on demand, and after deletes
 * each recorded ancestor recursively. A root that already exists records nothing, so anything
 * written under it is left in place.
 */
package com.master.statussaverstatusdownlaoder.storysaver.statuslist;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes status files under the fixed folders that the app reads and writes, and removes afterwards
 * every one of those folders that was not there before the test.
 */
public class StatusFolders extends ExternalResource {
    public static final String WHATSAPP = "/storage/emulated/0/WhatsApp/Media/.Statuses/";
    public static final String BUSINESS = "/storage/emulated/0/WhatsApp Business/Media/.Statuses/";
    public static final String SAVED = "/storage/emulated/0/MasterStatusDownloader/Media/WhatsApp/";
    public static final String SAVED_BUSINESS = "/storage/emulated/0/MasterStatusDownloader/Media/WhatsAppBusiness/";

    private static final String[] ROOTS = {"/storage/emulated/0/WhatsApp",
            "/storage/emulated/0/WhatsApp Business", "/storage/emulated/0/MasterStatusDownloader"};
    private final List<File> created = new ArrayList<>();

    @Override
    protected void before() {
        for (String root : ROOTS) {
            File top = new File(root);
            // Walks up while the parent is missing, so top ends at the highest missing ancestor.
            // For /storage/emulated/0/WhatsApp with only /storage present, top becomes
            // /storage/emulated. If the root's parent exists, the loop does not run.
            while (!top.getParentFile().exists()) {
                top = top.getParentFile();
            }
            // In that case all three roots share /storage/emulated as their top, and the contains
            // check keeps it from being recorded three times.
            if (!top.exists() && !created.contains(top)) {
                created.add(top);
            }
        }
    }

    public File folder(String path) {
        File folder = new File(path);
        // The result of mkdirs is ignored, so a folder that already exists is simply returned.
        folder.mkdirs();
        return folder;
    }

    public File file(String folderPath, String name) throws IOException {
        File file = new File(folder(folderPath), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file's content is its own name in the default charset. Tests use this to
            // recognise a copied file or a shared stream by reading it back.
            out.write(name.getBytes());
        }
        return file;
    }

    @Override
    protected void after() {
        for (File top : created) {
            delete(top);
        }
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children are removed
        // first because a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
