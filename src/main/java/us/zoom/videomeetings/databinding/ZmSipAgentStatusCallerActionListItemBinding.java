/*
 * Binds the divider, action button and label of the zm_sip_agent_status_caller_action_list_item
 * layout, whose root is a ZMPrismRelativeLayout. inflate produces the tree and bind resolves the
 * three children by id in turn. Only when all three exist does bind build the immutable holder; a
 * missing one ends in an exception naming its resource. The holder's getRoot returns the same root
 * that was bound.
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
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipAgentStatusCallerActionListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismButton ivAction;

  @NonNull
  public final ZMPrismTextView txtLabel;

  @NonNull
  public static ZmSipAgentStatusCallerActionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no parent layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipAgentStatusCallerActionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so parent only shapes layout params. Attaching is done
    // explicitly below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_sip_agent_status_caller_action_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  private ZmSipAgentStatusCallerActionListItemBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismView divider, @NonNull ZMPrismButton ivAction,
      @NonNull ZMPrismTextView txtLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAction = ivAction;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static ZmSipAgentStatusCallerActionListItemBinding bind(@NonNull View rootView) {
    // Tracks whichever id is being resolved, so that after a break the message reports that
    // specific view.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      // A child with this id but of an incompatible type fails the assignment with
      // ClassCastException rather than returning null.
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivAction;
      ZMPrismButton ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Reached only after all three checks pass. The root cast requires the inflated root to be a
      // ZMPrismRelativeLayout.
      return new ZmSipAgentStatusCallerActionListItemBinding((ZMPrismRelativeLayout) rootView,
          divider, ivAction, txtLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Lookups
    // run in order, so the first absent view is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
