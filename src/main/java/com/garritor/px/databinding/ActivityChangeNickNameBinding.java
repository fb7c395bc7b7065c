/*
 * Inflates the activity_change_nick_name layout and wraps its root ConstraintLayout together with
 * three required children: an EditText, a TitleBar and a TextView. inflate builds the view tree
 * and hands it to bind, which finds each child by ID and only then calls the private constructor,
 * so a returned binding never holds a null view.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.TitleBar;

public final class ActivityChangeNickNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChangeNickName;

  private ActivityChangeNickNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNickName, @NonNull TitleBar titleBar,
      @NonNull TextView tvChangeNickName) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.titleBar = titleBar;
    this.tvChangeNickName = tvChangeNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNickNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup, and the lookups run in the order et_nick_name,
    // title_bar, tv_change_nick_name. Breaking out of the block therefore leaves id holding the
    // first of these that was not found, and that ID is turned into its resource name for the
    // exception message.
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_nick_name;
      TextView tvChangeNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNickName == null) {
        break missingId;
      }

      return new ActivityChangeNickNameBinding((ConstraintLayout) rootView, etNickName, titleBar,
          tvChangeNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
