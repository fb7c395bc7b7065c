/*
 * Inflates and binds the layout R.layout.view_student_continue_button, whose root is a
 * DuoButtonLayout containing a TextView with id tvBtnText. The root is exposed twice, through
 * getRoot and as layoutContinueButton. The only lookup bind can fail on is the text view.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;

public final class ViewStudentContinueButtonBinding implements ViewBinding {
  @NonNull
  private final DuoButtonLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final DuoButtonLayout layoutContinueButton;

  /**
   * Found by id tvBtnText below the root. If it is absent, bind throws instead of leaving this
   * field null.
   */
  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public static ViewStudentContinueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentContinueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching is a separate step that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_student_continue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public DuoButtonLayout getRoot() {
    return rootView;
  }

  private ViewStudentContinueButtonBinding(@NonNull DuoButtonLayout rootView,
      @NonNull DuoButtonLayout layoutContinueButton, @NonNull TextView tvBtnText) {
    this.rootView = rootView;
    this.layoutContinueButton = layoutContinueButton;
    this.tvBtnText = tvBtnText;
  }

  @NonNull
  public static ViewStudentContinueButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // No id lookup happens here. The root itself is taken, and the cast throws
      // ClassCastException if it is not a DuoButtonLayout.
      DuoButtonLayout layoutContinueButton = (DuoButtonLayout) rootView;

      id = R.id.tvBtnText;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      return new ViewStudentContinueButtonBinding((DuoButtonLayout) rootView,
          layoutContinueButton, tvBtnText);
    }
    // tvBtnText is the only id assigned before a break, so this message can only name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
