/*
 * Deletes a path recursively, children before their directory, because File.delete cannot remove a
 * directory that still has entries.
 */
package com.transsion.gamead.proguard;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void delete(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or a missing path, so the recursion stops and only
        // the delete below runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
