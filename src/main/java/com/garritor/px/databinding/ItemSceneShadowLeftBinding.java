/*
 * Binds the item_scene_shadow_left layout: a LinearLayout root with nine required children of
 * mixed types, including the imported ShadowLayout, a RecyclerView named flow and a
 * DashedLineView. inflate builds the tree and hands it to bind. bind finds each child by ID in
 * field order and returns a holder whose public fields are all set, or throws a
 * NullPointerException for the first ID not found.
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

import com.garritor.px.R;
import com.garritor.px.view.DashedLineView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemSceneShadowLeftBinding implements ViewBinding {
  /**
   * The LinearLayout root. No lookup in bind matches it; it is only cast, so it has no public
   * field and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DashedLineView dash;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView ivShowPinyin;

  @NonNull
  public final ImageView ivShowTranslate;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final ShapeTextView tvScore;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Takes the root plus nine views in the order bind finds them; bind is its only caller.
   */
  private ItemSceneShadowLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull DashedLineView dash, @NonNull RecyclerView flow,
      @NonNull ImageView ivShowPinyin, @NonNull ImageView ivShowTranslate,
      @NonNull ShadowLayout shadowLayout, @NonNull SpeakRightBlackView speakIcon,
      @NonNull ShapeTextView tvScore, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dash = dash;
    this.flow = flow;
    this.ivShowPinyin = ivShowPinyin;
    this.ivShowTranslate = ivShowTranslate;
    this.shadowLayout = shadowLayout;
    this.speakIcon = speakIcon;
    this.tvScore = tvScore;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneShadowLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView.
   */
  @NonNull
  public static ItemSceneShadowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_shadow_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneShadowLeftBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its ID for the error message.
    int id;
    // Nine lookups run in field order. A break from any of them skips the remaining lookups and
    // the constructor, leaving id at the failing view's ID.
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

      // shadowLayout is typed as the imported ShadowLayout. A different class at this ID makes the
      // assignment throw ClassCastException before the null check is reached.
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

      id = R.id.tvScore;
      ShapeTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Every argument here has passed its null check. The cast needs the layout's top view to be
      // a LinearLayout.
      return new ItemSceneShadowLeftBinding((LinearLayout) rootView, clLayout, dash, flow,
          ivShowPinyin, ivShowTranslate, shadowLayout, speakIcon, tvScore, tvTranslate);
    }
    // If tvScore is missing after the first seven views are found, id is R.id.tvScore and the
    // message names that resource. The exception thus identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
