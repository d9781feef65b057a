/*
 * Binds the views of the zm_avaya_enhanced_call_forwarding layout to typed, final fields so
 * callers can use them without repeated id lookups. Callers either call inflate, which builds the
 * view tree from the layout resource and may attach it to a parent, or pass an already built tree
 * to bind. Both paths end in bind. It looks up every required child by id in a fixed order and
 * builds the binding only when all of them are present. Otherwise it throws with the resource name
 * of the first id that failed. The resulting object holds no state besides these view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Holds one reference per required view. The constructor is private, so instances come only from
 * bind, and every field holds a view found in the same tree.
 */
public final class ZmAvayaEnhancedCallForwardingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. Bind casts the passed view to this type, so a
   * tree whose root is another class fails with ClassCastException, but only after all child
   * lookups have succeeded.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  /**
   * The three buttons are plain view handles. No listeners are attached here, so any click
   * handling must be set by the code that holds the binding.
   */
  @NonNull
  public final ZMPrismImageButton btnClose;

  @NonNull
  public final ZMPrismButton btnSave;

  @NonNull
  public final ZMPrismButton btnTurnOnAll;

  /**
   * Six edit texts, one for each pairing of NoAnswer, Unconditional or WhenBusy with Internal or
   * External. The same six pairings recur in the layout, switch, label and error fields below.
   * Adding a pairing therefore means adding a field to every group, a constructor parameter and a
   * lookup in bind.
   */
  @NonNull
  public final ZMPrismEditText etNoAnswerExternal;

  @NonNull
  public final ZMPrismEditText etNoAnswerInternal;

  @NonNull
  public final ZMPrismEditText etUnconditionalExternal;

  @NonNull
  public final ZMPrismEditText etUnconditionalInternal;

  @NonNull
  public final ZMPrismEditText etWhenBusyExternal;

  @NonNull
  public final ZMPrismEditText etWhenBusyInternal;

  /**
   * One container per pairing, each looked up by its own id. Bind requires each one to exist even
   * if callers never touch it.
   */
  @NonNull
  public final ConstraintLayout layoutNoAnswerExternal;

  @NonNull
  public final ConstraintLayout layoutNoAnswerInternal;

  @NonNull
  public final ConstraintLayout layoutUnconditionalExternal;

  @NonNull
  public final ConstraintLayout layoutUnconditionalInternal;

  @NonNull
  public final ConstraintLayout layoutWhenBusyExternal;

  @NonNull
  public final ConstraintLayout layoutWhenBusyInternal;

  /**
   * A scrolling container that is looked up like any other child. It is not the root, which
   * remains the view held in rootView.
   */
  @NonNull
  public final NestedScrollView svContent;

  /**
   * One switch per pairing. The binding keeps no copy of their checked state; it is read from the
   * views themselves.
   */
  @NonNull
  public final ZMPrismSwitch switchNoAnswerExternal;

  @NonNull
  public final ZMPrismSwitch switchNoAnswerInternal;

  @NonNull
  public final ZMPrismSwitch switchUnconditionalExternal;

  @NonNull
  public final ZMPrismSwitch switchUnconditionalInternal;

  @NonNull
  public final ZMPrismSwitch switchWhenBusyExternal;

  @NonNull
  public final ZMPrismSwitch switchWhenBusyInternal;

  /**
   * Sixteen text views in all: an error view and a label view for each of the six pairings, one
   * title per NoAnswer, Unconditional and WhenBusy group, and tvTitle.
   */
  @NonNull
  public final ZMPrismTextView tvNoAnswerExternalError;

  @NonNull
  public final ZMPrismTextView tvNoAnswerExternalLabel;

  @NonNull
  public final ZMPrismTextView tvNoAnswerForwardingTitle;

  @NonNull
  public final ZMPrismTextView tvNoAnswerInternalError;

  @NonNull
  public final ZMPrismTextView tvNoAnswerInternalLabel;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public final ZMPrismTextView tvUnconditionalExternalError;

  @NonNull
  public final ZMPrismTextView tvUnconditionalExternalLabel;

  @NonNull
  public final ZMPrismTextView tvUnconditionalForwardingTitle;

  @NonNull
  public final ZMPrismTextView tvUnconditionalInternalError;

  @NonNull
  public final ZMPrismTextView tvUnconditionalInternalLabel;

  @NonNull
  public final ZMPrismTextView tvWhenBusyExternalError;

  @NonNull
  public final ZMPrismTextView tvWhenBusyExternalLabel;

  @NonNull
  public final ZMPrismTextView tvWhenBusyForwardingTitle;

  @NonNull
  public final ZMPrismTextView tvWhenBusyInternalError;

  @NonNull
  public final ZMPrismTextView tvWhenBusyInternalLabel;

  private ZmAvayaEnhancedCallForwardingBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageButton btnClose, @NonNull ZMPrismButton btnSave,
      @NonNull ZMPrismButton btnTurnOnAll, @NonNull ZMPrismEditText etNoAnswerExternal,
      @NonNull ZMPrismEditText etNoAnswerInternal, @NonNull ZMPrismEditText etUnconditionalExternal,
      @NonNull ZMPrismEditText etUnconditionalInternal,
      @NonNull ZMPrismEditText etWhenBusyExternal, @NonNull ZMPrismEditText etWhenBusyInternal,
      @NonNull ConstraintLayout layoutNoAnswerExternal,
      @NonNull ConstraintLayout layoutNoAnswerInternal,
      @NonNull ConstraintLayout layoutUnconditionalExternal,
      @NonNull ConstraintLayout layoutUnconditionalInternal,
      @NonNull ConstraintLayout layoutWhenBusyExternal,
      @NonNull ConstraintLayout layoutWhenBusyInternal, @NonNull NestedScrollView svContent,
      @NonNull ZMPrismSwitch switchNoAnswerExternal, @NonNull ZMPrismSwitch switchNoAnswerInternal,
      @NonNull ZMPrismSwitch switchUnconditionalExternal,
      @NonNull ZMPrismSwitch switchUnconditionalInternal,
      @NonNull ZMPrismSwitch switchWhenBusyExternal, @NonNull ZMPrismSwitch switchWhenBusyInternal,
      @NonNull ZMPrismTextView tvNoAnswerExternalError,
      @NonNull ZMPrismTextView tvNoAnswerExternalLabel,
      @NonNull ZMPrismTextView tvNoAnswerForwardingTitle,
      @NonNull ZMPrismTextView tvNoAnswerInternalError,
      @NonNull ZMPrismTextView tvNoAnswerInternalLabel, @NonNull ZMPrismTextView tvTitle,
      @NonNull ZMPrismTextView tvUnconditionalExternalError,
      @NonNull ZMPrismTextView tvUnconditionalExternalLabel,
      @NonNull ZMPrismTextView tvUnconditionalForwardingTitle,
      @NonNull ZMPrismTextView tvUnconditionalInternalError,
      @NonNull ZMPrismTextView tvUnconditionalInternalLabel,
      @NonNull ZMPrismTextView tvWhenBusyExternalError,
      @NonNull ZMPrismTextView tvWhenBusyExternalLabel,
      @NonNull ZMPrismTextView tvWhenBusyForwardingTitle,
      @NonNull ZMPrismTextView tvWhenBusyInternalError,
      @NonNull ZMPrismTextView tvWhenBusyInternalLabel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnTurnOnAll = btnTurnOnAll;
    this.etNoAnswerExternal = etNoAnswerExternal;
    this.etNoAnswerInternal = etNoAnswerInternal;
    this.etUnconditionalExternal = etUnconditionalExternal;
    this.etUnconditionalInternal = etUnconditionalInternal;
    this.etWhenBusyExternal = etWhenBusyExternal;
    this.etWhenBusyInternal = etWhenBusyInternal;
    this.layoutNoAnswerExternal = layoutNoAnswerExternal;
    this.layoutNoAnswerInternal = layoutNoAnswerInternal;
    this.layoutUnconditionalExternal = layoutUnconditionalExternal;
    this.layoutUnconditionalInternal = layoutUnconditionalInternal;
    this.layoutWhenBusyExternal = layoutWhenBusyExternal;
    this.layoutWhenBusyInternal = layoutWhenBusyInternal;
    this.svContent = svContent;
    this.switchNoAnswerExternal = switchNoAnswerExternal;
    this.switchNoAnswerInternal = switchNoAnswerInternal;
    this.switchUnconditionalExternal = switchUnconditionalExternal;
    this.switchUnconditionalInternal = switchUnconditionalInternal;
    this.switchWhenBusyExternal = switchWhenBusyExternal;
    this.switchWhenBusyInternal = switchWhenBusyInternal;
    this.tvNoAnswerExternalError = tvNoAnswerExternalError;
    this.tvNoAnswerExternalLabel = tvNoAnswerExternalLabel;
    this.tvNoAnswerForwardingTitle = tvNoAnswerForwardingTitle;
    this.tvNoAnswerInternalError = tvNoAnswerInternalError;
    this.tvNoAnswerInternalLabel = tvNoAnswerInternalLabel;
    this.tvTitle = tvTitle;
    this.tvUnconditionalExternalError = tvUnconditionalExternalError;
    this.tvUnconditionalExternalLabel = tvUnconditionalExternalLabel;
    this.tvUnconditionalForwardingTitle = tvUnconditionalForwardingTitle;
    this.tvUnconditionalInternalError = tvUnconditionalInternalError;
    this.tvUnconditionalInternalLabel = tvUnconditionalInternalLabel;
    this.tvWhenBusyExternalError = tvWhenBusyExternalError;
    this.tvWhenBusyExternalLabel = tvWhenBusyExternalLabel;
    this.tvWhenBusyForwardingTitle = tvWhenBusyForwardingTitle;
    this.tvWhenBusyInternalError = tvWhenBusyInternalError;
    this.tvWhenBusyInternalLabel = tvWhenBusyInternalLabel;
  }

  /**
   * Returns the same view that was passed to bind, typed as the layout's root class so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ZmAvayaEnhancedCallForwardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below
   * dereferences it and would throw NullPointerException. When attachToParent is false, parent may
   * be null; a non-null parent only supplies layout parameters.
   */
  @NonNull
  public static ZmAvayaEnhancedCallForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the view itself. Inflate then returns the
    // layout's own root instead of the parent, and that root is what bind needs.
    View root = inflater.inflate(AppResources.layout.zm_avaya_enhanced_call_forwarding, parent, false);
    // Attaching is done by hand after inflating so that root stays the layout's own view. It
    // happens before bind, so if bind then throws, the view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, freshly inflated or not. It does no inflation and
   * only reads the tree, never changing it.
   */
  @NonNull
  public static ZmAvayaEnhancedCallForwardingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labelled block used as a forward jump. Success returns from inside the block, so the code
    // after it runs only when some lookup failed. The lookup order decides which id is reported:
    // if btnSave and tvTitle were both absent, id would hold btnSave's id at the break, and
    // tvTitle would never be searched.
    missingId: {
      // id is set before each search, so at a break it still names the view that was just not
      // found.
      id = AppResources.ViewIds.btnClose;
      ZMPrismImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTurnOnAll;
      ZMPrismButton btnTurnOnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etNoAnswerExternal;
      ZMPrismEditText etNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (etNoAnswerExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etNoAnswerInternal;
      ZMPrismEditText etNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (etNoAnswerInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etUnconditionalExternal;
      ZMPrismEditText etUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (etUnconditionalExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etUnconditionalInternal;
      ZMPrismEditText etUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (etUnconditionalInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etWhenBusyExternal;
      ZMPrismEditText etWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (etWhenBusyExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etWhenBusyInternal;
      ZMPrismEditText etWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (etWhenBusyInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutNoAnswerExternal;
      ConstraintLayout layoutNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAnswerExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutNoAnswerInternal;
      ConstraintLayout layoutNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAnswerInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutUnconditionalExternal;
      ConstraintLayout layoutUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnconditionalExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutUnconditionalInternal;
      ConstraintLayout layoutUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnconditionalInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutWhenBusyExternal;
      ConstraintLayout layoutWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhenBusyExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutWhenBusyInternal;
      ConstraintLayout layoutWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhenBusyInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchNoAnswerExternal;
      ZMPrismSwitch switchNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchNoAnswerExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchNoAnswerInternal;
      ZMPrismSwitch switchNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchNoAnswerInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchUnconditionalExternal;
      ZMPrismSwitch switchUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchUnconditionalExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchUnconditionalInternal;
      ZMPrismSwitch switchUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchUnconditionalInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchWhenBusyExternal;
      ZMPrismSwitch switchWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchWhenBusyExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchWhenBusyInternal;
      ZMPrismSwitch switchWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchWhenBusyInternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNoAnswerExternalError;
      ZMPrismTextView tvNoAnswerExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerExternalError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNoAnswerExternalLabel;
      ZMPrismTextView tvNoAnswerExternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerExternalLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNoAnswerForwardingTitle;
      ZMPrismTextView tvNoAnswerForwardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerForwardingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNoAnswerInternalError;
      ZMPrismTextView tvNoAnswerInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerInternalError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNoAnswerInternalLabel;
      ZMPrismTextView tvNoAnswerInternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerInternalLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUnconditionalExternalError;
      ZMPrismTextView tvUnconditionalExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalExternalError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUnconditionalExternalLabel;
      ZMPrismTextView tvUnconditionalExternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalExternalLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUnconditionalForwardingTitle;
      ZMPrismTextView tvUnconditionalForwardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalForwardingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUnconditionalInternalError;
      ZMPrismTextView tvUnconditionalInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalInternalError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUnconditionalInternalLabel;
      ZMPrismTextView tvUnconditionalInternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalInternalLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvWhenBusyExternalError;
      ZMPrismTextView tvWhenBusyExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyExternalError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvWhenBusyExternalLabel;
      ZMPrismTextView tvWhenBusyExternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyExternalLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvWhenBusyForwardingTitle;
      ZMPrismTextView tvWhenBusyForwardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyForwardingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvWhenBusyInternalError;
      ZMPrismTextView tvWhenBusyInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyInternalError == null) {
        break missingId;
      }

      // Last lookup. The ids are searched in alphabetical order of the field names, from btnClose
      // to tvWhenBusyInternalLabel.
      id = AppResources.ViewIds.tvWhenBusyInternalLabel;
      ZMPrismTextView tvWhenBusyInternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyInternalLabel == null) {
        break missingId;
      }

      // Reached only when all 38 lookups have found a view. The cast assumes the layout's root is
      // a ZMPrismConstraintLayout.
      return new ZmAvayaEnhancedCallForwardingBinding((ZMPrismConstraintLayout) rootView, btnClose,
          btnSave, btnTurnOnAll, etNoAnswerExternal, etNoAnswerInternal, etUnconditionalExternal,
          etUnconditionalInternal, etWhenBusyExternal, etWhenBusyInternal, layoutNoAnswerExternal,
          layoutNoAnswerInternal, layoutUnconditionalExternal, layoutUnconditionalInternal,
          layoutWhenBusyExternal, layoutWhenBusyInternal, svContent, switchNoAnswerExternal,
          switchNoAnswerInternal, switchUnconditionalExternal, switchUnconditionalInternal,
          switchWhenBusyExternal, switchWhenBusyInternal, tvNoAnswerExternalError,
          tvNoAnswerExternalLabel, tvNoAnswerForwardingTitle, tvNoAnswerInternalError,
          tvNoAnswerInternalLabel, tvTitle, tvUnconditionalExternalError,
          tvUnconditionalExternalLabel, tvUnconditionalForwardingTitle,
          tvUnconditionalInternalError, tvUnconditionalInternalLabel, tvWhenBusyExternalError,
          tvWhenBusyExternalLabel, tvWhenBusyForwardingTitle, tvWhenBusyInternalError,
          tvWhenBusyInternalLabel);
    }
    // Turns the numeric id into its resource name, so the error message names the view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to recover from a missing view must
    // catch that type. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
