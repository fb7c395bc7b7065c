/*
 * Binds the item_chat_parallel_left layout, a LinearLayout root holding ten views. These include a
 * ConstraintLayout, a DashedLineView, a RecyclerView, a LottieAnimationView, two image toggles
 * named for pinyin and translation, a ShadowLayout, a SpeakRightWhiteView and two text views.
 * inflate builds the tree and passes the root to bind, which resolves every child by ID and builds
 * the binding only if none is missing. The public fields are final, so each binding stays tied to
 * the tree it was built from, and callers update views through them after attaching getRoot().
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
import com.garritor.px.view.SpeakRightWhiteView;
import com.lihang.ShadowLayout;

public final class ItemChatParallelLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DashedLineView dash;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivShowPinyin;

  @NonNull
  public final ImageView ivShowTranslate;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SpeakRightWhiteView speakIcon;

  @NonNull
  public final TextView tvAiTag;

  @NonNull
  public final TextView tvTranslate;

  private ItemChatParallelLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull DashedLineView dash,
      @NonNull RecyclerView flow, @NonNull LottieAnimationView ivLoading,
      @NonNull ImageView ivShowPinyin, @NonNull ImageView ivShowTranslate,
      @NonNull ShadowLayout shadowLayout, @NonNull SpeakRightWhiteView speakIcon,
      @NonNull TextView tvAiTag, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dash = dash;
    this.flow = flow;
    this.ivLoading = ivLoading;
    this.ivShowPinyin = ivShowPinyin;
    this.ivShowTranslate = ivShowTranslate;
    this.shadowLayout = shadowLayout;
    this.speakIcon = speakIcon;
    this.tvAiTag = tvAiTag;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatParallelLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes do not become layout parameters
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatParallelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes the layout parameters.
    // Attaching happens below through parent.addView, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.item_chat_parallel_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatParallelLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the order the fields are declared. Each first writes its ID into id,
    // so a break leaves the ID of the first missing child there. For example, a layout lacking
    // speakIcon stops here with id set to R.id.speakIcon, after clLayout through shadowLayout were
    // found, and tvAiTag and tvTranslate are never searched. Because the search stops at the first
    // gap, the exception reports only one missing view even when several are absent.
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

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightWhiteView speakIcon = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the root to be a LinearLayout. Another root type throws
      // ClassCastException here, after all ten children were resolved.
      return new ItemChatParallelLeftBinding((LinearLayout) rootView, clLayout, dash, flow,
          ivLoading, ivShowPinyin, ivShowTranslate, shadowLayout, speakIcon, tvAiTag, tvTranslate);
    }
    // Control reaches this line only through a break. The numeric ID is turned into its resource
    // name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
