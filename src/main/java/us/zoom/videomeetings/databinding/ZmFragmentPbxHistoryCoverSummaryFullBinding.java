/*
 * Binds the inflated layout that shows a read-only summary with its action buttons, exposing the
 * root and nineteen child views as public final fields. Control runs from either inflate overload
 * into bind, and from bind into the private constructor, which only copies references. bind looks
 * up every child by id in a fixed order and either returns a complete binding or throws
 * NullPointerException naming the first id it failed to find, so no half-filled instance can
 * exist. The fields are set once and never reassigned, so a binding stays tied to the view tree it
 * was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.button.ZMPrismLoadingButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.ui.common.NextStepInfoNotClickView;

public final class ZmFragmentPbxHistoryCoverSummaryFullBinding implements ViewBinding {
  /**
   * Typed as the concrete layout class, so getRoot hands callers that class directly; it is the
   * same object passed to bind.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnCopy;

  @NonNull
  public final ZMPrismLoadingButton btnDoc;

  @NonNull
  public final ZMPrismButton btnDownVote;

  @NonNull
  public final ZMPrismButton btnEdit;

  @NonNull
  public final ZMPrismButton btnShare;

  @NonNull
  public final ZMPrismButton btnUpVote;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView tvEditedTag;

  @NonNull
  public final NextStepInfoNotClickView tvNextSteps;

  @NonNull
  public final ZMPrismTextView tvNextStepsTag;

  @NonNull
  public final ZMPrismTextView tvQuickRecap;

  @NonNull
  public final ZMPrismTextView tvQuickRecapTag;

  @NonNull
  public final ZMPrismTextView tvRateTag;

  @NonNull
  public final ZMPrismTextView tvSummary;

  @NonNull
  public final ZMPrismTextView tvSummaryTag;

  @NonNull
  public final ZMPrismTextView tvTime;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public final ZMPrismView viewDivider;

  /**
   * Parameter order follows the lookup order in bind; since many parameters share a type, swapping
   * two arguments would compile but wire fields to the wrong views.
   */
  private ZmFragmentPbxHistoryCoverSummaryFullBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnCopy, @NonNull ZMPrismLoadingButton btnDoc,
      @NonNull ZMPrismButton btnDownVote, @NonNull ZMPrismButton btnEdit,
      @NonNull ZMPrismButton btnShare, @NonNull ZMPrismButton btnUpVote,
      @NonNull ZMPrismView divider, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView tvEditedTag, @NonNull NextStepInfoNotClickView tvNextSteps,
      @NonNull ZMPrismTextView tvNextStepsTag, @NonNull ZMPrismTextView tvQuickRecap,
      @NonNull ZMPrismTextView tvQuickRecapTag, @NonNull ZMPrismTextView tvRateTag,
      @NonNull ZMPrismTextView tvSummary, @NonNull ZMPrismTextView tvSummaryTag,
      @NonNull ZMPrismTextView tvTime, @NonNull ZMPrismTextView tvTitle,
      @NonNull ZMPrismView viewDivider) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDoc = btnDoc;
    this.btnDownVote = btnDownVote;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.btnUpVote = btnUpVote;
    this.divider = divider;
    this.topBar = topBar;
    this.tvEditedTag = tvEditedTag;
    this.tvNextSteps = tvNextSteps;
    this.tvNextStepsTag = tvNextStepsTag;
    this.tvQuickRecap = tvQuickRecap;
    this.tvQuickRecapTag = tvQuickRecapTag;
    this.tvRateTag = tvRateTag;
    this.tvSummary = tvSummary;
    this.tvSummaryTag = tvSummaryTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is created standalone and the layout
   * parameters on its root element are not resolved against any container.
   */
  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryFullBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryFullBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is requested, so the returned view is the layout's
    // root rather than the parent; it is attached explicitly below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_history_cover_summary_full, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below; id is
    // reassigned before each lookup so that path knows which view was absent.
    missingId: {
      // The nineteen lookups follow alphabetical field order and stop at the first null; with
      // tvTime and viewDivider both absent, the loop stops at tvTime and the message names only
      // tvTime.
      id = AppResources.ViewIds.btnCopy;
      ZMPrismButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDoc;
      // The generic lookup casts to the declared variable type without checking it, so a view with
      // this id but a class that is not ZMPrismLoadingButton throws ClassCastException at this
      // assignment instead of returning null.
      ZMPrismLoadingButton btnDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnDoc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDownVote;
      ZMPrismButton btnDownVote = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEdit;
      ZMPrismButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShare;
      ZMPrismButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUpVote;
      ZMPrismButton btnUpVote = ViewBindings.findChildViewById(rootView, id);
      if (btnUpVote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvEditedTag;
      ZMPrismTextView tvEditedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNextSteps;
      // This child has its own view class, so the layout must declare that exact class, or a
      // subclass, under this id for the assignment to succeed.
      NextStepInfoNotClickView tvNextSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSteps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNextStepsTag;
      ZMPrismTextView tvNextStepsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStepsTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvQuickRecap;
      ZMPrismTextView tvQuickRecap = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickRecap == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvQuickRecapTag;
      ZMPrismTextView tvQuickRecapTag = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickRecapTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvRateTag;
      ZMPrismTextView tvRateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSummary;
      ZMPrismTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSummaryTag;
      ZMPrismTextView tvSummaryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTime;
      ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewDivider;
      ZMPrismView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it is cast here, so a root of another class
      // fails only after all children were found.
      return new ZmFragmentPbxHistoryCoverSummaryFullBinding((ZMPrismConstraintLayout) rootView,
          btnCopy, btnDoc, btnDownVote, btnEdit, btnShare, btnUpVote, divider, topBar,
          tvEditedTag, tvNextSteps, tvNextStepsTag, tvQuickRecap, tvQuickRecapTag, tvRateTag,
          tvSummary, tvSummaryTag, tvTime, tvTitle, viewDivider);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message
    // in place of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
