/*
 * Binds the children of one voicemail content layout to typed fields, so callers reach each view
 * without looking it up themselves. A caller either calls inflate, which inflates the layout
 * resource and passes its root to bind, or calls bind on a root it already holds. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Only when every lookup succeeds does it build an
 * instance through the private constructor. The root must be a ZMPrismScrollView, and both getRoot
 * and svVoicemailExpandScroll return that same object. An instance holds nothing but these final
 * view references, each set once and never reassigned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailTopicFlowLayout;

/**
 * Implements ViewBinding, so getRoot can be used wherever any binding is accepted. All public
 * fields are final and are filled only by the private constructor, which only bind calls.
 */
public final class ZmPbxVoicemailContentViewBinding implements ViewBinding {
  /**
   * Each field has the type that bind assigns its lookup result to. If the layout's view with this
   * id is of an unrelated class, bind throws ClassCastException at that assignment instead of
   * storing it.
   */
  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView btnAudioShare;

  @NonNull
  public final ImageView btnCallback;

  @NonNull
  public final ImageView btnCloseTask;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownVote;

  /**
   * Declared as a plain TextView, unlike the ImageView buttons around it, so the layout's view
   * with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnEditTask;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ZMPrismTextView btnOpenInTasks;

  @NonNull
  public final ZMPrismTextView btnShowOriginal;

  @NonNull
  public final AudioPlayerControllerButton btnToggle;

  @NonNull
  public final ImageView btnUpVote;

  @NonNull
  public final ZMCommonTextView btnViewTask;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final LinearLayout decryptPromptPanel;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  /**
   * Barrier is a ConstraintLayout helper that takes its position from the outermost edge of the
   * views it references. It shows no content of its own and only serves as an anchor for
   * constraints.
   */
  @NonNull
  public final Barrier encryptionBarrier;

  @NonNull
  public final PBXVoicemailTopicFlowLayout flowTopics;

  /**
   * Group is a ConstraintLayout helper whose visibility and elevation apply to every view it
   * references. gpOtherInfo, gpSharedBy, gpSharing, gpTo and gpTranscription each show or hide
   * their set of views as one unit.
   */
  @NonNull
  public final Group gpOtherInfo;

  @NonNull
  public final Group gpSharedBy;

  @NonNull
  public final Group gpSharing;

  @NonNull
  public final Group gpTo;

  @NonNull
  public final Group gpTranscription;

  @NonNull
  public final ImageView iconTaskIQ;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ImageView imgVoicemailState;

  @NonNull
  public final ConstraintLayout infoPanel;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final LinearLayout llRestrictIp;

  @NonNull
  public final ZMSeekBar seekBar;

  /**
   * Private and the same object as svVoicemailExpandScroll. Outside this class it is reached only
   * through getRoot.
   */
  @NonNull
  private final ZMPrismScrollView rootView;

  /**
   * Not found by id. bind casts the root view itself into this field, so it never differs from
   * getRoot().
   */
  @NonNull
  public final ZMPrismScrollView svVoicemailExpandScroll;

  @NonNull
  public final Barrier tagBarrier;

