/*
 * Application entry point that sets up storage, language, toasts and crash logging for each
 * process, and in the main process restores the logged-in teacher's data and assets. Startup runs
 * attachBaseContext (MMKV and language), then onCreate, which records the UI thread and calls
 * initApp. For a logged-in user, loadTeacherData checks the teacher's scene files and then fetches
 * teacher info through TeacherInfoManager, passing the results to updateTeacherAssets and
 * downloadEmotions. updateTeacherAssets compares stored and server scene versions and starts a
 * download for each changed scene. Each download's completion step renames the temporary file and
 * saves the new version.
 */
package com.garritor.px.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.Gravity
import android.webkit.WebView
import app.download.DownloadCallback
import app.download.DownloadManager
import app.download.Downloader
import app.session.UserSession
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.garritor.px.R
import com.garritor.px.data.TeacherBean
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.AppUsageTracker
import com.garritor.px.utils.LanguageUtils
import com.garritor.px.utils.ProcessUtils
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.view.ViewInitializer
import com.tencent.mmkv.MMKV
import toast.ToastUtils2
import java.io.File
import java.util.LinkedHashMap
import java.util.NoSuchElementException

class App : Application() {

    companion object {
        /**
         * Assigned only in initApp's main-process branch, so showLong and showShort may be called
         * only in that process, after initApp has run.
         */
        lateinit var toastUtils: ToastUtils
        /**
         * Captured in onCreate, which Android runs on the main thread, so this holds the main
         * thread of whichever process created the App.
         */
        lateinit var uiThread: Thread

        /**
         * A null or empty emotion list is skipped. Otherwise each emotion URL is handed to
         * DownloadManager, with no check for URLs already fetched.
         */
        @JvmStatic
        fun downloadEmotions(teacher: TeacherBean) {
            teacher.emotionList?.takeIf { !it.isNullOrEmpty() }?.forEach {
                DownloadManager.downloadFile(it.emotionUrl)
            }
        }

        /**
         * Works on two beans: teacher is the fresh server copy and is what gets saved, while the
         * stored copy from UserSession carries the scene versions already on disk.
         */
        @JvmStatic
        fun updateTeacherAssets(app: App, teacher: TeacherBean) {
            // A status of 0 from the server clears the session's stored keys and stops before
            // anything is saved or downloaded.
            if (teacher.status == 0) {
                UserSession.removeLocalStorageForKeys()
                return
            }

            val userSession = UserSession
            val localTeacherBean = userSession.teacherInfo
            // With no stored teacher there are no versions to compare against, so the stored keys
            // are cleared instead of saving the server data.
            if (localTeacherBean == null) {
                userSession.removeLocalStorageForKeys()
                return
            }

            teacher.bgImgList = teacher.bgImgList

            // Scene versions are stored only once each scene download completes.
            teacher.vselfVersion = localTeacherBean.vselfVersion.also { localTeacherBean.vselfVersion = teacher.vselfVersion }
            // Each of these lines swaps a version between the two beans. If the stored scene2
            // version is 3 and the server sends 4, teacher ends up holding 3 and localTeacherBean
            // holds 4. The saved record keeps 3 until updateVspeakVersion copies 4 back.
            teacher.vspeakVersionPag = localTeacherBean.vspeakVersionPag.also { localTeacherBean.vspeakVersionPag = teacher.vspeakVersionPag }
            teacher.vsilenceVersionPag = localTeacherBean.vsilenceVersionPag.also { localTeacherBean.vsilenceVersionPag = teacher.vsilenceVersionPag }

            //更新老师个人信息表
            TeacherInfoManager.save(teacher)

            // Preloading only warms Glide's cache, so a failure for one background image is
            // ignored and the rest still load.
            teacher.bgImgList?.forEach {
                try {
                    Glide.with(app).load(it.bgImg).preload()
                } catch (ignored: Exception) {
                }
            }

            //scene1 scene2 scene3  自己 说话  沉默 模型
            if (localTeacherBean.vselfVersion != teacher.vselfVersion) {
                // After the swap, a difference between the two beans means the server has a new
                // scene1 model. It is downloaded under a temporary name, and the version is saved
                // only when that download reaches 100.
                app.downloadScene(
                    teacher,
                    teacher.vselfUrl,
                    SceneFileManager.tmpFileName(
                        teacher.timbreId,
                        "scene1"
                    ),
                    "scene1"
                ) {
                    updateVselfVersion(teacher, localTeacherBean)
                }
            }

            if (localTeacherBean.vspeakVersionPag != teacher.vspeakVersionPag) {
                app.downloadScene(
                    teacher,
                    teacher.vspeakUrlPag,
                    SceneFileManager.tmpFileName(
                        teacher.timbreId,
                        "scene2"
                    ),
                    "scene2"
                ) {
                    updateVspeakVersion(teacher, localTeacherBean)
                }
            }

            if (localTeacherBean.vsilenceVersionPag != teacher.vsilenceVersionPag) {
                app.downloadScene(
                    teacher,
                    teacher.vsilenceUrlPag,
                    SceneFileManager.tmpFileName(
                        teacher.timbreId,
                        "scene3"
                    ),
                    "scene3"
                ) {
                    updateVsilenceVersion(teacher, localTeacherBean)
                }
            }
        }

        /**
         * Runs as a download's completion step. It copies the server version, which the swap left
         * in the stored bean, into the saved bean and persists it. The two helpers below do the
         * same for scene2 and scene3.
         */
        @JvmStatic
        fun updateVselfVersion(bean: TeacherBean, bean1: TeacherBean) {
            bean.vselfVersion = bean1.vselfVersion
            TeacherInfoManager.save(bean)
        }

        @JvmStatic
        fun updateVspeakVersion(bean: TeacherBean, bean1: TeacherBean) {
            bean.vspeakVersionPag = bean1.vspeakVersionPag
            TeacherInfoManager.save(bean)
        }

        @JvmStatic
        fun updateVsilenceVersion(bean: TeacherBean, bean1: TeacherBean) {
            bean.vsilenceVersionPag = bean1.vsilenceVersionPag
            TeacherInfoManager.save(bean)
        }

        @JvmStatic
        fun showLong(content: String?) {
            toastUtils.show(content, 1)
        }

        @JvmStatic
        fun showShort(content: String?) {
            toastUtils.show(content, 0)
        }
    }


