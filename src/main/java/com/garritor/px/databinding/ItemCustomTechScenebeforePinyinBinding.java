/*
 * Binds the item_custom_tech_scenebefore_pinyin layout: a LinearLayout root holding a FrameLayout
 * and two texts, tvPinyin and tvText. inflate creates the tree and routes its root through bind,
 * which resolves the three IDs in order and either returns a binding with all fields set or throws
 * naming the first ID it could not find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemCustomTechScenebeforePinyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvText;

  /**
   * Private; instances exist only once bind has found frame, tvPinyin and tvText.
   */
  private ItemCustomTechScenebeforePinyinBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frame, @NonNull TextView tvPinyin, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.frame = frame;
    this.tvPinyin = tvPinyin;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTechScenebeforePinyinBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTechScenebeforePinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item root as the return value; attaching is done below only on
    // request.
    View root = inflater.inflate(R.layout.item_custom_tech_scenebefore_pinyin, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTechScenebeforePinyinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks here, so the constructor runs only when all three views exist.
    missingId: {
      // id always holds the last ID tried, so the error names the first missing view.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ItemCustomTechScenebeforePinyinBinding((LinearLayout) rootView, frame, tvPinyin,
          tvText);
    }
    // With frame present but tvPinyin absent, the message names tvPinyin, and tvText is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
