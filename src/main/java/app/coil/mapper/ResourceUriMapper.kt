package app.coil.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import coil3.Uri
import coil3.map.Mapper
import coil3.request.Options
import coil3.toUri

class ResourceUriMapper : Mapper<Int, Uri> {
    override fun map(@DrawableRes data: Int, options: Options): Uri? {
        return if (isResourceValid(data, options.context)) {
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data"
                .toUri()
        } else {
            null
        }
    }

    private fun isResourceValid(resId: Int, context: Context): Boolean {
        // An id with no matching entry throws NotFoundException, which counts as invalid rather
        // than failing the request.
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