    /**
     * MMKV is initialized before the base context is attached, so it is ready from this point on.
     * The context wrapped by setAppLanguage becomes the application's base context.
     */
    override fun attachBaseContext(base: Context) {
        MMKV.initialize(base)
        super.attachBaseContext(LanguageUtils.setAppLanguage(base))
    }

    /**
     * Builds the DoKit tool through reflection and registers SwitchEnvView as a custom kit. If any
     * class or method is absent, the exception is caught and printed, so startup continues without
     * it.
     */
    fun createAndBuildDoKit(application: Application) {
        try {
            val cDoKit = Class.forName("com.yogtest.doraemonkit.DoKit")
            for (cInner in cDoKit.declaredClasses) {
                // build from class
                if ("Builder" == cInner.simpleName) {
                    // Each builder call below returns the builder, and that result is reassigned
                    // so the chain continues on the returned object.
                    var builder = cInner.getConstructor(Application::class.java).newInstance(
                        application
                    )
                    val cSwitchEnv = Class.forName("com.garritor.px.dwkit.SwitchEnvView")
                    val switchEnv = cSwitchEnv.getDeclaredConstructor().newInstance()
                    // customKits
                    val rawDataSwitchEnv = LinkedHashMap<String, List<Any>>()
                    rawDataSwitchEnv["\u4e1a\u52a1\u5de5\u5177"] = arrayListOf(switchEnv)
                    builder = cInner.getDeclaredMethod("customKits", LinkedHashMap::class.java)
                        .invoke(builder, rawDataSwitchEnv)
                    // build with pid
                    builder = cInner.getDeclaredMethod("productId", String::class.java)
                        .invoke(builder, "YOUR_DOKIT_PRODUCT_ID")
                    cInner.getDeclaredMethod("build").invoke(builder);
                    return
                }
            }
            // Reached only when DoKit has no nested class named Builder. The throw is caught just
            // below, like any other failure here.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * App cold start, calling getTeacherInfo to download data and check teacherInfo.
     */
    fun loadTeacherData() {
        val userSession = UserSession
        if (!userSession.isLoggedIn()) {
            return
        }
        // check if the teacher's files exist
        if (!SceneFileManager.isTeacherAllFilesExists(userSession.timbreId())) {
            // When any scene file is missing, the stored keys are cleared rather than synced.
            // Emotion downloads below still run in both cases.
            userSession.removeLocalStorageForKeys()
        } else {
            syncTeacherInfo()
        }

        // A second fetch, separate from the one in syncTeacherInfo, used only to download
        // emotions.
        TeacherInfoManager.getTeacherInfo(null, userSession.timbreId()) {
            downloadEmotions(it)
        }
    }

    /**
     * Returns early when logged out. Otherwise fetches the teacher's info and hands it to
     * updateTeacherAssets, which may start scene downloads.
     */
    fun syncTeacherInfo() {
        val userSession = UserSession
        if (!userSession.isLoggedIn()) {
            return
        }
        TeacherInfoManager.getTeacherInfo(null, userSession.timbreId()) {
            updateTeacherAssets(this, it)
        }
    }


    /**
     * Creating a channel that already exists with the same ID makes no duplicate, so this can run
     * on every start.
     */
    fun createNotificationChannel2() {
        val channelId = getString(R.string.default_notification_channel_id)
        val name = getString(R.string.default_notification_channel_name)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, name, importance).apply {
            description = "Used for receiving app push messages"
        }
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }


    /**
     * Ties a scene download to its teacher and scene key. The temporary file becomes the real
     * scene file only when progress reports 100.
     */
    inner class SceneDownloadCallback(
        private val teacher: TeacherBean,
        private val scene: String,
        private val callback: () -> Unit
    ) : DownloadCallback {
        override fun onProgress(progress: Int) {
            SceneFileManager.getSceneName(teacher.timbreId, scene)
            // The success callback runs only after the rename, so the saved version never gets
            // ahead of the file on disk.
            if (progress == 100) {
                SceneFileManager.renameTmpFile(teacher.timbreId, scene)
                callback()
            }
        }
    }


    /**
     * Each call uses a new Downloader, so the three scene downloads started by updateTeacherAssets
     * are independent.
     */
    fun downloadScene(
        teacher: TeacherBean,
        url: String?,
        tmpFileName: String,
        scene: String,
        success: () -> Unit
    ) {
        Downloader().downloadFile(
            url,
            tmpFileName,
            SceneDownloadCallback(teacher, scene, success)
        )
    }

    /**
     * From Android P on, WebView needs a separate data directory for each process. The process
     * name is used as the suffix, and the call fails if a WebView was already created in this
     * process, so that error is caught.
     */
    fun setWebViewDataSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(ProcessUtils.getProcessName(applicationContext))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-apply the app language after a configuration change.
        LanguageUtils.setAppLanguage(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppHolder.setApp(this)
        uiThread = Thread.currentThread()
        initApp()

        try {
            // Crash logs go under the app's external files directory. Any failure here is
            // swallowed so startup is never blocked.
            CrashUtils.init(File(this.getExternalFilesDir(null), "my_crash"))
        } catch (e: Exception) {
        }
    }


    fun initApp() {
        val time = System.currentTimeMillis()
        // The full setup runs only in the main process. Every other process only sets its WebView
        // data suffix, so toastUtils and the teacher data stay uninitialized there.
        if (ProcessUtils.isMainProcess(applicationContext)) {
            Utils.init(this)
            AnalyticsReporter.initReport()
            ToastUtils2.init(this)
            Utils.init(this)
            toastUtils = ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
            ViewInitializer.init(this)

            // Bundled scene assets are copied before loadTeacherData, which checks whether the
            // teacher's scene files exist.
            SceneFileManager.copyAssetsSceneToSceneDir()

            loadTeacherData()
            AppUsageTracker.init()
            createNotificationChannel2()
        } else {
             setWebViewDataSuffix()
        }
        val time2 = System.currentTimeMillis()
    }


}
