/*
 * Resolves a file or content Uri to a local File for Glide. A file Uri maps straight to its path.
 * A content Uri is queried for its display name, and its bytes are copied into a per-Uri folder
 * under the external cache directory; that copy is returned. The folder name is a SHA-256 hex
 * digest of the Uri string, and both the target and its temporary copy must resolve inside that
 * folder before anything is written.
 */
package com.branoro.glide.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import com.bumptech.glide.load.data.LocalUriFetcher
import com.bumptech.glide.load.engine.GlideException

import java.io.File
import java.security.MessageDigest

/**
 * 这个fetch 用于将资源转换成File
 */
class FileUriFetcher(private val context: Context, uri: Uri) : LocalUriFetcher<File>(
    context.contentResolver, uri) {

    companion object {
        /**
         * Only the display-name column is read; it names the copy.
         */
        private val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
    }

    override fun getDataClass(): Class<File> {
        return File::class.java
    }

    override fun loadResource(uri: Uri?, contentResolver: ContentResolver?): File {
        if (uri == null || uri.path == null) throw GlideException("Can not resolver $uri")
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            // No copy is made for file Uris: the returned File points at the original path.
            return File(uri.path!!)
        } else if (contentResolver != null) {
            //将内容复制到外部缓存目录下的同名文件
            contentResolver.query(uri, projection, null, null, null)
                ?.use { cursor ->
                    cursor.moveToFirst()
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                    // Each URI gets its own folder in the cache dir, so two URIs with the same
                    // display name do not share files. Both names must resolve inside that folder.
                    // A display name containing ".." or separators that escapes it makes the load fail.
                    val uriDir = File(context.externalCacheDir, uriDirName(uri))
                    uriDir.mkdirs()
                    val targetFile = File(uriDir,displayName)
                    // Bytes are written to the .tmp sibling and renamed afterwards, so a
                    // half-finished copy never sits under the target name; an existing target from
                    // an earlier load is deleted first.
                    val tempFile = File(uriDir,"$displayName.tmp")
                    if (!isInsideDir(uriDir, targetFile) ||
                        !isInsideDir(uriDir, tempFile)) {
                        throw GlideException("Can not resolver $uri")
                    }
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        tempFile.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }

                    if(targetFile.exists()){
                        targetFile.delete()
                    }
                    tempFile.renameTo(targetFile)
                    return targetFile
                }
        }
        // Reached when the scheme is not file and no resolver was given, or when the query returns
        // null.
        throw GlideException("Can not resolver $uri")
    }

    /**
     * Nothing is deleted when Glide releases the data, so copies remain in the cache folder.
     */
    override fun close(data: File?) {
        //do nothing
    }

    /**
     * A SHA-256 digest is 32 bytes, so the name is always 64 lowercase hex characters; a byte of
     * -1 formats as ff.
     */
    private fun uriDirName(uri: Uri): String =
        MessageDigest.getInstance("SHA-256").digest(uri.toString().toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun isInsideDir(dir: File?, file: File): Boolean {
        val basePath = (dir ?: File("")).canonicalPath
        // Appending the separator stops a sibling such as /cache/ab12x from matching the base
        // /cache/ab12. canonicalPath resolves .. segments first, so a name like ../x lands outside
        // the base and fails.
        return file.canonicalPath.startsWith(basePath + File.separator)
    }
}
