/*
 * Lazily created singleton; loadImage returns without loading when the view or context is null,
 * and otherwise passes Glide either a File or the url string.
 */
package com.zenrevia.aws.utility;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows an uploaded image: the local file while it still exists, else the S3 url.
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

    public void loadImage(String localPath, String url, ImageView imageView, Context context) {
        if (imageView == null || context == null) {
            return;
        }
        // Existence is checked at each call, so a null path or a deleted file falls back to the
        // url.
        if (localPath != null && new File(localPath).exists()) {
            Glide.with(context).load(new File(localPath)).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
