/*
 * Stand-in for Glide (com.bumptech.glide; not the real library), written from the SDK's calls.
 * Transformation changes a decoded bitmap before it is shown; RequestOptions.transform takes one.
 */
package com.bumptech.glide.load;

import android.graphics.Bitmap;

/**
 * A change applied to a decoded image.
 */
public interface Transformation {

    /**
     * Returns the transformed image (a new bitmap, or the source when nothing changes).
     */
    Bitmap transform(Bitmap source);
}
