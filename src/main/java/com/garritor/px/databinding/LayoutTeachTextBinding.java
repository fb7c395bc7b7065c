/*
 * Exposes the two text views of a LinearLayout-rooted layout as fields of a binding object.
 * Callers inflate through either overload or bind an existing view. bind looks up tvMediaText1 and
 * then tvMediaText2 and throws at the first one missing, so a built binding always holds both.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class LayoutTeachTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMediaText1;

  @NonNull
  public final TextView tvMediaText2;

  private LayoutTeachTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMediaText1,
      @NonNull TextView tvMediaText2) {
    this.rootView = rootView;
    this.tvMediaText1 = tvMediaText1;
    this.tvMediaText2 = tvMediaText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeachTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is not attached, and the layout_ attributes
    // on its root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeachTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_teach_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeachTextBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tvMediaText1;
      TextView tvMediaText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaText1 == null) {
        break missingId;
      }

      id = R.id.tvMediaText2;
      TextView tvMediaText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaText2 == null) {
        break missingId;
      }

      // If tvMediaText1 is present but tvMediaText2 is not, this line is skipped and the message
      // below names tvMediaText2. The cast needs the root to be a LinearLayout.
      return new LayoutTeachTextBinding((LinearLayout) rootView, tvMediaText1, tvMediaText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
