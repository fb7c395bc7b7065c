/*
 * Runs the Play in-app review in two asynchronous steps: it requests review info, then on success
 * launches the review flow with it. The optional callback fires when the launch task completes, or
 * at once if the request fails, so callers continue either way.
 */
package com.garritor.px.utils

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object InAppReview {
    fun showInAppReview(
        activity: Activity,
        onFlowFinished: (() -> Unit)? = null
    ) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            launchReview(manager, activity, onFlowFinished, task)
        }
    }

    private fun launchReview(
        manager: ReviewManager,
        activity: Activity,
        onFlowFinished: (() -> Unit)?,
        task: Task<*>
    ) {
        if (task.isSuccessful) {
            // The cast is needed because the task arrives typed as Task<*>.
            val reviewInfo = task.getResult() as ReviewInfo
            val flow = manager.launchReviewFlow(activity, reviewInfo)

            flow.addOnCompleteListener { finishedTask ->
                onReviewFlowFinished(onFlowFinished, finishedTask)
            }
        } else {
            // Request failed: the callback still runs so the caller can continue
            task.exception.toString()
            onFlowFinished?.invoke()
        }
    }

    /**
     * Runs for any launch outcome, success or failure.
     */
    private fun onReviewFlowFinished(onFlowFinished: (() -> Unit)?, finishedTask: Task<*>) {
        onFlowFinished?.invoke()
    }
}
