/*
 * Lists teaching files for a chosen language and opens their attachments as PDFs, downloading them
 * first when needed. Setup picks a default language from the session and fills the language dialog
 * and label. initData then requests the list with that language index. Choosing another language
 * in the dialog stores its index, updates the label and reloads. Tapping a row looks in the
 * download folder for the file named after its URL. A found file opens through a FileProvider URI;
 * otherwise the file is downloaded, the row icons are refreshed, and then it opens.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.AiTeachOptionsBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.TeachFileBean
import com.garritor.px.databinding.ActivityFileDownloadBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.FileDownloader
import com.garritor.px.utils.ResultCallback
import app.dialog.SelectTechLanguageDialog
import app.session.UserSession
import app.network.ApiRequests
import app.network.ResponseObserver
import java.io.File

class TeachFileActivity : BaseActivity<ActivityFileDownloadBinding>() {
    /**
     * Each index is the value sent as the lang parameter and matched against currLangIndex, and
     * list order gives the dialog positions.
     */
    val langList: List<AiTeachOptionsBean.Text.Lang> by lazy {
        mutableListOf(
            AiTeachOptionsBean.Text.Lang().also {
                it.index = 0
                it.name = getString(R.string.Chinese)
            },
            AiTeachOptionsBean.Text.Lang().also {
                it.index = 1
                it.name = getString(R.string.English)
            },
            AiTeachOptionsBean.Text.Lang().also {
                it.index = 2
                it.name = getString(R.string.Indonesia)
            },
            AiTeachOptionsBean.Text.Lang().also {
                it.index = 3
                it.name = getString(R.string.Vietnamese)
            },
        )
    }
    private val langDialog by lazy {
        // The callback makes the picked entry's index the request language, shows its name and
        // reloads the list.
        SelectTechLanguageDialog(this) { p, item ->
            currLangIndex = item?.index!!
            binding.tvLang.text = item?.name
            loadTechFileList()
        }
    }

    /**
     * Shared by the label sync, the dialog callback and getNetParams, and defaults to 0.
     */
    var currLangIndex = 0
    private var pageNo = 1
    /**
     * pageNo is never changed in this class, so one request returns at most 100 files.
     */
    private var pageSize = 100
    private lateinit var mAdapter: BaseQuickAdapter<TeachFileBean.ListBean, QuickViewHolder>

    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<TeachFileBean.ListBean, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TeachFileBean.ListBean?) {
                val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
                holder.setText(R.id.tvName, item!!.name)
                    .setText(R.id.tvDate, getString(R.string.text_scsj) + ":" + item.createTime)
                // The icon shows whether a file with the URL's file name already sits in the
                // download folder.
                item.attachUrl?.let {
                    AppHolder.getFileNameFromUrl(it)?.let { it1 ->
                        AppHolder.findFileInDownloadFilesDir(it1) { find, file ->
                            if (find) {
                                ivIcon.setImageDrawable(AppCompatResources.getDrawable(this@TeachFileActivity, R.drawable.ic_file_has_download))
                            } else {
                                ivIcon.setImageDrawable(AppCompatResources.getDrawable(this@TeachFileActivity, R.drawable.ic_file_no_download))
                            }
                        }
                    }
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_file_download, parent)
            }
        }
        mAdapter.setStateViewLayout(this, R.layout.layout_empty_file)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)!!
            val url = item.attachUrl
            val fileName = url?.let { AppHolder.getFileNameFromUrl(it) }

            fileName?.let {
                AppHolder.findFileInDownloadFilesDir(it) { find, file ->
                    if (find) {
                        openPdf(fileName, file)
                    } else {
                        downloadAndOpen(fileName, item)
                    }
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
    }

    override fun initView() {
        initAdapter()
        // The default index must be set before syncing so that the label and the dialog selection
        // match it.
        currLangIndex = getDefaultLangIndex()
        langDialog.setData(langList)
        syncLangSelection()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.expose("资料下载")
    }

    override fun initData() {
        loadTechFileList()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvLang.setOnClickListener {
            // Re-syncing before showing makes the dialog highlight the current language.
            syncLangSelection()
            langDialog.show()
        }
    }

    private fun getDefaultLangIndex(): Int {
        // Tags 0, 1 and 2 map to the same index, and any other value falls back to 0. For example,
        // tag 3 gives Chinese, so Vietnamese is never the default.
        return when (UserSession.instance.languageTag()) {
            0 -> {
                0
            }

            1 -> {
                1
            }

            2 -> {
                2
            }

            else -> {
                0
            }
        }
    }

    private fun syncLangSelection() {
        // Stops at the first entry whose index matches; if none matches, the label and the
        // selection stay unchanged.
        langList.forEachIndexed { index, lang ->
            if (currLangIndex == lang.index) {
                binding.tvLang.text = lang.name
                langDialog.setSelect(index)
                return
            }
        }
    }

    private fun loadTechFileList() {
        loadDialog.show()
        // The loading dialog is dismissed on both success and failure.
        ApiRequests.qryTechFileList(this, getNetParams(), object : ResponseObserver<TeachFileBean>() {
            override fun onSuccess(t: BaseBean<TeachFileBean>) {
                loadDialog.dismiss()
                val bean = t.data
                // A null list leaves the current items in place, while an empty list turns on the
                // empty-state view.
                bean.list?.let {
                    mAdapter.isStateViewEnable = it.isEmpty()
                    mAdapter.submitList(it)
                }
            }

            override fun onFailure(code: String, message: String) {
                loadDialog.dismiss()
            }
        })
    }

    private fun downloadAndOpen(fileName: String?, item: TeachFileBean.ListBean) {
        fileName?.let {
            // The dialog is made non-cancelable during the download and set back to cancelable on
            // success, failure and cancellation alike.
            loadDialog.setCancelable(false)
            loadDialog.show()
            FileDownloader(this, lifecycle).downloadFile(item.attachUrl, fileName, object : ResultCallback {
                override fun onSuccess(filePath: String) {
                    // Each callback posts its work with runOnUiThread so the dialog, adapter and
                    // toast calls run on the main thread.
                    runOnUiThread {
                        loadDialog.dismiss()
                        loadDialog.setCancelable(true)
                        // Rebinding all rows re-runs the download-folder check, so the downloaded
                        // file's icon switches.
                        mAdapter.notifyDataSetChanged()
                        openPdf(fileName, filePath)
                    }
                }

                override fun onFailure(errorMessage: String) {
                    runOnUiThread {
                        App.showShort(errorMessage)
                        loadDialog.dismiss()
                        loadDialog.setCancelable(true)
                    }
                }

                override fun onCancelled() {
                    runOnUiThread {
                        loadDialog.dismiss()
                        loadDialog.setCancelable(true)
                    }
                }
            })
        }
    }

    fun openPdf(pdfFileName: String, filePath: String?) {
        // A null path returns without any message.
        filePath ?: return
        val file = File(filePath)
        if (file.exists()) {
            // The authority string has to match a provider declared for this app, or getUriForFile
            // throws.
            val fileUri: Uri = FileProvider.getUriForFile(this, "com.garritor.px.provider", file)

            // 创建 Intent 以查看 PDF
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileUri, "application/pdf")
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it, and the
            // read grant lets the viewer open the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // 检查是否有应用可处理该 Intent
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                App.showShort("没有找到可以打开 PDF 的应用")
            }
        } else {
            App.showShort("PDF 文件不存在")
        }
    }

    /**
     * lang carries currLangIndex, so the dialog choice decides which files are listed.
     */
    private fun getNetParams(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["lang"] = currLangIndex
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        return map
    }
}
