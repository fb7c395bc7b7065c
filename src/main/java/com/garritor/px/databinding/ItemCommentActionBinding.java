/*
 * Binds the item_comment_action layout, a LinearLayout root holding a ProgressBar and the
 * tvCollapse and tvExpand TextViews. inflate builds the tree and passes it to bind. bind resolves
 * each child in order and returns a binding only when all three are found. A missing child stops
 * the lookups and raises an exception naming its resource.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemCommentActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvExpand;

  /**
   * Private, so each instance comes from bind after all three views have been found.
   */
  private ItemCommentActionBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCollapse,
      @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCollapse = tvCollapse;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so the result is the layout's root; addView performs
    // the attach afterwards. A true attachToParent with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_comment_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentActionBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCollapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // here.
      return new ItemCommentActionBinding((LinearLayout) rootView, progressBar, tvCollapse,
          tvExpand);
    }
    // Reached only by a break. If progressBar is found but tvCollapse is not, tvExpand is never
    // searched and the message names tvCollapse's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
