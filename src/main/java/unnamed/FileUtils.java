/*
 * Static file helpers: the app's private files directory and an ffmpeg subdirectory inside it, a
 * lowercase hex SHA-1 of a file's contents, a stream-to-file copy, and quiet closing. Both the
 * hash and the copy release their streams through closeQuietly in finally blocks, so close errors
 * never surface.
 */
package unnamed;

import android.content.Context;

import com.syvinix.ffmpeg.FFLog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Formatter;

public final class FileUtils {

    public static File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    public static File getFfmpegDirectory(Context context) {
        // Only builds the path; nothing here creates the directory.
        return new File(getFilesDirectory(context).getAbsolutePath(), "ffmpeg");
    }

    public static String computeSha1(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));

            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] bytes = new byte[4096];
            int byteCount;
            // Hashes 4 KB at a time, feeding only the bytes actually read, so a short last chunk
            // adds no padding.
            while ((byteCount = inputStream.read(bytes)) != -1) {
                digest.update(bytes, 0, byteCount);
            }
            Formatter formatter = new Formatter();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, so the 20-byte digest gives 40 characters; a
                // byte of 0x0a prints as 0a.
                formatter.format("%02x", b);
            }
            return formatter.toString();
        } catch (Exception e) {
            FFLog.logError("SHA1 error", e);
            // Any failure is logged and returns null instead of throwing.
            return null;

        } finally {
            closeQuietly(inputStream);
        }
    }

    /** Writes the whole stream into the file, replacing what it held, and closes the stream. */
    public static void copy(InputStream in, File destination) throws IOException {
        java.io.OutputStream out = new java.io.FileOutputStream(destination);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException ignored) {
        }
    }

}
