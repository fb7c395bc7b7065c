/*
 * Wraps the item_custom_course_list_child_pre layout so callers get its circle image and two
 * description texts as typed fields instead of repeated findViewById calls. An instance comes from
 * inflate, which builds the view tree and passes its root to bind, or from bind alone on a root
 * inflated elsewhere. bind resolves each child by ID and throws if any is absent, so every public
 * field is non-null once an instance exists.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemCustomCourseListChildPreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemCustomCourseListChildPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCircle, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCourseListChildPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCourseListChildPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the returned
    // view is the item root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_custom_course_list_child_pre, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCourseListChildPreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id holds the ID being looked up, so after a break it names the view that came back null.
      // Lookups run in field order: with ivCircle present and tvDesc1 absent, the message names
      // tvDesc1.
      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      return new ItemCustomCourseListChildPreBinding((ConstraintLayout) rootView, ivCircle,
          tvDesc1, tvDesc2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
