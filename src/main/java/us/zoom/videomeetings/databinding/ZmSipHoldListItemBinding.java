/*
 * Binds the zm_sip_hold_list_item layout: a ZMPrismRelativeLayout root holding two ZMPrismButton
 * fields, a presence view, a sub-label container and three ZMPrismTextView fields. Callers either
 * inflate a new tree or pass an existing one to bind, and both paths end in bind. Bind looks up
 * the seven children by id and constructs the binding only if every one exists. The fields are
 * final and set once, so each binding stays tied to the tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmSipHoldListItemBinding implements ViewBinding {
  /**
   * Root type is ZMPrismRelativeLayout, and getRoot returns it under that type.
   */
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  @NonNull
  public final ZMPrismButton ivAction;

  @NonNull
  public final ZMPrismButton ivAction2;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  /**
   * Container for the sub-label row; txtSubLabel is looked up from the root by its own id, not
   * through this layout.
   */
  @NonNull
  public final ZMPrismLinearLayout subLabelLayout;

  @NonNull
  public final ZMPrismTextView txtLabel;

  @NonNull
  public final ZMPrismTextView txtSubLabel;

  @NonNull
  public final ZMPrismTextView verifiedCallerText;

  private ZmSipHoldListItemBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismButton ivAction, @NonNull ZMPrismButton ivAction2,
      @NonNull IMPresenceStateView presenceStateView,
      @NonNull ZMPrismLinearLayout subLabelLayout, @NonNull ZMPrismTextView txtLabel,
      @NonNull ZMPrismTextView txtSubLabel, @NonNull ZMPrismTextView verifiedCallerText) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivAction2 = ivAction2;
    this.presenceStateView = presenceStateView;
    this.subLabelLayout = subLabelLayout;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
    this.verifiedCallerText = verifiedCallerText;
  }

  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipHoldListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipHoldListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int layoutResId = R.layout.zm_sip_hold_list_item;
    // Passing the parent lets layout parameters be derived from it, while the false flag keeps the
    // inflater from attaching; attaching happens only through addView when attachToParent is true,
    // which needs a non-null parent.
    final View root = inflater.inflate(layoutResId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipHoldListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAction;
      ZMPrismButton ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivAction2;
      ZMPrismButton ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = R.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.subLabelLayout;
      ZMPrismLinearLayout subLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLabelLayout == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtSubLabel;
      ZMPrismTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      id = R.id.verifiedCallerText;
      ZMPrismTextView verifiedCallerText = ViewBindings.findChildViewById(rootView, id);
      if (verifiedCallerText == null) {
        break missingId;
      }

      // The cast assumes the root is a ZMPrismRelativeLayout; any other root type throws
      // ClassCastException here after all lookups succeed.
      return new ZmSipHoldListItemBinding((ZMPrismRelativeLayout) rootView, ivAction, ivAction2,
          presenceStateView, subLabelLayout, txtLabel, txtSubLabel, verifiedCallerText);
    }
    // Only reached through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
