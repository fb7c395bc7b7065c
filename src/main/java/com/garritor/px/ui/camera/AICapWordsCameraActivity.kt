/*
 * Runs a back-camera screen that turns either a shutter press or a gallery pick into a Bitmap,
 * compresses it into a JPEG in the app cache and opens AICapWordsActivity with that file's
 * absolute path. Both sources end in handleCapturedImage, so the result screen gets the same kind
 * of input whichever was used. The shutter click uses cameraHelper, which startCamera must have
 * assigned first. Exposure and every button click are reported under one page title.
 */
package com.garritor.px.ui.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import com.gyf.immersionbar.ImmersionBar
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.databinding.ActivityAiCapWordsCameraBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.BitmapUtils
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import java.io.File

/**
 * AI 识物（看词）相机页。
 *
 * 镜头使用后摄；拍照或从相册选图得到 bitmap 后写到应用私有缓存目录，把**文件路径**（`K_IMAGE_FILE_PATH`）
 * 通过 Intent 带给 [AICapWordsActivity]。
 *
 * 追踪元数据：
 * - 页面名：`拍照识物`
 * - 按钮点击：拍照 / 相册 / 历史记录
 */
class AICapWordsCameraActivity : BaseVMActivity<ActivityAiCapWordsCameraBinding, androidx.lifecycle.ViewModel>() {

    /**
     * One name shared by the exposure event and all three click events, so they group under the
     * same page.
     */
    val pageTitle = "拍照识物"

    /**
     * Assigned only in startCamera; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraHelper: CameraController

    // ---------------- 相册选图 ----------------
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri == null) {
            // A null uri means the picker was closed without a choice, so nothing happens.
            return@registerForActivityResult
        }
        // The stream is closed by use after decoding; if it can't be opened or decoding yields
        // null, the callback exits without navigating.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: return@registerForActivityResult
        handleCapturedImage(bitmap)
    }

    private fun launchAlbumPicker() {
        // ImageOnly keeps videos out of the system photo picker.
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * 拿到一张位图后写缓存文件，并跳结果页。
     * 相机回调与相册选图都走这里。
     */
    fun handleCapturedImage(bitmap: Bitmap?) {
        // A fixed name is used, so each capture overwrites the previous file.
        val target = File(cacheDir, "temp_capwords_pic.jpeg")
        // The file is fully written before the Intent is built, so the path handed on already
        // points at the finished JPEG.
        BitmapUtils.compressToFile(bitmap!!, target, 200)
        val sizeKb = target.length() / 1024

        val bundle = Bundle().apply {
            // Only the path travels in the extras, keeping the bitmap itself out of the Intent.
            putString(AICapWordsActivity.K_IMAGE_FILE_PATH, target.absolutePath)
        }
        startActivity(Intent(this, AICapWordsActivity::class.java).apply { putExtras(bundle) })
    }

    fun startCamera() {
        cameraHelper = CameraController(this, this, binding.previewView).apply {
            // Only onImageCaptured is acted on; the error, ready and preview callbacks do nothing.
            setCameraHelperListener(object : CameraController.CameraCallback {
                override fun onImageCaptured(bitmap: Bitmap, path: String) {
                    handleCapturedImage(bitmap)
                }

                override fun onCameraError(message: String) {}
                override fun onCameraReady() {}
                override fun onPreviewReady(previewWidthPx: Int) {}
            })
            // Set before startCamera so the preview binds to the back camera.
            lensFacing = CameraSelector.LENS_FACING_BACK
            startCamera()
        }
    }

    override fun initView() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
        // Keeps the screen awake while the user aims the camera.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        startCamera()
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Sent in onResume, so coming back from the result or history screen counts as another
        // exposure.
        AnalyticsReporter.expose(pageTitle)
    }

    override fun initListener() {
        binding.ivCameraBack.setOnSingleClickListener { finish() }

        binding.ivTakePhoto.setOnSingleClickListener {
            // Grabs the current preview frame; the bitmap comes back through the onImageCaptured
            // callback set in startCamera.
            cameraHelper.takePreviewFrameAsBitmap("")
            AnalyticsReporter.clickBtn(pageTitle, elementName = "拍照")
        }

        binding.tvAlbum.setOnSingleClickListener {
            launchAlbumPicker()
            AnalyticsReporter.clickBtn(pageTitle, elementName = "相册")
        }

        binding.tvHistory.setOnSingleClickListener {
            startActivity(Intent(this, AICapWordsHistoryActivity::class.java))
            AnalyticsReporter.clickBtn(pageTitle, elementName = "历史记录")
        }
    }
}
