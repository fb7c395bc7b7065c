/*
 * Binds layout_dialog_input_keyboard: a FrameLayout root with four required children, namely a
 * FrameLayout, an EditText, an ImageView and a ShapeTextView. inflate builds the tree and passes
 * it to bind. bind looks the ids up in field order and either returns the filled binding or throws
 * naming the first missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class LayoutDialogInputKeyboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout element with id clInputContainer must be a FrameLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clInputContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ShapeTextView tvGo;

  private LayoutDialogInputKeyboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clInputContainer, @NonNull EditText etInput, @NonNull ImageView ivSend,
      @NonNull ShapeTextView tvGo) {
    this.rootView = rootView;
    this.clInputContainer = clInputContainer;
    this.etInput = etInput;
    this.ivSend = ivSend;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInputKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInputKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, with a manual addView when
    // requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_input_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInputKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id at the failed lookup. For example, if ivSend is absent,
    // clInputContainer and etInput were already found and the error names ivSend.
    missingId: {
      id = R.id.clInputContainer;
      FrameLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tvGo;
      ShapeTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // All four lookups returned non-null to reach here. The FrameLayout cast on the root can
      // still throw if the layout's top element is another type.
      return new LayoutDialogInputKeyboardBinding((FrameLayout) rootView, clInputContainer, etInput,
          ivSend, tvGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
