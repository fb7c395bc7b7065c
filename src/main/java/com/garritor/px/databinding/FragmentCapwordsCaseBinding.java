/*
 * Binds the views of the fragment_capwords_case layout to typed final fields, so callers need no
 * findViewById calls. Both inflate overloads build the layout tree and pass its root to bind. bind
 * looks up the image, the content column, the list and the CapWordsCaseView by id, and throws as
 * soon as one is absent. bind can also be called on a tree inflated elsewhere. Every field is set
 * once in the private constructor.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CapWordsCaseView;

public final class FragmentCapwordsCaseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDiagram;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvCase;

  @NonNull
  public final CapWordsCaseView wordMeanView;

  private FragmentCapwordsCaseBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivDiagram, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvCase, @NonNull CapWordsCaseView wordMeanView) {
    this.rootView = rootView;
    this.ivDiagram = ivDiagram;
    this.llContent = llContent;
    this.rvCase = rvCase;
    this.wordMeanView = wordMeanView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCapwordsCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCapwordsCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here, and the
    // attach is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_capwords_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCapwordsCaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break carries the failing id. For example, if
    // ivDiagram and llContent are found but rvCase is not, id holds R.id.rvCase when the throw
    // runs.
    missingId: {
      id = R.id.ivDiagram;
      ImageView ivDiagram = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagram == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvCase;
      RecyclerView rvCase = ViewBindings.findChildViewById(rootView, id);
      if (rvCase == null) {
        break missingId;
      }

      id = R.id.wordMeanView;
      CapWordsCaseView wordMeanView = ViewBindings.findChildViewById(rootView, id);
      if (wordMeanView == null) {
        break missingId;
      }

      return new FragmentCapwordsCaseBinding((NestedScrollView) rootView, ivDiagram, llContent,
          rvCase, wordMeanView);
    }
    // This is reached only through a break. It turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
