/*
 * Presents a chat screen for one explore item passed in the intent: it opens with the item's
 * question as a user bubble, types the item's prepared explanation into a teacher bubble, and then
 * answers follow-up questions from a server-sent event stream. Both the typewriter and the stream
 * feed text through appendLastText, which builds up answerBuilder and refreshes only the last row
 * with a "flow_text" payload. Both end in finishStreaming, whose payload-free refresh brings up
 * the copy and collect controls. A new teacher bubble must be appended and answerBuilder cleared
 * before any streaming starts, because both methods always work on the last item. The stop button
 * and onDestroy cancel both sources so late chunks do not reach a finished bubble.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.CustomLessonBean
import com.garritor.px.data.ExploreChatBean
import com.garritor.px.databinding.ActivityExploreChatBinding
import com.garritor.px.databinding.ItemChatTeacherSpeakExploreBinding
import com.garritor.px.databinding.ItemChatUserSpeakExploreBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.KeyboardInsets
import com.garritor.px.utils.TypewriterController
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.isAtBottom
import com.garritor.px.utils.updateEnabled
import app.network.ApiConstants
import app.network.NetworkClient
import app.session.UserSession
import app.viewmodel.CollectViewModel
import io.noties.markwon.Markwon
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class ExploreChatActivity : BaseVMActivity<ActivityExploreChatBinding, CollectViewModel>() {

    companion object {
        /**
         * View type keys. onItemViewType returns each bean's itemType, so beans must be built with
         * one of these two values for addItemType to find a matching view.
         */
        private const val ITEM_TYPE_TEACHER = 1001
        private const val ITEM_TYPE_USER = 1002
    }

    private lateinit var markwon: Markwon
    private lateinit var chatAdapter: ChatAdapter
    /**
     * Holds the most recent stream opened by getAnswerText. Each send overwrites it, so cancelSse
     * reaches only the latest stream.
     */
    var sse: EventSource? = null

    /**
     * Page name passed to every AnalyticsReporter call in this screen, including the copy and
     * collect clicks in the adapter.
     */
    private val pageName = "探索"

    /**
     * Read lazily from the "data" extra. If the extra is missing or of another type, this is null:
     * the title, question and explanation then fall back to null or empty text, and requests send
     * a null id and type.
     */
    private val explore: CustomLessonBean.PlanUnit.Explore? by lazy {
        intent.getSerializableExtra("data") as? CustomLessonBean.PlanUnit.Explore
    }

    /**
     * Holds the full text of the answer being streamed. last.text is always replaced with the
     * whole builder rather than appended to, so the bean and the builder stay equal during
     * streaming.
     */
    private val answerBuilder = StringBuilder()
    /**
     * True while the list sits at the bottom. A drag turns it off, returning to the bottom or
     * sending a message turns it back on, and scrollToBottom does nothing while it is false.
     */
    private var autoScroll = true
    /**
     * Built on the first request and then kept for the activity's lifetime, so every follow-up
     * question in this screen is sent with the same chat id.
     */
    private val chatId: String by lazy {
        "${UserSession.userId()}_${System.currentTimeMillis()}"
    }
    val typewriter = TypewriterController()

    /**
     * The recycler must be set up before initChat, because initChat reads chatAdapter, which
     * setupRecycler assigns.
     */
    override fun initView() {
        markwon = Markwon.create(this)
        binding.ivSendText.updateEnabled(false)
        setupRecycler()
        initChat()
        // Posted so the layout has a measured height. Before layout the height is 0, so the
        // slide-in would start at 0 and nothing would move.
        binding.clMainLayout.post { onAnimateEntrance() }
        AnalyticsReporter.expose(pageName)
    }

    private fun setupRecycler() {
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@ExploreChatActivity)
            adapter = ChatAdapter().also { chatAdapter = it }
            // Turns off the change animation that would otherwise run on every notifyItemChanged
            // fired per streamed chunk.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) autoScroll = false
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Runs after every scroll, including the programmatic ones from
                    // scrollToBottom, so autoScroll turns back on once the list reaches the end.
                    autoScroll = binding.rvList.isAtBottom()
                }
            })
        }
    }

    /**
     * Seeds the list with the item's question and an empty teacher bubble. Its empty text makes
     * the adapter show the loading animation, and it is the only teacher bubble with the collect
     * control, starting from explore.collected.
     */
    private fun initChat() {
        binding.tvTitle.text = explore?.title
        answerBuilder.clear()

        val newItems = chatAdapter.items.toMutableList()
        newItems.add(ExploreChatBean(ITEM_TYPE_USER).apply {
            text = explore?.ask
        })
        newItems.add(ExploreChatBean(ITEM_TYPE_TEACHER).apply {
            text = ""
            isShowOptions = false
            isShowCollect = true
            isCollect = explore?.collected ?: false
        })
        chatAdapter.items = newItems
        chatAdapter.notifyDataSetChanged()

        // The one-second delay leaves the loading animation visible before typing begins. The
        // activity may have closed by the time this fires, so startTypewriter checks for that
        // first.
        postDelayed({ startTypewriter() }, 1000)
    }

    private fun startTypewriter() {
        if (isDestroyed || isFinishing) return
        // The stop button also cancels the typewriter, so the locally typed explanation can be cut
        // short like a network answer.
        showStopButton()
        typewriter.start(
            text = explore?.explain ?: "",
            onChar = { appendLastText(it) },
            onComplete = {
                finishStreaming()
                showSendButton()
            }
        )
    }

    /**
     * Commits whatever the builder holds to the last item, which must be the teacher bubble added
     * just before streaming; an empty builder removes that bubble instead. A payload-free notify
     * triggers the full bind that shows copy, collect and the divider.
     */
    private fun finishStreaming() {
        val last = chatAdapter.items.last()
        if (answerBuilder.isEmpty()) {
            // The type check stops a second call from removing the user bubble that sits last once
            // the empty teacher bubble is gone.
            if (last.itemType == ITEM_TYPE_TEACHER) chatAdapter.removeAt(chatAdapter.items.lastIndex)
            return
        }
        last.text = answerBuilder.toString()
        last.isShowOptions = true
        chatAdapter.notifyItemChanged(chatAdapter.items.lastIndex)
        scrollToBottom()
    }

    /**
     * The reverse of showStopButton. It returns the bottom bar to input mode once a response ends.
     */
    private fun showSendButton() {
        binding.ivStop.visibility = View.GONE
        binding.ivSendText.visibility = View.VISIBLE
    }

    fun appendLastText(text: String?) {
        if (text.isNullOrEmpty()) return
        val last = chatAdapter.items.last()
        // A chunk that arrives after finishStreaming removed an empty bubble is dropped.
        if (last.itemType != ITEM_TYPE_TEACHER) return
        // Because the builder is the source of truth, every refresh renders the whole answer so
        // far. After three chunks "a", "b", "c", for example, the bubble holds "abc".
        answerBuilder.append(text)
        last.text = answerBuilder.toString()
        // The "flow_text" payload routes to the partial bind, which shows only the text. It skips
        // the full bind, which would add the copy and collect buttons mid-stream.
        chatAdapter.notifyItemChanged(chatAdapter.items.lastIndex, "flow_text")
        scrollToBottom()
    }

    private fun showStopButton() {
        binding.ivStop.visibility = View.VISIBLE
        binding.ivSendText.visibility = View.GONE
    }

    override fun initData() {
    }

    override fun initListener() {
        // While the keyboard is up, the bottom bar is moved and the list gets padding. Every inset
        // change asks for a scroll to the bottom, which autoScroll may still veto.
        KeyboardInsets.setupWithView(
            window,
            arrayOf(
                KeyboardInsets.Target(binding.flBottom, KeyboardInsets.Mode.TRANSLATION),
                KeyboardInsets.Target(binding.rvList, KeyboardInsets.Mode.PADDING),
            )
        ) { _, _ -> scrollToBottom() }
        binding.ivClose.setOnSingleClickListener {
            // Slides the panel down by its own height, then finishes. The cleanup itself happens
            // in onDestroy.
            binding.clMainLayout.animate()
                .translationY(binding.clMainLayout.height.toFloat())
                .setDuration(250)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { finish() }
                .start()
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimming keeps the send button disabled for whitespace-only input.
                binding.ivSendText.updateEnabled(s.toString().trim().isNotEmpty())
            }
        })
        binding.ivStop.setOnSingleClickListener {
            // Both sources are cancelled before finishStreaming, so no chunk changes the bubble
            // after it is committed. Partial text is kept with its options, and a still-empty
            // bubble is removed.
            typewriter.cancel()
            cancelSse()
            finishStreaming()
            showSendButton()
        }

        binding.ivSendText.setOnSingleClickListener {
            // The text is read before setText("") clears the field, and the trimmed value is what
            // gets logged, shown and sent.
            val text = binding.etInput.text.toString().trim()
            AnalyticsReporter.clickBtn(
                pageName,
                btnName = "发送",
                extra = JsonObject().apply { addProperty("value", text) }.toString()
            )
            binding.etInput.apply {
                setText("")
                clearFocus()
            }
            KeyboardUtils.hideSoftInput(binding.etInput)
            // Forced on so the new exchange is brought into view even if the user had scrolled up.
            autoScroll = true

            chatAdapter.add(ExploreChatBean(ITEM_TYPE_USER).apply {
                this.text = text
            })
            scrollToBottom()

            // Cleared before the new bubble is added. Otherwise the previous answer would prefix
            // the new one, since appendLastText writes the whole builder.
            answerBuilder.clear()
            chatAdapter.add(ExploreChatBean(ITEM_TYPE_TEACHER).apply {
                this.text = ""
                isShowOptions = false
                // Follow-up answers offer copy only. Collect requests use the explore id, which
                // belongs to the opening item.
                isShowCollect = false
            })
            scrollToBottom()
            showStopButton()

            getAnswerText(userInput = text,
                outputing = {
                    appendLastText(it)
                },
                outputEnd = {
                    finishStreaming()
                    showSendButton()
                })
        }
    }

    private fun onAnimateEntrance() {
        // Starts one panel height below its resting place and rises to 0 over 300 ms.
        binding.clMainLayout.translationY = binding.clMainLayout.height.toFloat()
        binding.clMainLayout.animate()
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The UI-thread callbacks also check isDestroyed, so a stream event that is already queued
        // does nothing after this point.
        typewriter.cancel()
        cancelSse()
        KeyboardInsets.release()
    }

    private fun scrollToBottom() {
        if (!autoScroll) return
        // RecyclerView consumes only as much scroll as the content allows, so an oversized delta
        // lands at the very end. This reaches the bottom edge of a tall last item without knowing
        // its position or height.
        binding.rvList.scrollBy(0, Int.MAX_VALUE)
    }

    private fun cancelSse() {
        sse?.cancel()
    }

    /**
     * POSTs the item's id and type, the user's text and the shared chatId, and asks for an event
     * stream. The "content" field of each event goes to outputing, and both a normal close and a
     * failure go to outputEnd, so the UI always returns to the send state.
     */
    fun getAnswerText(
        userInput: String, outputing: (String) -> Unit, outputEnd: () -> Unit
    ) {
        val json = JSONObject().apply {
            put("id", explore?.id)
            put("type", explore?.type)
            put("userMsgText", userInput)
            put("chatId", chatId)
        }.toString()

        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        val request =
            Request.Builder().url(ApiConstants.SP_EXPLORE).addHeader("Accept", "text/event-stream")
                .post(body).build()
        sse = EventSources.createFactory(NetworkClient.okhttpClientNoLog)
            .newEventSource(request, object : EventSourceListener() {
                override fun onEvent(
                    eventSource: EventSource, id: String?, type: String?, data: String
                ) {
                    // OkHttp calls the listener off the main thread, so each callback hops to the
                    // UI thread and drops its work once the activity is finishing.
                    runOnUiThread {
                        if (isFinishing || isDestroyed) return@runOnUiThread
                        // A missing "content" field becomes "", which appendLastText ignores.
                        outputing.invoke(JSON.parseObject(data).getString("content") ?: "")
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    runOnUiThread {
                        if (isFinishing || isDestroyed) return@runOnUiThread
                        outputEnd.invoke()
                    }
                }

                override fun onFailure(
                    eventSource: EventSource, t: Throwable?, response: Response?
                ) {
                    runOnUiThread {
                        if (isFinishing || isDestroyed) return@runOnUiThread
                        // A failure is handled like a normal end: partial text is committed, or an
                        // empty bubble is removed.
                        outputEnd.invoke()
                    }
                }
            })
    }

    /**
     * An inner class, so that binding can reach markwon, viewModel, explore and pageName on the
     * activity.
     */
    inner class ChatAdapter : BaseMultiItemAdapter<ExploreChatBean>() {

        init {
            addItemType(ITEM_TYPE_TEACHER,
                object : BaseMultiItemAdapter.OnMultiItem<ExploreChatBean, TeacherViewHolder>() {
                    override fun onCreate(
                        context: Context, parent: ViewGroup, viewType: Int
                    ): TeacherViewHolder {
                        return TeacherViewHolder(
                            ItemChatTeacherSpeakExploreBinding.inflate(
                                LayoutInflater.from(context), parent, false
                            )
                        )
                    }

                    override fun onBind(
                        holder: TeacherViewHolder, position: Int, item: ExploreChatBean?
                    ) {
                        val bean = item ?: return
                        // An empty answer is still loading
                        if (bean.text.isNullOrEmpty()) {
                            // Holders are recycled between states, so every view is reset before
                            // the loading animation is shown.
                            resetViews(holder)
                            holder.b.ivLoading.apply {
                                visibility = View.VISIBLE
                                setImageAssetsFolder("chatloading/images")
                                playAnimation()
                            }
                            return
                        }

                        // Full bind of a finished answer: the divider, text and copy button, plus
                        // collect when the bean allows it.
                        resetViews(holder)
                        holder.b.apply {
                            dash.visibility = View.VISIBLE
                            tvText.visibility = View.VISIBLE
                            ivCopy.visibility = View.VISIBLE
                            if (bean.isShowCollect) {
                                ivCollect.visibility = View.VISIBLE
                                ivCollect.isSelected = bean.isCollect == true
                            } else {
                                ivCollect.visibility = View.GONE
                            }

                            // The text is non-null here because the null or empty case returned
                            // above.
                            markwon.setMarkdown(tvText, bean.text!!)
                            ivCopy.setOnSingleClickListener {
                                ButtonSoundPlayer.click()
                                // Reads bean.text when clicked, so the copy gets the final
                                // committed answer.
                                ClipboardUtils.copyText(bean.text!!)
                                App.showShort(getString(R.string.text_fzcg))
                                AnalyticsReporter.clickBtn(pageName, btnName = "复制", elementId = explore?.id)
                            }
                            ivCollect.setOnSingleClickListener {
                                ButtonSoundPlayer.click()
                                // The new state is stored in the bean so that a later rebind, for
                                // example after scrolling, shows the same selection. The request
                                // then matches the new state, with the same type and refId map for
                                // collecting and uncollecting.
                                ivCollect.isSelected = !ivCollect.isSelected
                                bean.isCollect = ivCollect.isSelected
                                if (ivCollect.isSelected) {
                                    viewModel?.postCollect(
                                        mapOf(
                                            "type" to 4, "refId" to explore?.id
                                        )
                                    )
                                    AnalyticsReporter.clickBtn(
                                        pageName,
                                        btnName = "收藏",
                                        elementId = explore?.id,
                                        extra = JsonObject().apply { addProperty("value", "收藏") }.toString()
                                    )
                                } else {
                                    viewModel?.postAbolishCollected(
                                        mapOf(
                                            "type" to 4, "refId" to explore?.id
                                        )
                                    )
                                    AnalyticsReporter.clickBtn(
                                        pageName,
                                        btnName = "收藏",
                                        elementId = explore?.id,
                                        extra = JsonObject().apply { addProperty("value", "取消收藏") }.toString()
                                    )
                                }
                            }
                        }
                    }

                    override fun onBind(
                        holder: TeacherViewHolder,
                        position: Int,
                        item: ExploreChatBean?,
                        payloads: List<Any>
                    ) {
                        val bean = item ?: return
                        // An empty payload list means a full refresh. This is how
                        // finishStreaming's payload-free notifyItemChanged brings up the options.
                        if (payloads.isEmpty()) {
                            onBind(holder, position, bean)
                            return
                        }

                        // Partial refresh while the answer is streaming
                        if (payloads.contains("flow_text")) {
                            // Hides the loading animation and any options, so the streaming bubble
                            // shows only text. The text is set from the builder right after a
                            // non-empty append, so it is non-null here.
                            resetViews(holder)
                            holder.b.tvText.visibility = View.VISIBLE
                            markwon.setMarkdown(holder.b.tvText, bean.text!!)
                        }
                    }

                    private fun resetViews(holder: TeacherViewHolder) {
                        holder.b.apply {
                            dash.visibility = View.GONE
                            ivCopy.visibility = View.GONE
                            ivCollect.visibility = View.GONE
                            tvText.visibility = View.GONE
                            ivLoading.visibility = View.GONE
                            ivLoading.cancelAnimation()
                        }
                    }
                })
            addItemType(ITEM_TYPE_USER, object : BaseMultiItemAdapter.OnMultiItem<ExploreChatBean, UserViewHolder>() {
                override fun onCreate(
                    context: Context, parent: ViewGroup, viewType: Int
                ): UserViewHolder {
                    return UserViewHolder(
                        ItemChatUserSpeakExploreBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    )
                }

                override fun onBind(
                    holder: UserViewHolder, position: Int, item: ExploreChatBean?
                ) {
                    val bean = item ?: return
                    // User bubbles show plain text, with no Markdown and no controls.
                    holder.b.tvText.text = bean.text
                }
            })
            // The view type comes straight from the bean, so it must equal one of the two
            // registered keys.
            onItemViewType { position, list ->
                list[position].itemType
            }
        }

        /**
         * Holds the teacher-bubble binding so binds can reach its text, loading, divider, copy and
         * collect views directly.
         */
        inner class TeacherViewHolder(val b: ItemChatTeacherSpeakExploreBinding) : RecyclerView.ViewHolder(
            b.root
        )

        inner class UserViewHolder(val b: ItemChatUserSpeakExploreBinding) : RecyclerView.ViewHolder(
            b.root
        )
    }
}
