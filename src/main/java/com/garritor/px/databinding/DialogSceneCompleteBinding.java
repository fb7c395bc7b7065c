/*
 * Gives typed access to the three required child views of the dialog_scene_complete layout. The
 * inflate overloads inflate that layout and pass its root to bind, and bind can also wrap a root
 * that is already inflated. bind finds the children by id and throws if any is absent or if the
 * root is not a FrameLayout.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class DialogSceneCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView btnContinue;

  @NonNull
  public final RoundLayout btnNext;

  @NonNull
  public final TextView tvNext;

  private DialogSceneCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView btnContinue, @NonNull RoundLayout btnNext, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNext = btnNext;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and never the
    // parent. A non-null parent only supplies LayoutParams, and passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_scene_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneCompleteBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view. For example,
      // if btnContinue is found but btnNext is not, the message names btnNext and tvNext is never
      // checked.
      id = R.id.btnContinue;
      ShapeTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnNext;
      RoundLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException when the
      // root is not a FrameLayout.
      return new DialogSceneCompleteBinding((FrameLayout) rootView, btnContinue, btnNext, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
