/*
 * File-size and deletion helpers. getDirSize and deleteRecursively walk a directory tree
 * recursively, and formatSize turns a byte count into a readable string with a unit.
 */
package com.zalronor.securities.common;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

    /**
     * 计算文件夹中文件的大小
     */
    public static long getDirSize(File dir) {
        long dirSize = 0;

        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories add their recursive total, and files add their length in bytes.
                dirSize += getDirSize(file);
            } else {
                dirSize += file.length();
            }
        }
        return dirSize;
    }

    public static String formatSize(long size) {
        // Each step divides by 1024 and stops at the first unit below 1. For example, 500 gives
        // 0.49 KB, which is under 1, so the result is "500B". 1536 gives 1.5 KB, which is under 1
        // MB, so the result is "1.50KB".
        double kiloByte = size / 1024.0;
        String result;
        if (kiloByte < 1) {
            result = size + "B";
            return result;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString supplies the short decimal form, which is then rounded half-up to
            // two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            result = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return result;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            result = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return result;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            result = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return result;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        result = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return result;
    }

    /**
     * 删除文件, 或递归删除文件夹中的文件
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // A plain file is deleted directly.
        if (!file.isDirectory()) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            // Inside a directory, files are deleted and subdirectories are handled recursively.
            // Only files are removed, so the directory tree itself stays in place.
            for (File temp : files) {
                if (temp.isFile()) {
                    temp.delete();
                } else if (temp.isDirectory()) {
                    deleteRecursively(temp);
                }
            }
        }
    }

}
