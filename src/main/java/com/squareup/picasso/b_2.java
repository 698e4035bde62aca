/*
 * A Picasso request handler that serves images from the app's assets folder. It accepts file URIs
 * whose first path segment is android_asset and opens the remaining path through a lazily obtained
 * AssetManager. It reports each result as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends RequestHandler {
    private static final int ASSET_PREFIX_LENGTH;
    private final Context context;
    private final Object lock = new Object();
    private AssetManager assetManager;

    static {
        ASSET_PREFIX_LENGTH = 22;
    }

    b_2(Context context) {
        this.context = context;
    }

    // Strips the asset URI prefix, leaving the path inside the assets folder.
    static String getFilePath(Request request) {
        return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return "file".equals(uri.getScheme()) &&
                !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        // The manager is fetched once under the lock, so concurrent loads share one AssetManager.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        // Drops the first ASSET_PREFIX_LENGTH characters of the URI.
        okio.Source source = okio.Okio.source(assetManager.open(getFilePath(request)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
