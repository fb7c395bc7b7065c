/*
 * Binds ten named child views of a ConstraintLayout-rooted layout, some of them custom views, so
 * callers reach them as typed final fields. inflate(inflater) delegates with a null parent and no
 * attaching. The other overload inflates and then attaches if asked, and both end in bind. bind
 * resolves children in a fixed order and throws at the first gap, so a returned instance never has
 * a null field.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.OverlappingAvatarView;
import com.garritor.px.view.RoundLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class LayoutMineTopTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBg;

  @NonNull
  public final ConstraintLayout flSwitchTeacher;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivTeacherImage;

  @NonNull
  public final OverlappingAvatarView overlayAvatar;

  @NonNull
  public final RoundLayout rlStartStudy;

  @NonNull
  public final TextView tvPracticeCount;

  @NonNull
  public final ShapeTextView tvSwitchPlaceHolder;

  @NonNull
  public final ShapeTextView tvSwitchText;

  @NonNull
  public final TextView tvTeacherTip;

  private LayoutMineTopTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBg,
      @NonNull ConstraintLayout flSwitchTeacher, @NonNull ImageView ivBg,
      @NonNull AppCompatImageView ivTeacherImage, @NonNull OverlappingAvatarView overlayAvatar,
      @NonNull RoundLayout rlStartStudy, @NonNull TextView tvPracticeCount,
      @NonNull ShapeTextView tvSwitchPlaceHolder, @NonNull ShapeTextView tvSwitchText,
      @NonNull TextView tvTeacherTip) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.flSwitchTeacher = flSwitchTeacher;
    this.ivBg = ivBg;
    this.ivTeacherImage = ivTeacherImage;
    this.overlayAvatar = overlayAvatar;
    this.rlStartStudy = rlStartStudy;
    this.tvPracticeCount = tvPracticeCount;
    this.tvSwitchPlaceHolder = tvSwitchPlaceHolder;
    this.tvSwitchText = tvSwitchText;
    this.tvTeacherTip = tvTeacherTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTopTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineTopTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, though parent still supplies layout params.
    // Attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.layout_mine_top_teacher, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineTopTeacherBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break leaves id naming the missing view. For
      // example, if btnBg is found but flSwitchTeacher is not, id is R.id.flSwitchTeacher when the
      // message is built.
      id = R.id.btnBg;
      ImageView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.flSwitchTeacher;
      ConstraintLayout flSwitchTeacher = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchTeacher == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTeacherImage;
      // The lookup's generic return is cast to the variable's type, so a view of an incompatible
      // class at this id fails with ClassCastException rather than returning null.
      AppCompatImageView ivTeacherImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherImage == null) {
        break missingId;
      }

      id = R.id.overlayAvatar;
      OverlappingAvatarView overlayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (overlayAvatar == null) {
        break missingId;
      }

      id = R.id.rlStartStudy;
      RoundLayout rlStartStudy = ViewBindings.findChildViewById(rootView, id);
      if (rlStartStudy == null) {
        break missingId;
      }

      id = R.id.tvPracticeCount;
      TextView tvPracticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeCount == null) {
        break missingId;
      }

      id = R.id.tvSwitchPlaceHolder;
      ShapeTextView tvSwitchPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvSwitchText;
      ShapeTextView tvSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchText == null) {
        break missingId;
      }

      id = R.id.tvTeacherTip;
      TextView tvTeacherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherTip == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast assumes the layout's top-level
      // view is a ConstraintLayout.
      return new LayoutMineTopTeacherBinding((ConstraintLayout) rootView, btnBg, flSwitchTeacher,
          ivBg, ivTeacherImage, overlayAvatar, rlStartStudy, tvPracticeCount, tvSwitchPlaceHolder,
          tvSwitchText, tvTeacherTip);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Callers
    // that want to catch this failure must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
