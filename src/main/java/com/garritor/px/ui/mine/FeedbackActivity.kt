/*
 * Collects a feedback form made of a rating chosen from four emoji, free text and attached
 * pictures, then sends it through FeedbackViewModel. Pictures take this path: a tap on the "+"
 * tile opens the system photo picker, the chosen Uri is resolved to a file, compressed with Luban,
 * uploaded through TosUploader and then inserted at the front of the picture list. The emoji
 * adapter and the submit handler share selectedEmojiIndex, and submit reads the picture adapter's
 * items. initData must build mAdapter before any picker or delete callback touches it.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.PicturePickerBean
import com.garritor.px.databinding.ActivityFeedbackBinding
import com.garritor.px.databinding.ItemFeedbackEmojiBinding
import com.garritor.px.databinding.ItemPicturePickerBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.setTranslateStatusBar
import viewmodel.FeedbackViewModel
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class FeedbackActivity : BaseVMActivity<ActivityFeedbackBinding, FeedbackViewModel>() {

    private val pageTitle = "用户反馈"
    /**
     * Zero-based position in the emoji list; submit sends it plus one, so the rating ranges from 1
     * to 4.
     */
    private var selectedEmojiIndex = 0
    /**
     * Holds the uploaded pictures, with the "+" upload tile kept as the last entry while there is
     * room for another picture.
     */
    private lateinit var mAdapter: BaseQuickAdapter<PicturePickerBean, QuickViewHolder>


    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> onImagePicked(uri) }

    override fun initData() {
        setupEmojiList()
        setupPictureAdapter()
    }

    override fun initView() {
        setTranslateStatusBar()
        AnalyticsReporter.expose(pageTitle)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.tvSubmit.setOnSingleClickListener { onSubmitClicked(it) }
    }

    private fun setupEmojiList() {
        val list = mutableListOf(
            R.drawable.ic_feedback_emoji_1,
            R.drawable.ic_feedback_emoji_2,
            R.drawable.ic_feedback_emoji_3,
            R.drawable.ic_feedback_emoji_4
        )
        binding.rvEmoji.adapter = FeedbackEmojiAdapter(list, this)
    }

    private fun setupPictureAdapter() {
        // The list starts with only the upload tile, so an empty form shows just the "+" button.
        val data = mutableListOf<PicturePickerBean>()
        val picturePickerBean = PicturePickerBean()
        picturePickerBean.isUpload = true
        data.add(picturePickerBean)
        val recyclerView = binding.recyclerView
        mAdapter = object : BaseQuickAdapter<PicturePickerBean, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PicturePickerBean?) {
                val picturePickerBinding = ItemPicturePickerBinding.bind(holder.itemView)
                // The upload tile shows only the add icon, while a picture entry shows its image
                // and a delete button.
                if (item!!.isUpload) {
                    picturePickerBinding.ivUpload.visibility = VISIBLE
                    picturePickerBinding.ivImage.visibility = GONE
                    picturePickerBinding.ivDelete.visibility = GONE
                } else {
                    picturePickerBinding.ivUpload.visibility = GONE
                    picturePickerBinding.ivImage.visibility = VISIBLE
                    picturePickerBinding.ivDelete.visibility = VISIBLE
                }
                picturePickerBinding.ivDelete.setOnSingleClickListener { onDeleteClick(item, it) }
                picturePickerBinding.ivUpload.setOnSingleClickListener { onUploadClick(it) }
                val picLocalPath = item.picLocalPath
                // The local compressed file is preferred when present, and the remote URL is used
                // only when no local path is stored.
                if (picLocalPath.isNullOrEmpty()) {
                    Glide.with(this@FeedbackActivity).load(item.picUrl).into(picturePickerBinding.ivImage)
                } else {
                    Glide.with(this@FeedbackActivity).load(item.picLocalPath).into(picturePickerBinding.ivImage)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_picture_picker, parent)
            }
        }
        mAdapter.submitList(data)
        recyclerView.adapter = mAdapter
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubmitClicked(view: View) {
        loadDialog.show()
        val stringBuilder = StringBuilder()
        // the "+" upload tile is no picture
        for (item in mAdapter.items.filterNot { it.isUpload }) {
            stringBuilder.append(",").append(item.picUrl)
        }
        val pictureUrls = if (stringBuilder.isNotEmpty()) {
            // Dropping the first character turns ",a,b" into "a,b"; with no pictures the builder
            // stays empty and an empty string is sent.
            stringBuilder.toString().substring(1)
        } else {
            ""
        }
        // The dialog is dismissed and the page closed only inside the success callback passed to
        // the view model.
        viewModel?.feedback(this, selectedEmojiIndex + 1, binding.etContent.text.toString().trim(), pictureUrls) {
            loadDialog.dismiss()
            App.showShort(getString(R.string.text_tjcg))
            finish()
        }
        // The click is reported as soon as the request is started, without waiting for its result.
        AnalyticsReporter.clickBtn(pageTitle, null, "提交")
    }

    private fun openImagePicker() {
        pickImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onImagePicked(uri: Uri?) {
        // A null Uri means the user closed the picker without choosing, so nothing is shown or
        // uploaded.
        if (uri == null) return
        loadDialog.show()
        // When the Uri cannot be resolved to a file, the same failure path as a failed upload
        // dismisses the dialog and shows a message.
        val filePath = UriUtils.uri2File(uri)?.absolutePath
        if (filePath == null) {
            onUploadFailed()
            return
        }
        Luban.with(this)
            .load(filePath)
            .ignoreBy(100)
            .setCompressListener(FeedbackUploadCallback(this))
            .launch()
    }

    /**
     * Luban 压缩回调：压缩成功后上传图片，上传成功后加入图片列表。
     */
    private class FeedbackUploadCallback(private val activity: FeedbackActivity) : OnNewCompressListener {

        override fun onStart() {}

        /**
         * The compressed file's path is uploaded into the "feedback" folder; success hands both
         * the local file and the returned URL back to the activity.
         */
        override fun onSuccess(source: String?, compressFile: File?) {
            TosUploader.uploadImage(
                compressFile?.absolutePath,
                "feedback",
                { url -> activity.onUploadSuccess(compressFile, url) },
                { activity.onUploadFailed() },
            )
        }

        override fun onError(source: String?, e: Throwable?) {
            activity.onUploadFailed()
        }
    }

    private fun onUploadSuccess(compressFile: File?, url: String) {
        loadDialog.dismiss()
        val picturePickerBean = PicturePickerBean()
        picturePickerBean.picLocalPath = compressFile?.absolutePath
        picturePickerBean.picUrl = url
        // Inserting at index 0 keeps the upload tile last. For example, with 4 pictures plus the
        // tile the count reaches 6 after this insert, so the tile at the end is removed and 5
        // pictures remain with no "+" tile.
        mAdapter.add(0, picturePickerBean)
        if (mAdapter.itemCount > 5) {
            mAdapter.removeAt(mAdapter.items.size - 1)
        }
    }

    private fun onUploadClick(it: View) {
        openImagePicker()
    }

    private fun onUploadFailed() {
        loadDialog.dismiss()
        App.showShort("图片上传失败")
    }

    /**
     * Only picture entries show a delete button, so the upload tile is never the item removed
     * here.
     */
    private fun onDeleteClick(item: PicturePickerBean, it: View) {
        mAdapter.remove(item)
        // Restores the tile when space frees up. For example, deleting one of 5 pictures leaves 4
        // with a picture last, so the tile is appended and the count returns to 5.
        if (mAdapter.itemCount < 5 && !mAdapter.items[mAdapter.items.size - 1].isUpload) {
            val addItem = PicturePickerBean()
            addItem.isUpload = true
            mAdapter.add(addItem)
        }
    }

    /**
     * Draws the emoji choices and writes the user's selection straight into the activity's
     * selectedEmojiIndex.
     */
    class FeedbackEmojiAdapter(emojis: List<Int>, private val activity: FeedbackActivity) :
        BaseQuickAdapter<Int, QuickViewHolder>(emojis) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_feedback_emoji, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Int?) {
            val emojiBinding = ItemFeedbackEmojiBinding.bind(holder.itemView)
            emojiBinding.ivImg.setImageResource(item!!)
            // Only the selected position shows the stroke outline.
            emojiBinding.stroke.visibility = if (activity.selectedEmojiIndex == position) VISIBLE else GONE
            emojiBinding.layout.setOnClickListener {
                activity.selectedEmojiIndex = position
                // Every row is rebound so the outline moves from the old position to the new one.
                notifyDataSetChanged()
            }
        }
    }
}
