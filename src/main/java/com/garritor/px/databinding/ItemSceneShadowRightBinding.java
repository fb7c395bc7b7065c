/*
 * Holds direct references to the views of the item_scene_shadow_right layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up nine child views by ID in a fixed order and hands them to
 * the private constructor. A binding is created only when every child was found; otherwise an
 * exception names the first absent ID. The root must be a LinearLayout, because bind casts it
 * without a check.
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
import com.garritor.px.view.SpeakLeftBlackView;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemSceneShadowRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DashedLineView dash;

  /**
   * Typed as RecyclerView, and bind refuses to build the binding without it, so callers can set an
   * adapter on it without a null check.
   */
  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView ivShowPinyin;

  @NonNull
  public final ImageView ivShowTranslate;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SpeakLeftBlackView speakIcon;

  @NonNull
  public final ShapeTextView tvScore;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ItemSceneShadowRightBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull DashedLineView dash, @NonNull RecyclerView flow,
      @NonNull ImageView ivShowPinyin, @NonNull ImageView ivShowTranslate,
      @NonNull ShadowLayout shadowLayout, @NonNull SpeakLeftBlackView speakIcon,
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
  public static ItemSceneShadowRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneShadowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent. A given parent still supplies the root's layout params, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.item_scene_shadow_right, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // has checked its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneShadowRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one. For example, with clLayout present but dash and flow absent, id is left at
      // R.id.dash.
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

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakLeftBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new ItemSceneShadowRightBinding((LinearLayout) rootView, clLayout, dash, flow,
          ivShowPinyin, ivShowTranslate, shadowLayout, speakIcon, tvScore, tvTranslate);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
