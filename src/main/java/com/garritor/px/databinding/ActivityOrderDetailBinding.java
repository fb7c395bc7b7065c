/*
 * Binds the activity_order_detail layout, giving fields for its LinearLayout root and fourteen
 * children: text views for order and payment details, two fields typed only as View, a
 * FrameLayout, a LinearLayout, a back image and a ShapeTextView. Both inflate overloads end in
 * bind. bind looks up each id in a fixed sequence and stops at the first missing one with a
 * NullPointerException naming it. Otherwise it passes all the views to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout, so a root of another type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPayTime;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed only as View, so bind accepts a view of any class under this id; the same holds for
   * linePayTime.
   */
  @NonNull
  public final View lineOrderPayNumber;

  @NonNull
  public final View linePayTime;

  @NonNull
  public final LinearLayout llOrderPayNumber;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderPayNumber;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  /**
   * Must be a ShapeTextView in the layout, or the typed lookup in bind fails.
   */
  @NonNull
  public final ShapeTextView tvRefund;

  /**
   * Only stores references. All null checks have already happened in bind, its only caller, so no
   * field can be null.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPayTime, @NonNull ImageView ivBack,
      @NonNull View lineOrderPayNumber, @NonNull View linePayTime,
      @NonNull LinearLayout llOrderPayNumber, @NonNull TextView tvGoodsName,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderPayNumber,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderTime, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull ShapeTextView tvRefund) {
    this.rootView = rootView;
    this.flPayTime = flPayTime;
    this.ivBack = ivBack;
    this.lineOrderPayNumber = lineOrderPayNumber;
    this.linePayTime = linePayTime;
    this.llOrderPayNumber = llOrderPayNumber;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderPayNumber = tvOrderPayNumber;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderTime = tvOrderTime;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvRefund = tvRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false; the result sits
   * outside any view hierarchy until the caller places its root.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false still lets the inflater create layout params for it. When
   * attachToParent is true, parent must be non-null, because addView runs on it.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing itself, so it can wrap a view tree created by other code, as long as
   * every id below exists under rootView.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.flPayTime;
      FrameLayout flPayTime = ViewBindings.findChildViewById(rootView, id);
      if (flPayTime == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lineOrderPayNumber;
      View lineOrderPayNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineOrderPayNumber == null) {
        break missingId;
      }

      id = R.id.linePayTime;
      View linePayTime = ViewBindings.findChildViewById(rootView, id);
      if (linePayTime == null) {
        break missingId;
      }

      id = R.id.llOrderPayNumber;
      LinearLayout llOrderPayNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPayNumber == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderPayNumber;
      TextView tvOrderPayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // Last lookup; once all fourteen are found, control falls through to the constructor call
      // below.
      id = R.id.tvRefund;
      ShapeTextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      return new ActivityOrderDetailBinding((LinearLayout) rootView, flPayTime, ivBack,
          lineOrderPayNumber, linePayTime, llOrderPayNumber, tvGoodsName, tvOrderNumber,
          tvOrderPayNumber, tvOrderPrice, tvOrderTime, tvPayPrice, tvPayTime, tvPayType, tvRefund);
    }
    // getResourceName maps the id back to text of the form package:id/entry. For example, a
    // missing tvPayType yields "Missing required view with ID: " followed by a name ending in
    // ":id/tvPayType".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
