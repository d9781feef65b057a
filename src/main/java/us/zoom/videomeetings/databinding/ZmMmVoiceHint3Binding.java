/*
 * Holds typed references to the views of the zm_mm_voice_hint3 layout, whose root is a
 * ConstraintLayout. The inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind looks up each child by its id in AppResources.ViewIds, then passes all twenty
 * views and the root, cast to ConstraintLayout, to the private constructor. Every field is final
 * and set once, so callers read views straight from the public fields and get the top-level view
 * from getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.VoicePlaybackView;
import us.zoom.zmsg.view.mm.VoiceTalkingView;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * go through bind.
 */
public final class ZmMmVoiceHint3Binding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reached through getRoot, which returns the
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnHoldToTalk;

  @NonNull
  public final Button btnPlayback;

  @NonNull
  public final ImageView btnReleaseCancel;

  @NonNull
  public final Button btnReleasePause;

  @NonNull
  public final Button btnReleasePlayback;

  @NonNull
  public final ImageView btnReleaseSend;

  /**
   * normalGroup and releaseGroup are ConstraintLayout Group helpers, so a visibility change on
   * either applies to every view it references in the layout, not to one view.
   */
  @NonNull
  public final Group normalGroup;

  @NonNull
  public final VoicePlaybackView playbackView;

  @NonNull
  public final Group releaseGroup;

  @NonNull
  public final VoiceTalkingView talkingView;

  @NonNull
  public final LinearLayout toastLeftSecondsLinear;

  @NonNull
  public final ZMPrismTextView txtCancel;

  @NonNull
  public final ZMPrismTextView txtLeftSeconds;

  @NonNull
  public final ZMPrismTextView txtPlayback;

  @NonNull
  public final ZMPrismTextView txtRelease;

  @NonNull
  public final ZMPrismTextView txtReleaseCancel;

  @NonNull
  public final ZMPrismTextView txtReleasePause;

  @NonNull
  public final ZMPrismTextView txtReleasePlayback;

  @NonNull
  public final ZMPrismTextView txtReleaseSend;

  private ZmMmVoiceHint3Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageButton btnHoldToTalk, @NonNull Button btnPlayback,
      @NonNull ImageView btnReleaseCancel, @NonNull Button btnReleasePause,
      @NonNull Button btnReleasePlayback, @NonNull ImageView btnReleaseSend,
      @NonNull Group normalGroup, @NonNull VoicePlaybackView playbackView,
      @NonNull Group releaseGroup, @NonNull VoiceTalkingView talkingView,
      @NonNull LinearLayout toastLeftSecondsLinear, @NonNull ZMPrismTextView txtCancel,
      @NonNull ZMPrismTextView txtLeftSeconds, @NonNull ZMPrismTextView txtPlayback,
      @NonNull ZMPrismTextView txtRelease, @NonNull ZMPrismTextView txtReleaseCancel,
      @NonNull ZMPrismTextView txtReleasePause, @NonNull ZMPrismTextView txtReleasePlayback,
      @NonNull ZMPrismTextView txtReleaseSend) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHoldToTalk = btnHoldToTalk;
    this.btnPlayback = btnPlayback;
    this.btnReleaseCancel = btnReleaseCancel;
    this.btnReleasePause = btnReleasePause;
    this.btnReleasePlayback = btnReleasePlayback;
    this.btnReleaseSend = btnReleaseSend;
    this.normalGroup = normalGroup;
    this.playbackView = playbackView;
    this.releaseGroup = releaseGroup;
    this.talkingView = talkingView;
    this.toastLeftSecondsLinear = toastLeftSecondsLinear;
    this.txtCancel = txtCancel;
    this.txtLeftSeconds = txtLeftSeconds;
    this.txtPlayback = txtPlayback;
    this.txtRelease = txtRelease;
    this.txtReleaseCancel = txtReleaseCancel;
    this.txtReleasePause = txtReleasePause;
    this.txtReleasePlayback = txtReleasePlayback;
    this.txtReleaseSend = txtReleaseSend;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from View by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot in a hierarchy itself.
   */
  @NonNull
  public static ZmMmVoiceHint3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params.
   * Attaching is done afterwards with addView, so bind still receives the layout's own root rather
   * than the parent. If attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ZmMmVoiceHint3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_voice_hint3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, because it is cast to ConstraintLayout. Every id below
   * must exist beneath it, or a NullPointerException is thrown.
   */
  @NonNull
  public static ZmMmVoiceHint3Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed. Checks run in field order and stop at the first missing view. If btnCancel is
    // found but btnHoldToTalk is not, id equals AppResources.ViewIds.btnHoldToTalk on the error
    // path.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHoldToTalk;
      ImageButton btnHoldToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnHoldToTalk == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPlayback;
      Button btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReleaseCancel;
      ImageView btnReleaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReleasePause;
      Button btnReleasePause = ViewBindings.findChildViewById(rootView, id);
      if (btnReleasePause == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReleasePlayback;
      Button btnReleasePlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnReleasePlayback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReleaseSend;
      ImageView btnReleaseSend = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normalGroup;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.playbackView;
      VoicePlaybackView playbackView = ViewBindings.findChildViewById(rootView, id);
      if (playbackView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.releaseGroup;
      Group releaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (releaseGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.talkingView;
      VoiceTalkingView talkingView = ViewBindings.findChildViewById(rootView, id);
      if (talkingView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toastLeftSecondsLinear;
      LinearLayout toastLeftSecondsLinear = ViewBindings.findChildViewById(rootView, id);
      if (toastLeftSecondsLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCancel;
      ZMPrismTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLeftSeconds;
      ZMPrismTextView txtLeftSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftSeconds == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlayback;
      ZMPrismTextView txtPlayback = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRelease;
      ZMPrismTextView txtRelease = ViewBindings.findChildViewById(rootView, id);
      if (txtRelease == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtReleaseCancel;
      ZMPrismTextView txtReleaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtReleasePause;
      ZMPrismTextView txtReleasePause = ViewBindings.findChildViewById(rootView, id);
      if (txtReleasePause == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtReleasePlayback;
      ZMPrismTextView txtReleasePlayback = ViewBindings.findChildViewById(rootView, id);
      if (txtReleasePlayback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtReleaseSend;
      ZMPrismTextView txtReleaseSend = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseSend == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root is of another type.
      return new ZmMmVoiceHint3Binding((ConstraintLayout) rootView, btnCancel, btnHoldToTalk,
          btnPlayback, btnReleaseCancel, btnReleasePause, btnReleasePlayback, btnReleaseSend,
          normalGroup, playbackView, releaseGroup, talkingView, toastLeftSecondsLinear, txtCancel,
          txtLeftSeconds, txtPlayback, txtRelease, txtReleaseCancel, txtReleasePause,
          txtReleasePlayback, txtReleaseSend);
    }
    // Turns the numeric id of the first missing view into its resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
