/*
 * Top-level helpers used across the app, many of them reading resources, files or display metrics
 * through the global app property, which must be assigned before any of them runs. Dialog and
 * popup helpers swallow or guard failures, so callers get a Boolean or nothing instead of an
 * exception. Image helpers draw a View to a Bitmap and then either write it as a JPEG into a cache
 * folder and pass its FileProvider Uri to a share chooser, or insert it into the media store.
 * Three preference helpers share one private file and one key for saved clipboard text. Click
 * debouncing relies on a single timestamp held at file level.
 */
@file:JvmName("AppHolder")

package com.garritor.px.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.widget.PopupWindow

import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.drawToBitmap

import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.garritor.px.R
import android.app.Application
import com.garritor.px.data.DateResult
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

import toast.ToastUtils2 as ToastUtils

/**
 * Held for the whole process and read by dp2px, sp2px, resourceString, playEffectAudio and
 * findFileInDownloadFilesDir; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
@SuppressLint("StaticFieldLeak")
lateinit var app: Application

/**
 * Bound to the main looper, so anything posted to it runs on the UI thread, whichever thread posts
 * it.
 */
val UIHandler: Handler = Handler(Looper.getMainLooper())

// 上次点击时间（用于防抖）
private var lastClickTime = 0L

/**
 * Any Throwable from dismiss is swallowed, so callers never see a failure; unlike
 * close(PopupWindow?), it dismisses without checking isShowing first.
 */
fun Dialog.close() {
    try {
        this.dismiss()
    } catch (_: Throwable) {
    }
}

/**
 * Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5
 * = 28.
 */
fun dp2px(dipValue: Int): Int {
    return (app.resources.displayMetrics.density * dipValue + 0.5f).toInt()
}

/** close() for callers that pass the dialog as an argument. */
@JvmName("closeDialog")
fun close(dialog: Dialog) = dialog.close()

/** close(window) called on the popup itself. */
@JvmName("closePopup")
fun PopupWindow.close() = close(this)

/**
 * A null or hidden window is skipped and only a showing window is dismissed; the
 * PopupWindow.close() extension routes here.
 */
fun close(window: PopupWindow?) {
    if ((window?.isShowing == true)) window.dismiss()
}

/**
 * Same rounding as the Int overload: at density 3.0, 1.5f gives 4.5 + 0.5 = 5.
 */
fun dp2px(dipValue: Float): Int {
    return (app.resources.displayMetrics.density * dipValue + 0.5f).toInt()
}

/**
 * Walks the ContextWrapper chain through baseContext until an RxAppCompatActivity appears; a
 * context that is neither the activity nor a wrapper ends the walk with null.
 */
fun findActivity(context: Context?): RxAppCompatActivity? {
    if (context == null) return null

    // 直接找到目标 Activity
    if (context is RxAppCompatActivity) {
        return context
    }

    // 处理上下文包装
    if (context is ContextWrapper) {
        return findActivity(context.baseContext)
    }

    // 其他情况直接返回 null
    return null
}

/**
 * A null view, or a view whose context chain holds no such activity, yields null.
 */
fun findActivity(view: View?): RxAppCompatActivity? {
    return findActivity(view?.context)
}

/**
 * Only direct children of downloadFiles inside the external cache dir are checked, by exact name.
 * The first match calls back with true and its absolute path, and the return inside forEach leaves
 * the whole function, so the false callback is skipped. If the directory is missing, listFiles
 * gives null and the callback gets false with a message instead of a path.
 */
fun String.findFileInDownloadFilesDir(callback: (found: Boolean, result: String) -> Unit) {
    val fileName = this
    val filesDir = app.getExternalCacheDir()
    val localDownloadFile = File(filesDir, "downloadFiles")

    localDownloadFile.listFiles()?.forEach { file ->
        if (file.isFile() && file.getName() == fileName) {
            callback(true, file.getAbsolutePath())
            return
        }
    }
    callback(false, "No file named '$fileName' found")
}

/**
 * Reads the text that saveClipTextOfSP stores under the same file and key; the result is null when
 * nothing was saved or after clearClipTextOfSP.
 */
fun getClipTextFromSP(context: Context): String? {
    val sharedPreferences = context.getSharedPreferences("MyAppData", Context.MODE_PRIVATE)
    return sharedPreferences.getString("clipboard_data", null)
}

/**
 * Each run of consecutive characters in the range gets one tag: "ab中文c" becomes "ab<#0.05#>中文c".
 */
fun String.addTagBeforeChinese(): String {
    val regex = Regex("[\\u4e00-\\u9fff]+")
    return regex.replace(this) { matchResult ->
        "<#0.05#>${matchResult.value}"
    }
}

