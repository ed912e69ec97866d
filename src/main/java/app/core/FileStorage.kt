/*
 * Abstracts the file operations a Fetch-based downloader needs, mapping a Downloader.b value to a
 * path and an open stream. Its I/O methods report failures by throwing IOException or
 * FileNotFoundException.
 */
package app.core

import com.tonyodev.fetch2core.Downloader
import java.io.FileNotFoundException
import java.io.IOException

interface FileStorage {

    fun getFilePath(download: Downloader.b): String

    @Throws(IOException::class)
    fun openStream(download: Downloader.b): StreamWrapper

    fun exists(path: String): Boolean

    @Throws(IOException::class)
    fun allocate(path: String, length: Long): Boolean

    @Throws(FileNotFoundException::class)
    fun delete(file: String): Boolean

    @Throws(IOException::class)
    fun createFile(path: String, createDir: Boolean = false): String

}
