/*
 * Formats meters, switching to whole kilometers above 1000: 2500 gives "2千米", while 1000 gives
 * "1000.0米".
 */
package com.fendabex.ljh.utils;

public class StringUtils {

    /**
     * 距离格式的 格式化。
     * @param distance
     * @return
     */
    public static String distanceFormat(double distance){
        String result= null;
        if (distance>1000){
            int dis=(int)distance/1000;
            result=dis+"千米";
        }else {
            result=distance+"米";
        }
        return result;
    }
}
