/*
 * Makes strings of random decimal digits, leading zeros kept, so randomNumber(3) may give 042;
 * zero gives an empty string.
 */
package com.google.app.ads.utils;

import java.util.Random;

public class IStringUtil {
    private static final Random random = new Random();

    //生成由n位随机数字组成的字符串
    public static String randomNumber(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
