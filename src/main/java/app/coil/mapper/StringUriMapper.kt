/*
 * Turns any String into a Coil Uri by passing it straight to toUri.
 */
package app.coil.mapper

import coil3.Uri
import coil3.map.Mapper
import coil3.request.Options
import coil3.toUri

class StringUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri {
        return data.toUri()
    }
}
