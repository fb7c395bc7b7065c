package chat.adapter

/** A LoadMoreAdapter that keeps a "no more" row under the list once the last page is in. */
class NoMoreAdapter : LoadMoreAdapter(isLoadEndDisplay = true)
