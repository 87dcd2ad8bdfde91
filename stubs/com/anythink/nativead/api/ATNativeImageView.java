// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// An ImageView that takes an image address; local addresses (file, content, android.resource)
// are shown, remote ones are only kept because this build has no ad network.
package com.anythink.nativead.api;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image view for native ad images.
 */
public class ATNativeImageView extends ImageView {

    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    /**
     * Sets the image by address.
     */
    public void setImage(String url) {
        imageUrl = url;
        if (url == null) {
            setImageDrawable(null);
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            setImageURI(uri);
        }
    }
}
