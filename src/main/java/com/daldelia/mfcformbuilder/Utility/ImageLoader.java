/*
 * Hands image urls to Glide through a lazily made single instance that holds no state of its own.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows an image from its url (an uploaded S3 image) in a view.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView, Context context) {
        // A missing or empty url, or a missing view or context, ends the call without touching the
        // view, so the view keeps what it already showed.
        if (url == null || url.isEmpty() || imageView == null || context == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
