/*
 * Manages .pag scene files in a scene folder under the app's internal files directory, created on
 * first use. Names follow actorId_scene_lang.pag, and overloads without a language use
 * LanguageManager's current code. Temporary .pag.tmp files are promoted to final names by
 * renameTmpFile, replacing any existing final file. A teacher counts as complete only when scene1,
 * scene2 and scene3 all exist. copyAssetsSceneToSceneDir seeds the folder from bundled assets
 * without overwriting files already there.
 */
package com.garritor.px.utils

import android.net.Uri
import java.io.File

object SceneFileManager {
    /** For callers that reach the manager as a singleton. */
    @JvmStatic
    fun getInstance(): SceneFileManager = this

    /**
     * Created once on first access. If the folder is removed later it is not recreated, which is
     * why the lookups check exists().
     */
    val sceneDirFile: File by lazy {
        createSceneDir()
    }

    fun fileName(actorId: String?, scene: String): String = "${getSceneName(actorId, scene)}.pag"

    fun fileName(actorId: String?, scene: String, lang: String?): String =
        "${getSceneName(actorId, scene, lang)}.pag"

    /**
     * Callback form that runs synchronously: it reports null and false for an empty name or a
     * missing folder, otherwise the candidate File and whether it exists.
     */
    fun getSceneFile(fileName: String?, callback: (File?, Boolean) -> Unit) {
        if (fileName.isNullOrEmpty()) {
            callback(null, false)
            return
        }
        if (!sceneDirFile.exists()) {
            callback(null, false)
            return
        }
        val f = File(sceneDirFile, fileName)
        callback(f, f.exists())
    }

    /**
     * The language is read at call time, so the same actor and scene map to a different name after
     * the app language changes.
     */
    fun getSceneName(actorId: String?, scene: String): String =
        getSceneName(actorId, scene, LanguageManager.getLanguageCode())

    /**
     * A null actorId or lang is written as the text null, e.g. (null, "scene1", null) gives
     * null_scene1_null.
     */
    fun getSceneName(actorId: String?, scene: String, lang: String?): String =
        "${actorId}_${scene}_${lang}"

    fun isTeacherAllFilesExists(actorId: String?): Boolean =
        isTeacherAllFilesExists(actorId, LanguageManager.getLanguageCode())

    fun isTeacherAllFilesExists(actorId: String?, lang: String?): Boolean {
        val scene1 = fileName(actorId, "scene1", lang)
        val scene2 = fileName(actorId, "scene2", lang)
        val scene3 = fileName(actorId, "scene3", lang)
        // Short-circuits at the first missing scene.
        return isExists(scene1) && isExists(scene2) && isExists(scene3)
    }

    fun tmpFileName(actorId: String?, scene: String): String =
        "${getSceneName(actorId, scene)}.pag.tmp"

    fun tmpFileName(actorId: String?, scene: String, lang: String?): String =
        "${getSceneName(actorId, scene, lang)}.pag.tmp"

    fun renameAllTmpFile(actorId: String?) {
        renameAllTmpFile(actorId, LanguageManager.getLanguageCode())
    }

    /**
     * Rename results are ignored. A scene without a tmp file keeps its current final file.
     */
    fun renameAllTmpFile(actorId: String?, lang: String?) {
        renameTmpFile(actorId, "scene1", lang)
        renameTmpFile(actorId, "scene2", lang)
        renameTmpFile(actorId, "scene3", lang)
    }

    // 重命名文件
    fun renameTmpFile(actorId: String?, scene: String): Boolean =
        renameTmpFile(actorId, scene, LanguageManager.getLanguageCode())

    fun renameTmpFile(actorId: String?, scene: String, lang: String?): Boolean {
        val tmp = File(sceneDirFile, tmpFileName(actorId, scene, lang))
        if (!tmp.exists()) {
            return false
        }

        // 构造目标文件（去掉 .tmp，只保留 .pag）
        val originalName = tmp.name.replaceFirst(".tmp", "")
        // E.g. a_scene1_zh.pag.tmp becomes a_scene1_zh.pag in the same folder, because the first
        // ".tmp" occurrence is removed as plain text, not as a regex.
        val targetFile = File(tmp.parentFile, originalName)

        // 如果目标文件已存在，先删除
        if (targetFile.exists()) {
            // If the old final file cannot be deleted, the tmp file stays in place and false is
            // returned.
            val ok = targetFile.delete()
            if (!ok) {
                targetFile.absolutePath
                return false
            }
        }

        // 重命名
        val success = tmp.renameTo(targetFile)

        if (!success) {
            tmp.absolutePath
            targetFile.absolutePath
        }
        return success
    }

    /**
     * Nullable form of the lookup: it returns null for an empty name, a missing folder or an
     * absent file.
     */
    fun getSceneFile(fileName: String) : File? {
        if (fileName.isEmpty()) return null
        if (!sceneDirFile.exists()) return null
        val f = File(sceneDirFile, fileName)
        if (f.exists()) return f
        return null
    }

    fun isExists(fileName: String): Boolean = File(sceneDirFile, fileName).exists()

    private fun createSceneDir(): File {
        // Internal storage, so these files are private to the app.
        val dir = File(AppHolder.getApp().filesDir, "scene")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    fun getSceneDir(): String = sceneDirFile.absolutePath

    // 从assets复制到目录
    fun copyAssetsSceneToSceneDir() {
        // Exceptions from listing assets are swallowed, so a failed seed just leaves the folder as
        // it was.
        try {
            val assetManager = AppHolder.getApp().assets
            // Each entry under the assets scene folder is copied under the same name.
            val assetFiles = assetManager.list("scene") ?: return

            for (fileName in assetFiles) {
                val targetFile = File(sceneDirFile, fileName)
                // Existing files, including ones placed by renames, are kept rather than replaced
                // by the bundled copy.
                if (targetFile.exists()) {
                    continue
                }
                try {
                    assetManager.open("scene/$fileName").use { inputStream ->
                        targetFile.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                } catch (e: Exception) {
                    // A partial copy is removed so that the next call copies this scene again.
                    targetFile.delete()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Removes the named file if present. A failed delete and a missing file are both ignored.
     */
    fun delete(fileName: String) {
        val f = File(sceneDirFile, fileName)
        if (f.exists()) {
            val deleted = f.delete()
            if (!deleted) {
                f.absolutePath
            }
        } else {
            f.absolutePath
        }
    }

    /**
     * Returns the extension with its dot, taken from the URI path, so a query is ignored:
     * a_scene1.pag?v=2 gives .pag, while a name with no dot or a trailing dot gives null.
     */
    fun getFileExtension(fileName: String?): String? {
        if (fileName.isNullOrEmpty()) return null
        return try {
            val uri = Uri.parse(fileName)
            val path = uri.path ?: return null
            val lastDotIndex = path.lastIndexOf('.')
            if (lastDotIndex != -1 && lastDotIndex < path.length - 1) {
                path.substring(lastDotIndex)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
