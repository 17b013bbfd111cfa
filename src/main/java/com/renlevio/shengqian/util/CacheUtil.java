/*
 * Walks the internal and external cache directories recursively, either to total their file sizes
 * or to delete their contents. Either directory may be null or absent, and then counts as empty.
 */
package com.renlevio.shengqian.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external), where Glide and the WebViews keep theirs.
 */
public class CacheUtil {

    /** The total size as text, e.g. "0.0KB", "512.0KB", "3.25MB". */
    public static String getCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Below 1048576 bytes the size is shown in KB with one decimal, e.g. 1536 bytes gives
        // "1.5KB". From that size on it is shown in MB with two decimals.
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A directory's children are deleted first because only an empty directory can be
            // deleted. The cache roots themselves are kept.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
