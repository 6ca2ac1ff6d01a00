/*
 * Holds the scale shared by the gallery pages that are not centred.
 */
package com.seltevio.catalog.gallery;

public class Constant {

    //画廊中间图片缩放比例
    public static float GALLEY_SCALE_RATE = 0.9f;

}
