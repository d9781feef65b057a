/*
 * Gives typed access to the views of the zm_pbx_network_alert_bottom_slot_layout layout: a
 * ZMPrismLinearLayout root and two ZMPrismTextView children. inflate builds the tree and delegates
 * to bind. bind takes the root as layoutNetwork and then requires both text views by id. If either
 * is missing, it throws a NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxNetworkAlertBottomSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout layoutNetwork;

  @NonNull
  public final ZMPrismTextView tvReportProblem;

  @NonNull
  public final ZMPrismTextView tvSwitchToCarrier;

  private ZmPbxNetworkAlertBottomSlotLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismLinearLayout layoutNetwork, @NonNull ZMPrismTextView tvReportProblem,
      @NonNull ZMPrismTextView tvSwitchToCarrier) {
    this.rootView = rootView;
    this.layoutNetwork = layoutNetwork;
    this.tvReportProblem = tvReportProblem;
    this.tvSwitchToCarrier = tvSwitchToCarrier;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxNetworkAlertBottomSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxNetworkAlertBottomSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.zm_pbx_network_alert_bottom_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxNetworkAlertBottomSlotLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any child is searched.
      ZMPrismLinearLayout layoutNetwork = (ZMPrismLinearLayout) rootView;

      id = R.id.tvReportProblem;
      ZMPrismTextView tvReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvReportProblem == null) {
        break missingId;
      }

      id = R.id.tvSwitchToCarrier;
      ZMPrismTextView tvSwitchToCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToCarrier == null) {
        break missingId;
      }

      return new ZmPbxNetworkAlertBottomSlotLayoutBinding((ZMPrismLinearLayout) rootView,
          layoutNetwork, tvReportProblem, tvSwitchToCarrier);
    }
    // id holds whichever lookup failed; tvReportProblem is checked first, so when both views are
    // missing only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
