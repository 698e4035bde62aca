package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends RequestHandler {
    private static final int d;
    private final Context a;
    private final Object b = new Object();
    private AssetManager c;

    static {
        d = 22;
    }

    /**
     * The context is only used to fetch the AssetManager the first time one is needed.
     */
    b_2(Context context) {
        a = context;
    }

    // Strips the asset URI prefix, leaving the path inside the assets folder.
    static String j(Request request) {
        return request.uri.toString().substring(d);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // The empty-segment check returns false before get(0) could throw on a bare file URI.
        return "file".equals(uri.getScheme()) &&
                !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        if (c == null) {
            synchronized (b) {
                // Checked again inside the lock so only the first caller assigns the AssetManager.
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        // Drops the first d characters of the URI.
        okio.Source source = okio.Okio.source(c.open(j(request)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
