/*
 * Resolves a Size from a view's layout params, falling back to its measured size, and subtracts
 * padding when subtractPadding is set. The width and height getters both go through
 * resolveDimension, and getSize combines them, returning null until both are known. size() returns
 * at once when getSize succeeds. Otherwise it suspends and registers a pre-draw listener that
 * retries getSize on each frame, resumes with the first non-null result and removes itself.
 * Cancelling the coroutine also removes the listener.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver : SizeResolver {

    val view: View
    open val subtractPadding: Boolean
        get() = true
    /**
     * Missing layout params count as MATCH_PARENT, so the width then comes from the measured view
     * width.
     */
    open val width: Dimension?
        get() {
            val lp = view.layoutParams
            val paramWidth = lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewWidth = view.width
            val setPadding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
            return resolveDimension(paramWidth, viewWidth, setPadding)
        }
    open val height: Dimension?
        get() {
            val lp = view.layoutParams
            val paramHeight = lp?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewHeight = view.height
            val setPadding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
            return resolveDimension(paramHeight, viewHeight, setPadding)
        }

    /**
     * Layout param sizes win over measured sizes: a param width of 300 with padding 20 gives 280.
     * MATCH_PARENT is -1, so it never passes the first check and the measured size is used
     * instead. A measured 0 on a view not yet laid out yields null, which size() treats as not
     * ready.
     */
    private fun resolveDimension(paramSize: Int, measuredSize: Int, padding: Int): Dimension? {
        return when {
            // 如果布局参数指定为 WRAP_CONTENT，直接返回未定义
            paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined

            else -> {
                // 计算布局参数指定的尺寸（扣除padding）
                val paramDimens = paramSize - padding
                if (paramDimens > 0) return Dimension(paramDimens)

                // 计算实际测量尺寸（扣除padding）
                val measuredDimens = measuredSize - padding
                if (measuredDimens > 0) return Dimension(measuredDimens)

                // 尺寸未准备好，返回null
                null
            }
        }
    }

    override suspend fun size(): Size {
        getSize()?.let { return it }

        // 处理 View 尚未布局完成的情况
        return suspendCancellableCoroutine { continuation ->
            // 需要 ViewTreeObserver 的临时引用，因为后续回调中需用
            val viewTreeObserver = view.viewTreeObserver

            // 创建预绘制监听器，核心逻辑：实时检查是否测量完成
            val onPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {

                private var isResumed = false

                override fun onPreDraw(): Boolean {
                    // 尝试再次获取尺寸
                    val size = getSize()
                    if (size != null) {
                        // The listener is removed before resuming, so later frames stop calling
                        // getSize once a size has been delivered.
                        removeOnPreDrawListener(viewTreeObserver, this)

                        // 确保 continuation 只恢复一次
                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(size)
                        }
                    }

                    // 当前帧继续绘制界面、不阻塞
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(onPreDrawListener)

            // 协程取消时自动清理监听器
            continuation.invokeOnCancellation {
                removeOnPreDrawListener(viewTreeObserver, onPreDrawListener)
            }
        }
    }

    private fun removeOnPreDrawListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        // 检查观察者是否有效（可能已被回收）
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            // 降级：通过 View 的观察者移除
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    /**
     * Height is read only after width has resolved; if either side is null the result is null, so
     * callers keep waiting.
     */
    fun getSize(): Size? {
        val widthDimension = width
        if (widthDimension != null) {
            return height?.let { heightDimension ->
                Size(widthDimension, heightDimension)
            }
        }
        return null
    }
}