/**
 * Tags every single character instead of every run: "中文" becomes "<#0.05#>中<#0.05#>文".
 */
fun String.addTagBeforeSingleChinese(): String {
    val regex = Regex("[\\u4e00-\\u9fff]")
    return regex.replace(this) { matchResult ->
        "<#0.05#>${matchResult.value}"
    }
}

/**
 * apply writes to disk asynchronously, while saveClipTextOfSP uses the blocking commit.
 */
fun clearClipTextOfSP(context: Context) {
    val sharedPreferences = context.getSharedPreferences("MyAppData", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.remove("clipboard_data")
    editor.apply()
}

/** open() for callers that pass the dialog as an argument. */
@JvmName("openDialog")
fun open(dialog: Dialog): Boolean = dialog.open()

/**
 * Returns true only when show did not throw and the dialog then reports isShowing; a throw from
 * show is swallowed and yields false.
 */
fun Dialog.open(): Boolean {
    val shown = try {
        this.show()
        true
    } catch (_: Throwable) {
        false
    }
    return shown && isShowing
}

/**
 * Uses the system display metrics instead of app's, and truncates without dp2px's 0.5 rounding: at
 * density 2.75, 10.dp gives 27 where dp2px(10) gives 28.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

// 扩展函数
fun String.getFileNameFromUrl(): String? {
    if (this.isEmpty()) return null
    return this.toUri().lastPathSegment
}

/**
 * Scans the list from getInstalledPackages(0) for an exact package-name match; an empty list
 * returns false.
 */
fun isAppInstalled(context: Context, packageName: String): Boolean {
    val packageManager = context.packageManager
    val packages = packageManager.getInstalledPackages(0)

    if (packages.isEmpty()) return false

    return packages.any { pkg ->
        pkg.packageName == packageName
    }
}

/**
 * Null becomes empty, which fails the + quantifier, so both null and "" return false; "中a" is also
 * false because the whole string must match. This range ends at U+9FA5, narrower than the one used
 * by the tag helpers.
 */
fun isChinese(str: String?): Boolean {
    val safeStr = str ?: ""
    return safeStr.matches(Regex("[\\u4e00-\\u9fa5]+"))
}

/**
 * Compares the layout direction of this context's current configuration with RTL.
 */
fun Context.isRTL(): Boolean {
    return resources.configuration.layoutDirection == android.util.LayoutDirection.RTL
}

/**
 * If no activity handles the intent for that package, the ActivityNotFoundException branch opens a
 * web page with ACTION_VIEW instead, adding NEW_TASK so a non-activity context can start it.
 */
fun launchWhatsapp(context: Context, phone: String, text: String?) {
    try {
        val sendIntent =
            Intent().apply {
                setPackage("com.whatsapp") // 设置只用 WhatsApp 打开这个link
                setAction(Intent.ACTION_VIEW) // 启动浏览动作
                // phone goes into the URI without encoding; text is encoded, and a null text is
                // sent as empty.
                setData("whatsapp://send?phone=$phone&text=${Uri.encode(text ?: "")}".toUri()) // 设置格式 Uri
            }
        context.startActivity(sendIntent)
    } catch (e: ActivityNotFoundException) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, "https://company.example/Home".toUri()).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK,
            ),
        )
    }
}

// 仅对消息求值，不输出日志
inline fun logD(tag: String = "AppLog", str: () -> String) {
    str()
}

// 仅对消息求值，不输出日志
inline fun logE(tag: String = "AppLog", str: () -> String) {
    str()
}

// 视图扩展函数
fun View.onClick(
    interval: Long = 400L, // 防抖间隔（默认 400ms）
    event: (view: View) -> Unit,
) {
    // lastClickTime is a single file-level value, so with the 400 ms default, clicks on two
    // different views 300 ms apart run only the first. The timestamp changes only when the event
    // runs, so rejected taps do not extend the wait.
    setOnClickListener {
        // 1. 跳过 tag 为 "click" 的 View
        if (tag == "click") return@setOnClickListener

        // 2. 防抖逻辑：使用 SystemClock.elapsedRealtime()，不受系统时间修改影响
        val currentTime = SystemClock.elapsedRealtime()

        // 3. 判断是否满足最小间隔要求
        if (currentTime - lastClickTime > interval) {
            // 4. 执行事件回调
            event(it)
            // 5. 更新最后点击时间
            lastClickTime = currentTime
        }
    }
}

