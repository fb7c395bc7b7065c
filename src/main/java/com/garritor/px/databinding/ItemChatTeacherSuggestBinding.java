/*
 * Binds the item_chat_teacher_suggest layout, a LinearLayout root with a single RecyclerView.
 * inflate builds the tree, attaches it to a parent only on request, then calls bind. bind looks up
 * rvSuggest below the root, and if it is absent throws a NullPointerException naming that id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemChatTeacherSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public static ItemChatTeacherSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTeacherSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, because the inflater would then return parent and bind would
    // search and cast the parent instead of this item.
    View root = inflater.inflate(R.layout.item_chat_teacher_suggest, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemChatTeacherSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSuggest) {
    this.rootView = rootView;
    this.rvSuggest = rvSuggest;
  }

  @NonNull
  public static ItemChatTeacherSuggestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one view to find, the block is left only when rvSuggest is absent, so the error
    // always names rvSuggest.
    missingId: {
      id = R.id.rvSuggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemChatTeacherSuggestBinding((LinearLayout) rootView, rvSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
