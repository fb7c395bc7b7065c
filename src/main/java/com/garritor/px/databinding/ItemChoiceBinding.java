/*
 * Binds the item_choice layout, a FrameLayout root holding five children, so callers get typed
 * references to them. The inflate overloads create the tree and pass it to bind. bind checks that
 * every child is present before building the binding. If any child is missing, bind throws instead
 * of returning a partly filled binding, so every public field is non-null on a returned instance.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ItemChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivF;

  @NonNull
  public final ImageView ivY;

  @NonNull
  public final ShapeConstraintLayout llBg;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so a binding can only be built after bind has found all five views.
   */
  private ItemChoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivF,
      @NonNull ImageView ivY, @NonNull ShapeConstraintLayout llBg, @NonNull TextView tvLetter,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivF = ivF;
    this.ivY = ivY;
    this.llBg = llBg;
    this.tvLetter = tvLetter;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach argument keeps inflate returning the layout's own root rather than the
    // parent. Attaching is done separately, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent view, so later ids are not
      // searched after a miss.
      id = R.id.ivF;
      ImageView ivF = ViewBindings.findChildViewById(rootView, id);
      if (ivF == null) {
        break missingId;
      }

      id = R.id.ivY;
      ImageView ivY = ViewBindings.findChildViewById(rootView, id);
      if (ivY == null) {
        break missingId;
      }

      id = R.id.llBg;
      ShapeConstraintLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tvLetter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; otherwise ClassCastException is
      // thrown here.
      return new ItemChoiceBinding((FrameLayout) rootView, ivF, ivY, llBg, tvLetter, tvText);
    }
    // id still holds the failed lookup's value; getResourceName turns it into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
