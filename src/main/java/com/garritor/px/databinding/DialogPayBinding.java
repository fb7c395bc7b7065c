/*
 * Binds the dialog_pay layout, whose root is a ShapeLinearLayout rather than a plain framework
 * layout. It exposes an EditText for an exchange code, two RecyclerViews and two ShapeTextViews.
 * inflate creates the tree and delegates to bind. bind resolves the five IDs in field order,
 * throws for the first absent one, and casts the root to ShapeLinearLayout before building the
 * binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class DialogPayBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout, so getRoot returns that class and callers need no cast to use its
   * members.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final EditText etExchangeCode;

  /**
   * rvPayType and rvProducts are separate lists, and the binding gives neither an adapter.
   */
  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShapeTextView tvExchange;

  @NonNull
  public final ShapeTextView tvPay;

  private DialogPayBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull EditText etExchangeCode, @NonNull RecyclerView rvPayType,
      @NonNull RecyclerView rvProducts, @NonNull ShapeTextView tvExchange,
      @NonNull ShapeTextView tvPay) {
    this.rootView = rootView;
    this.etExchangeCode = etExchangeCode;
    this.rvPayType = rvPayType;
    this.rvProducts = rvProducts;
    this.tvExchange = tvExchange;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it produce layout parameters for the root while attachToRoot stays
    // false.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    // A true flag with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The order is etExchangeCode, rvPayType, rvProducts, tvExchange, tvPay; e.g. if rvProducts
      // and tvPay are both absent, the break leaves id at R.id.rvProducts.
      id = R.id.etExchangeCode;
      EditText etExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeCode == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      ShapeTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvPay;
      ShapeTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // If the root is not a ShapeLinearLayout, this cast throws after all five lookups passed.
      return new DialogPayBinding((ShapeLinearLayout) rootView, etExchangeCode, rvPayType,
          rvProducts, tvExchange, tvPay);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