  /**
   * Typed as plain View, like divider0 and divider1, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View tagPlaceHolder;

  @NonNull
  public final TextView tvAsrEngine;

  @NonNull
  public final ZMSimpleEmojiTextView tvBuddyName;

  @NonNull
  public final ZMPrismTextView tvCallNo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTag;

  @NonNull
  public final TextView tvDecryptPrompt;

  @NonNull
  public final ZMPrismTextView tvEncryption;

  @NonNull
  public final TextView tvEncryptionTag;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvOtherInfoTag;

  @NonNull
  public final TextView tvPriorityTopicsTag;

  @NonNull
  public final TextView tvProgressCurrent;

  @NonNull
  public final TextView tvProgressTotal;

  @NonNull
  public final TextView tvSharedBy;

  @NonNull
  public final TextView tvSharedByTag;

  @NonNull
  public final TextView tvSharing;

  @NonNull
  public final TextView tvSharingTag;

  @NonNull
  public final TextView tvSpeakerStatus;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToTag;

  @NonNull
  public final TextView tvTranscription;

  @NonNull
  public final TextView tvTranscriptionTag;

  @NonNull
  public final TextView tvVerification;

  @NonNull
  public final TextView tvVerificationTag;

  @NonNull
  public final TextView tvViewDevices;

  @NonNull
  public final FrameLayout videoPlayerViewContainer;

  /**
   * Private, so bind is the only way an instance is created. bind passes only views it has already
   * found, so no argument is checked again here.
   */
  private ZmPbxVoicemailContentViewBinding(@NonNull ZMPrismScrollView rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ImageView btnAudioShare,
      @NonNull ImageView btnCallback, @NonNull ImageView btnCloseTask,
      @NonNull ImageView btnDelete, @NonNull ImageView btnDownVote,
      @NonNull TextView btnEditTask, @NonNull ImageView btnMore,
      @NonNull ZMPrismTextView btnOpenInTasks, @NonNull ZMPrismTextView btnShowOriginal,
      @NonNull AudioPlayerControllerButton btnToggle, @NonNull ImageView btnUpVote,
      @NonNull ZMCommonTextView btnViewTask, @NonNull ConstraintLayout clContentView,
      @NonNull ConstraintLayout clTask, @NonNull LinearLayout decryptPromptPanel,
      @NonNull View divider0, @NonNull View divider1, @NonNull Barrier encryptionBarrier,
      @NonNull PBXVoicemailTopicFlowLayout flowTopics, @NonNull Group gpOtherInfo,
      @NonNull Group gpSharedBy, @NonNull Group gpSharing, @NonNull Group gpTo,
      @NonNull Group gpTranscription, @NonNull ImageView iconTaskIQ,
      @NonNull IMPresenceStateView imgPresence, @NonNull ImageView imgVoicemailState,
      @NonNull ConstraintLayout infoPanel, @NonNull RelativeLayout layoutAvatar,
      @NonNull LinearLayout llRestrictIp, @NonNull ZMSeekBar seekBar,
      @NonNull ZMPrismScrollView svVoicemailExpandScroll, @NonNull Barrier tagBarrier,
      @NonNull View tagPlaceHolder, @NonNull TextView tvAsrEngine,
      @NonNull ZMSimpleEmojiTextView tvBuddyName, @NonNull ZMPrismTextView tvCallNo,
      @NonNull TextView tvDate, @NonNull TextView tvDateTag, @NonNull TextView tvDecryptPrompt,
      @NonNull ZMPrismTextView tvEncryption, @NonNull TextView tvEncryptionTag,
      @NonNull TextView tvOtherInfo, @NonNull TextView tvOtherInfoTag,
      @NonNull TextView tvPriorityTopicsTag, @NonNull TextView tvProgressCurrent,
      @NonNull TextView tvProgressTotal, @NonNull TextView tvSharedBy,
      @NonNull TextView tvSharedByTag, @NonNull TextView tvSharing,
      @NonNull TextView tvSharingTag, @NonNull TextView tvSpeakerStatus,
      @NonNull TextView tvTaskContent, @NonNull TextView tvTaskTitle, @NonNull TextView tvTo,
      @NonNull TextView tvToTag, @NonNull TextView tvTranscription,
      @NonNull TextView tvTranscriptionTag, @NonNull TextView tvVerification,
      @NonNull TextView tvVerificationTag, @NonNull TextView tvViewDevices,
      @NonNull FrameLayout videoPlayerViewContainer) {
    // Stores the root in the private field that getRoot reads. Every other argument goes to the
    // public final field of the same name.
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAudioShare = btnAudioShare;
    this.btnCallback = btnCallback;
    this.btnCloseTask = btnCloseTask;
    this.btnDelete = btnDelete;
    this.btnDownVote = btnDownVote;
    this.btnEditTask = btnEditTask;
    this.btnMore = btnMore;
    this.btnOpenInTasks = btnOpenInTasks;
    this.btnShowOriginal = btnShowOriginal;
    this.btnToggle = btnToggle;
    this.btnUpVote = btnUpVote;
    this.btnViewTask = btnViewTask;
    this.clContentView = clContentView;
    this.clTask = clTask;
    this.decryptPromptPanel = decryptPromptPanel;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.encryptionBarrier = encryptionBarrier;
    this.flowTopics = flowTopics;
    this.gpOtherInfo = gpOtherInfo;
    this.gpSharedBy = gpSharedBy;
    this.gpSharing = gpSharing;
    this.gpTo = gpTo;
    this.gpTranscription = gpTranscription;
    this.iconTaskIQ = iconTaskIQ;
    this.imgPresence = imgPresence;
    this.imgVoicemailState = imgVoicemailState;
    this.infoPanel = infoPanel;
    this.layoutAvatar = layoutAvatar;
    this.llRestrictIp = llRestrictIp;
    this.seekBar = seekBar;
    this.svVoicemailExpandScroll = svVoicemailExpandScroll;
    this.tagBarrier = tagBarrier;
    this.tagPlaceHolder = tagPlaceHolder;
    this.tvAsrEngine = tvAsrEngine;
    this.tvBuddyName = tvBuddyName;
    this.tvCallNo = tvCallNo;
    this.tvDate = tvDate;
    this.tvDateTag = tvDateTag;
    this.tvDecryptPrompt = tvDecryptPrompt;
    this.tvEncryption = tvEncryption;
    this.tvEncryptionTag = tvEncryptionTag;
    this.tvOtherInfo = tvOtherInfo;
    this.tvOtherInfoTag = tvOtherInfoTag;
    this.tvPriorityTopicsTag = tvPriorityTopicsTag;
    this.tvProgressCurrent = tvProgressCurrent;
    this.tvProgressTotal = tvProgressTotal;
    this.tvSharedBy = tvSharedBy;
    this.tvSharedByTag = tvSharedByTag;
    this.tvSharing = tvSharing;
    this.tvSharingTag = tvSharingTag;
    this.tvSpeakerStatus = tvSpeakerStatus;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTo = tvTo;
    this.tvToTag = tvToTag;
    this.tvTranscription = tvTranscription;
    this.tvTranscriptionTag = tvTranscriptionTag;
    this.tvVerification = tvVerification;
    this.tvVerificationTag = tvVerificationTag;
    this.tvViewDevices = tvViewDevices;
    this.videoPlayerViewContainer = videoPlayerViewContainer;
  }

