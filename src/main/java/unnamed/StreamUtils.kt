/*
 * Copies a stream into a file, overwriting it, and closes both streams even if copying fails.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun InputStream.copyToFile(file: File) {
    this.use { source ->
        FileOutputStream(file).use { output ->
            source.copyTo(output)
        }
    }
}
