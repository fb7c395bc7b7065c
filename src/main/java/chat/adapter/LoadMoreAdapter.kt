package chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.R
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * The "load more" row under a paged list, on the library's trailing layout: a spinner while
 * loading, a tap-to-retry row after a failure, a tap-to-load row in between. Once the last page is
 * in, the row goes away (NoMoreAdapter shows a "no more" row instead).
 */
open class LoadMoreAdapter(isLoadEndDisplay: Boolean = false) :
    TrailingLoadStateAdapter<LoadMoreAdapter.Holder>(isLoadEndDisplay) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val complete: View = view.findViewById(R.id.load_more_load_complete_view)
        val loading: View = view.findViewById(R.id.load_more_loading_view)
        val fail: View = view.findViewById(R.id.load_more_load_fail_view)
        val end: View = view.findViewById(R.id.load_more_load_end_view)

        fun show(visible: View?) {
            listOf(complete, loading, fail, end).forEach {
                it.visibility = if (it === visible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.brvah_trailing_load_more, parent, false)
        return Holder(view).apply {
            fail.setOnClickListener { invokeFailRetry() }
            complete.setOnClickListener { invokeLoadMore() }
        }
    }

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        when (loadState) {
            is LoadState.NotLoading -> holder.show(if (loadState.endOfPaginationReached) holder.end else holder.complete)
            is LoadState.Loading -> holder.show(holder.loading)
            is LoadState.Error -> holder.show(holder.fail)
            is LoadState.None -> holder.show(null)
        }
    }
}
