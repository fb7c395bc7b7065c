/*
 * Wraps the inflated activity_ai_scene_chat layout in an object whose final fields hold its root
 * and sixteen public views, so callers reach each view without repeated lookups. An instance comes
 * either from inflate, which inflates the layout and passes the new root to bind, or from bind
 * called on an existing view tree. bind resolves every id in alphabetical order and either returns
 * a fully populated instance or throws, so every field is non-null once construction succeeds.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.ChatSpeekingSceneView;
import com.garritor.px.view.ChatSuggestDialog;
import com.garritor.px.view.ChatTranslateDialog;
import com.garritor.px.view.SlowRecyclerView;
import com.garritor.px.view.TopCropImageView;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ActivityAiSceneChatBinding implements ViewBinding {
    /**
     * The exact view bind received, cast to ConstraintLayout; it is the same object as clRoot, and
     * getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatSuggestDialog chatSuggestSayView;

    @NonNull
    public final ChatTranslateDialog chatTranslateView;

    /**
     * Not found by id: bind assigns the root itself here, so clRoot and getRoot() always refer to
     * one view.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout clVideoLayout;

    @NonNull
    public final ConstraintLayout flBottom;

    @NonNull
    public final View gradientView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final TopCropImageView ivTopImage;

    @NonNull
    public final ImageView ivTranslateAsr;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final SlowRecyclerView recyclerView;

    @NonNull
    public final ShadowLayout speakBtnLayout;

    @NonNull
    public final ShapeTextView tvClickSpeak;

    @NonNull
    public final ShapeTextView tvTaskName;

    @NonNull
    public final ChatSpeekingSceneView viewChat;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private ActivityAiSceneChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChatSuggestDialog chatSuggestSayView,
            @NonNull ChatTranslateDialog chatTranslateView, @NonNull ConstraintLayout clRoot,
            @NonNull ConstraintLayout clVideoLayout, @NonNull ConstraintLayout flBottom,
            @NonNull View gradientView, @NonNull ImageView ivBack, @NonNull ImageView ivSetting,
            @NonNull TopCropImageView ivTopImage, @NonNull ImageView ivTranslateAsr,
            @NonNull ImageView ivVoice, @NonNull SlowRecyclerView recyclerView,
            @NonNull ShadowLayout speakBtnLayout, @NonNull ShapeTextView tvClickSpeak,
            @NonNull ShapeTextView tvTaskName, @NonNull ChatSpeekingSceneView viewChat) {
        this.rootView = rootView;
        this.chatSuggestSayView = chatSuggestSayView;
        this.chatTranslateView = chatTranslateView;
        this.clRoot = clRoot;
        this.clVideoLayout = clVideoLayout;
        this.flBottom = flBottom;
        this.gradientView = gradientView;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.ivTopImage = ivTopImage;
        this.ivTranslateAsr = ivTranslateAsr;
        this.ivVoice = ivVoice;
        this.recyclerView = recyclerView;
        this.speakBtnLayout = speakBtnLayout;
        this.tvClickSpeak = tvClickSpeak;
        this.tvTaskName = tvTaskName;
        this.viewChat = viewChat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind was given, not a copy or a new parent.
        return rootView;
    }

    @NonNull
    public static ActivityAiSceneChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params generated from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiSceneChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true. The parent, if given,
        // only supplies layout params here, and the explicit addView below does the attaching.
        // Inflating with true would return the parent rather than the layout's own root, which
        // bind needs.
        View root = inflater.inflate(R.layout.activity_ai_scene_chat, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAiSceneChatBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. A failed lookup breaks out with id
        // still set, and the code after the block turns it into the error message.
        int id;
        // Any null result breaks out of this labelled block, which skips the constructor and falls
        // through to the throw; reaching the return means every lookup succeeded. Because the
        // lookups run in a fixed order, only the first missing view is reported: if both ivBack
        // and viewChat were absent, the message would name ivBack.
        missingId: {
            id = R.id.chatSuggestSayView;
            ChatSuggestDialog chatSuggestSayView = ViewBindings.findChildViewById(rootView, id);
            if (chatSuggestSayView == null) {
                break missingId;
            }

            id = R.id.chatTranslateView;
            ChatTranslateDialog chatTranslateView = ViewBindings.findChildViewById(rootView, id);
            if (chatTranslateView == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a ConstraintLayout fails
            // here with a ClassCastException instead of the missing-view error.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.clVideoLayout;
            ConstraintLayout clVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (clVideoLayout == null) {
                break missingId;
            }

            id = R.id.flBottom;
            ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.gradientView;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ivTopImage;
            TopCropImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTopImage == null) {
                break missingId;
            }

            id = R.id.ivTranslateAsr;
            ImageView ivTranslateAsr = ViewBindings.findChildViewById(rootView, id);
            if (ivTranslateAsr == null) {
                break missingId;
            }

            id = R.id.ivVoice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            SlowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.speakBtnLayout;
            ShadowLayout speakBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (speakBtnLayout == null) {
                break missingId;
            }

            id = R.id.tvClickSpeak;
            ShapeTextView tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
            if (tvClickSpeak == null) {
                break missingId;
            }

            id = R.id.tvTaskName;
            ShapeTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }

            id = R.id.viewChat;
            ChatSpeekingSceneView viewChat = ViewBindings.findChildViewById(rootView, id);
            if (viewChat == null) {
                break missingId;
            }

            // The same cast root fills both the rootView and clRoot arguments.
            return new ActivityAiSceneChatBinding((ConstraintLayout) rootView, chatSuggestSayView,
                    chatTranslateView, clRoot, clVideoLayout, flBottom, gradientView, ivBack,
                    ivSetting, ivTopImage, ivTranslateAsr, ivVoice, recyclerView, speakBtnLayout,
                    tvClickSpeak, tvTaskName, viewChat);
        }
        // For example, if no view carries R.id.ivVoice, id equals R.id.ivVoice here and the
        // message ends with its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
