/*
 * Tests the asset handler b_2 through Picasso's Request and RequestHandler types. One test feeds
 * several URIs to canHandleRequest. The other gives the handler a context whose assets come from a
 * zip built in the temporary folder, so load has real bytes to return. Both tests build the
 * handler over the Robolectric application.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.net.Uri;

import com.master.statussaverstatusdownlaoder.storysaver.AppTest;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** b_2 serves file:///android_asset/... requests from its context's assets. */
public class AssetRequestHandlerTest extends AppTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Builds a fresh handler and request for each call, so each URI is judged on its own with no
     * shared state.
     */
    private static boolean handles(String uri) {
        return new b_2(RuntimeEnvironment.getApplication()).canHandleRequest(new Request.Builder(Uri.parse(uri)).build());
    }

    @Test
    public void acceptsOnlyFileUrisUnderAndroidAsset() {
        assertTrue(handles("file:///android_asset/img/a.png"));
        // The path matches, but the scheme is content, so the file scheme must be part of the
        // check.
        assertFalse(handles("content:///android_asset/a.png"));
        assertFalse(handles("file:///sdcard/a.png"));
        // A file URI outside android_asset and a file URI with only the root path must both be
        // refused.
        assertFalse(handles("file:///"));
    }

    @Test
    public void loadServesTheAssetBytesFromDisk() throws Exception {
        // The app ships no assets, so the context's assets come from an apk made here.
        byte[] bytes = "asset text".getBytes(StandardCharsets.UTF_8);
        File apk = temp.newFile("assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The assets/ prefix is the AssetManager's root, so this entry is reached by the URI
            // path dir/a.txt.
            zip.putNextEntry(new ZipEntry("assets/dir/a.txt"));
            zip.write(bytes);
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Overriding getAssets makes the handler read this AssetManager instead of the
        // application's own.
        b_2 handler = new b_2(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public AssetManager getAssets() { return assets; }
        });

        RequestHandler.Result result = handler.load(
                new Request.Builder(Uri.parse("file:///android_asset/dir/a.txt")).build(), 0);
        // An asset read must be reported as loaded from DISK, and its bytes must match the ones
        // written into the zip.
        assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
        assertArrayEquals(bytes, okio.Okio.buffer(result.getSource()).readByteArray());
    }
}
