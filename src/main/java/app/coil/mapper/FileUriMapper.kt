/*
 * Converts a java.io.File into a Coil Uri with the "file" scheme and the file's path string.
 */
package app.coil.mapper

import coil3.Uri
import coil3.map.Mapper
import coil3.request.Options
import java.io.File

class FileUriMapper : Mapper<File, Uri> {
    override fun map(data: File, options: Options): Uri {
        return Uri(scheme = "file", path = data.path)
    }
}
