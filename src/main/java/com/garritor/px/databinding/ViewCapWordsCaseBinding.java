/*
 * Turns the view_cap_words_case layout, a LinearLayout holding a RecyclerView, a speak icon view
 * and a TextView, into one object with typed fields. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up the three children by id and only builds the binding once all
 * are found. Code that already holds an inflated root can call bind directly; the fields never
 * change after that.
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
import com.garritor.px.view.SpeakRightBlackView;

public final class ViewCapWordsCaseBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final TextView tvNativeLang;

  private ViewCapWordsCaseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView flow,
      @NonNull SpeakRightBlackView speakIcon, @NonNull TextView tvNativeLang) {
    this.rootView = rootView;
    this.flow = flow;
    this.speakIcon = speakIcon;
    this.tvNativeLang = tvNativeLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCapWordsCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCapWordsCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the parent only supplies layout params here; when
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_cap_words_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCapWordsCaseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.flow;
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvNativeLang;
      TextView tvNativeLang = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeLang == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ViewCapWordsCaseBinding((LinearLayout) rootView, flow, speakIcon, tvNativeLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
