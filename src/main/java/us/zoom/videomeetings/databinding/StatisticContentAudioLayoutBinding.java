/*
 * Binds the audio statistics layout: a LinearLayout root holding eight TextViews, with one send
 * view and one receive view for each of frequency, jitter, latency and packet loss. inflate builds
 * the tree detached, adds it to parent when attachToParent is true, and then calls bind. bind
 * looks up the eight views one at a time in a fixed order and returns a binding only if all are
 * found; otherwise it throws a NullPointerException naming the first missing ID. Because every
 * field is set from a successful lookup, callers can use any field without a null check.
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

public final class StatisticContentAudioLayoutBinding implements ViewBinding {
  /**
   * This is the LinearLayout that bind was given; bind casts the root, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView frequencyReceive;

  @NonNull
  public final TextView frequencySend;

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

  private StatisticContentAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView frequencyReceive, @NonNull TextView frequencySend,
      @NonNull TextView jitterReceive, @NonNull TextView jitterSend,
      @NonNull TextView latencyReceive, @NonNull TextView latencySend,
      @NonNull TextView packetLossReceive, @NonNull TextView packetLossSend) {
    this.rootView = rootView;
    this.frequencyReceive = frequencyReceive;
    this.frequencySend = frequencySend;
    this.jitterReceive = jitterReceive;
    this.jitterSend = jitterSend;
    this.latencyReceive = latencyReceive;
    this.latencySend = latencySend;
    this.packetLossReceive = packetLossReceive;
    this.packetLossSend = packetLossSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticContentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, the one combination that works without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticContentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false even when attaching is requested, so that
    // addView below can add it after its layout parameters are taken from parent.
    View root = inflater.inflate(AppResources.layout.statistic_content_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return StatisticContentAudioLayoutBinding.bind(root);
  }

  @NonNull
  public static StatisticContentAudioLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through frequency, jitter, latency and packet loss, with receive before send in
    // each pair; for example, if jitter_send is absent, the first three lookups succeed, id is
    // left at jitter_send, and the last four views are never searched.
    missingId: {
      id = AppResources.ViewIds.frequency_receive;
      TextView frequencyReceive = ViewBindings.findChildViewById(rootView, id);
      if (frequencyReceive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frequency_send;
      TextView frequencySend = ViewBindings.findChildViewById(rootView, id);
      if (frequencySend == null) {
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

      return new StatisticContentAudioLayoutBinding((LinearLayout) rootView, frequencyReceive,
          frequencySend, jitterReceive, jitterSend, latencyReceive, latencySend,
          packetLossReceive, packetLossSend);
    }
    // getResourceName converts the int ID held in id into the package:type/entry name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
