/*
 * Binds the dialog_modify_language_level layout: a ConstraintLayout root with a RecyclerView and
 * two text views for cancel and complete. Inflation goes through the three-argument inflate, which
 * defers to bind. bind resolves the three IDs in order and either constructs the binding or throws
 * with the first missing resource name. The binding sets no adapter or layout manager on the list.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class DialogModifyLanguageLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from R.id.rv_language_level; bind checks only its presence and type, not its
   * configuration.
   */
  @NonNull
  public final RecyclerView rvLanguageLevel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  private DialogModifyLanguageLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLanguageLevel, @NonNull TextView tvCancel,
      @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.rvLanguageLevel = rvLanguageLevel;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyLanguageLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyLanguageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_modify_language_level, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyLanguageLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked first, so a layout lacking it reports rv_language_level even
      // if the text views are also missing.
      id = R.id.rv_language_level;
      RecyclerView rvLanguageLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageLevel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogModifyLanguageLevelBinding((ConstraintLayout) rootView, rvLanguageLevel,
          tvCancel, tvComplete);
    }
    // Only a break out of the block above reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
