/*
 * Binds layout_card_idiom_front, a FrameLayout root with seven required children such as a
 * RoundImageView, a ShapeLinearLayout and a RecyclerView. Views flow one way: inflate builds the
 * tree, bind looks up each id in field order, and the private constructor only stores what bind
 * found. A missing child aborts bind with an exception naming it, so bind never returns a binding
 * with a null field.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.SceneSpeakRightGoldView;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class LayoutCardIdiomFrontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ShapeLinearLayout llDisplayed;

  /**
   * Shares the rvPinyin, speakIcon and tvBtmTip ids with the back-card binding, but each binding
   * looks them up only under the root it was given.
   */
  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final SceneSpeakRightGoldView speakIcon;

  @NonNull
  public final TextView tvBtmTip;

  @NonNull
  public final TextView tvDisplayText;

  @NonNull
  public final TextView tvMeanText;

  private LayoutCardIdiomFrontBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView ivImage,
      @NonNull ShapeLinearLayout llDisplayed, @NonNull RecyclerView rvPinyin,
      @NonNull SceneSpeakRightGoldView speakIcon, @NonNull TextView tvBtmTip,
      @NonNull TextView tvDisplayText, @NonNull TextView tvMeanText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llDisplayed = llDisplayed;
    this.rvPinyin = rvPinyin;
    this.speakIcon = speakIcon;
    this.tvBtmTip = tvBtmTip;
    this.tvDisplayText = tvDisplayText;
    this.tvMeanText = tvMeanText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardIdiomFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardIdiomFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the result is its own root. When attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_card_idiom_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardIdiomFrontBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the code after the labeled block knows which view was absent.
    int id;
    missingId: {
      id = R.id.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llDisplayed;
      ShapeLinearLayout llDisplayed = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayed == null) {
        break missingId;
      }

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SceneSpeakRightGoldView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvBtmTip;
      TextView tvBtmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtmTip == null) {
        break missingId;
      }

      // Two TextViews follow. A null for either breaks out with id set to that view: a missing
      // tvMeanText, after six views were found, is reported as tvMeanText.
      id = R.id.tvDisplayText;
      TextView tvDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayText == null) {
        break missingId;
      }

      id = R.id.tvMeanText;
      TextView tvMeanText = ViewBindings.findChildViewById(rootView, id);
      if (tvMeanText == null) {
        break missingId;
      }

      // Only reached with all seven views non-null. Casting rootView assumes the layout's top
      // element is a FrameLayout.
      return new LayoutCardIdiomFrontBinding((FrameLayout) rootView, ivImage, llDisplayed, rvPinyin,
          speakIcon, tvBtmTip, tvDisplayText, tvMeanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
