package com.solraro.ys.ran.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole-file text reads and writes in UTF-8.
 */
public class FileUtils {

    /**
     * The file's text, or "" when it cannot be read.
     */
    public static String fileToString(File file) {
        try {
            // Reads the whole file into memory; a missing file reads as "".
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Replaces the file's content with text; false when it cannot be written.
     */
    public static boolean insertToFileWrite(File file, String text) {
        // FileOutputStream empties the file first, so a failed write can leave it empty or
        // partial.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
