/*
 * Binds the views of the zm_chat_input layout to typed final fields, so callers reach each child
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which looks up
 * every required child by id and passes them all to the private constructor. The fields are fixed
 * at bind time, so later changes to the view tree are not reflected here. If any required child is
 * absent, bind throws rather than returning a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZmChatInputDraggableView;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;

/**
 * Holds one reference per required view. panelActions and getRoot() refer to the same
 * ConstraintLayout, because bind stores the root view in both.
 */
public final class ZmChatInputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind also passes this same object as
   * panelActions.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appPanel;

  @NonNull
  public final ImageButton btnCancelSchedule;

  @NonNull
  public final ImageButton btnEditMsgCancel;

  @NonNull
  public final ImageButton btnEditMsgDone;

  @NonNull
  public final ImageButton btnEditSchedule;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final Button btnHoldToTalk;

  @NonNull
  public final ImageButton btnMoreOpts;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final ImageButton btnSetModeVoice;

  @NonNull
  public final ZmChatInputDraggableView chatInputDraggableView;

  @NonNull
  public final ConstraintLayout draggableRoot;

  @NonNull
  public final FrameLayout emojiPanel;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final ZMPrismTextView messageLengthCounterTextView;

  @NonNull
  public final View moreOptionsDivederView;

  /**
   * Not looked up by id. bind casts the root view to ConstraintLayout and stores it here, so this
   * is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout panelActions;

  @NonNull
  public final LinearLayout panelActionsBottom;

  @NonNull
  public final LinearLayout panelActionsTop;

  @NonNull
  public final ConstraintLayout panelSend;

  @NonNull
  public final FrameLayout panelSendLeftButton;

  @NonNull
  public final LinearLayout panelSendText;

  @NonNull
  public final RecyclerView photoHorizontalRecycler;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final RecyclerView recyclerViewOpts;

  @NonNull
  public final RecyclerView smartReply;

  /**
   * These three references are taken while the stubs are still placeholders. Inflating a ViewStub
   * removes it from its parent, so after that these fields point to detached stubs and not to the
   * inflated content.
   */
  @NonNull
  public final ViewStub subCommandEditText;

  @NonNull
  public final ViewStub subVoiceRecordView;

  @NonNull
  public final ViewStub subVoiceTalkView;

  @NonNull
  public final TextMenusGroupView textMenusGroupView;

  @NonNull
  public final View topPaddingView;

  @NonNull
  public final TextView txtCharatersLeft;

  @NonNull
  public final View upholderView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists in the tree. The constructor stores the references and does no checking of its own.
   */
  private ZmChatInputBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appPanel,
      @NonNull ImageButton btnCancelSchedule, @NonNull ImageButton btnEditMsgCancel,
      @NonNull ImageButton btnEditMsgDone, @NonNull ImageButton btnEditSchedule,
      @NonNull ImageButton btnEmoji, @NonNull Button btnHoldToTalk,
      @NonNull ImageButton btnMoreOpts, @NonNull ImageButton btnSend,
      @NonNull ImageButton btnSetModeVoice, @NonNull ZmChatInputDraggableView chatInputDraggableView,
      @NonNull ConstraintLayout draggableRoot, @NonNull FrameLayout emojiPanel,
      @NonNull LinearLayout inputBox, @NonNull ZMPrismTextView messageLengthCounterTextView,
      @NonNull View moreOptionsDivederView, @NonNull ConstraintLayout panelActions,
      @NonNull LinearLayout panelActionsBottom, @NonNull LinearLayout panelActionsTop,
      @NonNull ConstraintLayout panelSend, @NonNull FrameLayout panelSendLeftButton,
      @NonNull LinearLayout panelSendText, @NonNull RecyclerView photoHorizontalRecycler,
      @NonNull LinearLayout previewContainer, @NonNull RecyclerView recyclerViewOpts,
      @NonNull RecyclerView smartReply, @NonNull ViewStub subCommandEditText,
      @NonNull ViewStub subVoiceRecordView, @NonNull ViewStub subVoiceTalkView,
      @NonNull TextMenusGroupView textMenusGroupView, @NonNull View topPaddingView,
      @NonNull TextView txtCharatersLeft, @NonNull View upholderView) {
    this.rootView = rootView;
    this.appPanel = appPanel;
    this.btnCancelSchedule = btnCancelSchedule;
    this.btnEditMsgCancel = btnEditMsgCancel;
    this.btnEditMsgDone = btnEditMsgDone;
    this.btnEditSchedule = btnEditSchedule;
    this.btnEmoji = btnEmoji;
    this.btnHoldToTalk = btnHoldToTalk;
    this.btnMoreOpts = btnMoreOpts;
    this.btnSend = btnSend;
    this.btnSetModeVoice = btnSetModeVoice;
    this.chatInputDraggableView = chatInputDraggableView;
    this.draggableRoot = draggableRoot;
    this.emojiPanel = emojiPanel;
    this.inputBox = inputBox;
    this.messageLengthCounterTextView = messageLengthCounterTextView;
    this.moreOptionsDivederView = moreOptionsDivederView;
    this.panelActions = panelActions;
    this.panelActionsBottom = panelActionsBottom;
    this.panelActionsTop = panelActionsTop;
    this.panelSend = panelSend;
    this.panelSendLeftButton = panelSendLeftButton;
    this.panelSendText = panelSendText;
    this.photoHorizontalRecycler = photoHorizontalRecycler;
    this.previewContainer = previewContainer;
    this.recyclerViewOpts = recyclerViewOpts;
    this.smartReply = smartReply;
    this.subCommandEditText = subCommandEditText;
    this.subVoiceRecordView = subVoiceRecordView;
    this.subVoiceTalkView = subVoiceTalkView;
    this.textMenusGroupView = textMenusGroupView;
    this.topPaddingView = topPaddingView;
    this.txtCharatersLeft = txtCharatersLeft;
    this.upholderView = upholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-supplied LayoutParams and is not attached to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent is used only to build matching
    // LayoutParams. With false, inflate returns the layout's own top view rather than the parent,
    // which is the root that bind expects.
    View root = inflater.inflate(AppResources.layout.zm_chat_input, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById, in field order, searching
   * the descendants of rootView. The local id always holds the id of the most recent lookup, so
   * after any break it identifies the view that was missing.
   */
  @NonNull
  public static ZmChatInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block is a single exit for failures. Each null check breaks to the error path
    // after the block, and full success returns from inside it, so the code after the block runs
    // only when a view is missing.
    missingId: {
      // Example: if every view up to btnEmoji is found but btnEmoji is absent, id still holds
      // btnEmoji's id at the break, and the thrown message names that resource.
      id = AppResources.ViewIds.appPanel;
      FrameLayout appPanel = ViewBindings.findChildViewById(rootView, id);
      if (appPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancelSchedule;
      ImageButton btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSchedule == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEditMsgCancel;
      ImageButton btnEditMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMsgCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEditMsgDone;
      ImageButton btnEditMsgDone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMsgDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEditSchedule;
      ImageButton btnEditSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSchedule == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHoldToTalk;
      Button btnHoldToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnHoldToTalk == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMoreOpts;
      ImageButton btnMoreOpts = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOpts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSetModeVoice;
      ImageButton btnSetModeVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeVoice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_input_draggable_view;
      ZmChatInputDraggableView chatInputDraggableView = ViewBindings.findChildViewById(rootView, id);
      if (chatInputDraggableView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.draggable_root;
      ConstraintLayout draggableRoot = ViewBindings.findChildViewById(rootView, id);
      if (draggableRoot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emojiPanel;
      FrameLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputBox;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message_length_counter_text_view;
      ZMPrismTextView messageLengthCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageLengthCounterTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreOptionsDivederView;
      View moreOptionsDivederView = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsDivederView == null) {
        break missingId;
      }

      // The root itself serves as panelActions, so no lookup happens and id is left unchanged. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // missing-id report.
      ConstraintLayout panelActions = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.panelActionsBottom;
      LinearLayout panelActionsBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelActionsBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActionsTop;
      LinearLayout panelActionsTop = ViewBindings.findChildViewById(rootView, id);
      if (panelActionsTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSend;
      ConstraintLayout panelSend = ViewBindings.findChildViewById(rootView, id);
      if (panelSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSendLeftButton;
      FrameLayout panelSendLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (panelSendLeftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSendText;
      LinearLayout panelSendText = ViewBindings.findChildViewById(rootView, id);
      if (panelSendText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.photoHorizontalRecycler;
      RecyclerView photoHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoHorizontalRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_container;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerViewOpts;
      RecyclerView recyclerViewOpts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOpts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.smart_reply;
      RecyclerView smartReply = ViewBindings.findChildViewById(rootView, id);
      if (smartReply == null) {
        break missingId;
      }

      // Binding has to happen before these stubs are inflated. An inflated stub leaves the
      // hierarchy, so its lookup would no longer return a ViewStub.
      id = AppResources.ViewIds.subCommandEditText;
      ViewStub subCommandEditText = ViewBindings.findChildViewById(rootView, id);
      if (subCommandEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subVoiceRecordView;
      ViewStub subVoiceRecordView = ViewBindings.findChildViewById(rootView, id);
      if (subVoiceRecordView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subVoiceTalkView;
      ViewStub subVoiceTalkView = ViewBindings.findChildViewById(rootView, id);
      if (subVoiceTalkView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textMenusGroupView;
      TextMenusGroupView textMenusGroupView = ViewBindings.findChildViewById(rootView, id);
      if (textMenusGroupView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_padding_view;
      View topPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (topPaddingView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCharatersLeft;
      TextView txtCharatersLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtCharatersLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upholder_view;
      View upholderView = ViewBindings.findChildViewById(rootView, id);
      if (upholderView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the rootView
      // field; it is the same object as panelActions.
      return new ZmChatInputBinding((ConstraintLayout) rootView, appPanel, btnCancelSchedule,
          btnEditMsgCancel, btnEditMsgDone, btnEditSchedule, btnEmoji, btnHoldToTalk, btnMoreOpts,
          btnSend, btnSetModeVoice, chatInputDraggableView, draggableRoot, emojiPanel, inputBox,
          messageLengthCounterTextView, moreOptionsDivederView, panelActions, panelActionsBottom,
          panelActionsTop, panelSend, panelSendLeftButton, panelSendText, photoHorizontalRecycler,
          previewContainer, recyclerViewOpts, smartReply, subCommandEditText, subVoiceRecordView,
          subVoiceTalkView, textMenusGroupView, topPaddingView, txtCharatersLeft, upholderView);
    }
    // getResourceName converts the numeric id into its full resource name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to handle a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
