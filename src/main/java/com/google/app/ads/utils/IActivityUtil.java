/*
 * Gets the running Application by reflection on ActivityThread.currentApplication, with no Context
 * needed; any reflection failure is printed and gives null.
 */
package com.google.app.ads.utils;

import android.app.Application;

public class IActivityUtil {
    public static class Getter {
        //当前进程正在运行的Application，取不到时返回null
        public static Application getApplication() {
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
