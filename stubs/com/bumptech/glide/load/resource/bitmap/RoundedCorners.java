/*
 * Stand-in for Glide (com.bumptech.glide; not the real library), written from the SDK's calls.
 * RoundedCorners rounds an image's four corners with the given radius in pixels: the source is
 * drawn into a new ARGB bitmap through a BitmapShader with Canvas.drawRoundRect, so the corners
 * outside the rounded rectangle are transparent.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Transformation;

/**
 * Rounds the corners of an image.
 */
public final class RoundedCorners implements Transformation {

    private final int roundingRadius;

    /**
     * @param roundingRadius corner radius in pixels; 0 or less leaves images unchanged
     */
    public RoundedCorners(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Glide's RoundedCorners throws an IllegalArgumentException from its constructor for a
        // radius of 0 or less, so this early return has no counterpart there.
        if (roundingRadius <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), roundingRadius, roundingRadius, paint);
        return result;
    }
}
