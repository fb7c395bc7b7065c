/*
 * Inflates the activity_chat_show_mode layout and binds thirteen required child views to final
 * fields, among them a RecyclerView, a SeekBar, three ShadowLayouts, a ShapeConstraintLayout, two
 * FrameLayouts, an ImageView and four TextViews. Creation runs through inflate into bind, or
 * straight into bind for a tree inflated elsewhere. bind checks the children in a fixed order and
 * hands them to the private constructor only when none is missing. The instance keeps no other
 * state, so each call to inflate yields a fresh tree and a fresh binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.lihang.ShadowLayout;

public final class ActivityChatShowModeBinding implements ViewBinding {
  /**
   * The view the layout was inflated into, cast to ConstraintLayout in bind and returned unchanged
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShadowLayout layoutLeft;

  @NonNull
  public final ShadowLayout layoutPinyin;

  @NonNull
  public final ShapeConstraintLayout layoutRight;

  @NonNull
  public final ShadowLayout layoutSeek;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout tickContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectPinyin;

  @NonNull
  public final TextView tvSelectTone;

  @NonNull
  public final TextView tvUserItemText;

  private ActivityChatShowModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull RecyclerView flow, @NonNull ImageView ivBack,
      @NonNull ShadowLayout layoutLeft, @NonNull ShadowLayout layoutPinyin,
      @NonNull ShapeConstraintLayout layoutRight, @NonNull ShadowLayout layoutSeek,
      @NonNull SeekBar seekBar, @NonNull FrameLayout tickContainer, @NonNull TextView tvConfirm,
      @NonNull TextView tvSelectPinyin, @NonNull TextView tvSelectTone,
      @NonNull TextView tvUserItemText) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.flow = flow;
    this.ivBack = ivBack;
    this.layoutLeft = layoutLeft;
    this.layoutPinyin = layoutPinyin;
    this.layoutRight = layoutRight;
    this.layoutSeek = layoutSeek;
    this.seekBar = seekBar;
    this.tickContainer = tickContainer;
    this.tvConfirm = tvConfirm;
    this.tvSelectPinyin = tvSelectPinyin;
    this.tvSelectTone = tvSelectTone;
    this.tvUserItemText = tvUserItemText;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, so callers get the ConstraintLayout without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes have no ViewGroup to build layout parameters
   * from, so callers that need them should use the three-argument overload.
   */
  @NonNull
  public static ActivityChatShowModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false. If attachToParent is true, the root is
   * then added as the parent's last child, and a null parent throws a NullPointerException.
   */
  @NonNull
  public static ActivityChatShowModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_show_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatShowModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in field order, and the first null result breaks out with id still set
    // to that view's ID. For example, with both seekBar and tvConfirm absent, the message names
    // only seekBar's ID, because seekBar is checked first.
    missingId: {
      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.flow;
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      ShadowLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutPinyin;
      ShadowLayout layoutPinyin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinyin == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      ShapeConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layoutSeek;
      ShadowLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeek == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tickContainer;
      FrameLayout tickContainer = ViewBindings.findChildViewById(rootView, id);
      if (tickContainer == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectPinyin;
      TextView tvSelectPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPinyin == null) {
        break missingId;
      }

      id = R.id.tvSelectTone;
      TextView tvSelectTone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTone == null) {
        break missingId;
      }

      id = R.id.tvUserItemText;
      TextView tvUserItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserItemText == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned a view, which is what lets every public field
      // be declared @NonNull.
      return new ActivityChatShowModeBinding((ConstraintLayout) rootView, flTitle, flow, ivBack,
          layoutLeft, layoutPinyin, layoutRight, layoutSeek, seekBar, tickContainer, tvConfirm,
          tvSelectPinyin, tvSelectTone, tvUserItemText);
    }
    // getResourceName turns the numeric ID back into its package-qualified name in
    // package:type/entry form, so the exception message names the layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
