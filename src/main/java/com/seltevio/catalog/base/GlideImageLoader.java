/*
 * Tells the banner library how to draw each slide by choosing a loading route from the runtime
 * type of path.
 */
package com.seltevio.catalog.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        if (path instanceof String) {
            com.fendabex.ljh.utils.ImageLoader.with(context, imageView, (String) path);
        } else if (path instanceof Integer) {
            // Integer values are unboxed and passed with an extra 0 argument. Any other type,
            // including null, falls through to Glide.
            com.fendabex.ljh.utils.ImageLoader.with(context, imageView, ((Integer) path).intValue(), 0);
        } else {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }
}
