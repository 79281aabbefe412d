/*
 * Reads and writes whole files as UTF-8 text, printing IOExceptions instead of throwing them, so
 * callers see failure only as null or as an unchanged file.
 */
package com.google.app.ads.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IFileUtil {
    //读取文件内容，文件不存在或读取失败时返回null
    public static String readFileToText(String path) {
        File file = new File(path);
        // A missing path and a directory both give null, the same as a read error, so callers
        // cannot tell them apart.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //写入文件，缺少的上级目录一并创建
    public static void writeTextToFile(String text, String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                // The result of mkdirs is ignored; if the directory still cannot be made,
                // Files.write throws and the write is skipped with a printed trace.
                parent.mkdirs();
            }
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
