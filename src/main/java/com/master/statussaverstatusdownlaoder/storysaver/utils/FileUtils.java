/*
 * File and app helpers. isAppInstalled checks a package, and copyRecursively walks a file or
 * directory tree and sends each plain file to copyFile. copyFile copies only into a destination
 * that does not exist yet, then shows a toast; otherwise it shows an "already saved" dialog.
 * shareFile opens a share chooser for a file through a FileProvider URI. Two string constants are
 * set in the static block and read through getters.
 */
package com.master.statussaverstatusdownlaoder.storysaver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.master.statussaverstatusdownlaoder.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtils {
    /**
     * Assigned once in the static block and exposed only through getPrivacyPolicyKey.
     */
    private static final String privacyPolicyKey;
    private static final String sourceUrl;

    /**
     * Returns true only when the package manager resolves the package; NameNotFoundException means
     * it is not installed. The activity info requested by GET_ACTIVITIES is not used.
     */
    public static final boolean isAppInstalled( String packageName,  Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * An existing destination is never overwritten. Instead, a non-cancelable dialog with a
     * do-nothing OK button, which still closes it, reports that the file is already saved. A true
     * chekcVideoPic selects the picture toast, and false selects the video toast.
     */
    public static final void copyFile(File sourceFile, File destFile,boolean chekcVideoPic,  Context context) throws IOException {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(context, "context");

        if (!destFile.exists()) {
            // Missing parent folders are created first, so the output stream can open the file.
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
            if (!destFile.exists()) {
                destFile.createNewFile();
            }

            FileChannel source = null;
            FileChannel destination = null;
            try {
                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(destFile).getChannel();
                // Copies source.size() bytes into the destination starting at position 0; the
                // toast appears only after the transfer returns.
                destination.transferFrom(source, 0, source.size());
                if (chekcVideoPic){
                    Toast.makeText(context,"Picture Saved",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"Video Saved",Toast.LENGTH_SHORT).show();
                }

            } finally {
                // Both channels are closed even when the transfer throws, and the exception still
                // propagates to the caller.
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.id_already_saved))
                    .setCancelable(false)
                    .setPositiveButton("OK", NoOpClickListener.INSTANCE);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Copies sourceFileSPath into destPath under its own name, so copying folder a containing
     * b.jpg into /out yields /out/a/b.jpg. Each file copied shows its own toast or dialog. Every
     * call catches and prints its own exceptions, so a failing child does not stop its siblings,
     * and callers get no failure signal.
     */
    public static final void copyRecursively(String sourceFileSPath,
                                             String destPath,
                                             boolean chekcVideoPic,
                                              Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File sourceFile = new File(sourceFileSPath);
            final File destFile = new File(destPath, sourceFile.getName());
            if (sourceFile.isDirectory()) {

                final String[] files = sourceFile.list();
                final int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    final String src = new File(sourceFile, files[i]).getPath();
                    // Each child's destination parent is this directory's counterpart, which
                    // copyFile creates through mkdirs when the first file arrives.
                    final String dst = destFile.getPath();

                    copyRecursively(src, dst,chekcVideoPic,context);
                }
            } else {
                copyFile(sourceFile, destFile,chekcVideoPic,context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String getSourceUrl() {
        return sourceUrl;
    }

    public static final String getPrivacyPolicyKey() {
        return privacyPolicyKey;
    }

    public static final void shareFile(File file,  Context context) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(context, "c");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.id_share_using)));
    }

    static {
        privacyPolicyKey = "privacy_policy";
        sourceUrl = "https://pixabay.com/";
    }
}
