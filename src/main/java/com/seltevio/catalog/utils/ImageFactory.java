/*
 * Shrinks an image file for upload in two stages. decodeScaled decodes it at a power-of-two sample
 * size so the long side is at most MAX_SIDE. compressAndGenImage then lowers JPEG quality in steps
 * of 10 until the encoded size fits. The encoded bytes are kept in memory and written to the
 * output file only at the end.
 */
package com.seltevio.catalog.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class ImageFactory {
    // 压缩前先把长边缩到不超过这个像素数
    private static final int MAX_SIDE = 1280;

    /**
     * 把 imgPath 的图片缩小、按 JPEG 质量压到不超过 maxSizeKb（质量最低到 10），
     * 写到 outPath 目录下的 outName；needsDelete 为 true 时删除原图。
     * 图片读不出来时抛 IOException。
     */
    public void compressAndGenImage(String imgPath, String outPath, String outName, int maxSizeKb,
                                    boolean needsDelete) throws IOException {
        Bitmap bitmap = decodeScaled(imgPath);
        if (bitmap == null) {
            throw new IOException("cannot decode " + imgPath);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Integer division rounds the size down, so 2047 bytes counts as 1 KB. Quality steps 100,
        // 90 and down to 10; if 10 is still too large, that result is written anyway.
        while (os.size() / 1024 > maxSizeKb && quality > 10) {
            os.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        // The pixels are no longer needed once the JPEG bytes are in os.
        bitmap.recycle();

        File dir = new File(outPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A file with the same name in the output directory is overwritten.
        FileOutputStream fos = new FileOutputStream(new File(dir, outName));
        try {
            os.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }
        if (needsDelete) {
            new File(imgPath).delete();
        }
    }

    private Bitmap decodeScaled(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sampleSize = 1;
        // Example: a 4000x3000 image halves 4000 to 2000 to 1000, giving sampleSize 4 and a decode
        // of about 1000x750. An unreadable file reports -1 sizes, so the decode below returns
        // null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
