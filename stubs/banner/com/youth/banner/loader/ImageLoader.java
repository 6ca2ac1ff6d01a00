// Small working replacement of the Banner library's ImageLoader: shows one banner image in an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * path is one element of the list given to Banner.update.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
