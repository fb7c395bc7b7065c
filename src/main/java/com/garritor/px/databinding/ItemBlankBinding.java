/*
 * Binds the item_blank layout: a FrameLayout root with a line view, a text view and a pulse-effect
 * view. inflate builds the tree and bind resolves the three children in order, throwing on the
 * first one missing. Otherwise bind returns an instance whose final fields point at those views.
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

public final class ItemBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both blankLine and pulseEffect are plain View fields, so any view class in the layout
   * satisfies them.
   */
  @NonNull
  public final View blankLine;

  @NonNull
  public final TextView blankText;

  @NonNull
  public final View pulseEffect;

  private ItemBlankBinding(@NonNull FrameLayout rootView, @NonNull View blankLine,
      @NonNull TextView blankText, @NonNull View pulseEffect) {
    this.rootView = rootView;
    this.blankLine = blankLine;
    this.blankText = blankText;
    this.pulseEffect = pulseEffect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the root is attached only through addView, so
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup makes the break leave it on the first missing view:
    // blankLine, then blankText, then pulseEffect.
    missingId: {
      id = R.id.blankLine;
      View blankLine = ViewBindings.findChildViewById(rootView, id);
      if (blankLine == null) {
        break missingId;
      }

      id = R.id.blankText;
      TextView blankText = ViewBindings.findChildViewById(rootView, id);
      if (blankText == null) {
        break missingId;
      }

      id = R.id.pulseEffect;
      View pulseEffect = ViewBindings.findChildViewById(rootView, id);
      if (pulseEffect == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new ItemBlankBinding((FrameLayout) rootView, blankLine, blankText, pulseEffect);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
