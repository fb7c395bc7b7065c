/*
 * Wraps the views of the dialog_feedback layout so callers reach them through typed fields instead
 * of repeated ID lookups. Either inflate overload builds the layout and passes its root to bind,
 * which finds eight child views by ID in a fixed order and hands them to the private constructor.
 * bind can also wrap a root inflated elsewhere. A returned binding has every field pointing at a
 * view that was present, and its root must be a ConstraintLayout.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class DialogFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the one method the ViewBinding interface declares,
   * so code holding only the interface type can still reach the top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clBg;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShapeLinearLayout llDescLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private DialogFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clBg, @NonNull EditText etDesc, @NonNull ImageView ivAvatar,
      @NonNull ShapeLinearLayout llDescLayout, @NonNull TextView tvCancel,
      @NonNull ShapeTextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.etDesc = etDesc;
    this.ivAvatar = ivAvatar;
    this.llDescLayout = llDescLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent-supplied layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false lets the parent supply layout
    // parameters for the root, while attaching waits for the step below.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id naming the view that failed;
      // e.g. if etDesc is absent, id still holds R.id.etDesc when control exits and the message
      // names that resource.
      id = R.id.clBg;
      // findChildViewById searches below rootView and returns null when no view there has the ID;
      // its generic result is cast to the declared local type.
      ShapeConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llDescLayout;
      ShapeLinearLayout llDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDescLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all eight views were found.
      return new DialogFeedbackBinding((ConstraintLayout) rootView, clBg, etDesc, ivAvatar,
          llDescLayout, tvCancel, tvConfirm, tvCount, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
