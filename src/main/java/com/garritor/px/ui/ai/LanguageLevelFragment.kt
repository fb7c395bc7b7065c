/*
 * Shows either a Chinese-level picker or an AI practice status panel, chosen on each resume by
 * whether UserSession holds a nonzero Chinese level. A level of 0 loads the level list from
 * ApiRequests.languageLevelList; the user marks a row, and submitting shows a conversation panel
 * and sends the level through ApiRequests.modifyUserInfo. LevelSaveCallback stores the level in
 * UserSession and then loads the practice status, which fills practiceState. That state later
 * decides what the start-practice button does. A title-bar tips popup appears once, keyed on a
 * KvStore flag.
 */
package com.garritor.px.ui.ai

import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.BaseBean
import com.garritor.px.data.EmptyBean
import com.garritor.px.data.LanguageLevelBean
import com.garritor.px.data.LanguageLevelListBean
import com.garritor.px.data.PracticeStateBean
import com.garritor.px.databinding.FragmentLanguageLevelBinding
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.close
import com.garritor.px.utils.dp2px
import com.garritor.px.utils.onClick
import com.garritor.px.utils.open
import com.garritor.px.utils.reStartActivity
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.resourceString
import com.garritor.px.utils.showToast
import com.garritor.px.utils.systemDate
import app.dialog.LanguageLevelDialog
import dialog.LevelPickerPopup
import dialog.TipsPopup
import remote.LanguagePresenter
import app.session.KvStore
import app.session.UserSession
import app.network.ApiConstants
import app.network.ApiRequests
import app.network.ResponseObserver
import analytics.Analytics

/**
 * Holds the currently marked level and name between list taps and submit, and the last practice
 * status between loading and button clicks.
 */
