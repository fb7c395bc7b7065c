/*
 * Shows one dictionary entry in a centered dialog, lists its explanations through CaseAdapter, and
 * reads the word aloud with a pool of text-to-speech sessions. onCreate builds the pool, and the
 * dismiss listener tears it down. A tap on the speaker icon goes through onSpeakToggle to speak,
 * which stops any running session, takes a new one from the pool, attaches a completion callback
 * and sends the text. currentTask is the shared state that tells a callback whether its session is
 * still the one the icon animation belongs to.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.DictionaryBean
import com.garritor.px.databinding.DialogCollectWordBinding
import com.garritor.px.databinding.ItemParaphraseCaseBinding

/**
 * 单词详情弹窗: 单词、音标、例句
 */
class CollectWordDialog(context: Context, val bean: DictionaryBean) : Dialog(context, R.style.DialogStyle) {

  /**
   * Shows each explanation as one styled line: the bold term, a colon, then the explanation text.
   */
  class CaseAdapter(data: MutableList<DictionaryBean.ExplainsBean>) :
      BaseQuickAdapter<DictionaryBean.ExplainsBean, QuickViewHolder>(data) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictionaryBean.ExplainsBean?) {
      // The adapter hands over nullable items, and a null item leaves the row unbound.
      if (null == item) return
      val binding = ItemParaphraseCaseBinding.bind(holder.itemView)
      SpanUtils.with(binding.tvText)
          .append(item.ciTl.toString()).setForegroundColor(Color.parseColor("#141414")).setBold()
          .append(": ").append(item.explanationTl.toString()).setForegroundColor(Color.parseColor("#595959"))
          .create()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
      return QuickViewHolder(R.layout.item_paraphrase_case, parent)
    }

  }

  private lateinit var binding: DialogCollectWordBinding
  /**
   * The session now speaking; a callback compares its own session with this one so that a replaced
   * session cannot stop the animation of a newer one.
   */
  private var currentTask: TtsStreamSession? = null
  private lateinit var ttsPool: ConnectionPool2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DialogCollectWordBinding.inflate(layoutInflater)
    setContentView(binding.root)
    applyWindowStyle()
    // The pool lives only as long as this dialog and is started with the timbre from UserSession.
    ttsPool = ConnectionPool2(2)
    ttsPool.start(UserSession.instance.timbreId(), 1.0f)
    binding.wordView.apply {
      setCollectViewVisible(false)
      setData(bean)
      onSpeakIconClickListener = {
        onSpeakToggle(it)
      }
    }
    // Null entries are filtered out, and if explains itself is null the list gets no adapter at
    // all.
    bean.explains?.let { setupCaseList(binding.rvCase, it.filterNotNull().toMutableList()) }
    // Current playback is stopped before the pool so that no session keeps playing once the dialog
    // is gone.
    setOnDismissListener {
      stopSpeaking()
      ttsPool.stop()
    }
  }

  private fun setupCaseList(view: RecyclerView, list: MutableList<DictionaryBean.ExplainsBean>) {
    view.adapter = CaseAdapter(list)
  }

  private fun applyWindowStyle() {
    window?.apply {
      attributes = attributes.also {
        it.width = ViewGroup.LayoutParams.MATCH_PARENT
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        it.dimAmount = 0.4f
      }
      setGravity(Gravity.CENTER)
    }
    setCanceledOnTouchOutside(true)
    setCancelable(true)
  }

  private fun onSpeakToggle(isPlaying: Boolean) {
    // The text of each ci segment is joined with no separator, and a null text counts as empty;
    // for example, "ap" and "ple" give "apple". A null ci gives an empty string.
    val speakText = bean.ci?.joinToString("") {
      it.text ?: ""
    } ?: ""

    // The icon listener passes true to start speaking and false to stop.
    if (isPlaying) {
      speak(speakText, onUnavailable = {
        stopSpeakAnim()
      }, onDone = {
        stopSpeakAnim()
      })
    } else {
      stopSpeaking()
    }
  }

  private fun stopSpeakAnim() {
    // Guards against touching the view after the dialog is dismissed.
    if (isShowing) {
      binding.wordView.stopSpeakIconAnim()
    }
  }

  private fun speak(text: String?, onUnavailable: (() -> Unit)? = null, onDone: (() -> Unit)? = null) {
    if (text == null) return
    // Stops the previous session first so that only one plays at a time.
    stopSpeaking()
    val task = ttsPool.acquire()
    // The pool may have no session to give; onUnavailable lets the caller reset the icon at once.
    if (task == null) {
      onUnavailable?.invoke()
      return
    }
    currentTask = task
    task.addCallback(object : TtsCallback {

      override fun onTaskStarted(task: TtsStreamSession) {
        super.onTaskStarted(task)
      }

      override fun onFinished() {
        // Does nothing once the dialog is hidden. The isShowing check runs again on the UI thread
        // because the dialog can be dismissed between posting and running.
        if (!isShowing) return
        if (currentTask == task) {
          ThreadUtils.runOnUiThread {
            if (isShowing) {
              onDone?.invoke()
            }
          }
        }
        // Detaches this listener so it does not outlive its one request on the session.
        task.removeCallback(this)
      }

      override fun onError(msg: String?) {
        // An error is handled the same way as completion, so the icon animation still stops.
        onFinished()
      }
    })
    task.sendText(text)
  }

  private fun stopSpeaking() {
    // Any exception from stopping is swallowed so that the toggle and dismiss paths keep going.
    try {
      currentTask?.stopPlayback()
      currentTask = null
    } catch (e: Exception) {
    }
  }
}
