/*
 * Shows a speaking animation with a caption in either a landscape or a portrait sub-layout.
 * initial picks the visible layout and loads a GIF through Glide into a custom target. That target
 * puts the same drawable into both layouts' image views and starts it. Visibility changes then
 * pause and resume the drawable. setTexts writes the caption into both layouts, so either one
 * shows it.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garritor.px.R
import com.garritor.px.databinding.ViewTeacherSpeakingBinding

class TeacherSpeakingView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding = ViewTeacherSpeakingBinding.inflate(LayoutInflater.from(context), this, true)
    var gifDrawable: GifDrawable?=null
    private var landscape:Boolean=false

    fun initial(isLandscape:Boolean){
        this.landscape=isLandscape
        binding.layoutLand.root.visibility=if(landscape) VISIBLE else GONE
        binding.layoutPortrait.root.visibility=if(!landscape) VISIBLE else GONE
        Glide.with(this)
            .asGif()
            .load(R.drawable.speeking)
            .into(object : CustomTarget<GifDrawable>() {
                override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    // Kept so start and stop can reach it; until the load finishes, both do
                    // nothing.
                    gifDrawable=resource
                    binding.layoutLand.ivImg.setImageDrawable(resource)
                    binding.layoutPortrait.ivImg.setImageDrawable(resource)
                    resource.start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Called for changes to this view or an ancestor; the GIF plays only while the changed
        // view is VISIBLE.
        if (visibility != VISIBLE) {
            stop()
        } else {
            start()
        }
    }

    fun setTexts(classingTips:String?){
        binding.layoutLand.tvDesc.text=classingTips
        binding.layoutPortrait.tvDesc.text=classingTips
    }

    fun start(){
        gifDrawable?.start()
    }

    fun stop(){
        gifDrawable?.stop()
    }


}
