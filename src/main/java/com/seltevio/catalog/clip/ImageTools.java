/*
 * Static helpers that write a bitmap as PNG to external storage and decode an image file at
 * reduced size. Both save methods do nothing unless external storage is mounted. They differ only
 * in whether the target is given as a directory plus a file name or as one full path.
 */
package com.seltevio.catalog.clip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageTools {

	/**
	 * 存储图象到SD卡里
	 * 
	 * @param photoBitmap
	 * @param destDir
	 * @param fileName
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String destDir,
			String fileName) {
		if (checkSDCardAvailable()) {
			File dir = new File(destDir);
			// destDir must already exist, because FileOutputStream does not create directories,
			// and that failure is only logged.
			File photoFile = new File(dir, fileName);
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(photoFile);
				if (photoBitmap != null) {
					// PNG is lossless, so the quality value 100 has no effect; flush runs only
					// when compress reports success.
					if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
							fileOutputStream)) {
						fileOutputStream.flush();
					}
				}
			} catch (Exception e) {
				// Removes a partly written file after any failure.
				photoFile.delete();
				e.printStackTrace();
			} finally {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same as the method above, except that destDir is the full file path.
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String destDir) {
		if (checkSDCardAvailable()) {
			File photoFile = new File(destDir);
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(photoFile);
				if (photoBitmap != null) {
					if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
							fileOutputStream)) {
						fileOutputStream.flush();
					}
				}
			} catch (Exception e) {
				photoFile.delete();
				e.printStackTrace();
			} finally {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 检查SD卡是否可用
	 * 
	 * @return
	 */
	public static boolean checkSDCardAvailable() {
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 转化图片分辨率
	 * 
	 * @param path
	 * @param pixelW
	 * @param pixelH
	 * @return
	 */
	public final static Bitmap convertToBitmap(String path, int pixelW,
			int pixelH) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This first pass reads only the dimensions and allocates no pixels.
			opts.inJustDecodeBounds = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// 获取这个图片的宽和高
			BitmapFactory.decodeFile(path, opts); // 此时返回bm为空
			int w, h;

			w = opts.outWidth;
			h = opts.outHeight;
			float scaleWidth = 0.f, scaleHeight = 0.f;
			// The scale factors stay 0 when the image already fits, which gives an inSampleSize of
			// 0, and BitmapFactory treats that as 1.
			if (w > pixelW || h > pixelH) {
				// 缩放
				scaleWidth = ((float) w) / pixelW;
				scaleHeight = ((float) h) / pixelH;
			}
			opts.inJustDecodeBounds = false;
			float scale = Math.max(scaleWidth, scaleHeight);
			// Truncated ratio: a 3000x2000 image with bounds of 1000x1000 gives ratios 3 and 2, so
			// the sample size is 3. BitmapFactory rounds this down to a power of two, so the
			// decoded bitmap can be larger than pixelW x pixelH.
			opts.inSampleSize = (int) scale;
			Bitmap decoded = BitmapFactory.decodeFile(path, opts);
			// If decoding fails, decoded is null and the exception is caught here.
			bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded
					.getWidth(), decoded.getHeight(), null, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when decoding or copying failed.
		return bitmap;
	}

}
