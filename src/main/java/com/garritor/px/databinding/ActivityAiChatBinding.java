/*
 * Binds the views of the AI chat activity layout to typed, non-null fields so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each required child by id in a fixed order and, through a labeled block, fails on the
 * first one that is absent. A successful bind passes every found view to the private constructor,
 * so an instance only exists when the whole set was found. The included shadow layout is bound
 * through its own binding class and kept as a nested binding rather than a raw view.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.ChatSpeakingView;
import com.garritor.px.view.ChatSuggestDialog;
import com.garritor.px.view.ChatTranslateDialog;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.SlowRecyclerView;
import com.garritor.px.view.shapeview.ShapeFrameLayout;

import org.libpag.PAGView;

public final class ActivityAiChatBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatSuggestDialog chatSuggestSayView;

  @NonNull
  public final ChatTranslateDialog chatTranslateView;

  /**
   * Same object as rootView, exposed publicly under its layout id; bind takes it from the root
   * itself rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTranslateAsr;

  @NonNull
  public final ImageView ivTutorBg;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Both this field and playerView are PAG animation views, each found by its own id.
   */
  @NonNull
  public final PAGView pagWelcome;

  @NonNull
  public final PAGView playerView;

  @NonNull
  public final SlowRecyclerView recyclerView;

  /**
   * Nested binding for the included shadow layout, created from the child view with id shadow, so
   * that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutChatShadowBinding shadow;

  @NonNull
  public final ShapeFrameLayout tvClickSpeak;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final ChatSpeakingView viewChat;

  @NonNull
  public final View vlinesetting;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null promise on
   * each field.
   */
  private ActivityAiChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatSuggestDialog chatSuggestSayView, @NonNull ChatTranslateDialog chatTranslateView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout flBottom, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivAvatarIcon, @NonNull ImageView ivBack, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCollapse, @NonNull ImageView ivKeyboard, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTranslateAsr, @NonNull ImageView ivTutorBg, @NonNull ImageView ivVoice,
      @NonNull PAGView pagWelcome, @NonNull PAGView playerView, @NonNull SlowRecyclerView recyclerView,
      @NonNull LayoutChatShadowBinding shadow, @NonNull ShapeFrameLayout tvClickSpeak,
      @NonNull TextView tvTeacherName, @NonNull ChatSpeakingView viewChat, @NonNull View vlinesetting) {
    this.rootView = rootView;
    this.chatSuggestSayView = chatSuggestSayView;
    this.chatTranslateView = chatTranslateView;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.flBottom = flBottom;
    this.ivAvatar = ivAvatar;
    this.ivAvatarIcon = ivAvatarIcon;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivCollapse = ivCollapse;
    this.ivKeyboard = ivKeyboard;
    this.ivSetting = ivSetting;
    this.ivTranslateAsr = ivTranslateAsr;
    this.ivTutorBg = ivTutorBg;
    this.ivVoice = ivVoice;
    this.pagWelcome = pagWelcome;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.shadow = shadow;
    this.tvClickSpeak = tvClickSpeak;
    this.tvTeacherName = tvTeacherName;
    this.viewChat = viewChat;
    this.vlinesetting = vlinesetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the layout's root with no parent to generate layout params
    // from, as LayoutInflater does with a null root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent, while the parent is still used for layout params; the root
    // is then added by hand when requested, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one that is missing.
    int id;
    // id always holds the id being checked, so after a break it names the first missing view in
    // this order; e.g. if both ivBack and ivCamera are absent, the error reports ivBack because it
    // is checked first.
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

      // The root is reused as clRoot without a lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the later ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flBottom;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarIcon;
      ImageView ivAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivTranslateAsr;
      ImageView ivTranslateAsr = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateAsr == null) {
        break missingId;
      }

      id = R.id.ivTutorBg;
      ImageView ivTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorBg == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.pagWelcome;
      PAGView pagWelcome = ViewBindings.findChildViewById(rootView, id);
      if (pagWelcome == null) {
        break missingId;
      }

      id = R.id.playerView;
      PAGView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Looked up as a plain View because the shadow id marks an included layout whose contents
      // are handled by LayoutChatShadowBinding.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }
      // Child lookups for the included layout are delegated to its binding; this runs before
      // tvClickSpeak and the later views are checked.
      LayoutChatShadowBinding binding_shadow = LayoutChatShadowBinding.bind(shadow);

      id = R.id.tvClickSpeak;
      ShapeFrameLayout tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ChatSpeakingView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.vlinesetting;
      View vlinesetting = ViewBindings.findChildViewById(rootView, id);
      if (vlinesetting == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // so rootView and clRoot refer to the same view.
      return new ActivityAiChatBinding((ConstraintLayout) rootView, chatSuggestSayView,
          chatTranslateView, clRoot, clTitle, flBottom, ivAvatar, ivAvatarIcon, ivBack, ivCamera,
          ivCollapse, ivKeyboard, ivSetting, ivTranslateAsr, ivTutorBg, ivVoice, pagWelcome,
          playerView, recyclerView, binding_shadow, tvClickSpeak, tvTeacherName, viewChat,
          vlinesetting);
    }
    // Only reached through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
