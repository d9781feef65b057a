/*
 * Binds the statistics layout's ten text views, paired as send and receive values for frame rate,
 * jitter, latency, packet loss and resolution, to final public fields. Callers either use an
 * inflate method, which creates the root and hands it to bind, or pass an already inflated root
 * straight to bind. bind looks up every view first and stops at the first one missing. It calls
 * the private constructor only after all lookups succeed, so an instance never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class StatisticContentAvsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView framePerSecondReceive;

  @NonNull
  public final TextView framePerSecondSend;

  @NonNull
  public final TextView jitterReceive;

  @NonNull
  public final TextView jitterSend;

  @NonNull
  public final TextView latencyReceive;

  @NonNull
  public final TextView latencySend;

  @NonNull
  public final TextView packetLossReceive;

  @NonNull
  public final TextView packetLossSend;

  @NonNull
  public final TextView resolutionReceive;

  @NonNull
  public final TextView resolutionSend;

  @NonNull
  public static StatisticContentAvsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticContentAvsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root rather than the parent,
    // and that root is what bind needs; a parent, when given, only supplies layout params.
    View root = inflater.inflate(AppResources.layout.statistic_content_avs_layout, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so a parent
    // must be passed whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private StatisticContentAvsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView framePerSecondReceive, @NonNull TextView framePerSecondSend,
      @NonNull TextView jitterReceive, @NonNull TextView jitterSend,
      @NonNull TextView latencyReceive, @NonNull TextView latencySend,
      @NonNull TextView packetLossReceive, @NonNull TextView packetLossSend,
      @NonNull TextView resolutionReceive, @NonNull TextView resolutionSend) {
    this.rootView = rootView;
    this.framePerSecondReceive = framePerSecondReceive;
    this.framePerSecondSend = framePerSecondSend;
    this.jitterReceive = jitterReceive;
    this.jitterSend = jitterSend;
    this.latencyReceive = latencyReceive;
    this.latencySend = latencySend;
    this.packetLossReceive = packetLossReceive;
    this.packetLossSend = packetLossSend;
    this.resolutionReceive = resolutionReceive;
    this.resolutionSend = resolutionSend;
  }

  @NonNull
  public static StatisticContentAvsLayoutBinding bind(@NonNull View rootView) {

    // Set before each lookup so that, after a break, it still names the view that was not found,
    // and the error message below reports that view.
    int id;
    // The labeled block gives one failure exit: each missing view breaks to the throw after the
    // block, while full success returns from inside it.
    missingId: {
      id = AppResources.ViewIds.frame_per_second_receive;
      // Views are checked in this fixed order under the root; the first absent one ends the
      // search, so later missing IDs are not reported in the same call.
      TextView framePerSecondReceive = ViewBindings.findChildViewById(rootView, id);
      if (framePerSecondReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frame_per_second_send;
      TextView framePerSecondSend = ViewBindings.findChildViewById(rootView, id);
      if (framePerSecondSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.jitter_receive;
      TextView jitterReceive = ViewBindings.findChildViewById(rootView, id);
      if (jitterReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.jitter_send;
      TextView jitterSend = ViewBindings.findChildViewById(rootView, id);
      if (jitterSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.latency_receive;
      TextView latencyReceive = ViewBindings.findChildViewById(rootView, id);
      if (latencyReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.latency_send;
      TextView latencySend = ViewBindings.findChildViewById(rootView, id);
      if (latencySend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.packet_loss_receive;
      TextView packetLossReceive = ViewBindings.findChildViewById(rootView, id);
      if (packetLossReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.packet_loss_send;
      TextView packetLossSend = ViewBindings.findChildViewById(rootView, id);
      if (packetLossSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resolution_receive;
      TextView resolutionReceive = ViewBindings.findChildViewById(rootView, id);
      if (resolutionReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resolution_send;
      TextView resolutionSend = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSend == null) {
        break missingId;
      }

      // The root is cast only after all lookups; a root that is not a LinearLayout throws
      // ClassCastException here instead of being reported as a missing view.
      return new StatisticContentAvsLayoutBinding((LinearLayout) rootView, framePerSecondReceive,
          framePerSecondSend, jitterReceive, jitterSend, latencyReceive, latencySend,
          packetLossReceive, packetLossSend, resolutionReceive, resolutionSend);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // jitter_send view appears in the message under that entry name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
