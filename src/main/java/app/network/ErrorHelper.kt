/*
 * Turns Retrofit HTTP exceptions and other throwables into message strings;
 * ResponseObserver.onError uses exceptionHandler.
 */
package app.network

import retrofit2.HttpException

object ErrorHelper {

    fun convertStatusCode(httpException: HttpException): String {
        // Codes 300 through 599 each map to a fixed string, and only codes outside those ranges
        // return the exception's own message.
        return when {
            httpException.code() in 500..599 -> ""
            httpException.code() in 400..499 -> ""
            httpException.code() in 300..399 -> ""
            else -> httpException.message()
        }
    }

    fun exceptionHandler(t: Throwable): String {
        // Prints the stack trace as a side effect before returning the fixed result.
        t.printStackTrace()
        return ""
    }
}
