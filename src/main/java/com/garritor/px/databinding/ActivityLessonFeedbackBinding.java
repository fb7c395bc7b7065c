/*
 * Binds the activity_lesson_feedback layout: an input field, two RecyclerViews, shape-styled
 * containers, a title, a submit button and a plain view, all under a LinearLayout root. Callers
 * use inflate, which passes the inflated root to bind, or call bind directly. bind checks nine ids
 * in field order and either builds the instance through the private constructor with every field
 * non-null or throws naming the first absent id. The references stay tied to the tree under
 * getRoot.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityLessonFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOther;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final ShapeFrameLayout flOther;

  @NonNull
  public final ShapeLinearLayout llCategory;

  /**
   * Kept as a plain View, so callers get only the View API for it, and a view of any class under
   * this id satisfies the lookup.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDifficult;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * The arguments are stored as passed.
   */
  private ActivityLessonFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etOther,
      @NonNull LinearLayout flBottom, @NonNull ShapeFrameLayout flOther,
      @NonNull ShapeLinearLayout llCategory, @NonNull View navBar,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvDifficult,
      @NonNull TextView tvCategoryTitle, @NonNull ShapeTextView tvSubmit) {
    this.rootView = rootView;
    this.etOther = etOther;
    this.flBottom = flBottom;
    this.flOther = flOther;
    this.llCategory = llCategory;
    this.navBar = navBar;
    this.rvCategory = rvCategory;
    this.rvDifficult = rvDifficult;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching is left false here and done by
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lesson_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etOther;
      EditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.flBottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flOther;
      ShapeFrameLayout flOther = ViewBindings.findChildViewById(rootView, id);
      if (flOther == null) {
        break missingId;
      }

      id = R.id.llCategory;
      ShapeLinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.navBar;
      // Because the local is typed View, this lookup can fail only on absence, never on class.
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      // rvCategory and rvDifficult are separate ids, and each must be present on its own. If
      // either is missing, bind throws even when the other was found.
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvDifficult;
      RecyclerView rvDifficult = ViewBindings.findChildViewById(rootView, id);
      if (rvDifficult == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast requires the root to be a
      // LinearLayout.
      return new ActivityLessonFeedbackBinding((LinearLayout) rootView, etOther, flBottom, flOther,
          llCategory, navBar, rvCategory, rvDifficult, tvCategoryTitle, tvSubmit);
    }
    // Resolves the id still held in id, the one that failed, to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
