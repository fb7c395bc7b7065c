/*
 * Forwards the compressed image's absolute path from Luban to the activity's avatar upload; start
 * and error callbacks do nothing.
 */
package com.garritor.px.ui.mine

import java.io.File
import top.zibin.luban.OnNewCompressListener

class CompressListener(private val activity: MyIntroActivity) : OnNewCompressListener {
    override fun onStart() {}

    override fun onSuccess(source: String?, compressFile: File?) {
        activity.uploadAvatarFile(compressFile?.absolutePath)
    }

    override fun onError(source: String?, e: Throwable?) {}
}
