/*
 * Wraps the item_recommend_lesson_v3 layout: a LinearLayout root holding a plain View named line,
 * the RecyclerView rvRecommondChildList and the TextView tvTitle. Both inflate overloads inflate
 * this layout and pass the result to bind, which looks up the three children in a fixed order and
 * throws on the first one that is absent. Nothing here sets an adapter or layout manager on the
 * nested list; that is left to the code holding the binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemRecommendLessonV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvRecommondChildList;

  @NonNull
  public final TextView tvTitle;

  private ItemRecommendLessonV3Binding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvRecommondChildList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.rvRecommondChildList = rvRecommondChildList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build the root's layout parameters from, and
   * nothing is attached.
   */
  @NonNull
  public static ItemRecommendLessonV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLessonV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_lesson_v3, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added after inflation and
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLessonV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The lookup order is line, rvRecommondChildList, tvTitle, so only the first missing view is
      // reported even if later ones are missing too.
      id = R.id.rvRecommondChildList;
      RecyclerView rvRecommondChildList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommondChildList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecommendLessonV3Binding((LinearLayout) rootView, line, rvRecommondChildList,
          tvTitle);
    }
    // getResourceName turns the numeric identifier into its package:type/entry name for the
    // message, and throws Resources.NotFoundException if the identifier is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
