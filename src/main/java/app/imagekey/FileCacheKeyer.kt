/*
 * Keys file URIs by appending the file's last-modified time, read from the request's file system,
 * so an edited file gets a new key; other URIs, or requests with the option off, return null.
 */
package app.imagekey

import coil3.Uri
import coil3.key.Keyer
import coil3.filePath
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey
import coil3.util.isFileUri
import okio.Path.Companion.toPath

class FileCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        if (!data.isFileUri || !options.addLastModifiedToFileCacheKey) return null
        val filePath = data.filePath ?: return null
        // A missing modification time still yields a key ("...-null")
        val lastModified = options.fileSystem.metadata(filePath.toPath()).lastModifiedAtMillis
        return "$data-$lastModified"
    }
}
