package constants

/** Broadcast action that sends the home page back to its first tab. */
const val ACTION_BACK_HOMEPAGE = "com.garritor.px.ACTION_BACK_HOMEPAGE"

object AppConstants {
    /** An int field that was never set (0 is a valid index). */
    const val NONE_VALUE_INT = -1

    /** The backend's code for "no credit left" (ResponseObserver passes the code as a string). */
    const val NO_CREDIT = "402"

    const val ACTION_BACK_HOMEPAGE = constants.ACTION_BACK_HOMEPAGE

    /** Texts saved with saveClipTextOfSP to tell which page asked for the restart. */
    const val CLIPBOARD_NAV = "nav"
    const val CLIPBOARD_REGISTER = "register"
}
