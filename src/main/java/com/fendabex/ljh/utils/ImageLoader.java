/*
 * Wraps Glide to load an image into an ImageView from a URL or a resource id, with an optional
 * placeholder, error image, circle crop or GIF decoding. The shorter overloads fill in the missing
 * arguments and delegate to the full ones. Where no image id is given, they pass 0 as the
 * placeholder or error id. A URL ending in ".gif" is routed to the GIF path, which also sets a
 * disk cache strategy.
 */
package com.fendabex.ljh.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageLoader {
    public static void with(Context context, ImageView imageView, String imageUrl) {
        with(context, imageView, imageUrl, 0, 0);
    }

    public static void withV2(Context context, ImageView imageView, String imageUrl, int errorImage) {
        with(context, imageView, imageUrl, 0, errorImage);
    }

    /**
     * The single id serves as both the placeholder and the error image.
     */
    public static void with(Context context, ImageView imageView, String imageUrl, int defRepError) {
        with(context, imageView, imageUrl, defRepError, defRepError);
    }


    public static void with(Context context, ImageView imageView, String imageUrl, int defImage, int errorImage) {

        // Only a non-empty URL ending exactly in ".gif" takes the GIF route, and the check is
        // case-sensitive, so ".GIF" loads as a static image; a null or empty URL still goes to
        // Glide below.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.endsWith(".gif")) {
                withGif(context, imageUrl, imageView, defImage, errorImage);
                return;
            }
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(defImage).error(errorImage);
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    /**
     * Static load from a resource id, with the one id used for both placeholder and error image.
     */
    public static void with(Context context, ImageView imageView, int imageResurce, int defRepError) {

        RequestOptions requestOptions = new RequestOptions().placeholder(defRepError).error(defRepError);
        Glide.with(context).load(imageResurce).apply(requestOptions).into(imageView);
    }

    /**
     * The circle crop sets no placeholder or error image.
     */
    public static void withCropCircle(Context context, String imageUrl, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().transform(new CropCircleTransformation());
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    public static void withGif(Context context, String gifUrl, ImageView imageView) {
        withGif(context, gifUrl, imageView, 0, 0);
    }

    public static void withGif(Context context, String gifUrl, ImageView imageView, int defImage, int errImage) {

        // DiskCacheStrategy.ALL keeps both the fetched source and the decoded result in Glide's
        // disk cache.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defImage).error(errImage);
        Glide.with(context).asGif().load(gifUrl).apply(requestOptions).into(imageView);
    }

    public static void withGif(Context context, int gifResource, ImageView imageView) {
        withGif(context, gifResource, imageView, 0, 0);
    }

    /**
     * Here the ImageView comes before the resource id, unlike the other resource overloads, and
     * the one id is both placeholder and error image.
     */
    public static void withGif(Context context, ImageView imageView, int gifResource, int defImage) {
        withGif(context, gifResource, imageView, defImage, defImage);
    }

    public static void withGif(Context context, int gifResource, ImageView imageView, int defRepError, int error) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defRepError).error(error);
        Glide.with(context).asGif().load(gifResource).apply(requestOptions).into(imageView);
    }



}
