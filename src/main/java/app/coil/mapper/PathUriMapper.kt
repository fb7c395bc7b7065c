/*
 * Converts an Okio Path into a Coil Uri with the "file" scheme, using the path's string form as
 * the Uri path.
 */
package app.coil.mapper

import coil3.Uri
import coil3.map.Mapper
import coil3.request.Options
import okio.Path

class PathUriMapper : Mapper<Path, Uri> {
    override fun map(data: Path, options: Options): Uri {
        return Uri(scheme = "file", path = data.toString())
    }
}
