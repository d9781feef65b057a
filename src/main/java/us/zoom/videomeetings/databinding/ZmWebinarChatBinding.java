/*
 * Gives typed access to fifteen views of the zm_webinar_chat layout, whose root is a LinearLayout,
 * including the message field, send and emoji buttons, chat list, emoji panel and a ViewStub for
 * tips. Callers inflate through one of the inflate overloads or pass an already inflated root to
 * bind. bind resolves all fifteen children in a fixed order and builds the object on success;
 * otherwise it throws a NullPointerException carrying the first missing view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ConfChatListView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.emoji.ZmMeetChatEmojiPanelView;

/**
 * All fields are final and assigned once in the private constructor, so a binding always points at
 * the views found when it was built; re-inflating the layout needs a new binding.
 */
public final class ZmWebinarChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final LinearLayout chatBuddyPanel;

  @NonNull
  public final ConfChatListView chatListView;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final ZmMeetChatEmojiPanelView emojiPanel;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout llDisabledAlert;

  @NonNull
  public final ZmLegelNoticeQuestionPanel panelLegelNotice;

  @NonNull
  public final FrameLayout tipLayerDummy;

  /**
   * Refers to the stub itself. Once the stub is inflated it is removed from the hierarchy and
   * replaced by its layout, so this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub tipsViewStub;

  @NonNull
  public final FrameLayout titlePlaceHolder;

  @NonNull
  public final Button txtCurrentItem;

  @NonNull
  public final ZMCommonTextView txtDisabledAlert;

  @NonNull
  public static ZmWebinarChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWebinarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root, which bind needs to
    // cast; attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.zm_webinar_chat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only stores the references; null checking has already happened in bind, the only caller here.
   */
  private ZmWebinarChatBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnEmoji,
      @NonNull ImageButton btnSend, @NonNull LinearLayout chatBuddyPanel,
      @NonNull ConfChatListView chatListView, @NonNull EditText edtMessage,
      @NonNull ZmMeetChatEmojiPanelView emojiPanel, @NonNull LinearLayout inputBox,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout llDisabledAlert,
      @NonNull ZmLegelNoticeQuestionPanel panelLegelNotice, @NonNull FrameLayout tipLayerDummy,
      @NonNull ViewStub tipsViewStub, @NonNull FrameLayout titlePlaceHolder,
      @NonNull Button txtCurrentItem, @NonNull ZMCommonTextView txtDisabledAlert) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnSend = btnSend;
    this.chatBuddyPanel = chatBuddyPanel;
    this.chatListView = chatListView;
    this.edtMessage = edtMessage;
    this.emojiPanel = emojiPanel;
    this.inputBox = inputBox;
    this.inputLayout = inputLayout;
    this.llDisabledAlert = llDisabledAlert;
    this.panelLegelNotice = panelLegelNotice;
    this.tipLayerDummy = tipLayerDummy;
    this.tipsViewStub = tipsViewStub;
    this.titlePlaceHolder = titlePlaceHolder;
    this.txtCurrentItem = txtCurrentItem;
    this.txtDisabledAlert = txtDisabledAlert;
  }

  @NonNull
  public static ZmWebinarChatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in "id".
    int id;
    // With fifteen sequential checks, a layout missing both edtMessage and txtDisabledAlert
    // reports edtMessage, because its check comes fifth and the block exits there.
    missingId: {
      id = AppResources.ViewIds.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatBuddyPanel;
      LinearLayout chatBuddyPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatBuddyPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatListView;
      ConfChatListView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emojiPanel;
      ZmMeetChatEmojiPanelView emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputBox;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llDisabledAlert;
      LinearLayout llDisabledAlert = ViewBindings.findChildViewById(rootView, id);
      if (llDisabledAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLegelNotice;
      ZmLegelNoticeQuestionPanel panelLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelLegelNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayer_dummy;
      FrameLayout tipLayerDummy = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipsViewStub;
      // A ViewStub can be found only while it is still in the hierarchy. bind must therefore run
      // on a root whose stub has not yet been inflated; otherwise the lookup returns null and bind
      // throws here.
      ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipsViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titlePlaceHolder;
      FrameLayout titlePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCurrentItem;
      Button txtCurrentItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisabledAlert;
      ZMCommonTextView txtDisabledAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtDisabledAlert == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ZmWebinarChatBinding((LinearLayout) rootView, btnEmoji, btnSend, chatBuddyPanel,
          chatListView, edtMessage, emojiPanel, inputBox, inputLayout, llDisabledAlert,
          panelLegelNotice, tipLayerDummy, tipsViewStub, titlePlaceHolder, txtCurrentItem,
          txtDisabledAlert);
    }
    // Turns the int ID left by the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
