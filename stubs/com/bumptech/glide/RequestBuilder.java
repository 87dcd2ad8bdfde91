/*
 * Stand-in for Glide (com.bumptech.glide; not the real library), written from the SDK's calls.
 * RequestBuilder holds one image file and the options applied to it; into(ImageView) decodes the
 * file synchronously (BitmapFactory.decodeFile), applies the transformation and sets the result as
 * a BitmapDrawable. A missing or undecodable file leaves the view unchanged.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * A pending image request.
 *
 * @param <T> the resource type delivered (always a Drawable here)
 */
public final class RequestBuilder<T> {

    private final Context context;
    private final File file;
    private Transformation transformation;

    RequestBuilder(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    /**
     * Applies the options to this request; a transformation in them replaces any earlier one.
     */
    public RequestBuilder<T> apply(RequestOptions options) {
        if (null != options.getTransformation()) {
            transformation = options.getTransformation();
        }
        return this;
    }

    /**
     * Loads the file now and shows it in the view.
     */
    public void into(ImageView view) {
        // This returns nothing, unlike Glide, whose into(ImageView) returns the target that holds
        // the request.
        if (null == file || !file.isFile()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (null == bitmap) {
            return;
        }
        if (null != transformation) {
            bitmap = transformation.transform(bitmap);
        }
        view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }
}
