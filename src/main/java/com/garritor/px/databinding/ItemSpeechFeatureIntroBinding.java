/*
 * Binds the item_speech_feature_intro layout: a LinearLayout root with two LinearLayout
 * containers, a RoundImageView and two TextViews. inflate builds the tree, and bind collects the
 * five children by ID in the order clLayout, ivAvatar, llHead, tvName, tvText. The private
 * constructor is reached only after every lookup succeeded, so each public field is non-null. A
 * missing view ends bind with an exception naming its ID.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;

public final class ItemSpeechFeatureIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, and bind expects that type for the view with ID clLayout.
   */
  @NonNull
  public final LinearLayout clLayout;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  private ItemSpeechFeatureIntroBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clLayout, @NonNull RoundImageView ivAvatar,
      @NonNull LinearLayout llHead, @NonNull TextView tvName, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivAvatar = ivAvatar;
    this.llHead = llHead;
    this.tvName = tvName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeechFeatureIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeechFeatureIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching is done by addView, so root stays the
    // inflated layout's top view for bind.
    View root = inflater.inflate(R.layout.item_speech_feature_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeechFeatureIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.clLayout;
      LinearLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The assignment casts to RoundImageView, so an ImageView of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemSpeechFeatureIntroBinding((LinearLayout) rootView, clLayout, ivAvatar, llHead,
          tvName, tvText);
    }
    // For example, with ivAvatar absent the lookups stop after clLayout, and the message carries
    // the resource name for ivAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
