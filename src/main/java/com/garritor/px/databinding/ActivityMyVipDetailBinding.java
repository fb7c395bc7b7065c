/*
 * Holds typed references to the eighteen child views of the activity_my_vip_detail layout and to
 * its LinearLayout root, so callers reach views through fields instead of repeated id lookups.
 * Both inflate overloads inflate the layout and hand the root to bind. bind finds every required
 * view by id and only then calls the private constructor. A single missing view stops it with an
 * exception naming that view's resource. Instances are built only through bind, so every field is
 * set once and is non-null for the object's life.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityMyVipDetailBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the passed view to LinearLayout, so a root of any other
   * type fails with a ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAiCustom;

  @NonNull
  public final TextView tvAiMan;

  @NonNull
  public final TextView tvAikc;

  @NonNull
  public final TextView tvAilx;

  /**
   * Declared as ShapeTextView rather than TextView, so the view carrying this id must be of that
   * class, or the typed lookup in bind fails; tvUserOpenStatus has the same requirement.
   */
  @NonNull
  public final ShapeTextView tvAppointLesson;

  @NonNull
  public final TextView tvCouseCount;

  @NonNull
  public final TextView tvCustomCount;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvManCount;

  @NonNull
  public final TextView tvManCountSmall;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPracticeCount;

  @NonNull
  public final ShapeTextView tvUserOpenStatus;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private ActivityMyVipDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBack, @NonNull RecyclerView rvHistory,
      @NonNull TextView tv1, @NonNull TextView tvAiCustom, @NonNull TextView tvAiMan,
      @NonNull TextView tvAikc, @NonNull TextView tvAilx, @NonNull ShapeTextView tvAppointLesson,
      @NonNull TextView tvCouseCount, @NonNull TextView tvCustomCount,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvManCount,
      @NonNull TextView tvManCountSmall, @NonNull TextView tvNickName,
      @NonNull TextView tvPracticeCount, @NonNull ShapeTextView tvUserOpenStatus) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.rvHistory = rvHistory;
    this.tv1 = tv1;
    this.tvAiCustom = tvAiCustom;
    this.tvAiMan = tvAiMan;
    this.tvAikc = tvAikc;
    this.tvAilx = tvAilx;
    this.tvAppointLesson = tvAppointLesson;
    this.tvCouseCount = tvCouseCount;
    this.tvCustomCount = tvCustomCount;
    this.tvExpiredDate = tvExpiredDate;
    this.tvManCount = tvManCount;
    this.tvManCountSmall = tvManCountSmall;
    this.tvNickName = tvNickName;
    this.tvPracticeCount = tvPracticeCount;
    this.tvUserOpenStatus = tvUserOpenStatus;
  }

  /**
   * Returns the same root for the whole life of the binding; this is the view a caller places on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params are not derived from any
   * container.
   */
  @NonNull
  public static ActivityMyVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while forcing attach to false lets it build layout params suited
   * to parent without adding the view; the attach is then done here by addView. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityMyVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_vip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that is already inflated. Lookups run in field order, so when several
   * views are missing, the first one in this order is the one reported.
   */
  @NonNull
  public static ActivityMyVipDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    // Reaching the return at the end of this block means all eighteen lookups succeeded; any break
    // skips straight to the error path after it.
    missingId: {
      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAiCustom;
      TextView tvAiCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCustom == null) {
        break missingId;
      }

      id = R.id.tvAiMan;
      TextView tvAiMan = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMan == null) {
        break missingId;
      }

      id = R.id.tvAikc;
      TextView tvAikc = ViewBindings.findChildViewById(rootView, id);
      if (tvAikc == null) {
        break missingId;
      }

      id = R.id.tvAilx;
      TextView tvAilx = ViewBindings.findChildViewById(rootView, id);
      if (tvAilx == null) {
        break missingId;
      }

      id = R.id.tvAppointLesson;
      ShapeTextView tvAppointLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointLesson == null) {
        break missingId;
      }

      id = R.id.tvCouseCount;
      TextView tvCouseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouseCount == null) {
        break missingId;
      }

      id = R.id.tvCustomCount;
      TextView tvCustomCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCount == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvManCount;
      TextView tvManCount = ViewBindings.findChildViewById(rootView, id);
      if (tvManCount == null) {
        break missingId;
      }

      id = R.id.tvManCountSmall;
      TextView tvManCountSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvManCountSmall == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPracticeCount;
      TextView tvPracticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeCount == null) {
        break missingId;
      }

      id = R.id.tvUserOpenStatus;
      ShapeTextView tvUserOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOpenStatus == null) {
        break missingId;
      }

      return new ActivityMyVipDetailBinding((LinearLayout) rootView, flTitle, ivAvatar, ivBack,
          rvHistory, tv1, tvAiCustom, tvAiMan, tvAikc, tvAilx, tvAppointLesson, tvCouseCount,
          tvCustomCount, tvExpiredDate, tvManCount, tvManCountSmall, tvNickName, tvPracticeCount,
          tvUserOpenStatus);
    }
    // getResourceName turns the numeric id back into its full name. For example, a missing
    // tvExpiredDate gives "Missing required view with ID: " followed by a name of the form
    // package:id/tvExpiredDate, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
