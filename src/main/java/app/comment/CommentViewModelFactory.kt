/*
 * Creates CommentViewModel instances with the given target id and initial count for
 * ViewModelProvider. Any other requested class throws IllegalArgumentException.
 */
package app.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentViewModelFactory(private val targetId: String?, private val initialCount: String?) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CommentViewModel::class.java)) return CommentViewModel(targetId, initialCount) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
