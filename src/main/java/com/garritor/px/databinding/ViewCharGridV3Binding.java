/*
 * Turns the view_char_grid_v3 layout into one object with typed fields: a ShapeConstraintLayout
 * root holding a RecyclerView, a ShapeTextView and a speak icon view. Either inflate overload
 * builds the tree and passes it to bind. bind casts the root once for clRoot, then looks up the
 * three children in order. It builds the binding only when all are found, and otherwise throws
 * with the first missing id. rootView and clRoot end up as the same object.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ViewCharGridV3Binding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same reference as clRoot.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Public alias of the root, so callers can reach it as a field as well as through getRoot.
   */
  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  private ViewCharGridV3Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clRoot, @NonNull RecyclerView flow,
      @NonNull ShapeTextView ivVoiceBg, @NonNull SpeakRightBlackView speakIcon) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flow = flow;
    this.ivVoiceBg = ivVoiceBg;
    this.speakIcon = speakIcon;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCharGridV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCharGridV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only if requested; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.view_char_grid_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCharGridV3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // clRoot is the root itself, cast rather than looked up. Because this cast comes first, a
      // root of another type fails with ClassCastException before any missing-child error.
      ShapeConstraintLayout clRoot = (ShapeConstraintLayout) rootView;

      // The three lookups below run in order, and the first null stops the rest: with flow present
      // but ivVoiceBg missing, the error names ivVoiceBg.
      id = R.id.flow;
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      return new ViewCharGridV3Binding((ShapeConstraintLayout) rootView, clRoot, flow, ivVoiceBg,
          speakIcon);
    }
    // id still holds the child that failed, so getResourceName can put its readable name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
