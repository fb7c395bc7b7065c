/*
 * Lists the lab features and routes each entry's click to a handler that logs an AnalyticsReporter
 * click under the page title and opens a feature activity. Some entries need a permission, a login
 * or a server quota first. The video call checks the quota through ApiRequests.qryLimit, and
 * LimitCallback then opens AiVideoActivity or shows a VIP upgrade dialog that leads to
 * VipInfoActivity. On every onStart, when LanguageManager.isID() is true, the voice test entry is
 * made visible and the presenter fetches pron-bias data. The audio URLs in that data are then
 * downloaded silently.
 */
package app.lab

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.network.ApiRequests
import app.network.ResponseObserver
import app.dialog.TeacherAvatarDialog
import app.fragment.LazyLoadFragment
import app.login.resume.ActivityHost
import app.login.resume.LoginNavigator
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.LitmitBean
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.databinding.FragmentLabBinding
import com.garritor.px.ui.ai.IdiomActivity
import com.garritor.px.ui.ai.SpeechFeatureActivity
import com.garritor.px.ui.camera.AICapWordsCameraActivity
import com.garritor.px.ui.camera.AiVideoActivity
import com.garritor.px.ui.lab.cname.ChineseNameInputActivity
import com.garritor.px.ui.lab.flash.FlashCardInputActivity
import com.garritor.px.ui.lab.parallel.ParallelListActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.requestRefreshToken
import grammar3.PronBiasInitService
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class LabFragment : LazyLoadFragment<FragmentLabBinding, LabFragment, PronBiasInitService>() {

    /**
     * Every clickBtn call in this fragment passes this value as the page name, so changing it
     * moves all of these click events under a new page.
     */
    private val title = "辅助功能"

    /**
     * The presenter created here is the one onStart calls through presenter?.getPronBiasInit.
     */
    override fun createPresenter(): PronBiasInitService = PronBiasInitService()

    /**
     * This runs only from the audio-permission grant callback in onVoiceTestClick, which has
     * already logged the click, so it logs nothing itself.
     */
    private fun openSpeechFeature() {
        val context = mContext
        context.startActivity(Intent(context, SpeechFeatureActivity::class.java))
    }

    /**
     * 成语功能
     */
    private fun onIdiomClick(view: View) {
        AnalyticsReporter.clickBtn(title, elementName = "成语")
        val context = mContext
        context.startActivity(Intent(context, IdiomActivity::class.java))
    }

    /**
     * 视频通话
     */
    private fun onVideoCallClick(view: View) {
        AnalyticsReporter.clickBtn(title, elementName = "videoCall")
        // startVideoCall runs inside the grant callback, so the loading dialog and the quota query
        // wait until both audio and camera permission are granted.
        PermissionHelper.requestAudioCameraPermission(this, {
            startVideoCall()
        })
    }

    private fun startVideoCall() {
        // The loading dialog is dismissed in LimitCallback.onSuccess, including when the response
        // has no data, and in LimitCallback.onFailure.
        loadDialog.show()
        // The host activity must be an RxAppCompatActivity, because a null or different activity
        // makes this cast throw.
        ApiRequests.qryLimit(activity as RxAppCompatActivity, LimitCallback(this))
    }

    /**
     * This is a nested class, not an inner one, so it holds the fragment explicitly to reach its
     * loadDialog, its mContext and its private showVipDialog.
     */
    class LimitCallback(private val fragment: LabFragment) :
        ResponseObserver<LitmitBean>() {
        override fun onFailure(msg: String, code: String) {
            // On failure it dismisses the loading dialog and requests a token refresh; no video
            // call is opened here.
            fragment.loadDialog.dismiss()
            requestRefreshToken()
        }

        override fun onSuccess(t: BaseBean<LitmitBean>) {
            fragment.loadDialog.dismiss()
            // If data is null, the method returns after the dialog is dismissed, so neither the
            // call screen nor the VIP dialog appears.
            val data = t.data ?: return
            // For example, a limit of 3 opens AiVideoActivity with the extra "limit" set to 3,
            // while a limit of 0 or less shows the VIP dialog.
            if (data.limit > 0) {
                val context = fragment.mContext
                val bundle = Bundle()
                bundle.putInt("limit", data.limit)
                val intent = Intent(context, AiVideoActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            } else {
                fragment.showVipDialog()
            }
        }
    }

    /**
     * 拍照识物
     */
    private fun onPhotoRecogClick(view: View) {
        AnalyticsReporter.clickBtn(title, elementName = "拍照识物")
        // The login gate runs before the camera permission request, so permission is asked only
        // once the login runnable executes.
        LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
            startCameraRecog()
        }
    }

    private fun startCameraRecog() {
        PermissionHelper.requestCameraPermission(mContext) {
            openCameraActivity()
        }
    }

    private fun openCameraActivity() {
        val context = mContext
        context.startActivity(Intent(context, AICapWordsCameraActivity::class.java))
    }

    private fun onFlashCardClick(service: View) {
        val context = mContext
        context.startActivity(Intent(context, FlashCardInputActivity::class.java))
        AnalyticsReporter.clickBtn(title, elementName = "单词闪卡")
    }

    private fun onChineseNameClick(view: View) {
        val context = mContext
        context.startActivity(Intent(context, ChineseNameInputActivity::class.java))
        AnalyticsReporter.clickBtn(title, elementName = "中文起名器")
    }

    /**
     * For each bean, the standard URL is added and then the bias URL, and nulls are skipped. For
     * example, two beans where one bias URL is null give three URLs. If vocabList is null, nothing
     * is downloaded.
     */
    private fun onPronBiasInit(data: PronBiasInitBean) {
        data.vocabList?.let {
            val speakList = mutableListOf<String>()
            for (bean in it) {
                bean.audioUrlStnd?.let { vocab ->
                    speakList.add(vocab)
                }
                bean.audioUrlBias?.let { vocab ->
                    speakList.add(vocab)
                }
            }
            AudioPlayer.silentDownloadAudios(speakList)
        }
    }

    /**
     * This is reached only when the quota is 0 or less. Confirm opens VipInfoActivity, and cancel
     * just dismisses the dialog.
     */
    private fun showVipDialog() {
        TeacherAvatarDialog(mContext, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) {
                onVipConfirm(it)
            }
            .setCancelBtn(getString(R.string.cancel)) {
                onDialogCancel(it)
            }.show()
    }

    /**
     * VIP会员升级
     */
    private fun onVipConfirm(dialog: Dialog) {
        val context = mContext
        val bundle = Bundle()
        // Marks the VipInfoActivity launch with SOURCE_VIDEO_CALL under the VipInfoActivity.SOURCE
        // key.
        bundle.putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_VIDEO_CALL)
        val intent = Intent(context, VipInfoActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
        dialog.dismiss()
    }

    private fun onDialogCancel(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onParallelClick(view: View) {
        val context = mContext
        context.startActivity(Intent(context, ParallelListActivity::class.java))
        AnalyticsReporter.clickBtn(title, elementName = "穿越时空")
    }

    override fun initView() {
    }

    override fun initData() {
        // The tag text joins two string resources with a single space.
        binding.idiom.setTagText(getString(R.string.text_cihui2) + " " + getString(R.string.text_wenh))
    }

    override fun initListener() {
        // apply brings ClickHelper's setOnSingleClickListener into scope for each binding view
        // below.
        ClickHelper.apply {
            /**
             * 穿越时空
             */
            binding.virtualChat.setOnSingleClickListener {
                onParallelClick(it)
            }

            /**
             * 声音测试
             */
            binding.voiceTest.setOnSingleClickListener {
                onVoiceTestClick(it)
            }

            /**
             * 成语功能
             */
            binding.idiom.setOnSingleClickListener {
                onIdiomClick(it)
            }

            /**
             * 视频通话
             */
            binding.videoChat.setOnSingleClickListener {
                onVideoCallClick(it)
            }

            /**
             * 拍照识物
             */
            binding.photoRecog.setOnSingleClickListener {
                onPhotoRecogClick(it)
            }

            /**
             * 单词闪卡
             */
            binding.flashCard.setOnSingleClickListener {
                onFlashCardClick(it)
            }

            /**
             * 中文起名器
             */
            binding.chineseName.setOnSingleClickListener {
                onChineseNameClick(it)
            }
        }

    }

    /**
     * Because this runs on every onStart, coming back to the fragment fetches the pron-bias data
     * again and queues its audio downloads again.
     */
    override fun onStart() {
        super.onStart()
        LanguageManager.apply {
            if (isID()) {
                binding.voiceTest.visibility = if (isID()) View.VISIBLE else View.GONE
                // If mContext is not an RxAppCompatActivity, or the presenter is null, the fetch
                // is skipped without any notice.
                if (mContext is RxAppCompatActivity) {
                    presenter?.getPronBiasInit(mContext as RxAppCompatActivity) {
                        onPronBiasInit(it)
                    }
                }
            }
        }
    }

    /**
     * The voice test asks only for audio permission and has no login gate, unlike the photo entry.
     */
    private fun onVoiceTestClick(view: View) {
        AnalyticsReporter.clickBtn(title, elementName = "声音偏误")
        PermissionHelper.requestAudioPermission(
            mContext
        ) {
            openSpeechFeature()
        }
    }
}