class LanguageLevelFragment :
    BaseFragment<FragmentLanguageLevelBinding, LanguageLevelFragment, LanguagePresenter>() {
    private val levelAdapter: LanguageLevelAdapter2 by lazy {
        LanguageLevelAdapter2()
    }

    /**
     * Set only when a status request succeeds; until then the start button falls to its last
     * branch with a null state.
     */
    private var practiceState: PracticeStateBean? = null
    /**
     * Its first callback opens the level dialog and the trailing lambda restarts the host
     * activity.
     */
    private val levelPopup: LevelPickerPopup? by lazy {
        LevelPickerPopup(
            mContext, onPickLevel = {
                openLevelPicker()
            }) {
            restartActivity()
        }
    }

    override fun createPresenter(): LanguagePresenter {
        return LanguagePresenter()
    }

    private val levelList = mutableListOf<LanguageLevelListBean>()

    /**
     * Stays 1 until a row is tapped, so submitting without a tap sends level 1.
     */
    private var level = 1
    private var levelName = ""
    private val tipsPopup: TipsPopup? by lazy {
        TipsPopup(mContext)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.apply {
            titleBar.setBackFinish(activity)
            titleBar.setRightIconClickListener {
                showLevelPopup()
            }
            tvSubmit.onClick {
                applyLevel(level)
            }
            // The status codes match the labels set in loadPracticeStatus: 2 or 5 shows keep
            // practicing, 8 closes the screen, and any other code starts practice.
            tvStartPractice.onClick {
                if (practiceState?.status == 2 || practiceState?.status == 5) {
                    Analytics.report("点击_页面", "页面" to "AI", "描述" to "点击继续练习")
                    WebActivity.launch(mContext, ApiConstants.getDetailsPageUrl(practiceState))
                } else if (practiceState?.status == 8) {
                    activity?.finish()
                } else {
                    Analytics.report("点击_页面", "页面" to "AI", "描述" to "点击开始练习")
                    WebActivity.launch(mContext, ApiConstants.getDetailsPageUrl(practiceState))
                }

            }

            // Tapping the row or its tv_level_content child both go to selectLevel, so either
            // marks the level.
            levelAdapter.setOnItemClickListener { adapter1, _, position ->
                selectLevel(adapter1, position)
            }

            levelAdapter.addOnItemChildClickListener(R.id.tv_level_content) { adapter, _, position ->
                selectLevel(adapter, position)
            }
        }
    }

    override fun initView() {
        binding.apply {
            tvChatTime.text = systemDate()
            rvLanguageLevel.layoutManager = LinearLayoutManager(mContext)
            rvLanguageLevel.adapter = levelAdapter

            // Posted so the popup is anchored to titleBar only after the view is attached.
            binding.root.post {
                showTipsPopup()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from WebActivity reloads the level list or the
        // status.
        refreshPage()
        AnalyticsReporter.expose("AI练习")
    }

    private fun loadLanguageLevels() {
        ApiRequests.languageLevelList(
            this,
            object : ResponseObserver<LanguageLevelBean>() {
                override fun onSuccess(body: BaseBean<LanguageLevelBean>) {
                    val curLevel = body.data.cur_level
                    binding.tvAiRegards.text = body.data.common_text
                    levelList.clear()
                    // A null level_list becomes an empty list, so the adapter is emptied instead
                    // of failing.
                    levelList.addAll(body.data.level_list ?: mutableListOf())
                    // The name is taken from the item matching cur_level, the same level the loop
                    // below marks as selected.
                    levelName = levelList.find {
                        it.level == curLevel
                    }?.name ?: ""
                    levelList.forEachIndexed { index, languageLevelListBean ->
                        languageLevelListBean.isSelected = curLevel == levelList[index].level

                    }
                    // Clears old rows before adding, so repeated resumes do not duplicate the
                    // list.
                    if (!levelAdapter.items.isEmpty()) levelAdapter.removeAtRange(levelAdapter.items.indices)
                    levelAdapter.addAll(levelList)
                    binding.llLanguageLevel.visibility = View.VISIBLE
                    binding.llLanguagePractice.visibility = View.GONE
                }

                // Failures are ignored; the views keep what they showed before.
                override fun onFailure(error: String?, errorCode: String?) {
                }

                override fun onRefreshToken() {
                    requestRefreshToken(mContext)
                }
            }
        )
    }

    /**刷新当前页面显示**/
    private fun refreshPage() {
        // A stored level of 0 means no level is set yet.
        if (UserSession.chineseLevel() == 0) {
            loadLanguageLevels()
        } else {
            loadPracticeStatus()
        }
    }

    /**重启一下当前页面**/
    private fun restartActivity() {
        if (mContext is AppCompatActivity) {
            reStartActivity()
        }
    }

    /**
     * A nested, not inner, class, so it reaches the fragment only through the reference passed in.
     */
    class LevelSaveCallback(
        private val level: Int,
        private val fragment: LanguageLevelFragment
    ) : ResponseObserver<EmptyBean?>() {
        override fun onSuccess(body: BaseBean<EmptyBean?>) {
            // The level is saved before the reload, so later resumes take the status branch of
            // refreshPage.
            UserSession.saveChineseLevel(level)
            fragment.loadPracticeStatus()
        }

        override fun onFailure(error: String?, errorCode: String?) {
            // ResponseObserver passes the code first and the message second, so errorCode holds
            // the message here; it is shown, and nothing when it is null.
            errorCode?.let { it.showToast() }
        }

        override fun onRefreshToken() {
            requestRefreshToken(fragment.mContext)
        }

    }


    private fun openLevelPicker() {
        // The dialog result's second value is the name and its first the level; the name is set
        // first so showConversationPanel uses it.
        LanguageLevelDialog(this, mContext) {

            levelName = it.second
            applyLevel(it.first)

        }.open()
    }


    private fun loadPracticeStatus() {
        ApiRequests.status(this, object : ResponseObserver<PracticeStateBean>() {
            override fun onSuccess(body: BaseBean<PracticeStateBean>) {
                val state = body.data
                // Status 7 hides the button; every other status shows it.
                binding.tvStartPractice.visibility = if (state.status == 7) View.GONE else View.VISIBLE
                binding.tvStartPractice.text = if (state.status == 2 || state.status == 5) {
                    resourceString(R.string.keep_practicing)
                } else if (state.status == 8) {
                    resourceString(R.string.text_fhsy)
                } else {
                    resourceString(R.string.start_practicing)
                }
                binding.tvAiRegards.text = state.welcome_text
                binding.tvLanguagePractice.text = state.status_text
                binding.llLanguagePractice.visibility = View.VISIBLE
                binding.llLanguageLevel.visibility = View.GONE
                // Stored last, after the labels that match it are set.
                practiceState = state
            }

            override fun onFailure(error: String?, errorCode: String?) {
            }

            override fun onRefreshToken() {
                requestRefreshToken(mContext)
            }
        })
    }


    // #region level actions
    private fun applyLevel(level: Int) {
        // The panel is shown before the save request answers, and it stays shown if the save
        // fails.
        showConversationPanel()
        saveLevel(level)
    }

    private fun selectLevel(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Guards against taps before any list has loaded.
        if (levelList.isEmpty()) return
        // Leaves exactly one row marked; for example, position 2 sets only index 2 to true and all
        // others to false.
        levelList.forEachIndexed { index, _ ->
            levelList[index].isSelected = index == position
        }
        (adapter.getItem(position) as LanguageLevelListBean?)?.let {
            level = it.level
            levelName = it.name
        }
        // A full refresh is used because flags change on several rows at once.
        adapter.notifyDataSetChanged()
    }

    // #endregion

    // #region UI helpers
    private fun showConversationPanel() {
        binding.llLanguageLevel.visibility = View.GONE
        binding.llMyConversation.visibility = View.VISIBLE
        // Inserts the chosen level name into the my_conversation string; if nothing was chosen,
        // the name is empty.
        binding.tvMyConversation.text =
            resourceString(R.string.my_conversation, levelName)
        Glide.with(this)
            .load(UserSession.avatar())
            .into(binding.ivAvatar)
    }

    private fun showLevelPopup() {
        // A null popup fails the check, so nothing is shown; an already open popup is not shown
        // again.
        if (levelPopup?.isShowing == false) {
            levelPopup?.showAsDropDown(
                binding.titleBar,
                0,
                dp2px(-15),
                Gravity.END
            )
        }
    }

    private fun showTipsPopup() {
        // The flag is written before the popup shows, so it appears at most once while the flag
        // stays stored.
        if (KvStore.decode("KEY_SHOW_TIPS", false)) return
        if (tipsPopup?.isShowing == false) {
            KvStore.encode("KEY_SHOW_TIPS", true)
            tipsPopup?.showAsDropDown(
                binding.titleBar,
                0,
                dp2px(-15),
                Gravity.END
            )
            // Closes the tips popup automatically after 3000 ms.
            binding.titleBar.postDelayed({
                tipsPopup?.close()
            }, 3000)
        }
    }

    // #endregion

    private fun saveLevel(level: Int) {
        // The callback carries the same level, so the value saved locally matches the value sent.
        ApiRequests.modifyUserInfo(
            mContext,
            chineseLevel = level,
            data = LevelSaveCallback(level, this)
        )
    }


}
