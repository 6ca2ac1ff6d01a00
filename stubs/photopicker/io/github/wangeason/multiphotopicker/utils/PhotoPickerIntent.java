// Stand-in for the multi photo picker's intent: opens PhotoPickerActivity with the choices given.
package io.github.wangeason.multiphotopicker.utils;

import android.content.Context;
import android.content.Intent;

import io.github.wangeason.multiphotopicker.PhotoPickerActivity;

/**
 * This stub's PhotoPickerActivity reads none of these extras and finishes cancelled.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra("photo_count", photoCount);
    }

    public void setMultiChoose(boolean multiChoose) {
        putExtra("multi_choose", multiChoose);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra("show_camera", showCamera);
    }
}
