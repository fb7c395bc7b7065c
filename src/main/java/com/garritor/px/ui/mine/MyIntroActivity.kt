/*
 * Shows and edits the signed-in user's profile: nickname, avatar, password entry and account
 * deletion. initView fills the name and avatar from UserSession, initData fetches user info to
 * choose the account label and whether password controls appear, and initListener wires the
 * buttons and the name field. Changing the avatar takes three hops: the photo picker returns a
 * URI, Luban compresses the file, and CompressListener hands the result to uploadAvatarFile.
 * uploadAvatarFile sends the file as multipart and then asks the view model to store the returned
 * link. The shared loadDialog is shown before network work and dismissed in every upload callback.
 */
package com.garritor.px.ui.mine

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.UploadAvatarBean
import com.garritor.px.databinding.ActivityMyIntroBinding
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.showToast
import viewmodel.UserViewModel
import app.dialog.TwoButtonDialog
import app.session.UserSession
import app.network.ResponseObserver
import app.network.ApiRequests.uploadAvatar
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban

class MyIntroActivity : BaseVMActivity<ActivityMyIntroBinding, UserViewModel>() {

    /**
     * Page name attached to every exposure and click event sent to AnalyticsReporter from this
     * screen.
     */
    private val pageTitle = "个人资料"

    override fun initView() {
        setTranslateStatusBar()

        binding.etName.setText(UserSession.nickname())
        // The default avatar drawable covers both the loading period and a failed load.
        Glide.with(this)
            .load(UserSession.avatar())
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .into(binding.ivAvatar)

        AnalyticsReporter.expose(pageTitle)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        with(ViewClickHelper) {
            binding.tvLogOff.setOnSingleClickListener {
                // Deletion starts only from the confirm button. On success, local session keys are
                // cleared and the app moves to NavigateActivity, and this screen finishes so it
                // leaves the back stack.
                TwoButtonDialog(this@MyIntroActivity).setTitle(getString(R.string.text_zxzh)).setDesc(getString(R.string.nqrysc))
                    .setCanceledOnTouchOut(true).setCancel(true)
                    .setLeftBtn(getString(R.string.confirm)) {
                        loadDialog.show()
                        viewModel?.postLogoff(this@MyIntroActivity) {
                            loadDialog.dismiss()
                            UserSession.removeLocalStorageForKeys()
                            NavigateActivity.launch(this@MyIntroActivity)
                            finish()
                        }
                    }.setRightBtn(getString(R.string.cancel)) { it.dismiss() }.show()
                // The click is reported when the dialog opens, whether or not the user confirms.
                AnalyticsReporter.clickBtn(pageTitle, btnName = "注销账号")
            }
        }
        binding.flEditPwd.setOnClickListener {
            ChangePwdActivity.launch(this)
            AnalyticsReporter.clickBtn(pageTitle, btnName = "修改密码")
        }
        binding.ivAvatar.setOnClickListener {
            pickImage()
            AnalyticsReporter.clickBtn(pageTitle, btnName = "更换头像")
        }
        binding.tvChangeAvatar.setOnClickListener {
            pickImage()
            AnalyticsReporter.clickBtn(pageTitle, btnName = "更换头像")
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Runs after every edit, so the trimmed nickname is sent once per change rather
                // than on a separate save action.
                viewModel?.modifyNickname(this@MyIntroActivity, editable.toString().trim())
            }
        })
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // A URI that cannot be turned into a file ends the flow without any message.
                val path = UriUtils.uri2File(uri)?.absolutePath ?: return@registerForActivityResult
                // ignoreBy(100) leaves images under 100 KB uncompressed. The result then goes
                // through CompressListener to uploadAvatarFile.
                Luban.with(this).load(path).ignoreBy(100)
                    .setCompressListener(CompressListener(this)).launch()
            }
        }

    private fun pickImage() {
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun uploadAvatarFile(path: String?) {
        // A null or empty path, for example when compression produced no file, means nothing is
        // uploaded.
        if (path.isNullOrEmpty()) return
        loadDialog.show()
        val file = File(path)
        val requestFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        // Sends the image under the multipart field file_url, using the file's own name.
        val body = MultipartBody.Part.createFormData("file_url", file.name, requestFile)
        uploadAvatar(this, body, object : ResponseObserver<UploadAvatarBean>() {
            override fun onSuccess(baseBean: BaseBean<UploadAvatarBean>) {
                loadDialog.dismiss()
                // The uploaded link is saved to the profile through the view model, and the value
                // that callback returns is then loaded into the avatar view.
                viewModel?.changeAvatar(this@MyIntroActivity, baseBean.data.file_link) {
                    Glide.with(this@MyIntroActivity)
                        .load(it)
                        .placeholder(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                        .into(binding.ivAvatar)
                }
            }

            override fun onFailure(code: String?, message: String?) {
                loadDialog.dismiss()
                message?.let { it.showToast() }
            }

            // On token expiry the work passes to requestRefreshToken, and this upload is not
            // retried here.
            override fun onRefreshToken() {
                loadDialog.dismiss()
                requestRefreshToken(this@MyIntroActivity)
            }
        })
    }

    override fun initData() {
        viewModel?.getUserInfo(this) {
            // Null user info leaves the views as initView set them.
            if (it != null) {
                // Only isVip equal to 1 shows the VIP badge; any other value hides it.
                binding.ivAvatarVip.visibility = if (it.isVip == 1) View.VISIBLE else View.GONE
                // Accounts signed in through Google or TikTok have no password to change
                if (!it.googleUid.isNullOrEmpty()) {
                    binding.tvAccount.text = it.email
                    binding.tvPwdTitle.visibility = View.GONE
                    binding.llPwd.visibility = View.GONE
                } else if (!it.tiktokUid.isNullOrEmpty()) {
                    binding.tvAccount.text = it.tiktokAcntName
                    binding.tvPwdTitle.visibility = View.GONE
                    binding.llPwd.visibility = View.GONE
                } else {
                    // Any account without a Google or TikTok id is shown by its stored phone
                    // number, and the password controls are made visible again.
                    binding.tvAccount.text = UserSession.phone()
                    binding.tvPwdTitle.visibility = View.VISIBLE
                    binding.llPwd.visibility = View.VISIBLE
                }
            }
        }
    }
}
