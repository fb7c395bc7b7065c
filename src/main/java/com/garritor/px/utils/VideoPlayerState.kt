package com.garritor.px.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.ui.PlayerView

/**
 * Hands one playing video from the scene list to the scene detail page and back: the player and
 * its view, the list position it came from, the cover image there and the last captured frame.
 */
object VideoPlayerState {
    /** The list position the video belongs to; -1 when nothing is handed over. */
    var position: Int = -1
    var playerHelper: PlayerHelper? = null
    var imageView: ImageView? = null
    var videoCaptureBitmap: Bitmap? = null
    private var playerView: PlayerView? = null

    fun bind(player: PlayerHelper, view: PlayerView) {
        playerHelper = player
        playerView = view
    }

    /** Moves the shared player view into container (out of its old parent). */
    fun videoViewAttachTo(container: ViewGroup) {
        val view = playerView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** The frame on screen now: from the video's TextureView when it has one, else the view drawn. */
    fun captureVideo(): Bitmap {
        val view = playerView
        (view?.videoSurfaceView as? TextureView)?.bitmap?.let { return it }
        val width = view?.width?.takeIf { it > 0 } ?: 1
        val height = view?.height?.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view?.draw(Canvas(bitmap))
        return bitmap
    }

    fun clear() {
        position = -1
        playerHelper = null
        imageView = null
        videoCaptureBitmap = null
        playerView = null
    }
}
