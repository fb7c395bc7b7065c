/*
 * Keys android.resource URIs by appending the current night-mode configuration value, so one
 * resource gets separate keys in light and dark themes; any other scheme returns null.
 */
package app.imagekey

import android.content.ContentResolver
import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options
import coil3.util.nightMode

class ResourceCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val nightMode = options.context.resources.configuration.nightMode
        return "$data:$nightMode"
    }
}
