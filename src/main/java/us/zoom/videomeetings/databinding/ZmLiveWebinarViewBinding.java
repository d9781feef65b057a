/*
 * Binds a webinar status card on a ConstraintLayout root: two icons (webinarAudio, webinarCC),
 * in-progress and off-air labels, a time-and-host label and a topic label. inflate feeds the root
 * to bind, which resolves six children in order and builds the holder only if all of them exist.
 * Unlike the other bindings here, one public field refers to the root itself rather than to a
 * child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLiveWebinarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns both from the one root argument.
   */
  @NonNull
  public final ConstraintLayout liveWebinarView;

  @NonNull
  public final ImageView webinarAudio;

  @NonNull
  public final ImageView webinarCC;

  @NonNull
  public final ZMCommonTextView webinarInProgress;

  @NonNull
  public final ZMCommonTextView webinarOffAir;

  @NonNull
  public final ZMCommonTextView webinarTimeAndHost;

  @NonNull
  public final ZMCommonTextView webinarTopic;

  @NonNull
  public static ZmLiveWebinarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLiveWebinarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_live_webinar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmLiveWebinarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveWebinarView, @NonNull ImageView webinarAudio,
      @NonNull ImageView webinarCC, @NonNull ZMCommonTextView webinarInProgress,
      @NonNull ZMCommonTextView webinarOffAir, @NonNull ZMCommonTextView webinarTimeAndHost,
      @NonNull ZMCommonTextView webinarTopic) {
    this.rootView = rootView;
    this.liveWebinarView = liveWebinarView;
    this.webinarAudio = webinarAudio;
    this.webinarCC = webinarCC;
    this.webinarInProgress = webinarInProgress;
    this.webinarOffAir = webinarOffAir;
    this.webinarTimeAndHost = webinarTimeAndHost;
    this.webinarTopic = webinarTopic;
  }

  @NonNull
  public static ZmLiveWebinarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
    missingId: {
      // The root is cast and kept rather than looked up, because the child search only looks
      // inside the root's children and never returns the root itself. This cast runs before any
      // lookup, so a root that is not a ConstraintLayout throws ClassCastException before any
      // missing child is reported.
      ConstraintLayout liveWebinarView = (ConstraintLayout) rootView;

      // From here on the sequence matches the other bindings: if webinarAudio exists but webinarCC
      // does not, id holds webinarCC's id at the break and the exception names it.
      id = AppResources.ViewIds.webinarAudio;
      ImageView webinarAudio = ViewBindings.findChildViewById(rootView, id);
      if (webinarAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webinarCC;
      ImageView webinarCC = ViewBindings.findChildViewById(rootView, id);
      if (webinarCC == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webinarInProgress;
      ZMCommonTextView webinarInProgress = ViewBindings.findChildViewById(rootView, id);
      if (webinarInProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webinarOffAir;
      ZMCommonTextView webinarOffAir = ViewBindings.findChildViewById(rootView, id);
      if (webinarOffAir == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webinarTimeAndHost;
      ZMCommonTextView webinarTimeAndHost = ViewBindings.findChildViewById(rootView, id);
      if (webinarTimeAndHost == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webinarTopic;
      ZMCommonTextView webinarTopic = ViewBindings.findChildViewById(rootView, id);
      if (webinarTopic == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts refer to the same object, so rootView and
      // liveWebinarView end up identical.
      return new ZmLiveWebinarViewBinding((ConstraintLayout) rootView, liveWebinarView, webinarAudio,
          webinarCC, webinarInProgress, webinarOffAir, webinarTimeAndHost, webinarTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
