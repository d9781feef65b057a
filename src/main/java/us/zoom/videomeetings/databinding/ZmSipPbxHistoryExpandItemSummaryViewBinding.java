/*
 * Wraps the summary layout resource and holds typed, final references to its named child views, so
 * callers reach them without repeated lookups. A caller gets an instance either from inflate,
 * which inflates the layout and hands the root to bind, or from bind directly on a view that is
 * already inflated. bind looks up every required child under the root and casts it to its declared
 * type. It builds the object only once all of them are found, and otherwise throws with the
 * missing id's resource name. The references are final, so a binding stays tied to the one view
 * tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.button.ZMPrismLoadingButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.common.NextStepInfoView;

/**
 * Implementing ViewBinding makes getRoot the contract that generic binding code uses to reach the
 * top view.
 */
public final class ZmSipPbxHistoryExpandItemSummaryViewBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; it is the same object as layoutSummary, because bind
   * passes the cast root for both constructor arguments.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnDownVote;

  @NonNull
  public final ZMPrismTextView btnShowOriginal;

  @NonNull
  public final ZMPrismButton btnSummaryCopy;

  @NonNull
  public final ZMPrismButton btnSummaryDelete;

  @NonNull
  public final ZMPrismLoadingButton btnSummaryDoc;

  @NonNull
  public final ZMPrismButton btnSummaryEdit;

  @NonNull
  public final ZMPrismButton btnSummaryShare;

  @NonNull
  public final ZMPrismButton btnUpVote;

  /**
   * groupBtns, groupNextSteps and groupVote are ConstraintLayout Group helpers. Setting a Group's
   * visibility applies to the views it references in the layout, so toggling these shows or hides
   * those sets of children together.
   */
  @NonNull
  public final Group groupBtns;

  @NonNull
  public final Group groupNextSteps;

  @NonNull
  public final Group groupVote;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot return the same
   * layout.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutSummary;

  @NonNull
  public final ZMPrismLinearLayout linearActions;

  @NonNull
  public final ZMPrismTextView tvEditedTag;

  /**
   * bind casts the child found under this id to NextStepInfoView, so the layout must declare that
   * class for the id, or the cast fails with a ClassCastException.
   */
  @NonNull
  public final NextStepInfoView tvNextSteps;

  @NonNull
  public final ZMPrismTextView tvNextStepsTag;

  @NonNull
  public final ZMPrismTextView tvRateTag;

  @NonNull
  public final ZMPrismTextView tvSummary;

  @NonNull
  public final ZMPrismTextView tvSummaryTag;

  @NonNull
  public final ZMPrismTextView tvViewFullSummary;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private ZmSipPbxHistoryExpandItemSummaryViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnDownVote, @NonNull ZMPrismTextView btnShowOriginal,
      @NonNull ZMPrismButton btnSummaryCopy, @NonNull ZMPrismButton btnSummaryDelete,
      @NonNull ZMPrismLoadingButton btnSummaryDoc, @NonNull ZMPrismButton btnSummaryEdit,
      @NonNull ZMPrismButton btnSummaryShare, @NonNull ZMPrismButton btnUpVote,
      @NonNull Group groupBtns, @NonNull Group groupNextSteps, @NonNull Group groupVote,
      @NonNull ZMPrismConstraintLayout layoutSummary, @NonNull ZMPrismLinearLayout linearActions,
      @NonNull ZMPrismTextView tvEditedTag, @NonNull NextStepInfoView tvNextSteps,
      @NonNull ZMPrismTextView tvNextStepsTag, @NonNull ZMPrismTextView tvRateTag,
      @NonNull ZMPrismTextView tvSummary, @NonNull ZMPrismTextView tvSummaryTag,
      @NonNull ZMPrismTextView tvViewFullSummary) {
    this.rootView = rootView;
    this.btnDownVote = btnDownVote;
    this.btnShowOriginal = btnShowOriginal;
    this.btnSummaryCopy = btnSummaryCopy;
    this.btnSummaryDelete = btnSummaryDelete;
    this.btnSummaryDoc = btnSummaryDoc;
    this.btnSummaryEdit = btnSummaryEdit;
    this.btnSummaryShare = btnSummaryShare;
    this.btnUpVote = btnUpVote;
    this.groupBtns = groupBtns;
    this.groupNextSteps = groupNextSteps;
    this.groupVote = groupVote;
    this.layoutSummary = layoutSummary;
    this.linearActions = linearActions;
    this.tvEditedTag = tvEditedTag;
    this.tvNextSteps = tvNextSteps;
    this.tvNextStepsTag = tvNextStepsTag;
    this.tvRateTag = tvRateTag;
    this.tvSummary = tvSummary;
    this.tvSummaryTag = tvSummaryTag;
    this.tvViewFullSummary = tvViewFullSummary;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams built from a parent; use the
   * three-argument form when the future parent is known.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemSummaryViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching LayoutParams; attaching
   * happens separately through addView. When attachToParent is true, parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemSummaryViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The lookups run in a fixed order, so when
   * several ids are missing the exception names the first one in that order, for example
   * btnDownVote before btnShowOriginal.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemSummaryViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnDownVote;
      ZMPrismButton btnDownVote = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDownVote == null) {
        break missingId;
      }

      id = R.id.btnShowOriginal;
      ZMPrismTextView btnShowOriginal = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnShowOriginal == null) {
        break missingId;
      }

      id = R.id.btnSummaryCopy;
      ZMPrismButton btnSummaryCopy = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryCopy == null) {
        break missingId;
      }

      id = R.id.btnSummaryDelete;
      ZMPrismButton btnSummaryDelete = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryDelete == null) {
        break missingId;
      }

      id = R.id.btnSummaryDoc;
      ZMPrismLoadingButton btnSummaryDoc = (ZMPrismLoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryDoc == null) {
        break missingId;
      }

      id = R.id.btnSummaryEdit;
      ZMPrismButton btnSummaryEdit = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryEdit == null) {
        break missingId;
      }

      id = R.id.btnSummaryShare;
      ZMPrismButton btnSummaryShare = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryShare == null) {
        break missingId;
      }

      id = R.id.btnUpVote;
      ZMPrismButton btnUpVote = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpVote == null) {
        break missingId;
      }

      id = R.id.groupBtns;
      Group groupBtns = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBtns == null) {
        break missingId;
      }

      id = R.id.groupNextSteps;
      Group groupNextSteps = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNextSteps == null) {
        break missingId;
      }

      id = R.id.groupVote;
      Group groupVote = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupVote == null) {
        break missingId;
      }

      // The root itself is the summary layout, so it is cast rather than searched for. A root of
      // another type throws a ClassCastException here, before the remaining id checks run.
      ZMPrismConstraintLayout layoutSummary = (ZMPrismConstraintLayout) rootView;

      id = R.id.linearActions;
      ZMPrismLinearLayout linearActions = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearActions == null) {
        break missingId;
      }

      id = R.id.tvEditedTag;
      ZMPrismTextView tvEditedTag = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditedTag == null) {
        break missingId;
      }

      id = R.id.tvNextSteps;
      NextStepInfoView tvNextSteps = (NextStepInfoView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextSteps == null) {
        break missingId;
      }

      id = R.id.tvNextStepsTag;
      ZMPrismTextView tvNextStepsTag = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextStepsTag == null) {
        break missingId;
      }

      id = R.id.tvRateTag;
      ZMPrismTextView tvRateTag = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateTag == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      ZMPrismTextView tvSummary = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSummaryTag;
      ZMPrismTextView tvSummaryTag = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTag == null) {
        break missingId;
      }

      id = R.id.tvViewFullSummary;
      ZMPrismTextView tvViewFullSummary = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewFullSummary == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as layoutSummary.
      return new ZmSipPbxHistoryExpandItemSummaryViewBinding(layoutSummary,
          btnDownVote, btnShowOriginal, btnSummaryCopy, btnSummaryDelete, btnSummaryDoc,
          btnSummaryEdit, btnSummaryShare, btnUpVote, groupBtns, groupNextSteps, groupVote,
          layoutSummary, linearActions, tvEditedTag, tvNextSteps, tvNextStepsTag, tvRateTag,
          tvSummary, tvSummaryTag, tvViewFullSummary);
    }
    // Reached only through a break, while id still holds the lookup that failed. getResourceName
    // turns that number into its package:type/name form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
