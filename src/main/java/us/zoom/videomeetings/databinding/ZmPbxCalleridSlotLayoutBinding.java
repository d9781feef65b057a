/*
 * Binds the caller-ID slot layout, exposing its description text and its switch as fields. The
 * inflate overloads load zm_pbx_callerid_slot_layout and pass the root to bind. bind looks up both
 * children by ID and fails fast if either is absent. Only then does it cast the root to
 * ZMPrismRelativeLayout for getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxCalleridSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  @NonNull
  public final ZMPrismTextView callerSlotDescription;

  @NonNull
  public final ZMPrismSwitch callerSlotSwitch;

  private ZmPbxCalleridSlotLayoutBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismTextView callerSlotDescription, @NonNull ZMPrismSwitch callerSlotSwitch) {
    this.rootView = rootView;
    this.callerSlotDescription = callerSlotDescription;
    this.callerSlotSwitch = callerSlotSwitch;
  }

  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCalleridSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and calls addView itself, so parent must be non-null whenever
    // attachToParent is true. A null parent also leaves the root without LayoutParams.
    View root = inflater.inflate(AppResources.layout.zm_pbx_callerid_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ZmPbxCalleridSlotLayoutBinding.bind(root);
  }

  @NonNull
  public static ZmPbxCalleridSlotLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID. The
    // description is checked before the switch, so if both are missing the message names
    // caller_slot_description.
    missingId: {
      id = AppResources.ids.caller_slot_description;
      ZMPrismTextView callerSlotDescription = ViewBindings.findChildViewById(rootView, id);
      if (callerSlotDescription == null) {
        break missingId;
      }

      id = AppResources.ids.caller_slot_switch;
      ZMPrismSwitch callerSlotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callerSlotSwitch == null) {
        break missingId;
      }

      // The root cast happens only after both children are found. A root of the wrong type
      // therefore surfaces as ClassCastException only when the layout is otherwise complete.
      return new ZmPbxCalleridSlotLayoutBinding((ZMPrismRelativeLayout) rootView,
          callerSlotDescription, callerSlotSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
