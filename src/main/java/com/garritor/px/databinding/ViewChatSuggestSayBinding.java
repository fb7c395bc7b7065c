/*
 * Binds the suggest-say layout, whose root is a FrameLayout, and exposes fourteen required child
 * views as final fields. inflate creates the view tree from the layout resource and passes its
 * root to bind. bind can also be called directly on a root that was inflated elsewhere. bind
 * checks the children one by one and either returns a fully populated instance or throws naming
 * the first id it could not find. The binding holds references only; it sets no listeners and no
 * state on the views.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.DashedLineView;
import com.garritor.px.view.SpeakRightBlackView;

public final class ViewChatSuggestSayBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DashedLineView dash;

  @NonNull
  public final FrameLayout flExplain;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivShowPinyin;

  @NonNull
  public final ImageView ivShowTranslate;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final View suggestSayMask;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public static ViewChatSuggestSayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached root that the caller must add to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatSuggestSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent takes part in inflation only for layout params; attaching happens explicitly
    // afterwards. For that reason attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_suggest_say, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewChatSuggestSayBinding(@NonNull FrameLayout rootView, @NonNull DashedLineView dash,
      @NonNull FrameLayout flExplain, @NonNull FrameLayout flLayout, @NonNull RecyclerView flow,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView ivLoading,
      @NonNull ImageView ivShowPinyin, @NonNull ImageView ivShowTranslate,
      @NonNull SpeakRightBlackView speakIcon, @NonNull View suggestSayMask,
      @NonNull TextView tvExplain, @NonNull TextView tvExplainBtn, @NonNull TextView tvTitle,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.dash = dash;
    this.flExplain = flExplain;
    this.flLayout = flLayout;
    this.flow = flow;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivShowPinyin = ivShowPinyin;
    this.ivShowTranslate = ivShowTranslate;
    this.speakIcon = speakIcon;
    this.suggestSayMask = suggestSayMask;
    this.tvExplain = tvExplain;
    this.tvExplainBtn = tvExplainBtn;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
  }

  @NonNull
  public static ViewChatSuggestSayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit. Every null check breaks out of it with id still
    // set to the lookup that failed, so the error reports the first missing view in field order.
    // For example, a layout lacking both ivClose and tvTitle reports ivClose.
    missingId: {
      id = R.id.dash;
      DashedLineView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.flExplain;
      FrameLayout flExplain = ViewBindings.findChildViewById(rootView, id);
      if (flExplain == null) {
        break missingId;
      }

      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.flow;
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.suggestSayMask;
      // Declared as a plain View, so whatever widget class carries this id in the layout is
      // accepted without a type mismatch.
      View suggestSayMask = ViewBindings.findChildViewById(rootView, id);
      if (suggestSayMask == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainBtn;
      TextView tvExplainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the layout root to be
      // a FrameLayout.
      return new ViewChatSuggestSayBinding((FrameLayout) rootView, dash, flExplain, flLayout, flow,
          ivClose, ivLoading, ivShowPinyin, ivShowTranslate, speakIcon, suggestSayMask, tvExplain,
          tvExplainBtn, tvTitle, tvTranslate);
    }
    // Converts the failing numeric id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
