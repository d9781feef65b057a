/*
 * Holds typed references to the views of a message input layout so callers never repeat ID
 * lookups. Both inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind looks up each required child in a fixed order and throws on the first one that is
 * absent; otherwise it hands every view to the private constructor. Once built the binding never
 * changes: getRoot returns the outer LinearLayout, and the same object is also exposed as
 * panelActions, because bind reuses the root for that field instead of looking it up.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar;
import us.zoom.zphone.zpbx.ui.sms.SmsCommandEditText;

public final class ZmPbxChatInputBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, returned by getRoot. bind casts the supplied view to
   * LinearLayout, so a root of any other class fails with ClassCastException before a binding
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancelSchedule;

  @NonNull
  public final ImageButton btnEditSchedule;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnMoreOpts;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final View divider;

  /**
   * Declared as SmsCommandEditText, so the view under this ID must be that class or a subclass;
   * any other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SmsCommandEditText edtMessage;

  @NonNull
  public final FrameLayout emojiPanel;

  @NonNull
  public final LinearLayout inputBox;

  /**
   * Same object as rootView, not a separate child. bind assigns the cast root here, so changing
   * panelActions (visibility, padding, children) changes the whole input layout.
   */
  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final LinearLayout panelScheduleBtn;

  @NonNull
  public final LinearLayout panelSend;

  @NonNull
  public final RelativeLayout panelSendText;

  @NonNull
  public final LinearLayout panelSendbtns;

  @NonNull
  public final RecyclerView photoHorizontalRecycler;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final RecyclerView recyclerViewOpts;

  @NonNull
  public final ZMRichTextToolbar richTextToolbar;

  @NonNull
  public final RecyclerView smartReply;

  @NonNull
  public final LinearLayout toolbarGroup;

  @NonNull
  public final TextView txtCharatersLeft;

  /**
   * Private, so instances come only from bind, which passes non-null views only. It stores the
   * given references as they are.
   */
  private ZmPbxChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancelSchedule, @NonNull ImageButton btnEditSchedule,
      @NonNull ImageButton btnEmoji, @NonNull ImageButton btnMoreOpts,
      @NonNull ImageButton btnSend, @NonNull FrameLayout confirmLayout, @NonNull View divider,
      @NonNull SmsCommandEditText edtMessage, @NonNull FrameLayout emojiPanel,
      @NonNull LinearLayout inputBox, @NonNull LinearLayout panelActions,
      @NonNull LinearLayout panelScheduleBtn, @NonNull LinearLayout panelSend,
      @NonNull RelativeLayout panelSendText, @NonNull LinearLayout panelSendbtns,
      @NonNull RecyclerView photoHorizontalRecycler, @NonNull LinearLayout previewContainer,
      @NonNull RecyclerView recyclerViewOpts, @NonNull ZMRichTextToolbar richTextToolbar,
      @NonNull RecyclerView smartReply, @NonNull LinearLayout toolbarGroup,
      @NonNull TextView txtCharatersLeft) {
    this.rootView = rootView;
    this.btnCancelSchedule = btnCancelSchedule;
    this.btnEditSchedule = btnEditSchedule;
    this.btnEmoji = btnEmoji;
    this.btnMoreOpts = btnMoreOpts;
    this.btnSend = btnSend;
    this.confirmLayout = confirmLayout;
    this.divider = divider;
    this.edtMessage = edtMessage;
    this.emojiPanel = emojiPanel;
    this.inputBox = inputBox;
    this.panelActions = panelActions;
    this.panelScheduleBtn = panelScheduleBtn;
    this.panelSend = panelSend;
    this.panelSendText = panelSendText;
    this.panelSendbtns = panelSendbtns;
    this.photoHorizontalRecycler = photoHorizontalRecycler;
    this.previewContainer = previewContainer;
    this.recyclerViewOpts = recyclerViewOpts;
    this.richTextToolbar = richTextToolbar;
    this.smartReply = smartReply;
    this.toolbarGroup = toolbarGroup;
    this.txtCharatersLeft = txtCharatersLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root get no LayoutParams from a
   * container, and the view is left detached for the caller to add.
   */
  @NonNull
  public static ZmPbxChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so it only supplies LayoutParams for the
   * root. Attaching is done afterwards by addView, which means attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ZmPbxChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout, not only one made by inflate. Each step
   * stores the ID in id before the lookup, and the first null lookup breaks out of the labeled
   * block. For example, if btnEmoji and btnSend are both absent, the exception names btnEmoji,
   * because btnEmoji is checked first.
   */
  @NonNull
  public static ZmPbxChatInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only way to reach the throw below is to leave this block early; a full pass returns from
    // inside it.
    missingId: {
      id = AppResources.ViewIds.btnCancelSchedule;     ImageButton btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSchedule == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEditSchedule;     ImageButton btnEditSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSchedule == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEmoji;     ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMoreOpts;     ImageButton btnMoreOpts = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOpts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;     ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirm_layout;     FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;     View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtMessage;     SmsCommandEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emojiPanel;     FrameLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputBox;     LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      // No ID lookup here: the root itself serves as panelActions. The cast throws
      // ClassCastException if rootView is not a LinearLayout, and the remaining lookups then never
      // run.
      LinearLayout panelActions = (LinearLayout) rootView;

      id = AppResources.ViewIds.panelScheduleBtn;     LinearLayout panelScheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (panelScheduleBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSend;     LinearLayout panelSend = ViewBindings.findChildViewById(rootView, id);
      if (panelSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSendText;     RelativeLayout panelSendText = ViewBindings.findChildViewById(rootView, id);
      if (panelSendText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSendbtns;     LinearLayout panelSendbtns = ViewBindings.findChildViewById(rootView, id);
      if (panelSendbtns == null) {
        break missingId;
      }

      id = AppResources.ViewIds.photoHorizontalRecycler;     RecyclerView photoHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoHorizontalRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_container;     LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerViewOpts;     RecyclerView recyclerViewOpts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOpts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.richTextToolbar;     ZMRichTextToolbar richTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (richTextToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.smart_reply;     RecyclerView smartReply = ViewBindings.findChildViewById(rootView, id);
      if (smartReply == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbarGroup;     LinearLayout toolbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCharatersLeft;     TextView txtCharatersLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtCharatersLeft == null) {
        break missingId;
      }

      // The root cast here is the same object already stored as panelActions, so the binding holds
      // it twice.
      return new ZmPbxChatInputBinding((LinearLayout) rootView, btnCancelSchedule, btnEditSchedule,
          btnEmoji, btnMoreOpts, btnSend, confirmLayout, divider, edtMessage, emojiPanel, inputBox,
          panelActions, panelScheduleBtn, panelSend, panelSendText, panelSendbtns,
          photoHorizontalRecycler, previewContainer, recyclerViewOpts, richTextToolbar, smartReply,
          toolbarGroup, txtCharatersLeft);
    }
    // id still holds the ID of the lookup that failed, since every step assigns it before
    // searching.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returns for that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
