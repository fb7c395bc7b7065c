/*
 * Gives typed access to the view_student_before_speek_portrait layout: a ConstraintLayout root
 * with the RecyclerView flow, the ImageView ivRecord and the TextViews tv1 and tvCloseTip. Its
 * fields and IDs match the land binding, so code can treat either sub-layout the same way. inflate
 * creates and optionally attaches the tree, then bind resolves the four children in order. The
 * private constructor means bind is the only way to build an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ViewStudentBeforeSpeekPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCloseTip;

  private ViewStudentBeforeSpeekPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView flow, @NonNull ImageView ivRecord, @NonNull TextView tv1,
      @NonNull TextView tvCloseTip) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivRecord = ivRecord;
    this.tv1 = tv1;
    this.tvCloseTip = tvCloseTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentBeforeSpeekPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentBeforeSpeekPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, so the returned view is always this layout's
    // root as bind expects.
    View root = inflater.inflate(R.layout.view_student_before_speek_portrait, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and then the parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentBeforeSpeekPortraitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.flow;
      // Lookup order is flow, ivRecord, tv1, tvCloseTip, and the first one missing ends the
      // search. For example, a layout missing only tvCloseTip passes three checks, then fails and
      // reports tvCloseTip.
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv1;
      // The lookup returns a view by ID and assigns it to the declared TextView type, so the view
      // with ID tv1 must be a TextView.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCloseTip;
      TextView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all children are found, so a wrong root type
      // fails only once every lookup has succeeded.
      return new ViewStudentBeforeSpeekPortraitBinding((ConstraintLayout) rootView, flow, ivRecord,
          tv1, tvCloseTip);
    }
    // The reported name is that of the ID stored in id just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
