/*
 * Reads a whole file into memory through a 4 KB buffer until read returns -1, closing the stream
 * in finally even when reading throws.
 */
package braneto.com.sighome.sigsteward.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The whole content of the file at path.
     */
    public static byte[] toByteArray(String path) throws IOException {
        // A missing or unreadable path throws here, before the try, so no stream is left open.
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
