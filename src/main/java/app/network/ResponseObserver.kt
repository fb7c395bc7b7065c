/*
 * Sorts Retrofit responses into three outcomes: onSuccess, onFailure and onRefreshToken. onNext
 * checks the HTTP status first, then the code inside the BaseBean body. Exceptions thrown by
 * subclass callbacks are caught and printed, so they do not reach the stream.
 */
package app.network

import com.garritor.px.data.BaseBean
import io.reactivex.observers.ResourceObserver
import retrofit2.Response

abstract class ResponseObserver<T> : ResponseCallbacks<T>() {

    /**
     * The emitted item must be a Retrofit Response or a ClassCastException is thrown here; the
     * type argument is not checked at runtime.
     */
    override fun onNext(t: Any) {
        onNext(t as Response<BaseBean<T>>)
    }

    open fun onNext(t: Response<BaseBean<T>>) {
        // Example: HTTP 200 with body code 401 calls onRefreshToken, body code 500 calls
        // onFailure("500", message), and HTTP 404 calls onFailure("404", the HTTP message).
        if (t.code() == 200) {
            t.body()?.run {
                if (code == 200) {
                    try {
                        onSuccess(this)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (code == 401) {
                    onRefreshToken()
                } else {
                    try {
                        onFailure(code.toString(), message)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } ?: kotlin.run {
                try {
                    onFailure("200", "")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                onFailure(t.code().toString(), t.message() ?: "")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onComplete() {}

    override fun onError(t: Throwable) {
        try {
            // For transport errors, the throwable's message goes in the code argument and the
            // handler's result goes in the message argument.
            onFailure(t.message, ErrorHelper.exceptionHandler(t))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to body code 401, which never
     * reaches onFailure.
     */
    open fun onRefreshToken() {}

}
