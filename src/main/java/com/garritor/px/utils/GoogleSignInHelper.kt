package com.garritor.px.utils

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * A utility object for handling Google Sign-In functionality, encapsulating the logic for sign-in and account retrieval.
 * It simplifies the integration by centralizing configuration and providing convenient helper methods.
 *
 * Features:
 * - **Centralized Configuration**: Manages `GoogleSignInOptions` in a single place.
 * - **Session Management**: Easily check for an existing sign-in session and obtain the current user's account.
 * - **Streamlined Workflow**: Provides helper methods to generate and process sign-in intents.
 * - **Simple Sign-Out**: Offers a straightforward method to sign out the user.
 */
object GoogleSignInHelper {

    /**
     * [Lazy] instance for `GoogleSignInOptions`.
     * This ensures that the sign-in options are created only once when first accessed.
     */
    private val signInOptionsLazy = lazy {
        // Built once, on first use. Every client shares these options, so changes apply only after
        // a process restart.
        createSignInOptions()
    }

    /**
     * Gets the [GoogleSignInOptions] for the sign-in request.
     * It accesses the lazily initialized sign-in options instance.
     */
    private val signInOptions: GoogleSignInOptions by signInOptionsLazy

    /**
     * Creates the [GoogleSignInOptions] with the required configuration.
     *
     * @return The configured `GoogleSignInOptions` instance.
     */
    private fun createSignInOptions(): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

    /**
     * Gets the [GoogleSignInClient] for this application.
     *
     * @return The configured `GoogleSignInClient` for interacting with the Google Sign-In API.
     */
    private fun getSignInClient(): GoogleSignInClient =
        GoogleSignIn.getClient(CommonUtils.app, signInOptions)

    /**
     * Returns an [Intent] to launch the Google Sign-In screen.
     *
     * @return The intent to start the sign-in process.
     */
    fun getSignInIntent(): Intent = getSignInClient().signInIntent

    /**
     * Checks if a user has previously signed into the app with a Google Account.
     *
     * @return `true` if the user is signed in, `false` otherwise.
     */
    fun isSignedIn(): Boolean = GoogleSignIn.getLastSignedInAccount(CommonUtils.app) != null

    /**
     * Returns the currently signed-in [GoogleSignInAccount] if available.
     *
     * @return The signed-in account, or `null` if the user is not signed in.
     */
    fun getLastAccount(): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(CommonUtils.app)

    /**
     * Signs the currently logged-in user out of the application.
     *
     * @param onComplete A callback function that is executed after the sign-out process is complete.
     */
    fun signOut(onComplete: () -> Unit) {
        // addOnCompleteListener fires on both success and failure, so onComplete runs either way.
        // Check isSignedIn if the outcome matters.
        getSignInClient().signOut().addOnCompleteListener {
            onComplete()
        }
    }

    /**
     * Processes the result of the sign-in activity and invokes the provided callback with the account.
     *
     * @param data The [Intent] returned from the sign-in activity.
     * @param onSuccess Callback invoked with the signed-in [GoogleSignInAccount] on success.
     * @param onFail Callback invoked with the status code on failure.
     */
    fun handleSignInResult(
        data: Intent?,
        onSuccess: (GoogleSignInAccount) -> Unit,
        onFail: (Int) -> Unit
    ) {
        // The task already holds the result from the returned intent; no network request is made
        // here.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult rethrows the task's failure as ApiException, which is caught below.
            val account = task.getResult(ApiException::class.java)
            // If the result has no account, neither callback is invoked.
            account?.let { onSuccess(it) }
        } catch (e: ApiException) {
            // statusCode comes from Google's sign-in status codes, for example 12501 when the user
            // cancels the picker.
            onFail(e.statusCode)
        }
    }
}
