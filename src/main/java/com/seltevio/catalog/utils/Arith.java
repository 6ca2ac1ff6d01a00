/*
 * Arithmetic on doubles done through BigDecimal, plus small helpers for dates, size labels and
 * round avatar bitmaps. Each arithmetic method builds its operands with Double.toString, so
 * add(0.1, 0.2) works on the decimals 0.1 and 0.2 and returns 0.3, not 0.30000000000000004. The
 * result is converted back to double. isLetter and findLetter share one compiled letters pattern.
 */
package com.seltevio.catalog.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 精确的浮点运算（BigDecimal），以及日期、尺码文字和头像图片的小工具
 */
public class Arith {
    // 除法默认保留的小数位数
    private static final int DEF_DIV_SCALE = 10;
    /**
     * Matches runs of ASCII letters only; other letters, such as full-width ones, do not match.
     */
    private static final Pattern LETTERS = Pattern.compile("[A-Za-z]+");

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 除法，四舍五入保留 10 位小数
     */
    public static double div(double v1, double v2) {
        // A zero divisor throws ArithmeticException from BigDecimal.divide. Example: div(1, 3)
        // gives 0.3333333333.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留两位小数，如 12 得 "12.00"，3.456 得 "3.46"
     */
    public static String keepTwo(double v) {
        // ROUND_HALF_UP turns 2.345 into "2.35". toPlainString keeps large or tiny values out of
        // exponent notation.
        return new BigDecimal(Double.toString(v)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 按 pattern 把日期文字转成毫秒数，解析失败为 0
     */
    public static long getStringToDate(String time, String pattern) {
        try {
            // Parses in the device's default time zone, and the pattern must match the whole
            // leading text or ParseException gives 0.
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 今天零点的毫秒数，与 getStringToDate(…, "yyyy-MM-dd") 按整天比较
     */
    public static long getInTime() {
        // Formatting today and parsing it back drops the time of day, leaving midnight in the
        // default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return getStringToDate(today, "yyyy-MM-dd");
    }

    /**
     * 尺码文字里是否有字母，如 "XL"、"165/88A(M)"
     */
    public static boolean isLetter(String size) {
        return LETTERS.matcher(size).find();
    }

    /**
     * 取尺码文字里最后一段字母，如 "165/88A(M)" 得 "M"，"XL" 得 "XL"
     */
    public static String findLetter(String size) {
        Matcher matcher = LETTERS.matcher(size);
        String letter = "";
        // Each find moves to the next run of letters, so the loop ends holding the last one. A
        // size with no letters gives an empty string.
        while (matcher.find()) {
            letter = matcher.group();
        }
        return letter;
    }

    /**
     * 把图片缩放到 width x height
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 从图片中间裁出直径为 diameter 的圆形图片
     */
    public static Bitmap getCircleImage(Bitmap bitmap, int diameter) {
        // The circle is drawn first as a mask. SRC_IN then keeps the bitmap's pixels only where
        // the circle is opaque.
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Uses the largest centred square of the source. Example: a 300x200 image gives the square
        // from x 50 to 250, scaled to diameter.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new Rect(0, 0, diameter, diameter), paint);
        return output;
    }
}
