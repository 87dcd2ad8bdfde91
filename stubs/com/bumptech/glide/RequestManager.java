/*
 * Stand-in for Glide (com.bumptech.glide; not the real library), written from the SDK's calls.
 * RequestManager starts requests: load(File) returns a RequestBuilder<Drawable> for that file.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Starts image requests for one context.
 */
public final class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /**
     * Starts a request that loads the image file as a drawable.
     */
    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<>(context, file);
    }
}
