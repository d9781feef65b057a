/*
 * Binds the views of the zm_sip_in_transfer_ai_summary_panel layout to typed final fields, so
 * callers reach them without their own lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind fetches each required child by ID, casts it to its declared type
 * and passes them all to the private constructor. bind throws a NullPointerException naming the
 * first ID it cannot find, so an instance exists only when every view is present. The root is a
 * ZMPrismLinearLayout and also serves as panelView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.common.NextStepInfoNotClickView;

public final class ZmSipInTransferAiSummaryPanelBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as the public panelView
   * field.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismFrameLayout container;

  @NonNull
  public final ZMPrismLinearLayout panelView;

  @NonNull
  public final ZMPrismLinearLayout transferSummaryLayout;

  @NonNull
  public final ZMPrismTextView transferSummaryRecapContent;

  @NonNull
  public final ZMPrismTextView transferSummaryRecapTitle;

  /**
   * The only child here whose type is not a Prism text or layout class; if the layout declares
   * another class for this ID, the cast in bind throws ClassCastException.
   */
  @NonNull
  public final NextStepInfoNotClickView transferSummaryStepContent;

  @NonNull
  public final ZMPrismTextView transferSummaryStepTitle;

  @NonNull
  public final ZMPrismTextView transferSummarySummaryContent;

  @NonNull
  public final ZMPrismTextView transferSummarySummaryTitle;

  /**
   * Private, so instances come only from bind, which calls this only after every argument has been
   * found non-null.
   */
  private ZmSipInTransferAiSummaryPanelBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismFrameLayout container, @NonNull ZMPrismLinearLayout panelView,
      @NonNull ZMPrismLinearLayout transferSummaryLayout,
      @NonNull ZMPrismTextView transferSummaryRecapContent,
      @NonNull ZMPrismTextView transferSummaryRecapTitle,
      @NonNull NextStepInfoNotClickView transferSummaryStepContent,
      @NonNull ZMPrismTextView transferSummaryStepTitle,
      @NonNull ZMPrismTextView transferSummarySummaryContent,
      @NonNull ZMPrismTextView transferSummarySummaryTitle) {
    this.rootView = rootView;
    this.container = container;
    this.panelView = panelView;
    this.transferSummaryLayout = transferSummaryLayout;
    this.transferSummaryRecapContent = transferSummaryRecapContent;
    this.transferSummaryRecapTitle = transferSummaryRecapTitle;
    this.transferSummaryStepContent = transferSummaryStepContent;
    this.transferSummaryStepTitle = transferSummaryStepTitle;
    this.transferSummarySummaryContent = transferSummarySummaryContent;
    this.transferSummarySummaryTitle = transferSummarySummaryTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipInTransferAiSummaryPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root gets no layout parameters from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipInTransferAiSummaryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent, which bind needs; a given parent still supplies layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.zm_sip_in_transfer_ai_summary_panel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static ZmSipInTransferAiSummaryPanelBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // which skips the return and reaches the throw. For example, if transfer_summary_recap_title
    // is absent, the three earlier lookups pass, id holds that ID, and the message names it.
    missingId: {
      id = R.id.container;
      ZMPrismFrameLayout container = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // panelView is the root view itself, taken by cast instead of a child lookup, so it can
      // never be the missing view.
      ZMPrismLinearLayout panelView = (ZMPrismLinearLayout) rootView;

      id = R.id.transfer_summary_layout;
      ZMPrismLinearLayout transferSummaryLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryLayout == null) {
        break missingId;
      }

      id = R.id.transfer_summary_recap_content;
      ZMPrismTextView transferSummaryRecapContent = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryRecapContent == null) {
        break missingId;
      }

      id = R.id.transfer_summary_recap_title;
      ZMPrismTextView transferSummaryRecapTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryRecapTitle == null) {
        break missingId;
      }

      id = R.id.transfer_summary_step_content;
      NextStepInfoNotClickView transferSummaryStepContent = (NextStepInfoNotClickView) ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryStepContent == null) {
        break missingId;
      }

      id = R.id.transfer_summary_step_title;
      ZMPrismTextView transferSummaryStepTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryStepTitle == null) {
        break missingId;
      }

      id = R.id.transfer_summary_summary_content;
      ZMPrismTextView transferSummarySummaryContent = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferSummarySummaryContent == null) {
        break missingId;
      }

      id = R.id.transfer_summary_summary_title;
      ZMPrismTextView transferSummarySummaryTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferSummarySummaryTitle == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded; casting rootView throws
      // ClassCastException if the layout root is not a ZMPrismLinearLayout.
      return new ZmSipInTransferAiSummaryPanelBinding((ZMPrismLinearLayout) rootView, container,
          panelView, transferSummaryLayout, transferSummaryRecapContent, transferSummaryRecapTitle,
          transferSummaryStepContent, transferSummaryStepTitle, transferSummarySummaryContent,
          transferSummarySummaryTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID as written in the layout instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
