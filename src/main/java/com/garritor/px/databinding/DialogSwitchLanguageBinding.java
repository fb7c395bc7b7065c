/*
 * Wraps R.layout.dialog_switch_language in typed, final references to its LinearLayoutCompat root
 * and 38 children. These are twelve LinearLayoutCompat rows, twelve ImageViews and twelve
 * TextViews sharing the same twelve suffixes, plus tvCancel and tvComplete. Either inflate
 * overload builds the tree and passes it to bind, which resolves every child by id before
 * constructing anything. If any id is absent, bind throws NullPointerException naming the first
 * one it tried, so a partial binding never exists. Views sharing a suffix, such as ivAr, llAr and
 * tvAr, are independent fields; nothing here links them.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class DialogSwitchLanguageBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot. It is private, so callers reach it only through
   * that typed accessor.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * First of twelve ImageViews, one per suffix from Ar to Vi in the order declared here. bind
   * resolves them before any row or label.
   */
  @NonNull
  public final ImageView ivAr;

  @NonNull
  public final ImageView ivChinese;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivEs;

  @NonNull
  public final ImageView ivFr;

  @NonNull
  public final ImageView ivIndonesia;

  @NonNull
  public final ImageView ivJa;

  @NonNull
  public final ImageView ivKo;

  @NonNull
  public final ImageView ivPt;

  @NonNull
  public final ImageView ivRu;

  @NonNull
  public final ImageView ivThai;

  @NonNull
  public final ImageView ivVi;

  /**
   * First of twelve LinearLayoutCompat rows with the same suffixes as the ImageViews. These are
   * looked up only after all twelve ImageViews have resolved.
   */
  @NonNull
  public final LinearLayoutCompat llAr;

  @NonNull
  public final LinearLayoutCompat llChinese;

  @NonNull
  public final LinearLayoutCompat llEnglish;

  @NonNull
  public final LinearLayoutCompat llEs;

  @NonNull
  public final LinearLayoutCompat llFr;

  @NonNull
  public final LinearLayoutCompat llIndonesia;

  @NonNull
  public final LinearLayoutCompat llJa;

  @NonNull
  public final LinearLayoutCompat llKo;

  @NonNull
  public final LinearLayoutCompat llPt;

  @NonNull
  public final LinearLayoutCompat llRu;

  @NonNull
  public final LinearLayoutCompat llThai;

  @NonNull
  public final LinearLayoutCompat llVi;

  /**
   * First of fourteen TextViews: twelve per-suffix labels plus tvCancel and tvComplete. Those two
   * fall between the labels in alphabetical order and are checked in that same order.
   */
  @NonNull
  public final TextView tvAr;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvEs;

  @NonNull
  public final TextView tvFr;

  @NonNull
  public final TextView tvIndonesia;

  @NonNull
  public final TextView tvJa;

  @NonNull
  public final TextView tvKo;

  @NonNull
  public final TextView tvPt;

  @NonNull
  public final TextView tvRu;

  @NonNull
  public final TextView tvThai;

  @NonNull
  public final TextView tvVi;

  /**
   * Takes all 38 children in field order. The constructor is private, so its only caller is bind,
   * and every argument has already been checked for null. Adding a child means extending this
   * parameter list, the field set and the lookup chain together.
   */
  private DialogSwitchLanguageBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivAr,
      @NonNull ImageView ivChinese, @NonNull ImageView ivEnglish, @NonNull ImageView ivEs,
      @NonNull ImageView ivFr, @NonNull ImageView ivIndonesia, @NonNull ImageView ivJa,
      @NonNull ImageView ivKo, @NonNull ImageView ivPt, @NonNull ImageView ivRu,
      @NonNull ImageView ivThai, @NonNull ImageView ivVi, @NonNull LinearLayoutCompat llAr,
      @NonNull LinearLayoutCompat llChinese, @NonNull LinearLayoutCompat llEnglish,
      @NonNull LinearLayoutCompat llEs, @NonNull LinearLayoutCompat llFr,
      @NonNull LinearLayoutCompat llIndonesia, @NonNull LinearLayoutCompat llJa,
      @NonNull LinearLayoutCompat llKo, @NonNull LinearLayoutCompat llPt,
      @NonNull LinearLayoutCompat llRu, @NonNull LinearLayoutCompat llThai,
      @NonNull LinearLayoutCompat llVi, @NonNull TextView tvAr, @NonNull TextView tvCancel,
      @NonNull TextView tvChinese, @NonNull TextView tvComplete, @NonNull TextView tvEnglish,
      @NonNull TextView tvEs, @NonNull TextView tvFr, @NonNull TextView tvIndonesia,
      @NonNull TextView tvJa, @NonNull TextView tvKo, @NonNull TextView tvPt,
      @NonNull TextView tvRu, @NonNull TextView tvThai, @NonNull TextView tvVi) {
    this.rootView = rootView;
    this.ivAr = ivAr;
    this.ivChinese = ivChinese;
    this.ivEnglish = ivEnglish;
    this.ivEs = ivEs;
    this.ivFr = ivFr;
    this.ivIndonesia = ivIndonesia;
    this.ivJa = ivJa;
    this.ivKo = ivKo;
    this.ivPt = ivPt;
    this.ivRu = ivRu;
    this.ivThai = ivThai;
    this.ivVi = ivVi;
    this.llAr = llAr;
    this.llChinese = llChinese;
    this.llEnglish = llEnglish;
    this.llEs = llEs;
    this.llFr = llFr;
    this.llIndonesia = llIndonesia;
    this.llJa = llJa;
    this.llKo = llKo;
    this.llPt = llPt;
    this.llRu = llRu;
    this.llThai = llThai;
    this.llVi = llVi;
    this.tvAr = tvAr;
    this.tvCancel = tvCancel;
    this.tvChinese = tvChinese;
    this.tvComplete = tvComplete;
    this.tvEnglish = tvEnglish;
    this.tvEs = tvEs;
    this.tvFr = tvFr;
    this.tvIndonesia = tvIndonesia;
    this.tvJa = tvJa;
    this.tvKo = tvKo;
    this.tvPt = tvPt;
    this.tvRu = tvRu;
    this.tvThai = tvThai;
    this.tvVi = tvVi;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Typed as LinearLayoutCompat rather than View, so callers need no cast to use layout-specific
    // methods.
    return rootView;
  }

  @NonNull
  public static DialogSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of the parent. bind
    // relies on that to cast it to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.dialog_switch_language, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this block with id still set to the lookup that failed. That
    // skips the constructor call and lands on the exception below.
    missingId: {
      // Lookup order is iv_ar through iv_vi, then ll_ar through ll_vi, then tv_ar through tv_vi.
      // When several ids are missing, the one reported is the earliest in this sequence.
      id = R.id.iv_ar;
      ImageView ivAr = ViewBindings.findChildViewById(rootView, id);
      if (ivAr == null) {
        break missingId;
      }

      // id is overwritten before every lookup, so it always names the most recent one, and each
      // failing check breaks right after its own assignment.
      id = R.id.iv_chinese;
      ImageView ivChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.iv_english;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_es;
      ImageView ivEs = ViewBindings.findChildViewById(rootView, id);
      if (ivEs == null) {
        break missingId;
      }

      id = R.id.iv_fr;
      ImageView ivFr = ViewBindings.findChildViewById(rootView, id);
      if (ivFr == null) {
        break missingId;
      }

      id = R.id.iv_indonesia;
      ImageView ivIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (ivIndonesia == null) {
        break missingId;
      }

      id = R.id.iv_ja;
      ImageView ivJa = ViewBindings.findChildViewById(rootView, id);
      if (ivJa == null) {
        break missingId;
      }

      id = R.id.iv_ko;
      ImageView ivKo = ViewBindings.findChildViewById(rootView, id);
      if (ivKo == null) {
        break missingId;
      }

      id = R.id.iv_pt;
      ImageView ivPt = ViewBindings.findChildViewById(rootView, id);
      if (ivPt == null) {
        break missingId;
      }

      id = R.id.iv_ru;
      ImageView ivRu = ViewBindings.findChildViewById(rootView, id);
      if (ivRu == null) {
        break missingId;
      }

      id = R.id.iv_thai;
      ImageView ivThai = ViewBindings.findChildViewById(rootView, id);
      if (ivThai == null) {
        break missingId;
      }

      id = R.id.iv_vi;
      ImageView ivVi = ViewBindings.findChildViewById(rootView, id);
      if (ivVi == null) {
        break missingId;
      }

      // Row lookups start only once all twelve ImageViews were found, so a missing ll_ar is
      // reported even if later TextViews are also absent.
      id = R.id.ll_ar;
      LinearLayoutCompat llAr = ViewBindings.findChildViewById(rootView, id);
      if (llAr == null) {
        break missingId;
      }

      id = R.id.ll_chinese;
      LinearLayoutCompat llChinese = ViewBindings.findChildViewById(rootView, id);
      if (llChinese == null) {
        break missingId;
      }

      id = R.id.ll_english;
      LinearLayoutCompat llEnglish = ViewBindings.findChildViewById(rootView, id);
      if (llEnglish == null) {
        break missingId;
      }

      id = R.id.ll_es;
      LinearLayoutCompat llEs = ViewBindings.findChildViewById(rootView, id);
      if (llEs == null) {
        break missingId;
      }

      id = R.id.ll_fr;
      LinearLayoutCompat llFr = ViewBindings.findChildViewById(rootView, id);
      if (llFr == null) {
        break missingId;
      }

      id = R.id.ll_indonesia;
      LinearLayoutCompat llIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (llIndonesia == null) {
        break missingId;
      }

      id = R.id.ll_ja;
      LinearLayoutCompat llJa = ViewBindings.findChildViewById(rootView, id);
      if (llJa == null) {
        break missingId;
      }

      id = R.id.ll_ko;
      LinearLayoutCompat llKo = ViewBindings.findChildViewById(rootView, id);
      if (llKo == null) {
        break missingId;
      }

      id = R.id.ll_pt;
      LinearLayoutCompat llPt = ViewBindings.findChildViewById(rootView, id);
      if (llPt == null) {
        break missingId;
      }

      id = R.id.ll_ru;
      LinearLayoutCompat llRu = ViewBindings.findChildViewById(rootView, id);
      if (llRu == null) {
        break missingId;
      }

      id = R.id.ll_thai;
      LinearLayoutCompat llThai = ViewBindings.findChildViewById(rootView, id);
      if (llThai == null) {
        break missingId;
      }

      id = R.id.ll_vi;
      LinearLayoutCompat llVi = ViewBindings.findChildViewById(rootView, id);
      if (llVi == null) {
        break missingId;
      }

      // TextView lookups come last; tv_cancel and tv_complete sit between the per-suffix labels in
      // this sequence.
      id = R.id.tv_ar;
      TextView tvAr = ViewBindings.findChildViewById(rootView, id);
      if (tvAr == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // For example, if tv_ar resolves but tv_cancel does not, the exception names tv_cancel's
      // resource and no later id is checked.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tv_es;
      TextView tvEs = ViewBindings.findChildViewById(rootView, id);
      if (tvEs == null) {
        break missingId;
      }

      id = R.id.tv_fr;
      TextView tvFr = ViewBindings.findChildViewById(rootView, id);
      if (tvFr == null) {
        break missingId;
      }

      id = R.id.tv_indonesia;
      TextView tvIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (tvIndonesia == null) {
        break missingId;
      }

      id = R.id.tv_ja;
      TextView tvJa = ViewBindings.findChildViewById(rootView, id);
      if (tvJa == null) {
        break missingId;
      }

      id = R.id.tv_ko;
      TextView tvKo = ViewBindings.findChildViewById(rootView, id);
      if (tvKo == null) {
        break missingId;
      }

      id = R.id.tv_pt;
      TextView tvPt = ViewBindings.findChildViewById(rootView, id);
      if (tvPt == null) {
        break missingId;
      }

      id = R.id.tv_ru;
      TextView tvRu = ViewBindings.findChildViewById(rootView, id);
      if (tvRu == null) {
        break missingId;
      }

      id = R.id.tv_thai;
      TextView tvThai = ViewBindings.findChildViewById(rootView, id);
      if (tvThai == null) {
        break missingId;
      }

      id = R.id.tv_vi;
      // tv_vi is the final check; passing it means every one of the 38 ids was found.
      TextView tvVi = ViewBindings.findChildViewById(rootView, id);
      if (tvVi == null) {
        break missingId;
      }

      // All 38 locals are non-null here. The cast requires the layout root to be a
      // LinearLayoutCompat; otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new DialogSwitchLanguageBinding((LinearLayoutCompat) rootView, ivAr, ivChinese,
          ivEnglish, ivEs, ivFr, ivIndonesia, ivJa, ivKo, ivPt, ivRu, ivThai, ivVi, llAr,
          llChinese, llEnglish, llEs, llFr, llIndonesia, llJa, llKo, llPt, llRu, llThai, llVi,
          tvAr, tvCancel, tvChinese, tvComplete, tvEnglish, tvEs, tvFr, tvIndonesia, tvJa, tvKo,
          tvPt, tvRu, tvThai, tvVi);
    }
    // getResourceName turns the failed int id into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout lacking
    // any of the 38 ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
