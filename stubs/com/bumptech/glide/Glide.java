/*
 * Stand-in for Glide (com.bumptech.glide; not the real library), written from the SDK's calls.
 * Glide.with(Context) gives a RequestManager whose load(File) builds a RequestBuilder; into(ImageView)
 * decodes the file at once with BitmapFactory, applies the requested transformation (e.g.
 * RoundedCorners) and shows the result. No caching, no background threads.
 */
package com.bumptech.glide;

import android.content.Context;

/**
 * Entry point for image loads.
 */
public final class Glide {

    private Glide() {
    }

    /**
     * Returns a request manager for the given context.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
