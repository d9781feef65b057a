/*
 * Binds the network statistics table layout: three divider views and twelve text views, which by
 * their names form a header row and bandwidth, jitter and packet loss rows, each with a label,
 * send and receive cell. Callers inflate the layout, which calls bind, or call bind on an existing
 * view. bind resolves all fifteen children one by one and constructs the binding only when every
 * lookup succeeds. The child fields are public and final, so a binding always refers to the same
 * views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNetworkStatisticsTableViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are typed as plain View, so a view of any class under these IDs satisfies bind;
   * only their presence is checked.
   */
  @NonNull
  public final View dividerBandwidth;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final View dividerPacketLoss;

  /**
   * The text fields below are named by row, each row having a label, a receive cell and a send
   * cell, plus the header row.
   */
  @NonNull
  public final ZMPrismTextView tvBandwidthLabel;

  @NonNull
  public final ZMPrismTextView tvBandwidthReceive;

  @NonNull
  public final ZMPrismTextView tvBandwidthSend;

  @NonNull
  public final ZMPrismTextView tvHeaderItems;

  @NonNull
  public final ZMPrismTextView tvHeaderReceive;

  @NonNull
  public final ZMPrismTextView tvHeaderSend;

  @NonNull
  public final ZMPrismTextView tvJitterLabel;

  @NonNull
  public final ZMPrismTextView tvJitterReceive;

  @NonNull
  public final ZMPrismTextView tvJitterSend;

  @NonNull
  public final ZMPrismTextView tvPacketLossLabel;

  @NonNull
  public final ZMPrismTextView tvPacketLossReceive;

  @NonNull
  public final ZMPrismTextView tvPacketLossSend;

  /**
   * The constructor is private, so instances come only from bind, which passes none of the fifteen
   * arguments as null.
   */
  private ZmNetworkStatisticsTableViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBandwidth, @NonNull View dividerHeader, @NonNull View dividerPacketLoss,
      @NonNull ZMPrismTextView tvBandwidthLabel, @NonNull ZMPrismTextView tvBandwidthReceive,
      @NonNull ZMPrismTextView tvBandwidthSend, @NonNull ZMPrismTextView tvHeaderItems,
      @NonNull ZMPrismTextView tvHeaderReceive, @NonNull ZMPrismTextView tvHeaderSend,
      @NonNull ZMPrismTextView tvJitterLabel, @NonNull ZMPrismTextView tvJitterReceive,
      @NonNull ZMPrismTextView tvJitterSend, @NonNull ZMPrismTextView tvPacketLossLabel,
      @NonNull ZMPrismTextView tvPacketLossReceive, @NonNull ZMPrismTextView tvPacketLossSend) {
    this.rootView = rootView;
    this.dividerBandwidth = dividerBandwidth;
    this.dividerHeader = dividerHeader;
    this.dividerPacketLoss = dividerPacketLoss;
    this.tvBandwidthLabel = tvBandwidthLabel;
    this.tvBandwidthReceive = tvBandwidthReceive;
    this.tvBandwidthSend = tvBandwidthSend;
    this.tvHeaderItems = tvHeaderItems;
    this.tvHeaderReceive = tvHeaderReceive;
    this.tvHeaderSend = tvHeaderSend;
    this.tvJitterLabel = tvJitterLabel;
    this.tvJitterReceive = tvJitterReceive;
    this.tvJitterSend = tvJitterSend;
    this.tvPacketLossLabel = tvPacketLossLabel;
    this.tvPacketLossReceive = tvPacketLossReceive;
    this.tvPacketLossSend = tvPacketLossSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNetworkStatisticsTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params; the caller adds getRoot()
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNetworkStatisticsTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself; when attachToParent
    // is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_network_statistics_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNetworkStatisticsTableViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id still holds the ID that was not found.
    int id;
    // The lookups run in alphabetical field order, not table order: the three dividers, then
    // bandwidth, header, jitter and packet loss cells. The first absent one ends the search, so if
    // tvHeaderSend and tvJitterLabel are both absent, only tvHeaderSend is reported and the later
    // IDs are never looked up.
    missingId: {
      id = AppResources.ViewIds.dividerBandwidth;
      View dividerBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (dividerBandwidth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dividerHeader;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dividerPacketLoss;
      View dividerPacketLoss = ViewBindings.findChildViewById(rootView, id);
      if (dividerPacketLoss == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBandwidthLabel;
      // Here the generic result is cast to ZMPrismTextView at assignment; a different view class
      // under this ID throws ClassCastException instead of breaking out.
      ZMPrismTextView tvBandwidthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBandwidthLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBandwidthReceive;
      ZMPrismTextView tvBandwidthReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvBandwidthReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBandwidthSend;
      ZMPrismTextView tvBandwidthSend = ViewBindings.findChildViewById(rootView, id);
      if (tvBandwidthSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvHeaderItems;
      ZMPrismTextView tvHeaderItems = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderItems == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvHeaderReceive;
      ZMPrismTextView tvHeaderReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvHeaderSend;
      ZMPrismTextView tvHeaderSend = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvJitterLabel;
      ZMPrismTextView tvJitterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJitterLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvJitterReceive;
      ZMPrismTextView tvJitterReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvJitterReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvJitterSend;
      ZMPrismTextView tvJitterSend = ViewBindings.findChildViewById(rootView, id);
      if (tvJitterSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPacketLossLabel;
      ZMPrismTextView tvPacketLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLossLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPacketLossReceive;
      ZMPrismTextView tvPacketLossReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLossReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPacketLossSend;
      ZMPrismTextView tvPacketLossSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLossSend == null) {
        break missingId;
      }

      // Every one of the fifteen references is non-null at this point; the root must be a
      // ConstraintLayout or the cast throws.
      return new ZmNetworkStatisticsTableViewBinding((ConstraintLayout) rootView, dividerBandwidth,
          dividerHeader, dividerPacketLoss, tvBandwidthLabel, tvBandwidthReceive, tvBandwidthSend,
          tvHeaderItems, tvHeaderReceive, tvHeaderSend, tvJitterLabel, tvJitterReceive,
          tvJitterSend, tvPacketLossLabel, tvPacketLossReceive, tvPacketLossSend);
    }
    // Only a break gets here; id still holds the last assigned ID, which is the missing view's,
    // and getResourceName renders it as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException, so bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