// 日期安全解析
fun parseDateSafely(dateString: String?): DateResult? {
    // 参数校验
    if (dateString.isNullOrBlank()) return null

    // Only the ISO yyyy-MM-dd form is accepted; a one-digit month or a day that does not exist in
    // that month throws DateTimeParseException and returns null.
    return try {
        // 使用 LocalDate 按 ISO 日期格式解析
        val date = LocalDate.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE)
        DateResult(date.year, date.monthValue, date.dayOfMonth)
    } catch (e: DateTimeParseException) {
        e.printStackTrace()
        null
    }
}

// 播放特效音频（带可选回调）
fun playEffectAudio(
    @RawRes resId: Int,
    backed: (() -> Unit)? = null,
) {
    // 构建资源URI
    val resourceUri = "android.resource://${app.packageName}/$resId"
    // 播放音频
    AudioPlayer.playNewAudio(
        url = resourceUri,
        callback = { backed?.invoke() },
    )
}

// 重启应用
fun reStartActivity() {
    // Passing true asks relaunchApp to also kill the current process.
    AppUtils.relaunchApp(true)
}

/**
 * Any Throwable, such as a missing id or a format mismatch, yields an empty string. With formatArg
 * null, the raw string is returned, so %s placeholders stay as they are.
 */
fun resourceString(
    id: Int,
    formatArg: String? = null,
): String {
    return try {
        if (formatArg == null) {
            app.resources.getString(id)
        } else {
            app.resources.getString(id, formatArg)
        }
    } catch (_: Throwable) {
        ""
    }
}

/**
 * Writes a quality-90 JPEG to cacheDir/share_images, overwriting any file with the same name, then
 * returns a content Uri from the FileProvider registered as packageName.provider. "photo" becomes
 * "photo.jpg", while "a.JPEG" keeps its name. A failed write, or a path the provider does not
 * cover, returns null.
 */
fun Context.saveBitmapToShareCache(
    bitmap: Bitmap,
    fileName: String,
): Uri? {
    // 确保文件名有合适的扩展名
    val safeName =
        if (fileName.endsWith(".jpg", true) || fileName.endsWith(".jpeg", true)) {
            fileName
        } else {
            "$fileName.jpg"
        }

    // 确保缓存目录存在
    val shareDir = File(cacheDir, "share_images")
    // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream below
    // throws and the function returns null.
    if (!shareDir.exists()) {
        shareDir.mkdirs()
    }

    val imageFile = File(shareDir, safeName)

    try {
        // 将 Bitmap 压缩并写入文件（JPEG 格式，质量 90%）
        FileOutputStream(imageFile).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }

    // 使用 FileProvider 获取安全的共享 Uri
    return try {
        FileProvider.getUriForFile(this, "$packageName.provider", imageFile)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        null
    }
}

/**
 * commit blocks until the value is written; getClipTextFromSP reads it back.
 */
