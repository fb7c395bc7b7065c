/*
 * Holds typed references to the seven views of the item_ai_category_2_custom layout, under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks up each
 * child by ID, stops at the first one missing, and otherwise builds the instance through the
 * private constructor. Callers then read the public final fields and use getRoot as the view to
 * place on screen.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemAiCategory2CustomBinding implements ViewBinding {
  /**
   * Returned by getRoot; the type matches the cast bind applies to the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvGoStudy;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStudyProgress;

  @NonNull
  public final TextView tvTitle;

  private ItemAiCategory2CustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivImg, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull ShapeTextView tvGoStudy, @NonNull TextView tvStatus,
      @NonNull TextView tvStudyProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvGoStudy = tvGoStudy;
    this.tvStatus = tvStatus;
    this.tvStudyProgress = tvStudyProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCategory2CustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCategory2CustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens afterwards through
    // addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_category_2_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCategory2CustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so after a break it holds the ID of the view that was not
    // found. The check order, from ivImg through tvTitle, decides which ID is reported when more
    // than one is missing.
    missingId: {
      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGoStudy;
      ShapeTextView tvGoStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoStudy == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStudyProgress;
      TextView tvStudyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemAiCategory2CustomBinding((ConstraintLayout) rootView, ivImg, tvDate, tvDesc,
          tvGoStudy, tvStatus, tvStudyProgress, tvTitle);
    }
    // Converts the failing numeric ID into its resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
