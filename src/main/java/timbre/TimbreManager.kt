package timbre

import app.session.UserSession

/**
 * The timbre (AI teacher voice) of the logged-in user, for screens opened without a KEY_TIMBRE_ID
 * extra.
 */
object TimbreManager {
    fun timbreId(): String = UserSession.timbreId()
}
