/*
 * Binds the item_chat_teacher_speak_scene layout, whose views have the same ids, types and order
 * as those in ItemChatTeacherSpeakBinding, under a LinearLayout root. inflate builds the tree
 * detached, adds it to a parent only when asked, and hands the root to bind. bind resolves the
 * twelve children one by one and calls the constructor only after every lookup succeeds. The first
 * absent id ends the binding with a NullPointerException carrying that id's resource name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.DashedLineView;
import com.garritor.px.view.SpeakRightBlackView;
import com.lihang.ShadowLayout;

public final class ItemChatTeacherSpeakSceneBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DashedLineView dash;

  /**
   * flow and rvSuggest are both RecyclerViews, so they can be told apart only by field name.
   */
  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final LottieAnimationView ivLoading;

  /**
   * ivShowPinyin and ivShowTranslate share the ImageView type, so the compiler cannot catch one
   * being used for the other.
   */
  @NonNull
  public final ImageView ivShowPinyin;

  @NonNull
  public final ImageView ivShowTranslate;

  @NonNull
  public final LinearLayout llSuggestLayout;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final TextView tvAiTag;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public static ItemChatTeacherSpeakSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTeacherSpeakSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, because the inflater would then return parent, and bind
    // would search and cast the parent instead of this item.
    View root = inflater.inflate(R.layout.item_chat_teacher_speak_scene, parent, false);
    // A null parent is accepted only when attachToParent is false; this branch dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Arguments are positional. The same-typed pairs (flow/rvSuggest, ivShowPinyin/ivShowTranslate,
   * tvAiTag/tvTranslate) would still compile if swapped in bind's call, but each field would hold
   * the wrong view.
   */
  private ItemChatTeacherSpeakSceneBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull DashedLineView dash, @NonNull RecyclerView flow,
      @NonNull LottieAnimationView ivLoading, @NonNull ImageView ivShowPinyin,
      @NonNull ImageView ivShowTranslate, @NonNull LinearLayout llSuggestLayout,
      @NonNull RecyclerView rvSuggest, @NonNull ShadowLayout shadowLayout,
      @NonNull SpeakRightBlackView speakIcon, @NonNull TextView tvAiTag,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dash = dash;
    this.flow = flow;
    this.ivLoading = ivLoading;
    this.ivShowPinyin = ivShowPinyin;
    this.ivShowTranslate = ivShowTranslate;
    this.llSuggestLayout = llSuggestLayout;
    this.rvSuggest = rvSuggest;
    this.shadowLayout = shadowLayout;
    this.speakIcon = speakIcon;
    this.tvAiTag = tvAiTag;
    this.tvTranslate = tvTranslate;
  }

  @NonNull
  public static ItemChatTeacherSpeakSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. For example, if every view up to
    // rvSuggest exists but shadowLayout does not, id is R.id.shadowLayout when the block is left.
    // speakIcon, tvAiTag and tvTranslate are then never searched.
    missingId: {
      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.dash;
      DashedLineView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.flow;
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivShowPinyin;
      ImageView ivShowPinyin = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPinyin == null) {
        break missingId;
      }

      id = R.id.ivShowTranslate;
      ImageView ivShowTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTranslate == null) {
        break missingId;
      }

      id = R.id.llSuggestLayout;
      LinearLayout llSuggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestLayout == null) {
        break missingId;
      }

      id = R.id.rvSuggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvAiTag;
      TextView tvAiTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTag == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Reached only with all twelve views found; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemChatTeacherSpeakSceneBinding((LinearLayout) rootView, clLayout, dash, flow,
          ivLoading, ivShowPinyin, ivShowTranslate, llSuggestLayout, rvSuggest, shadowLayout,
          speakIcon, tvAiTag, tvTranslate);
    }
    // Converts the failing id to its resource name for the exception message; successful binds
    // skip this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