  @Override
  @NonNull
  public ZMPrismScrollView getRoot() {
    // Returns the ZMPrismScrollView passed to the constructor, which is the same view bind
    // received as rootView.
    return rootView;
  }

  @NonNull
  public static ZmPbxVoicemailContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Because of that, the root's layout_
    // attributes get no LayoutParams from a parent, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxVoicemailContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while still returning the layout's own root. With true, it would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(AppResources.layout.zm_pbx_voicemail_content_view, parent, false);
    // When attachToParent is true, parent must not be null, because the addView call dereferences
    // it and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. So if a child is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Any view whose descendants lack one of the required
   * ids, or hold a view of the wrong class under one, makes this method throw.
   */
  @NonNull
  public static ZmPbxVoicemailContentViewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // The labeled block works as a forward jump. Example: if avatarView and btnAudioShare are
    // found but btnCallback is not, the block exits with id equal to
    // AppResources.ViewIds.btnCallback, and btnCloseTask and every later id are never looked up.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      // findChildViewById searches the children of the root and their descendants, not the root
      // itself, and returns null when nothing matches. Its generic result is cast to the local's
      // declared type at this assignment.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAudioShare;
      ImageView btnAudioShare = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCallback;
      ImageView btnCallback = ViewBindings.findChildViewById(rootView, id);
      if (btnCallback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCloseTask;
      ImageView btnCloseTask = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDownVote;
      ImageView btnDownVote = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEditTask;
      TextView btnEditTask = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOpenInTasks;
      ZMPrismTextView btnOpenInTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInTasks == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShowOriginal;
      ZMPrismTextView btnShowOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOriginal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnToggle;
      AudioPlayerControllerButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUpVote;
      ImageView btnUpVote = ViewBindings.findChildViewById(rootView, id);
      if (btnUpVote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnViewTask;
      ZMCommonTextView btnViewTask = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.clContentView;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.clTask;
      ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.decryptPromptPanel;
      LinearLayout decryptPromptPanel = ViewBindings.findChildViewById(rootView, id);
      if (decryptPromptPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.encryptionBarrier;
      Barrier encryptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (encryptionBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flowTopics;
      PBXVoicemailTopicFlowLayout flowTopics = ViewBindings.findChildViewById(rootView, id);
      if (flowTopics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpOtherInfo;
      Group gpOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (gpOtherInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpSharedBy;
      Group gpSharedBy = ViewBindings.findChildViewById(rootView, id);
      if (gpSharedBy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpSharing;
      Group gpSharing = ViewBindings.findChildViewById(rootView, id);
      if (gpSharing == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpTo;
      Group gpTo = ViewBindings.findChildViewById(rootView, id);
      if (gpTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpTranscription;
      Group gpTranscription = ViewBindings.findChildViewById(rootView, id);
      if (gpTranscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconTaskIQ;
      ImageView iconTaskIQ = ViewBindings.findChildViewById(rootView, id);
      if (iconTaskIQ == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgVoicemailState;
      ImageView imgVoicemailState = ViewBindings.findChildViewById(rootView, id);
      if (imgVoicemailState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.infoPanel;
      ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // The resource id here is ll_restrict_ip, spelled differently from the field llRestrictIp,
      // so a search for the field name in the layout will not find it.
      id = AppResources.ViewIds.ll_restrict_ip;
      LinearLayout llRestrictIp = ViewBindings.findChildViewById(rootView, id);
      if (llRestrictIp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.seekBar;
      ZMSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is cast directly. If rootView is not
      // a ZMPrismScrollView, this throws ClassCastException, but only after every lookup above it
      // has succeeded.
      ZMPrismScrollView svVoicemailExpandScroll = (ZMPrismScrollView) rootView;

      // Lookups resume after the root cast. Their order only decides which id is reported when
      // several are missing, since the first failure ends the block.
      id = AppResources.ViewIds.tagBarrier;
      Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tagPlaceHolder;
      View tagPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvAsrEngine;
      TextView tvAsrEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEngine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBuddyName;
      ZMSimpleEmojiTextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCallNo;
      ZMPrismTextView tvCallNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDateTag;
      TextView tvDateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDecryptPrompt;
      TextView tvDecryptPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDecryptPrompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvEncryption;
      ZMPrismTextView tvEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvEncryptionTag;
      TextView tvEncryptionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOtherInfo;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOtherInfoTag;
      TextView tvOtherInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfoTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPriorityTopicsTag;
      TextView tvPriorityTopicsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityTopicsTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvProgressCurrent;
      TextView tvProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCurrent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvProgressTotal;
      TextView tvProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTotal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSharedBy;
      TextView tvSharedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedBy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSharedByTag;
      TextView tvSharedByTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedByTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSharing;
      TextView tvSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvSharing == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSharingTag;
      TextView tvSharingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSpeakerStatus;
      TextView tvSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTaskContent;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvToTag;
      TextView tvToTag = ViewBindings.findChildViewById(rootView, id);
      if (tvToTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTranscription;
      TextView tvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTranscriptionTag;
      TextView tvTranscriptionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptionTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvVerification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvVerificationTag;
      TextView tvVerificationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvViewDevices;
      TextView tvViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDevices == null) {
        break missingId;
      }

      // The last required view. Reaching the return below means every lookup in the block found a
      // non-null view of the expected type.
      id = AppResources.ViewIds.videoPlayerViewContainer;
      FrameLayout videoPlayerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerViewContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor's rootView parameter. It and
      // svVoicemailExpandScroll therefore end up as the same object in the new binding.
      return new ZmPbxVoicemailContentViewBinding((ZMPrismScrollView) rootView, avatarView,
          btnAudioShare, btnCallback, btnCloseTask, btnDelete, btnDownVote, btnEditTask, btnMore,
          btnOpenInTasks, btnShowOriginal, btnToggle, btnUpVote, btnViewTask, clContentView, clTask,
          decryptPromptPanel, divider0, divider1, encryptionBarrier, flowTopics, gpOtherInfo,
          gpSharedBy, gpSharing, gpTo, gpTranscription, iconTaskIQ, imgPresence, imgVoicemailState,
          infoPanel, layoutAvatar, llRestrictIp, seekBar, svVoicemailExpandScroll, tagBarrier,
          tagPlaceHolder, tvAsrEngine, tvBuddyName, tvCallNo, tvDate, tvDateTag, tvDecryptPrompt,
          tvEncryption, tvEncryptionTag, tvOtherInfo, tvOtherInfoTag, tvPriorityTopicsTag,
          tvProgressCurrent, tvProgressTotal, tvSharedBy, tvSharedByTag, tvSharing, tvSharingTag,
          tvSpeakerStatus, tvTaskContent, tvTaskTitle, tvTo, tvToTag, tvTranscription,
          tvTranscriptionTag, tvVerification, tvVerificationTag, tvViewDevices,
          videoPlayerViewContainer);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that integer into the full resource name, in package:type/entry form, so the message shows
    // the view's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind and inflate either return a binding whose
    // fields are all non-null or fail. No caller ever gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
