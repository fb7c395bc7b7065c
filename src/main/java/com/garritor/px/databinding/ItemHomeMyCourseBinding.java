/*
 * Binds the item_home_my_course layout, rooted at a ShadowLayout, to six required child views: one
 * image view and five text views. inflate creates the view tree and optionally adds it to a
 * parent. bind then looks up the children by ID in a fixed order and builds the binding through
 * the private constructor only when all six exist. A missing child aborts with an exception naming
 * its ID, so a constructed binding never holds a null public field.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.lihang.ShadowLayout;

public final class ItemHomeMyCourseBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public static ItemHomeMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  private ItemHomeMyCourseBinding(@NonNull ShadowLayout rootView, @NonNull RoundImageView ivImg,
      @NonNull TextView tvCourseCount, @NonNull TextView tvDate, @NonNull TextView tvDateMark,
      @NonNull TextView tvName, @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvCourseCount = tvCourseCount;
    this.tvDate = tvDate;
    this.tvDateMark = tvDateMark;
    this.tvName = tvName;
    this.tvProgressText = tvProgressText;
  }

  @NonNull
  public static ItemHomeMyCourseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the first null result breaks here with id still naming
    // that view.
    missingId: {
      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvCourseCount;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateMark;
      // The generic lookup casts to the declared type, so a view under this ID that is not a
      // TextView throws ClassCastException.
      TextView tvDateMark = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMark == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      // The cast to ShadowLayout runs only after all six lookups passed.
      return new ItemHomeMyCourseBinding((ShadowLayout) rootView, ivImg, tvCourseCount, tvDate,
          tvDateMark, tvName, tvProgressText);
    }
    // Example: if tvProgressText is the only view absent, five lookups succeed and the message
    // ends with the full resource name of R.id.tvProgressText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
