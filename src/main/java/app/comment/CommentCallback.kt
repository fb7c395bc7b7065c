package app.comment

/** Result of a comment request: the data, or an error message. */
interface CommentCallback<T> {
    fun onSuccess(data: T)

    fun onError(msg: String?) {}
}
