// Stand-in for two coil3 internals (coil-core 3.2.0 declares them `internal`, so app code can't
// reach them): `Uri.isFileUri` and `Configuration.nightMode`, with coil's own rules.
package coil3.util

import android.content.res.Configuration
import coil3.Uri
import coil3.pathSegments

/** A Uri with no scheme or the "file" scheme and a path, but not an android_asset path. */
val Uri.isFileUri: Boolean
    get() = (scheme == null || scheme == "file") && path != null &&
        !(scheme == "file" && pathSegments.firstOrNull() == "android_asset")

/** The night bits of uiMode (UI_MODE_NIGHT_YES / NO / UNDEFINED). */
val Configuration.nightMode: Int
    get() = uiMode and Configuration.UI_MODE_NIGHT_MASK
