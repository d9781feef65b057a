/*
 * Wraps one inflated layout and exposes its root and eleven named child views as typed final
 * fields, so callers reach them without repeated lookups. A caller either uses inflate, which
 * inflates the layout resource, optionally adds it to a parent and passes the result to bind, or
 * calls bind directly on a view tree it already holds. bind resolves every child by id before
 * calling the private constructor, so any instance that exists holds all eleven references; a tree
 * lacking one of them yields a NullPointerException instead of an object.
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
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.ui.common.NextStemInfoEditView;

public final class ZmFragmentPbxHistoryCoverSummaryEditBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is the concrete layout class, so
   * callers need no cast.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView btnAddNextSteps;

  @NonNull
  public final ZMPrismButton btnSave;

  @NonNull
  public final NextStemInfoEditView etNextSteps;

  @NonNull
  public final ZMPrismEditText etQuickRecap;

  @NonNull
  public final ZMPrismEditText etSummary;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView tvNextStepsTitle;

  @NonNull
  public final ZMPrismTextView tvQuickRecapTitle;

  @NonNull
  public final ZMPrismTextView tvSummaryTitle;

  @NonNull
  public final ZMPrismView viewDivider1;

  @NonNull
  public final ZMPrismView viewDivider2;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; it
   * just stores the references.
   */
  private ZmFragmentPbxHistoryCoverSummaryEditBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView btnAddNextSteps, @NonNull ZMPrismButton btnSave,
      @NonNull NextStemInfoEditView etNextSteps, @NonNull ZMPrismEditText etQuickRecap,
      @NonNull ZMPrismEditText etSummary, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView tvNextStepsTitle, @NonNull ZMPrismTextView tvQuickRecapTitle,
      @NonNull ZMPrismTextView tvSummaryTitle, @NonNull ZMPrismView viewDivider1,
      @NonNull ZMPrismView viewDivider2) {
    this.rootView = rootView;
    this.btnAddNextSteps = btnAddNextSteps;
    this.btnSave = btnSave;
    this.etNextSteps = etNextSteps;
    this.etQuickRecap = etQuickRecap;
    this.etSummary = etSummary;
    this.topBar = topBar;
    this.tvNextStepsTitle = tvNextStepsTitle;
    this.tvQuickRecapTitle = tvQuickRecapTitle;
    this.tvSummaryTitle = tvSummaryTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container, but
    // attach is false so the call returns the layout's own root instead of the parent; addView
    // below does the attaching.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_history_cover_summary_edit, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the most recent lookup, so a break lands at the throw below with
    // exactly the absent view's id; the block is left without a break only through the return.
    missingId: {
      // Lookups run in alphabetical order of field name and stop at the first miss; if both
      // etSummary and tvSummaryTitle are absent, the break happens at etSummary and only that id
      // is reported.
      id = AppResources.ViewIds.btnAddNextSteps;
      ZMPrismImageView btnAddNextSteps = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNextSteps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etNextSteps;
      NextStemInfoEditView etNextSteps = ViewBindings.findChildViewById(rootView, id);
      if (etNextSteps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etQuickRecap;
      ZMPrismEditText etQuickRecap = ViewBindings.findChildViewById(rootView, id);
      if (etQuickRecap == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etSummary;
      ZMPrismEditText etSummary = ViewBindings.findChildViewById(rootView, id);
      if (etSummary == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNextStepsTitle;
      ZMPrismTextView tvNextStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStepsTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvQuickRecapTitle;
      ZMPrismTextView tvQuickRecapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickRecapTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSummaryTitle;
      ZMPrismTextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewDivider1;
      ZMPrismView viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewDivider2;
      ZMPrismView viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root of another class throws
      // ClassCastException here instead.
      return new ZmFragmentPbxHistoryCoverSummaryEditBinding((ZMPrismConstraintLayout) rootView,
          btnAddNextSteps, btnSave, etNextSteps, etQuickRecap, etSummary, topBar,
          tvNextStepsTitle, tvQuickRecapTitle, tvSummaryTitle, viewDivider1, viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
