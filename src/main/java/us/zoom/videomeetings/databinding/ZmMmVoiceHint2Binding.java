/*
 * Binds the views of one inflated voice-hint layout to typed fields, so callers can reach each
 * child without repeated ID lookups. The two inflate factories create the view tree and pass it to
 * bind. bind looks up every required child by ID in a fixed order and builds the binding only if
 * all of them are found. If one is missing, bind throws an exception that names the first missing
 * ID. Every field is final and set once in the private constructor, so a binding always refers to
 * the same views for its whole life.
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

import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.VoicePlaybackView;
import us.zoom.zmsg.view.mm.VoiceTalkingView;

/**
 * Each instance wraps exactly one view tree, and no code here re-runs lookups or swaps views. The
 * only way to get an instance is through bind, directly or through inflate.
 */
public final class ZmMmVoiceHint2Binding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout only after every child lookup has
   * succeeded. A root of any other class therefore fails with a ClassCastException, not with the
   * missing-ID error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and marked non-null, which holds because the constructor runs
   * only after bind has checked each lookup for null.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final ImageView btnConvertReleaseCancel;

  @NonNull
  public final ImageView btnConvertReleaseSendAudio;

  @NonNull
  public final ImageView btnConvertReleaseSendText;

  @NonNull
  public final ImageButton btnCovertMore;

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

  @NonNull
  public final ZMPrismEditText convertContent;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies
   * that value to every view it references. This and the other three Group fields are held the
   * same way.
   */
  @NonNull
  public final Group convertContentGroup;

  @NonNull
  public final Group convertReleaseGroup;

  @NonNull
  public final Group normalGroup;

  /**
   * A custom view type from the messaging view package, looked up by ID and cast like any standard
   * widget.
   */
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
  public final ZMPrismTextView txtConvert;

  @NonNull
  public final ZMPrismTextView txtConvertReleaseCancel;

  @NonNull
  public final ZMPrismTextView txtConvertReleaseSendAudio;

  @NonNull
  public final ZMPrismTextView txtConvertReleaseSendText;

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

  @NonNull
  public final ZMPrismTextView txtTabBubble;

  /**
   * Parameter order must match the call in bind exactly. Many parameters share a type, such as the
   * fourteen ZMPrismTextView ones, so swapping two of them would still compile and silently attach
   * a field to the wrong view.
   */
  private ZmMmVoiceHint2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConvert, @NonNull ImageView btnConvertReleaseCancel,
      @NonNull ImageView btnConvertReleaseSendAudio, @NonNull ImageView btnConvertReleaseSendText,
      @NonNull ImageButton btnCovertMore, @NonNull ImageButton btnHoldToTalk,
      @NonNull Button btnPlayback, @NonNull ImageView btnReleaseCancel, @NonNull Button btnReleasePause,
      @NonNull Button btnReleasePlayback, @NonNull ImageView btnReleaseSend,
      @NonNull ZMPrismEditText convertContent, @NonNull Group convertContentGroup,
      @NonNull Group convertReleaseGroup, @NonNull Group normalGroup,
      @NonNull VoicePlaybackView playbackView, @NonNull Group releaseGroup,
      @NonNull VoiceTalkingView talkingView, @NonNull LinearLayout toastLeftSecondsLinear,
      @NonNull ZMPrismTextView txtCancel, @NonNull ZMPrismTextView txtConvert,
      @NonNull ZMPrismTextView txtConvertReleaseCancel,
      @NonNull ZMPrismTextView txtConvertReleaseSendAudio,
      @NonNull ZMPrismTextView txtConvertReleaseSendText, @NonNull ZMPrismTextView txtLeftSeconds,
      @NonNull ZMPrismTextView txtPlayback, @NonNull ZMPrismTextView txtRelease,
      @NonNull ZMPrismTextView txtReleaseCancel, @NonNull ZMPrismTextView txtReleasePause,
      @NonNull ZMPrismTextView txtReleasePlayback, @NonNull ZMPrismTextView txtReleaseSend,
      @NonNull ZMPrismTextView txtTabBubble) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConvert = btnConvert;
    this.btnConvertReleaseCancel = btnConvertReleaseCancel;
    this.btnConvertReleaseSendAudio = btnConvertReleaseSendAudio;
    this.btnConvertReleaseSendText = btnConvertReleaseSendText;
    this.btnCovertMore = btnCovertMore;
    this.btnHoldToTalk = btnHoldToTalk;
    this.btnPlayback = btnPlayback;
    this.btnReleaseCancel = btnReleaseCancel;
    this.btnReleasePause = btnReleasePause;
    this.btnReleasePlayback = btnReleasePlayback;
    this.btnReleaseSend = btnReleaseSend;
    this.convertContent = convertContent;
    this.convertContentGroup = convertContentGroup;
    this.convertReleaseGroup = convertReleaseGroup;
    this.normalGroup = normalGroup;
    this.playbackView = playbackView;
    this.releaseGroup = releaseGroup;
    this.talkingView = talkingView;
    this.toastLeftSecondsLinear = toastLeftSecondsLinear;
    this.txtCancel = txtCancel;
    this.txtConvert = txtConvert;
    this.txtConvertReleaseCancel = txtConvertReleaseCancel;
    this.txtConvertReleaseSendAudio = txtConvertReleaseSendAudio;
    this.txtConvertReleaseSendText = txtConvertReleaseSendText;
    this.txtLeftSeconds = txtLeftSeconds;
    this.txtPlayback = txtPlayback;
    this.txtRelease = txtRelease;
    this.txtReleaseCancel = txtReleaseCancel;
    this.txtReleasePause = txtReleasePause;
    this.txtReleasePlayback = txtReleasePlayback;
    this.txtReleaseSend = txtReleaseSend;
    this.txtTabBubble = txtTabBubble;
  }

  /**
   * Returns the view that was passed to bind, which is also the view inflate created, so callers
   * can add it to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params for the root, so width and height set
   * on the layout's root tag have no effect until the view is added somewhere.
   */
  @NonNull
  public static ZmMmVoiceHint2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even when attachToParent
   * is false.
   */
  @NonNull
  public static ZmMmVoiceHint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root itself. Passing true would
    // make the inflater return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.zm_mm_voice_hint2, parent, false);
    // When attachToParent is true, parent must be non-null, or this call fails with a
    // NullPointerException. The view is added before bind runs, so a failed bind leaves the view
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in declaration order and stops at the first one that is absent.
   * For example, if btnCancel is present but btnConvert is missing, the loop breaks on the second
   * lookup and the exception names btnConvert.
   */
  @NonNull
  public static ZmMmVoiceHint2Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed; the code
    // after the labeled block reads it.
    int id;
    // A break from anywhere inside this labeled block skips the constructor and goes straight to
    // the error path. The only normal way out is the return at the end of the block.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the root's descendants and returns null when the ID is absent.
      // The result is cast to the declared type, so a view with the right ID but the wrong class
      // throws ClassCastException instead of breaking.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConvert;
      Button btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btnConvertReleaseCancel;
      ImageView btnConvertReleaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertReleaseCancel == null) {
        break missingId;
      }

      id = R.id.btnConvertReleaseSendAudio;
      ImageView btnConvertReleaseSendAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertReleaseSendAudio == null) {
        break missingId;
      }

      id = R.id.btnConvertReleaseSendText;
      ImageView btnConvertReleaseSendText = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertReleaseSendText == null) {
        break missingId;
      }

      id = R.id.btnCovertMore;
      ImageButton btnCovertMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCovertMore == null) {
        break missingId;
      }

      id = R.id.btnHoldToTalk;
      ImageButton btnHoldToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnHoldToTalk == null) {
        break missingId;
      }

      id = R.id.btnPlayback;
      Button btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.btnReleaseCancel;
      ImageView btnReleaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseCancel == null) {
        break missingId;
      }

      id = R.id.btnReleasePause;
      Button btnReleasePause = ViewBindings.findChildViewById(rootView, id);
      if (btnReleasePause == null) {
        break missingId;
      }

      id = R.id.btnReleasePlayback;
      Button btnReleasePlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnReleasePlayback == null) {
        break missingId;
      }

      id = R.id.btnReleaseSend;
      ImageView btnReleaseSend = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseSend == null) {
        break missingId;
      }

      id = R.id.convertContent;
      ZMPrismEditText convertContent = ViewBindings.findChildViewById(rootView, id);
      if (convertContent == null) {
        break missingId;
      }

      id = R.id.convertContentGroup;
      // A Group is a ConstraintLayout child with its own ID, so it is found by the same lookup as
      // a visible widget.
      Group convertContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (convertContentGroup == null) {
        break missingId;
      }

      id = R.id.convertReleaseGroup;
      Group convertReleaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (convertReleaseGroup == null) {
        break missingId;
      }

      id = R.id.normalGroup;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.playbackView;
      VoicePlaybackView playbackView = ViewBindings.findChildViewById(rootView, id);
      if (playbackView == null) {
        break missingId;
      }

      id = R.id.releaseGroup;
      Group releaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (releaseGroup == null) {
        break missingId;
      }

      id = R.id.talkingView;
      // Same null check as the others. The custom view still has to have been inflated under this
      // ID, or bind fails here.
      VoiceTalkingView talkingView = ViewBindings.findChildViewById(rootView, id);
      if (talkingView == null) {
        break missingId;
      }

      id = R.id.toastLeftSecondsLinear;
      LinearLayout toastLeftSecondsLinear = ViewBindings.findChildViewById(rootView, id);
      if (toastLeftSecondsLinear == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      ZMPrismTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtConvert;
      ZMPrismTextView txtConvert = ViewBindings.findChildViewById(rootView, id);
      if (txtConvert == null) {
        break missingId;
      }

      id = R.id.txtConvertReleaseCancel;
      ZMPrismTextView txtConvertReleaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertReleaseCancel == null) {
        break missingId;
      }

      id = R.id.txtConvertReleaseSendAudio;
      ZMPrismTextView txtConvertReleaseSendAudio = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertReleaseSendAudio == null) {
        break missingId;
      }

      id = R.id.txtConvertReleaseSendText;
      ZMPrismTextView txtConvertReleaseSendText = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertReleaseSendText == null) {
        break missingId;
      }

      id = R.id.txtLeftSeconds;
      ZMPrismTextView txtLeftSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftSeconds == null) {
        break missingId;
      }

      id = R.id.txtPlayback;
      ZMPrismTextView txtPlayback = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayback == null) {
        break missingId;
      }

      id = R.id.txtRelease;
      ZMPrismTextView txtRelease = ViewBindings.findChildViewById(rootView, id);
      if (txtRelease == null) {
        break missingId;
      }

      id = R.id.txtReleaseCancel;
      ZMPrismTextView txtReleaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseCancel == null) {
        break missingId;
      }

      id = R.id.txtReleasePause;
      ZMPrismTextView txtReleasePause = ViewBindings.findChildViewById(rootView, id);
      if (txtReleasePause == null) {
        break missingId;
      }

      id = R.id.txtReleasePlayback;
      ZMPrismTextView txtReleasePlayback = ViewBindings.findChildViewById(rootView, id);
      if (txtReleasePlayback == null) {
        break missingId;
      }

      id = R.id.txtReleaseSend;
      ZMPrismTextView txtReleaseSend = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseSend == null) {
        break missingId;
      }

      id = R.id.txtTabBubble;
      // This is the last lookup. Reaching the return below means all thirty-three child views were
      // found and none of the constructor's non-null arguments is null.
      ZMPrismTextView txtTabBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtTabBubble == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has passed. Any view passed in must
      // therefore be a ConstraintLayout, or construction fails at this step.
      return new ZmMmVoiceHint2Binding((ConstraintLayout) rootView, btnCancel, btnConvert,
          btnConvertReleaseCancel, btnConvertReleaseSendAudio, btnConvertReleaseSendText,
          btnCovertMore, btnHoldToTalk, btnPlayback, btnReleaseCancel, btnReleasePause,
          btnReleasePlayback, btnReleaseSend, convertContent, convertContentGroup,
          convertReleaseGroup, normalGroup, playbackView, releaseGroup, talkingView,
          toastLeftSecondsLinear, txtCancel, txtConvert, txtConvertReleaseCancel,
          txtConvertReleaseSendAudio, txtConvertReleaseSendText, txtLeftSeconds, txtPlayback,
          txtRelease, txtReleaseCancel, txtReleasePause, txtReleasePlayback, txtReleaseSend,
          txtTabBubble);
    }
    // Reached only through a break, with id set to the first missing view. getResourceName turns
    // it into the full package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. Callers see this unchecked exception instead, and nothing here
    // catches or retries it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
