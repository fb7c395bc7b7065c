/*
 * Holds typed references to the ten views of the item_ai_category_2 layout, under a
 * ConstraintLayout root, so callers reach them as fields instead of repeated lookups. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves every child ID, fails fast
 * by naming the first one that is absent, and then calls the private constructor. bind can also be
 * called directly on a view already inflated from this layout. All fields are final and set once,
 * so an instance stays tied to the root it was built from.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemAiCategory2Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvAgeTag;

  @NonNull
  public final ShapeTextView tvBadge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvGoStudy;

  @NonNull
  public final TextView tvLevelTag;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final TextView tvStudyProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ItemAiCategory2Binding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivImg,
      @NonNull LinearLayout llTag, @NonNull TextView tvAgeTag, @NonNull ShapeTextView tvBadge,
      @NonNull TextView tvDesc, @NonNull ShapeTextView tvGoStudy, @NonNull TextView tvLevelTag,
      @NonNull TextView tvStudyNum, @NonNull TextView tvStudyProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llTag = llTag;
    this.tvAgeTag = tvAgeTag;
    this.tvBadge = tvBadge;
    this.tvDesc = tvDesc;
    this.tvGoStudy = tvGoStudy;
    this.tvLevelTag = tvLevelTag;
    this.tvStudyNum = tvStudyNum;
    this.tvStudyProgress = tvStudyProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCategory2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCategory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built from it.
    // Attaching is always false here and is done below with addView, so passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_category_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCategory2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup. When a lookup returns null and breaks out of this
    // block, id still names that view. If several views are absent, the one checked first in this
    // order is the one reported.
    missingId: {
      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tvAgeTag;
      TextView tvAgeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTag == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      ShapeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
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

      id = R.id.tvLevelTag;
      TextView tvLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTag == null) {
        break missingId;
      }

      id = R.id.tvStudyNum;
      TextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNum == null) {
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

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, for example a view inflated from a different layout.
      return new ItemAiCategory2Binding((ConstraintLayout) rootView, ivImg, llTag, tvAgeTag,
          tvBadge, tvDesc, tvGoStudy, tvLevelTag, tvStudyNum, tvStudyProgress, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message, so a missing
    // tvTitle is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
