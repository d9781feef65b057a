/*
 * Binds the voice-recording layout to typed references. inflate loads the layout and hands its
 * root to bind, which looks up nine child views by id and passes them to the private constructor.
 * Each final field is set once, so callers reach controls such as the seek bar and timer directly
 * instead of searching the view tree. Any absent id ends the chain with a NullPointerException
 * naming that id, so a binding object exists only when every view was found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.button.ZMPrismLoadingButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxChatmailVoiceRecordViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete layout type so callers
   * need no cast.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageButton btnDiscard;

  @NonNull
  public final ZMPrismImageButton btnEnd;

  @NonNull
  public final ZMPrismImageButton btnMarkPrivate;

  @NonNull
  public final ZMPrismImageButton btnPlayControl;

  /**
   * Held as ZMPrismLoadingButton rather than an image button like its neighbours, so that type's
   * own methods are reachable without a cast.
   */
  @NonNull
  public final ZMPrismLoadingButton btnSend;

  @NonNull
  public final ZMPrismButton btnStartRecord;

  @NonNull
  public final ZMPrismTextView iconDraft;

  @NonNull
  public final ZMSeekBar seekBar;

  @NonNull
  public final ZMPrismTextView txtTimer;

  private ZmPbxChatmailVoiceRecordViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageButton btnDiscard, @NonNull ZMPrismImageButton btnEnd,
      @NonNull ZMPrismImageButton btnMarkPrivate, @NonNull ZMPrismImageButton btnPlayControl,
      @NonNull ZMPrismLoadingButton btnSend, @NonNull ZMPrismButton btnStartRecord,
      @NonNull ZMPrismTextView iconDraft, @NonNull ZMSeekBar seekBar,
      @NonNull ZMPrismTextView txtTimer) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.btnEnd = btnEnd;
    this.btnMarkPrivate = btnMarkPrivate;
    this.btnPlayControl = btnPlayControl;
    this.btnSend = btnSend;
    this.btnStartRecord = btnStartRecord;
    this.iconDraft = iconDraft;
    this.seekBar = seekBar;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ZmPbxChatmailVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build suitable layout params, but attaching
    // is done separately below; bind then works the same on a detached or attached root.
    View root = inflater.inflate(AppResources.layout.zm_pbx_chatmail_voice_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView; rootView itself must be a ZMPrismConstraintLayout, or the
   * cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ZmPbxChatmailVoiceRecordViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters for the error: if btnEnd and seekBar are both absent, id still holds btnEnd
      // when the block is left, so only that name is reported.
      id = AppResources.ViewIds.btnDiscard;
      ZMPrismImageButton btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEnd;
      ZMPrismImageButton btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMarkPrivate;
      ZMPrismImageButton btnMarkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkPrivate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPlayControl;
      ZMPrismImageButton btnPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayControl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      ZMPrismLoadingButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStartRecord;
      ZMPrismButton btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconDraft;
      ZMPrismTextView iconDraft = ViewBindings.findChildViewById(rootView, id);
      if (iconDraft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.seekBar;
      ZMSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimer;
      ZMPrismTextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ZmPbxChatmailVoiceRecordViewBinding((ZMPrismConstraintLayout) rootView, btnDiscard,
          btnEnd, btnMarkPrivate, btnPlayControl, btnSend, btnStartRecord, iconDraft, seekBar,
          txtTimer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
