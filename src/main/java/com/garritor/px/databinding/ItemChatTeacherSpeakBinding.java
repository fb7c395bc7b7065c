/*
 * Binds the item_chat_teacher_speak layout, a LinearLayout root holding twelve child views. These
 * include two RecyclerViews, a Lottie loading animation, two ImageViews, two TextViews and a
 * ShadowLayout around a SpeakRightBlackView. inflate builds the tree detached, optionally adds it
 * to a parent, then passes the new root to bind. bind resolves all twelve ids one after another,
 * and only when every one is found does it call the private constructor. The binding therefore
 * exposes either a complete set of non-null views or nothing at all.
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

public final class ItemChatTeacherSpeakBinding implements ViewBinding {
  /**
   * Top of the item; getRoot returns it, and bind's cast requires the layout to start with a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DashedLineView dash;

  /**
   * Both flow and rvSuggest are RecyclerViews, so code that uses them has to pick the right one by
   * field name; their types do not tell them apart.
   */
  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final LottieAnimationView ivLoading;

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
  public static ItemChatTeacherSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTeacherSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with attach set the inflater would return parent and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_chat_teacher_speak, parent, false);
    // parent must be non-null on this branch; the nullable parameter is only safe when
    // attachToParent is false.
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
   * Arguments are matched by position. Several share a type (flow and rvSuggest, ivShowPinyin and
   * ivShowTranslate, tvAiTag and tvTranslate), so swapping two of them in the call from bind would
   * still compile but bind the wrong views.
   */
  private ItemChatTeacherSpeakBinding(@NonNull LinearLayout rootView,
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
  public static ItemChatTeacherSpeakBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in the same order as the fields are declared. For example, if clLayout
    // and dash exist but flow does not, id is left at R.id.flow. The exception then names flow,
    // and the last nine views are never looked up.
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

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemChatTeacherSpeakBinding((LinearLayout) rootView, clLayout, dash, flow,
          ivLoading, ivShowPinyin, ivShowTranslate, llSuggestLayout, rvSuggest, shadowLayout,
          speakIcon, tvAiTag, tvTranslate);
    }
    // Looked up only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
