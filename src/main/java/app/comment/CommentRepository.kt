/*
 * Sends the comment network requests: it loads root comments and their replies, posts comments and
 * replies, and deletes, reports, likes and unlikes comments. Each method first takes the top
 * activity as an RxAppCompatActivity and stops early if there is none or it is finishing.
 * Otherwise it passes that activity, a parameter map and a ResponseObserver to ApiRequests. Fetch
 * and post results reach callers only through CommentCallback, while delete, report, like and
 * unlike leave their success and failure handlers empty. Most observers answer onRefreshToken by
 * calling requestRefreshToken.
 */
package app.comment

import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CommentBean
import com.garritor.px.data.Comment
import com.garritor.px.utils.requestRefreshToken

class CommentRepository {

    /**
     * Loads one page of top-level comments, with pageNo and pageSize sent unchanged as request
     * parameters.
     */
    fun fetchMainComments(refId: String?, pageNo: Int, pageSize: Int, callback: CommentCallback<CommentBean?>) {
        // The safe cast gives null when the top activity is any other type, and the null check
        // below then ends the call.
        val rxActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? com.trello.rxlifecycle3.components.support.RxAppCompatActivity
        if (rxActivity == null || rxActivity.isFinishing) {
            // With no usable activity the caller gets a null page, the same value as a response
            // that carries no data.
            callback.onSuccess(null)
            return
        }
        ApiRequests.commentsRootList(rxActivity, mapOf(

            "refId" to refId,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        ), object : ResponseObserver<CommentBean?>() {
            override fun onSuccess(body: BaseBean<CommentBean?>) {
                callback.onSuccess(body.data)
            }

            // Failures are passed to the callback as an error message.
            override fun onFailure(code: String?, message: String?) {
                // The failure code is dropped, so the callback gets only the message, which may be
                // null.
                callback.onError(message)
            }

            override fun onRefreshToken() {
                // This handler calls requestRefreshToken and does not call the callback itself.
                requestRefreshToken()
            }

        })
    }

    /**
     * Null values such as a null commentId go into the map unchanged, unlike the like calls, which
     * replace null with an empty string.
     */
    fun deleteComment(commentId: String?) {

        val rxActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? com.trello.rxlifecycle3.components.support.RxAppCompatActivity
        if (rxActivity == null || rxActivity.isFinishing) {
            return
        }
        ApiRequests.parallelDeleteComment(rxActivity, mapOf("commentId" to commentId), object : ResponseObserver<Any?>() {
            override fun onSuccess(body: BaseBean<Any?>) {
            }

            override fun onFailure(code: String?, message: String?) {
            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }
        })
    }

    /**
     * Sends a report made of a target id and free-text content, with both nullable values placed
     * in the map as given.
     */
    fun postCommentsReport(targetId: String?, content: String?) {

        val rxActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? com.trello.rxlifecycle3.components.support.RxAppCompatActivity
        if (rxActivity == null || rxActivity.isFinishing) {
            return
        }
        ApiRequests
            .commentsReport(
                rxActivity, mapOf("targetId" to targetId, "content" to content), object : ResponseObserver<Any?>() {

                    override fun onSuccess(body: BaseBean<Any?>) {
                    }

                    override fun onFailure(code: String?, message: String?) {
                    }

                    override fun onRefreshToken() {
                        requestRefreshToken()
                    }
                })
    }

    fun postAddLike(refId: String?) {
        val rxActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? com.trello.rxlifecycle3.components.support.RxAppCompatActivity
        if (rxActivity == null || rxActivity.isFinishing) {
            return
        }
        ApiRequests.addLike(
            rxActivity, mapOf("refType" to "COMMENT", "refId" to (refId ?: "")), object : ResponseObserver<Any?>() {
                override fun onSuccess(body: BaseBean<Any?>) {
                }

                override fun onFailure(code: String?, message: String?) {
                }

                override fun onRefreshToken() {
                    requestRefreshToken()
                }
            })
    }

    /**
     * Builds the same request shape as postAddLike but goes through ApiRequests.unLike.
     */
    fun postUnLike(refId: String?) {
        val rxActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? com.trello.rxlifecycle3.components.support.RxAppCompatActivity
        if (rxActivity == null || rxActivity.isFinishing) {
            return
        }
        ApiRequests.unLike(
            rxActivity, mapOf("refType" to "COMMENT", "refId" to (refId ?: "")), object : ResponseObserver<Any?>() {
                override fun onSuccess(body: BaseBean<Any?>) {
                }

                override fun onFailure(code: String?, message: String?) {
                }

                override fun onRefreshToken() {
                    requestRefreshToken()
                }
            })
    }
    /**
     * Missing ids are sent as empty strings and refType is always IP_CHARACTER, so
     * postComment(refId = "42", content = "hi") sends parentId "" and refId "42".
     */
    fun postComment(parentId: String? = null,refId: String? = null, content: String, callback: CommentCallback<Comment>) {
        val rxActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? com.trello.rxlifecycle3.components.support.RxAppCompatActivity
        if (rxActivity == null || rxActivity.isFinishing) {
            return
        }
        ApiRequests
            .parallelPostComment(
                rxActivity, mapOf("parentId" to (parentId ?: ""), "refType" to "IP_CHARACTER", "refId" to (refId ?: ""), "content" to (content)), object : ResponseObserver<Comment?>() {

                    override fun onSuccess(body: BaseBean<Comment?>) {
                        // A success response with null data calls neither onSuccess nor onError.
                        body.data?.let {
                            callback.onSuccess(it)

                        }
                    }

                    override fun onFailure(code: String?, message: String?) {
                        callback.onError(message)
                    }

                })
    }
    /**
     * A reply sends refId as an empty string, so only parentId ties it to the comment it answers.
     */
    fun postReply(parentId: String? = null, content: String, callback: CommentCallback<Comment>) {
        postComment(parentId = parentId, refId = null, content = content, callback = callback)
    }

    /**
     * Replies are paged by an offset into the root comment's sub-list, not by a page number.
     */
    fun fetchSubComments(rootId: String?, offset: Int, pageSize: Int, callback: CommentCallback<List<Comment>>) {
        val rxActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? com.trello.rxlifecycle3.components.support.RxAppCompatActivity
        if (rxActivity == null || rxActivity.isFinishing) {
            // With no usable activity the caller gets an empty list instead of an error.
            callback.onSuccess(emptyList())
            return
        }
        ApiRequests.subCommentsList(rxActivity, mapOf(  "rootId" to rootId, "offset" to offset, "pageSize" to pageSize),
            object : ResponseObserver<List<Comment>?>() {
            override fun onSuccess(body: BaseBean<List<Comment>?>) {
                // Null data becomes an empty list, so onSuccess never passes null here.
                callback.onSuccess(body.data ?: emptyList())
            }

            override fun onFailure(code: String?, message: String?) {
                callback.onError(message)
            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }
}
