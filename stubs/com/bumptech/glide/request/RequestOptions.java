/*
 * Stand-in for Glide (com.bumptech.glide; not the real library), written from the SDK's calls.
 * RequestOptions carries the transformation a request applies to its decoded image.
 */
package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;

/**
 * Options for an image request.
 */
public class RequestOptions {

    private Transformation transformation;

    /**
     * Sets the transformation to apply, replacing any earlier one.
     */
    public RequestOptions transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    /**
     * The transformation to apply, or null (read by RequestBuilder, another package).
     */
    public Transformation getTransformation() {
        return transformation;
    }
}
