/*
 * Holds the comment threads for one target as a list of group states, each a top-level comment
 * plus its loaded replies. It turns them into a flat list of parent, reply, action-panel and
 * loading rows for a list adapter. Paging, posting, deleting and expand/collapse all change the
 * groups, the seenIds set or the loading flags, then call rebuildFlatList, the only method that
 * publishes flatItems. Top-level pages are fetched by page number, and replies are fetched per
 * group by offset through SubCommentsCallback. totalCount starts from the constructor string, is
 * later replaced by the server value, and is adjusted locally on post and delete.
 */
package app.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.data.Comment
import com.garritor.px.data.CommentBean
import com.garritor.px.data.CommentGroupState
import com.garritor.px.utils.CommonUtils
import kotlin.math.min

/**
 * CommentViewModel：
 * 核心管理 flatItems、分頁邏輯、展開/折疊狀態。
 */
class CommentViewModel(
    private val targetId: String?,
    initialCount: String?
) : ViewModel() {
    private val repository = CommentRepository()

    // 展平後的列表數據（供 ListAdapter 使用）
    private val _flatItems = MutableLiveData<List<FlatItem>>()
    val flatItems: LiveData<List<FlatItem>> = _flatItems

    // 評論總數
    private val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount

    /**
     * Ordered top-level groups. Index 0 is shown first, and newly posted comments are inserted
     * there.
     */
    private val groups = mutableListOf<CommentGroupState>()
    /**
     * Ids of top-level comments already in groups, used by addComments to skip duplicates across
     * pages.
     */
    private val seenIds = HashSet<String>()

    /**
     * Last page number appended successfully. loadMoreMainComments requests page + 1 and advances
     * this only when that page returned items.
     */
    private var page = 1
    /**
     * True while a top-level page request is outstanding. It blocks loadMoreMainComments and adds
     * the trailing LoadingItem row.
     */
    private var loading: Boolean = false
    private var hasNextPage: Boolean = true

    // 回到頂部事件
    private val _scrollToTop = MutableLiveData<Boolean>()
    val scrollToTopEvent: LiveData<Boolean> = _scrollToTop

    // 滾動到指定父評論事件
    private val _scrollToParent = MutableLiveData<String>()
    val scrollToParentEvent: LiveData<String> = _scrollToParent

    init {
        // A null or unparsable count such as "12a" falls back to 0 instead of throwing out of
        // init.
        val count = try { initialCount?.toInt() ?: 0 } catch (_: Exception) { 0 }
        _totalCount.value = count
        // 初始化加載第一頁
        this.reload()
    }

    /**
     * 重新加載第一頁頂層評論
     */
    fun reload() {
        // Set before rebuilding so the LoadingItem row appears while the first page loads.
        loading = true
        rebuildFlatList()
        // The page resets to 1 before the request, so a later loadMoreMainComments continues from
        // page 2.
        page = 1
        repository.fetchMainComments(targetId, page, 15, object : CommentCallback<CommentBean?> {
            override fun onError(msg: String?) {
                // On failure the existing groups are kept, and only the loading row is removed.
                loading = false
                rebuildFlatList()
            }

            override fun onSuccess(bean: CommentBean?) {
                // A null body is handled the same way as an error.
                if (bean == null) return onError(null)
                val list = bean.list ?: emptyList()
                // Groups and seenIds are cleared only after a successful response, so a reload
                // replaces the whole list instead of appending to it.
                groups.clear()
                seenIds.clear()

                // 添加到數據列表
                addComments(list)
                loading = false
                hasNextPage = bean.hasNextPage

                // A negative totalCount from the server leaves the current count unchanged.
                if (bean.totalCount >= 0) {
                    _totalCount.value = bean.totalCount
                }
                rebuildFlatList()
            }
        })
    }

    /**
     * Comments with a null id, or an id already in seenIds, are dropped. Each kept comment becomes
     * a collapsed group whose previewReplies seed loadedChildren.
     */
    fun addComments(list: List<Comment>) {
        // 遍歷 API 返回的評論，去重後存入狀態組
        list.forEach { item ->
            if (item.id != null && !seenIds.contains(item.id)) {
                seenIds.add(item.id)
                val group = CommentGroupState(parent = item)
                // API 直接帶回的預覽回覆放入已加載的子評論中
                if (item.previewReplies != null) {
                    group.loadedChildren.addAll(item.previewReplies)
                }
                groups.add(group)
            }
        }
    }

    /**
     * 加載更多主評論（分頁）
     */
    fun loadMoreMainComments() {
        // 正在加載或沒有下一頁時不再請求
        if (loading || !hasNextPage) return
        // Blocks overlapping page requests. Both callbacks reset the flag.
        loading = true
        rebuildFlatList()
        val nextPage = page + 1
        repository.fetchMainComments(targetId, nextPage, 10, object : CommentCallback<CommentBean?> {
            override fun onError(msg: String?) {
                loading = false
                rebuildFlatList()
            }

            override fun onSuccess(data: CommentBean?) {
                if (data == null) return onError(null)
                val items = data.list ?: emptyList()
                // 將新獲取的評論追加到狀態組
                if (items.isNotEmpty()) {
                    // The page counter advances only on a non-empty page, so an empty page with
                    // hasNextPage true is requested again on the next call.
                    page = nextPage
                    addComments(items)
                }
                loading = false
                hasNextPage = data.hasNextPage
                // 重新生成扁平化列表數據驅動 RecyclerView 更新
                rebuildFlatList()
            }
        })
    }

    /**
     * 發送新評論
     */
    fun postMainComment(content: String) {
        // Blank or whitespace-only content is ignored without any request.
        if (content.isBlank()) return
        // 調用 Repository 執行網絡請求
        repository.postComment(null, targetId, content, object : CommentCallback<Comment> {
            override fun onSuccess(comment: Comment) {
                //記錄成功後的新評論ID
                if (comment.id != null) {
                    // The new comment bypasses addComments. Its id is recorded so that a later
                    // page containing it is skipped.
                    seenIds.add(comment.id)
                }
                // 創建狀態容器並插入到頂部（最新位置）
                val newState = CommentGroupState(parent = comment)
                groups.add(0, newState)

                // 更新總數統計與列表
                incrementTotal(1)
                rebuildFlatList()
                // 發送滾動至頂部的事件
                _scrollToTop.value = true
            }

            override fun onError(msg: String?) {
                // Errors only show a toast, and no local state changes.
                App.showShort(msg)
            }
        })
    }

    /**
     * 發送子評論
     * @param parentId 父評論 ID
     * @param content 評論內容
     */
    fun postReply(parentId: String?, content: String) {
        if (parentId == null) return
        repository.postReply(parentId, content, object : CommentCallback<Comment> {
            override fun onSuccess(reply: Comment) {
                // 在列表中根據 parentId 定位對應的父評論狀態組
                val index = groups.indexOfFirst { it.parent.id == parentId }
                if (index != -1) {
                    val state = groups[index]

                    // 判斷是否需要將新回覆插入到已加載的 children 列表中
                    val needInsertToUi = state.loadedChildren.isEmpty() || state.loadedChildren.none { it.id == reply.id }
                    if (needInsertToUi) {
                        state.loadedChildren.add(0, reply)
                    }
                    // 無論是否插入 UI，父評論的 replyCount 必須 +1
                    state.parent = state.parent.copy(replyCount = state.parent.replyCount + 1)
                    // 關鍵：發表回覆後強制展開，確保 UI 立即可見
                    state.isExpanded = true

                    // 統計相關
                    incrementTotal(1)
                    rebuildFlatList()
                    // 向 Fragment 發送跳轉事件
                    _scrollToParent.value = parentId
                }
            }

            override fun onError(msg: String?) {
                App.showShort(msg)
            }
        })
    }

    /**
     * 刪除評論
     * @param targetCommentId 要刪除的評論或回覆 ID
     */
    fun deleteComment(targetCommentId: String?) {
        // Null or empty ids are ignored.
        if (targetCommentId == null || targetCommentId.isEmpty()) return
        // The delete request is not awaited, and local state is updated immediately whatever its
        // outcome.
        repository.deleteComment(targetCommentId)
        // 同時從本地去重集合與 groups 數據集中移除
        seenIds.remove(targetCommentId)
        // 執行本地狀態移除並獲取刪除數量
        val deletedCount = removeFromList(targetCommentId)
        // The total drops by the number of comments removed, for example 5 for a parent with
        // replyCount 4.
        if (deletedCount > 0) decrementTotal(deletedCount)
    }

    /**
     * 展開/折疊回覆
     */
    fun toggleSubParams(commentId: String?, expand: Boolean) {
        // 在 groups 列表中查找指定的主評論狀態對象
        val state = groups.find { it.parent.id == commentId } ?: return
        // Collapsing never triggers a fetch, and the loaded replies stay cached for the next
        // expand.
        if (!expand) {
            // 執行折疊：將展開狀態設為 false，隱藏子列表
            state.isExpanded = false
            rebuildFlatList()
            return
        }
        // 執行展開
        if (!state.isExpanded) {
            // 第一次展開
            state.isExpanded = true
            // 如果本地 children 列表中的數據不足（目前最多只有頂層接口帶回的一條預覽），
            // 則立即觸發網路請求獲取剩餘回復
            if (state.loadedChildren.size <= 1 && state.parent.replyCount > state.loadedChildren.size) {
                loadMoreReplies(state)
            } else {
                // 否則直接刷新列表展示
                rebuildFlatList()
            }
        } else {
            // 已經展開過了，判斷本地數據是否完整
            if (state.loadedChildren.size < state.parent.replyCount) {
                // 本地未加載完，繼續發起網絡請求追加數據
                loadMoreReplies(state)
            }
        }
    }

    fun loadMoreReplies(state: CommentGroupState) {
        // Prevents duplicate fetches for the same group. SubCommentsCallback clears the flag.
        if (state.isLoadingMore) return
        state.isLoadingMore = true
        // This rebuild shows the loading state in the group's action panel.
        rebuildFlatList()

        // 計算剩餘需要加載的數量
        val loaded = state.loadedChildren.size
        val total = state.parent.replyCount
        // Example: 3 loaded of 12 gives remaining 9, so the request asks for 5 replies starting at
        // offset 3.
        val remaining = total - loaded
        if (remaining <= 0) return
        // 每次最多加載 5 條
        val size = min(5, remaining)

        // The offset passed is the number of replies already held locally.
        repository.fetchSubComments(state.parent.id, loaded, size, SubCommentsCallback(state, this))
    }

    fun rebuildFlatList() {
        val newList = mutableListOf<FlatItem>()
        // Rows are emitted group by group in groups order: the parent, its visible replies, then
        // an optional action panel.
        for (state in groups) {
            // 添加主評論
            newList.add(FlatItemParent(state.parent))
            // 沒有任何回覆時不需要子評論與操作面板
            if (state.parent.replyCount <= 0 && state.loadedChildren.isEmpty()) continue
            // 準備子評論數據源：如果“已展開”則展示完整緩存，否則僅展示第一條
            val childrenToDisplay = if (state.isExpanded) state.loadedChildren else state.loadedChildren.take(1)
            // 逐條添加子評論項
            for (c in childrenToDisplay) {
                // Each reply row carries its parent's id.
                newList.add(FlatItemChild(c, state.parent.id))
            }

            val loadedCount = state.loadedChildren.size
            val totalCount = state.parent.replyCount
            val isLoadingMore = state.isLoadingMore

            // 正在加載時只顯示加載狀態，不顯示文案與折疊按鈕
            var showPanel: String? = null
            var showCollapse = false
            // While replies are loading, the panel shows only the loading state, with no text or
            // collapse button.
            if (!isLoadingMore) {
                if (!state.isExpanded) {
                    // 折疊狀態下：除已顯示的一條外仍有回覆，則顯示剩餘數量
                    if (totalCount > 1) {
                        // When collapsed, one reply is already visible, so for replyCount 4 the
                        // panel text receives "3".
                        showPanel = CommonUtils.app!!.getString(R.string.text_zkhf, (totalCount - 1).toString())
                    }
                } else {
                    // 展開狀態下：本地緩存的數量仍然小於服務器報回的總數時，顯示“加載更多”文案
                    if (loadedCount < totalCount) {
                        // When expanded but not fully loaded, the panel offers to load more.
                        showPanel = CommonUtils.app!!.getString(R.string.text_zkgdhf)
                    }
                    // 總數大於 1 時顯示“折疊”按鈕
                    showCollapse = totalCount > 1
                }
            }

            // 如果有面板文案、折疊按鈕或是處於加載狀態，則塞入一個 Action Panel 項
            if (showPanel != null || showCollapse || isLoadingMore) {
                // A panel row is added only if it has text, a collapse button or a loading state.
                newList.add(FlatItemActionPanel(state.parent.id, showPanel, showCollapse, isLoadingMore))
            }
        }

        // 處理列表底部正在加載主評論的 UI
        if (loading) newList.add(LoadingItem)
        // A new list instance is published on every rebuild.
        _flatItems.value = newList
    }

    /**
     * Searches each group's parent first, then its loaded replies, and stops at the first match.
     * It returns how many comments the deletion accounts for, or 0 if the id is not held locally.
     */
    private fun removeFromList(id: String?): Int {
        var totalDeleted = 0
        var foundAndRemoved = false

        // 遍歷頂層 groups，一旦找到匹配項，立刻結束外部循環
        for (state in groups) {
            if (state.parent.id == id) {
                // 情況 A：刪除的是主評論，自身 (1) 加上它名下所有的回覆(replyCount) 一併從 groups 中移除
                totalDeleted = 1 + state.parent.replyCount
                // Removing from groups inside the for-each is followed at once by break, so
                // iteration never continues over the changed list.
                groups.remove(state)
                foundAndRemoved = true
                break
            } else {
                // An explicit iterator lets the matching reply be removed during traversal.
                val childIterator = state.loadedChildren.iterator()
                while (childIterator.hasNext()) {
                    if (childIterator.next().id == id) {
                        // 情況 B：刪除的是子回覆，執行本地銷毀
                        childIterator.remove()
                        totalDeleted = 1
                        foundAndRemoved = true

                        // 本地 replyCount 必須實時同步在內存中，確保面板顯示的回覆條數無誤
                        state.parent = state.parent.copy(replyCount = (state.parent.replyCount - 1).coerceAtLeast(0))

                        // 已無任何回覆時收起展開狀態
                        if (state.loadedChildren.isEmpty() && state.parent.replyCount == 0) {
                            // A group left with no replies is collapsed, so only its parent row is
                            // shown.
                            state.isExpanded = false
                        }
                        break
                    }
                }
            }
            // Ends the outer loop once a reply inside some group has matched.
            if (foundAndRemoved) break
        }

        // 執行渲染刷新
        if (foundAndRemoved) rebuildFlatList()
        return totalDeleted
    }

    fun incrementTotal(delta: Int) {
        // 讀取當前總數（若空則設為0），進行安全的增量計算與整數存儲
        val currentCount = _totalCount.value ?: 0
        // Example: a null current value with delta 1 stores 1.
        _totalCount.value = currentCount + delta
    }

    fun decrementTotal(delta: Int) {
        // The result is clamped at zero, so current 3 with delta 5 stores 0.
        val current = _totalCount.value ?: 0
        // 防止本地的總數變為負數
        _totalCount.value = (current - delta).coerceAtLeast(0)
    }

    // 點擊點贊
    fun postAddLike(commentId: String?) {
        // The like, unlike and report calls only forward to the repository and change no local
        // comment state.
        repository.postAddLike(commentId)
    }

    // 取消點贊
    fun postUnLike(commentId: String?) {
        repository.postUnLike(commentId)
    }

    // 提交評論檢舉信息
    fun postCommentsReport(commentId: String?, reason: String?) {
        repository.postCommentsReport(commentId, reason)
    }

    /**
     * Appends a batch of replies to one group, skipping any whose id is already loaded, then
     * clears the group's loading flag and rebuilds the flat list through the view model.
     */
    internal class SubCommentsCallback
    /**
     * @param state 評論分組狀態對象，用於數據追加
     * @param viewModel 主 ViewModel 引用，用於觸發 rebuildFlatList 刷新 UI
     */(
        private val state: CommentGroupState,
        private val viewModel: CommentViewModel
    ) : CommentCallback<List<Comment>> {
        override fun onError(msg: String?) {
            // Errors leave loadedChildren unchanged, and only the loading flag is cleared.
            state.isLoadingMore = false
            viewModel.rebuildFlatList()
        }

        override fun onSuccess(data: List<Comment>) {
            // 數據去重邏輯
            val filtered = ArrayList<Comment>()
            // Duplicates are checked only against replies loaded before this batch, not within the
            // batch itself.
            for (c in data) {
                var exists = false
                for (existing in state.loadedChildren) {
                    if (existing.id == c.id) {
                        exists = true
                        break
                    }
                }
                if (!exists) filtered.add(c)
            }
            // 將去重後的新數據追加到狀態組的 children 列表中
            state.loadedChildren.addAll(filtered)
            // Cleared once the request finishes.
            state.isLoadingMore = false

            // 重新構建列表，更新 Action Panel 狀態
            viewModel.rebuildFlatList()
        }
    }
}
