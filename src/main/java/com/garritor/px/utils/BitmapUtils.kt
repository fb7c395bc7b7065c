package com.garritor.px.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File

object BitmapUtils {
    /**
     * Writes the bitmap to file as JPEG, lowering the quality step by step until it fits in maxKb
     * (or the quality reaches its floor).
     */
    @JvmStatic
    fun compressToFile(bitmap: Bitmap, file: File, maxKb: Int) {
        val stream = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        while (stream.size() / 1024 > maxKb && quality > 10) {
            quality -= 10
            stream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
        file.parentFile?.mkdirs()
        file.writeBytes(stream.toByteArray())
    }
}
