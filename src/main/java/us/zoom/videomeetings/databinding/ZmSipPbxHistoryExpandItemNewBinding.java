/*
 * Binds the views of one expanded call-history list item to typed final fields, so callers reach
 * each child without repeated lookups. Control enters through either inflate overload, which
 * inflates R.layout.zm_sip_pbx_history_expand_item_new, optionally adds it to the parent, and
 * hands the root to bind. bind looks up every required child by ID in a fixed order. It stops at
 * the first one not found and throws a NullPointerException naming that resource; otherwise it
 * passes all of them to the private constructor. Instances keep no other state, and each field
 * points at a view inside the hierarchy returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverTranscriptionView;
import us.zoom.zphone.zpbx.ui.coverview.summary.PhonePBXListCoverSummaryView;

/**
 * Holds references only: nothing here sets text, visibility or listeners on any view, so all
 * display logic belongs to whoever holds the binding.
 */
public final class ZmSipPbxHistoryExpandItemNewBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the item. bind casts the root for both this field and
   * sipExpandCoverContent, so the same object is also exposed under that name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper, not a container, so changing its visibility changes the
   * visibility of the views it references.
   */
  @NonNull
  public final Group audioController;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btViewBillingDetails;

  @NonNull
  public final AudioPlayerControllerButton btnAudioPlayer;

  @NonNull
  public final ImageView btnMore;

  /**
   * A Barrier is a virtual helper that other views can be constrained to; it follows the edges of
   * its referenced views and draws nothing itself.
   */
  @NonNull
  public final Barrier buddyInfoBarrier;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final Group groupZccAccepted;

  @NonNull
  public final Group groupZccTo;

  @NonNull
  public final ImageView icBillingAlert;

  @NonNull
  public final ImageView imgOutCall;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutViewBillingDetails;

  @NonNull
  public final ZMSeekBar seekAudioPlayer;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout sipExpandCoverContent;

  @NonNull
  public final TabLayout tabExpand;

  @NonNull
  public final TabItem tabSummary;

  @NonNull
  public final TabItem tabTranscription;

  @NonNull
  public final Barrier tagBarrier;

  @NonNull
  public final View tagPlaceHolder;

  @NonNull
  public final TextView tvAccepted;

  @NonNull
  public final TextView tvAcceptedTag;

  @NonNull
  public final TextView tvDateTag;

  @NonNull
  public final TextView tvRecordingIssue;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToTag;

  @NonNull
  public final TextView txtAudioPlayerCurrent;

  @NonNull
  public final TextView txtAudioPlayerTotal;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final TextView txtCallNo;

  @NonNull
  public final TextView txtCallback;

  /**
   * Typed as ImageView despite its name, so callers give it a drawable or click handler, not text.
   */
  @NonNull
  public final ImageView txtDelete;

  @NonNull
  public final TextView txtRecordStartTime;

  @NonNull
  public final TextView txtSpamInfo;

  @NonNull
  public final TextView txtSpeakerStatus;

  @NonNull
  public final PhonePBXListCoverSummaryView viewSummary;

  @NonNull
  public final PhonePBXListCoverTranscriptionView viewTranscription;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no checks of its own.
   */
  private ZmSipPbxHistoryExpandItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group audioController, @NonNull AvatarView avatarView,
      @NonNull Button btViewBillingDetails, @NonNull AudioPlayerControllerButton btnAudioPlayer,
      @NonNull ImageView btnMore, @NonNull Barrier buddyInfoBarrier, @NonNull View divider0,
      @NonNull View divider1, @NonNull Group groupZccAccepted, @NonNull Group groupZccTo,
      @NonNull ImageView icBillingAlert, @NonNull ImageView imgOutCall,
      @NonNull IMPresenceStateView imgPresence, @NonNull RelativeLayout layoutAvatar,
      @NonNull LinearLayout layoutViewBillingDetails, @NonNull ZMSeekBar seekAudioPlayer,
      @NonNull ConstraintLayout sipExpandCoverContent, @NonNull TabLayout tabExpand,
      @NonNull TabItem tabSummary, @NonNull TabItem tabTranscription, @NonNull Barrier tagBarrier,
      @NonNull View tagPlaceHolder, @NonNull TextView tvAccepted, @NonNull TextView tvAcceptedTag,
      @NonNull TextView tvDateTag, @NonNull TextView tvRecordingIssue, @NonNull TextView tvTo,
      @NonNull TextView tvToTag, @NonNull TextView txtAudioPlayerCurrent,
      @NonNull TextView txtAudioPlayerTotal, @NonNull ZMSimpleEmojiTextView txtBuddyName,
      @NonNull TextView txtCallNo, @NonNull TextView txtCallback, @NonNull ImageView txtDelete,
      @NonNull TextView txtRecordStartTime, @NonNull TextView txtSpamInfo,
      @NonNull TextView txtSpeakerStatus, @NonNull PhonePBXListCoverSummaryView viewSummary,
      @NonNull PhonePBXListCoverTranscriptionView viewTranscription) {
    this.rootView = rootView;
    this.audioController = audioController;
    this.avatarView = avatarView;
    this.btViewBillingDetails = btViewBillingDetails;
    this.btnAudioPlayer = btnAudioPlayer;
    this.btnMore = btnMore;
    this.buddyInfoBarrier = buddyInfoBarrier;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.groupZccAccepted = groupZccAccepted;
    this.groupZccTo = groupZccTo;
    this.icBillingAlert = icBillingAlert;
    this.imgOutCall = imgOutCall;
    this.imgPresence = imgPresence;
    this.layoutAvatar = layoutAvatar;
    this.layoutViewBillingDetails = layoutViewBillingDetails;
    this.seekAudioPlayer = seekAudioPlayer;
    this.sipExpandCoverContent = sipExpandCoverContent;
    this.tabExpand = tabExpand;
    this.tabSummary = tabSummary;
    this.tabTranscription = tabTranscription;
    this.tagBarrier = tagBarrier;
    this.tagPlaceHolder = tagPlaceHolder;
    this.tvAccepted = tvAccepted;
    this.tvAcceptedTag = tvAcceptedTag;
    this.tvDateTag = tvDateTag;
    this.tvRecordingIssue = tvRecordingIssue;
    this.tvTo = tvTo;
    this.tvToTag = tvToTag;
    this.txtAudioPlayerCurrent = txtAudioPlayerCurrent;
    this.txtAudioPlayerTotal = txtAudioPlayerTotal;
    this.txtBuddyName = txtBuddyName;
    this.txtCallNo = txtCallNo;
    this.txtCallback = txtCallback;
    this.txtDelete = txtDelete;
    this.txtRecordStartTime = txtRecordStartTime;
    this.txtSpamInfo = txtSpamInfo;
    this.txtSpeakerStatus = txtSpeakerStatus;
    this.viewSummary = viewSummary;
    this.viewTranscription = viewTranscription;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent LayoutParams, so its XML width and height
   * are not applied until some container adds it.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still passed to the inflater even when attachToParent is false, so the root gets
   * LayoutParams generated by that parent.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. This keeps the
    // returned View as the layout root rather than the parent, which bind needs to cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item_new, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches this layout, not only one from inflate. The root must
   * be a ConstraintLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it, with id still
    // holding the failing ID; only the path where every lookup succeeds returns from inside.
    missingId: {
      id = R.id.audioController;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The return type is inferred
      // from the variable, so no explicit cast is written.
      Group audioController = ViewBindings.findChildViewById(rootView, id);
      if (audioController == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bt_view_billing_details;
      Button btViewBillingDetails = ViewBindings.findChildViewById(rootView, id);
      if (btViewBillingDetails == null) {
        break missingId;
      }

      id = R.id.btnAudioPlayer;
      AudioPlayerControllerButton btnAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioPlayer == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.buddyInfoBarrier;
      Barrier buddyInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buddyInfoBarrier == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.groupZccAccepted;
      Group groupZccAccepted = ViewBindings.findChildViewById(rootView, id);
      if (groupZccAccepted == null) {
        break missingId;
      }

      id = R.id.groupZccTo;
      Group groupZccTo = ViewBindings.findChildViewById(rootView, id);
      if (groupZccTo == null) {
        break missingId;
      }

      id = R.id.ic_billing_alert;
      ImageView icBillingAlert = ViewBindings.findChildViewById(rootView, id);
      if (icBillingAlert == null) {
        break missingId;
      }

      id = R.id.imgOutCall;
      ImageView imgOutCall = ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_view_billing_details;
      LinearLayout layoutViewBillingDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewBillingDetails == null) {
        break missingId;
      }

      id = R.id.seekAudioPlayer;
      ZMSeekBar seekAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekAudioPlayer == null) {
        break missingId;
      }

      // No ID lookup here: this is the root itself, so it cannot be missing. It is also placed in
      // the middle of the lookups, so it runs after the seekAudioPlayer check and before
      // tabExpand.
      ConstraintLayout sipExpandCoverContent = (ConstraintLayout) rootView;

      id = R.id.tabExpand;
      TabLayout tabExpand = ViewBindings.findChildViewById(rootView, id);
      if (tabExpand == null) {
        break missingId;
      }

      id = R.id.tabSummary;
      TabItem tabSummary = ViewBindings.findChildViewById(rootView, id);
      if (tabSummary == null) {
        break missingId;
      }

      id = R.id.tabTranscription;
      TabItem tabTranscription = ViewBindings.findChildViewById(rootView, id);
      if (tabTranscription == null) {
        break missingId;
      }

      id = R.id.tagBarrier;
      Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagBarrier == null) {
        break missingId;
      }

      id = R.id.tagPlaceHolder;
      View tagPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvAccepted;
      TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvAccepted == null) {
        break missingId;
      }

      id = R.id.tvAcceptedTag;
      TextView tvAcceptedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedTag == null) {
        break missingId;
      }

      id = R.id.tvDateTag;
      TextView tvDateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTag == null) {
        break missingId;
      }

      id = R.id.tvRecordingIssue;
      TextView tvRecordingIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingIssue == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToTag;
      TextView tvToTag = ViewBindings.findChildViewById(rootView, id);
      if (tvToTag == null) {
        break missingId;
      }

      id = R.id.txtAudioPlayerCurrent;
      TextView txtAudioPlayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioPlayerCurrent == null) {
        break missingId;
      }

      id = R.id.txtAudioPlayerTotal;
      TextView txtAudioPlayerTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioPlayerTotal == null) {
        break missingId;
      }

      id = R.id.txtBuddyName;
      ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = R.id.txtCallNo;
      TextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = R.id.txtCallback;
      TextView txtCallback = ViewBindings.findChildViewById(rootView, id);
      if (txtCallback == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      ImageView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtRecordStartTime;
      TextView txtRecordStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordStartTime == null) {
        break missingId;
      }

      id = R.id.txtSpamInfo;
      TextView txtSpamInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSpamInfo == null) {
        break missingId;
      }

      id = R.id.txtSpeakerStatus;
      TextView txtSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerStatus == null) {
        break missingId;
      }

      id = R.id.viewSummary;
      PhonePBXListCoverSummaryView viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }

      id = R.id.viewTranscription;
      PhonePBXListCoverTranscriptionView viewTranscription = ViewBindings.findChildViewById(rootView, id);
      if (viewTranscription == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Arguments must stay in constructor
      // order, because many share a type (for example TextView) and a swap would still compile.
      return new ZmSipPbxHistoryExpandItemNewBinding((ConstraintLayout) rootView, audioController,
          avatarView, btViewBillingDetails, btnAudioPlayer, btnMore, buddyInfoBarrier, divider0,
          divider1, groupZccAccepted, groupZccTo, icBillingAlert, imgOutCall, imgPresence,
          layoutAvatar, layoutViewBillingDetails, seekAudioPlayer, sipExpandCoverContent, tabExpand,
          tabSummary, tabTranscription, tagBarrier, tagPlaceHolder, tvAccepted, tvAcceptedTag,
          tvDateTag, tvRecordingIssue, tvTo, tvToTag, txtAudioPlayerCurrent, txtAudioPlayerTotal,
          txtBuddyName, txtCallNo, txtCallback, txtDelete, txtRecordStartTime, txtSpamInfo,
          txtSpeakerStatus, viewSummary, viewTranscription);
    }
    // Example: if tvTo is absent, the tvTo lookup breaks out with id equal to R.id.tvTo, and
    // getResourceName returns a name of the form package:id/tvTo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers get either a fully bound object or an
    // exception. Lookups after the failing one are never tried, so only the first missing view is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