fun String.saveClipTextOfSP(context: Context) {
    val sharedString = this
    val sharedPreferences = context.getSharedPreferences("MyAppData", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString("clipboard_data", sharedString)
    editor.commit()
}

/**
 * Returns true when opening, compressing and closing the stream raise no exception; any existing
 * file is overwritten.
 */
fun Bitmap.saveToFile(
    file: File,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80,
): Boolean {
    try {
        FileOutputStream(file).use { out ->
            compress(format, quality, out)
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

// 视图保存扩展函数
fun Context.saveViewToGallery(
    view: View,
    filename: String = "IMG_${System.currentTimeMillis()}",
    folderName: String = "AIChineseImages",
): Uri? {
    // 1. 权限检查
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
        PackageManager.PERMISSION_GRANTED
    ) {
        // Before Q, writing to shared storage needs WRITE_EXTERNAL_STORAGE, so without that
        // permission nothing is attempted.
        return null
    }

    // 2. View尺寸检查
    if (view.width <= 0 || view.height <= 0) {
        // A view that has not been laid out has zero size and cannot be drawn, so the function
        // returns early.
        return null
    }

    // 3. 视图转位图
    val bitmap =
        try {
            // ARGB_8888 keeps alpha; an OutOfMemoryError from a large view is caught too, so any
            // failure to render returns null.
            view.drawToBitmap(Bitmap.Config.ARGB_8888)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    // 4. 初始化ContentValues
    val contentValues =
        ContentValues().apply {
            // .jpg is always appended to filename, whatever it already ends with.
            put(MediaStore.Images.Media.DISPLAY_NAME, "$filename.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())

            // From Q on, the item is placed under Pictures/folderName and marked pending while it
            // is written; before Q, folderName is not used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + folderName,
                )
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

    // 5. 定义资源
    var uri: Uri? = null

    try {
        // 6. 插入媒体库
        uri =
            contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues,
            )

        // 7. 写入图片数据
        uri?.let { validUri ->
            contentResolver.openOutputStream(validUri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            // Clearing IS_PENDING publishes the finished image; before Q the entry is visible as
            // soon as it is inserted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 8. 更新文件状态
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                contentResolver.update(validUri, contentValues, null, null)
            }
        }
    } catch (e: IOException) {
        // On an IOException, the inserted entry is deleted only from Q on, a failed delete is
        // ignored, and null is returned.
        e.printStackTrace()
        // 清理失败文件
        uri?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }?.let { validUri ->
            try {
                contentResolver.delete(validUri, null, null)
            } catch (_: Exception) {
            }
        }
        uri = null
    } finally {
        // 9. 确保资源释放
        if (!bitmap.isRecycled) {
            // The bitmap exists only for this save, so it is recycled whatever the outcome, after
            // compress has finished with it.
            bitmap.recycle()
        }
    }

    // 10. 返回结果
    return uri
}

/**
 * Builds a six-stop gradient from bottom to top: baseColor, then the same RGB at alpha 255, 225,
 * 102 and 51, ending fully transparent at the top. Only the first stop keeps baseColor's own
 * alpha.
 */
fun setCustomGradient(
    view: View,
    baseColor: Int,
) {
    val colors =
        intArrayOf(
            baseColor,
            Color.argb(255, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
            Color.argb(225, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
            Color.argb(0x66, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
            Color.argb(0x33, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
            Color.TRANSPARENT,
        )

    view.background =
        GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            colors,
        )
}

/**
 * color is handed to statusBarColor and darkFont to statusBarDarkFont; fitsSystemWindows(true)
 * keeps content below the bar, and init applies the settings, so it must come last.
 */
fun RxAppCompatActivity.setStatusBar(
    color: Int = R.color.white,
    darkFont: Boolean = true,
) {
    ImmersionBar.with(this, false).apply {
        statusBarColor(color)
        statusBarDarkFont(darkFont)
        fitsSystemWindows(true)
        init()
    }
}

fun RxAppCompatActivity.setTranslateStatusBar(darkFont: Boolean = true) {
    // 目前不做任何处理
}

// 定义分享扩展函数
fun View.shareAsImage(
    fileName: String = "share_${System.currentTimeMillis()}",
    chooserTitle: String = "分享图片",
) {
    // 1. 将视图转换为位图
    val bitmap =
        try {
            // drawToBitmap throws when the view has not been laid out; any failure here drops the
            // share without notice.
            this.drawToBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

    // 2. 保存位图到缓存目录并获取 URI
    val imageUri = context.saveBitmapToShareCache(bitmap, fileName) ?: return

    // 3. 调用分享
    context.shareImageUri(imageUri, chooserTitle)
}

/**
 * 分享图片
 */
fun Context.shareImageUri(
    uri: Uri,
    title: String = "Share",
) {
    // The Uri goes into both EXTRA_STREAM and clipData, and FLAG_GRANT_READ_URI_PERMISSION lets
    // the receiving app read it.
    val shareIntent =
        Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
            clipData = ClipData.newRawUri(title, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    this.startActivity(Intent.createChooser(shareIntent, title))
}

fun String.showToast() {
    ToastUtils.show(this)
}

/**
 * scaledDensity includes the user's font scale: at 3.0, 14sp gives 42 + 0.5 = 42.5, truncated to
 * 42.
 */
fun sp2px(spValue: Float): Int {
    return (spValue * app.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

/**
 * Formats the current wall-clock time as 24-hour hours and minutes in the default locale, such as
 * 09:05.
 */
fun systemDate(): String {
    val pattern = "HH:mm"
    val abc = SimpleDateFormat(pattern, Locale.getDefault())
    val date = Date(System.currentTimeMillis())
    return abc.format(date)
}

/**
 * Returns the file only when it exists, so callers get null until a recording has been saved.
 */
fun Context.voicePath(): File? {
    // The recording that SpeechEvaluateManager saves in filesDir.
    val paths = this.filesDir?.absolutePath + File.separator + "ise.wav"
    return if (!File(paths).exists()) {
        null
    } else {
        File(paths)
    }
}

/**
 * Null passes through as null; other whitespace, such as carriage returns, is left in place.
 */
fun webUrl(url: String?): String? {
    // Tabs, newlines and spaces are all stripped: "a\tb
    // c" becomes "abc".
    return url?.replace("\t", "")?.replace("\n", "")?.replace(" ", "")
}

/**
 * A null or empty code returns this unchanged; otherwise a copy of the current configuration gets
 * the new locale, and the returned context serves resources for that locale while this context
 * keeps its own.
 */
fun Context.withLanguage(languageCode: String?): Context {
    if (languageCode.isNullOrEmpty()) return this
    val locale = Locale(languageCode)
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return createConfigurationContext(config)
}
