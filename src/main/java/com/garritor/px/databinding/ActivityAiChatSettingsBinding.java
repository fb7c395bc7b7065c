/*
 * Binds the views of the AI chat settings layout, whose root is a LinearLayout, to typed non-null
 * fields. Inflation goes through bind, which finds fourteen child views by id in a fixed order and
 * throws on the first one missing, naming it by resource name. Only when all are found does it
 * call the private constructor. Unlike the chat binding, it holds no nested binding and does not
 * expose the root under a second field.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityAiChatSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to LinearLayout only at the
   * end, after all child lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoLayout;

  @NonNull
  public final FrameLayout flShowMode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScoreSwitch;

  @NonNull
  public final ImageView ivSuggestSwitch;

  @NonNull
  public final ImageView ivTranslateSwitch;

  @NonNull
  public final LinearLayout llSuggestLayout;

  @NonNull
  public final RecyclerView rvSuggestCount;

  @NonNull
  public final RecyclerView rvSuggestLang;

  @NonNull
  public final RecyclerView rvSuggestLevel;

  @NonNull
  public final RecyclerView rvTeacherStyle;

  @NonNull
  public final RecyclerView rvVoiceSpeed;

  @NonNull
  public final TextView tvClearMessage;

  @NonNull
  public final TextView tvShowMode;

  /**
   * Private so instances come only from bind, after every view has been checked for null.
   */
  private ActivityAiChatSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVideoLayout, @NonNull FrameLayout flShowMode,
      @NonNull ImageView ivBack, @NonNull ImageView ivScoreSwitch,
      @NonNull ImageView ivSuggestSwitch, @NonNull ImageView ivTranslateSwitch,
      @NonNull LinearLayout llSuggestLayout, @NonNull RecyclerView rvSuggestCount,
      @NonNull RecyclerView rvSuggestLang, @NonNull RecyclerView rvSuggestLevel,
      @NonNull RecyclerView rvTeacherStyle, @NonNull RecyclerView rvVoiceSpeed,
      @NonNull TextView tvClearMessage, @NonNull TextView tvShowMode) {
    this.rootView = rootView;
    this.clVideoLayout = clVideoLayout;
    this.flShowMode = flShowMode;
    this.ivBack = ivBack;
    this.ivScoreSwitch = ivScoreSwitch;
    this.ivSuggestSwitch = ivSuggestSwitch;
    this.ivTranslateSwitch = ivTranslateSwitch;
    this.llSuggestLayout = llSuggestLayout;
    this.rvSuggestCount = rvSuggestCount;
    this.rvSuggestLang = rvSuggestLang;
    this.rvSuggestLevel = rvSuggestLevel;
    this.rvTeacherStyle = rvTeacherStyle;
    this.rvVoiceSpeed = rvVoiceSpeed;
    this.tvClearMessage = tvClearMessage;
    this.tvShowMode = tvShowMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the layout's root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated layout root, not the parent, is returned; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_chat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatSettingsBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one that is missing.
    int id;
    // id tracks the view being looked up, so a break leaves it holding the first missing id in
    // this order; e.g. if every view is absent, the message names clVideoLayout.
    missingId: {
      id = R.id.clVideoLayout;
      ConstraintLayout clVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVideoLayout == null) {
        break missingId;
      }

      id = R.id.flShowMode;
      FrameLayout flShowMode = ViewBindings.findChildViewById(rootView, id);
      if (flShowMode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivScoreSwitch;
      ImageView ivScoreSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreSwitch == null) {
        break missingId;
      }

      id = R.id.ivSuggestSwitch;
      ImageView ivSuggestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestSwitch == null) {
        break missingId;
      }

      id = R.id.ivTranslateSwitch;
      ImageView ivTranslateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateSwitch == null) {
        break missingId;
      }

      id = R.id.llSuggestLayout;
      LinearLayout llSuggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestLayout == null) {
        break missingId;
      }

      id = R.id.rvSuggestCount;
      RecyclerView rvSuggestCount = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestCount == null) {
        break missingId;
      }

      id = R.id.rvSuggestLang;
      RecyclerView rvSuggestLang = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestLang == null) {
        break missingId;
      }

      id = R.id.rvSuggestLevel;
      RecyclerView rvSuggestLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestLevel == null) {
        break missingId;
      }

      id = R.id.rvTeacherStyle;
      RecyclerView rvTeacherStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherStyle == null) {
        break missingId;
      }

      id = R.id.rvVoiceSpeed;
      RecyclerView rvVoiceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceSpeed == null) {
        break missingId;
      }

      id = R.id.tvClearMessage;
      TextView tvClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMessage == null) {
        break missingId;
      }

      id = R.id.tvShowMode;
      TextView tvShowMode = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMode == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayout fails with
      // ClassCastException only after all children were found, whereas a missing child is reported
      // first.
      return new ActivityAiChatSettingsBinding((LinearLayout) rootView, clVideoLayout, flShowMode,
          ivBack, ivScoreSwitch, ivSuggestSwitch, ivTranslateSwitch, llSuggestLayout,
          rvSuggestCount, rvSuggestLang, rvSuggestLevel, rvTeacherStyle, rvVoiceSpeed,
          tvClearMessage, tvShowMode);
    }
    // Reached only by a break out of the block; the numeric id is turned into its resource name so
    // the NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
