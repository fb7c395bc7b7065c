/*
 * Image view that shows a WebP from a resource id or a file path and plays it when it is animated.
 * On API 28 and above, both loaders decode through ImageDecoder; if the result is an
 * AnimatedImageDrawable, they keep it in animatedDrawable and start it. Older versions show a
 * single static bitmap. The stored drawable is what pauseAnimation, resumeAnimation and
 * onDetachedFromWindow act on.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import java.io.File

class WebPImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Set only when a decode yields an animation; while it is null, pause, resume and the detach
     * handler do nothing.
     */
    private var animatedDrawable: AnimatedImageDrawable? = null

    /**
     * 加载本地 WebP 资源
     */
    fun loadWebP(resId: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android 9.0+ 使用 AnimatedImageDrawable (原生支持)
                val source = ImageDecoder.createSource(resources, resId)
                val drawable = ImageDecoder.decodeDrawable(source)

                setImageDrawable(drawable)

                // A non-animated WebP decodes to a plain drawable and is shown without touching
                // animatedDrawable.
                if (drawable is AnimatedImageDrawable) {
                    animatedDrawable = drawable
                    drawable.start()
                }
            } else {
                // Android 9.0 以下降级为静态图片
                setImageBitmap(BitmapFactory.decodeResource(resources, resId))
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * 加载本地文件路径的 WebP
     */
    fun loadWebP(webpPath: String) {
        val file = File(webpPath)
        // A missing file returns silently and leaves the current image in place.
        if (!file.exists()) return

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(file)
                val drawable = ImageDecoder.decodeDrawable(source)

                setImageDrawable(drawable)

                if (drawable is AnimatedImageDrawable) {
                    animatedDrawable = drawable
                    drawable.start()
                }
            } else {
                setImageBitmap(BitmapFactory.decodeFile(webpPath))
            }
        } catch (e: Exception) {
            e.message
        }
    }

    // 从窗口分离时停止动画
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping on detach keeps the animation from running off screen; nothing restarts it on
        // reattach unless resumeAnimation is called.
        animatedDrawable?.stop()
    }

    // 暂停
    fun pauseAnimation() {
        animatedDrawable?.stop()
    }

    // 恢复
    fun resumeAnimation() {
        animatedDrawable?.start()
    }
}
