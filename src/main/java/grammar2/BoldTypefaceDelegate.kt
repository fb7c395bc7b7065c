/*
 * Makes every text layer in a Lottie animation render with the platform's default bold typeface.
 */
package grammar2

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

// 让 Lottie 动画里的文字强制使用系统粗体
class BoldTypefaceDelegate : FontAssetDelegate() {
    override fun fetchFont(fontFamily: String): Typeface = Typeface.DEFAULT_BOLD
}
