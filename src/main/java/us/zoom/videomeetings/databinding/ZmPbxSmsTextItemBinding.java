/*
 * Binds a list-row layout for a text message to typed view references. The inflate methods build
 * the view tree from the layout resource and hand its root to bind. bind looks up each required
 * child by ID and builds one immutable holder. Every listed child is mandatory: the first one bind
 * cannot find stops the lookup and raises a NullPointerException naming that ID's resource. The
 * root LinearLayout is exposed both through getRoot and as panelMsgLayout, so those two references
 * are the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxSmsTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismTextView btnShowOriginal;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView newMessage;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout panelMsgLayout;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  @NonNull
  public final LinearLayout zmMessageListItemTitleLinear;

  private ZmPbxSmsTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismTextView btnShowOriginal, @NonNull ImageView imgStatus,
      @NonNull TextView newMessage, @NonNull LinearLayout panelMsgLayout,
      @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1,
      @NonNull CommonEmojiTextView txtMessage, @NonNull ZMSimpleEmojiTextView txtScreenName,
      @NonNull LinearLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.btnShowOriginal = btnShowOriginal;
    this.imgStatus = imgStatus;
    this.newMessage = newMessage;
    this.panelMsgLayout = panelMsgLayout;
    this.panelTextMessage = panelTextMessage;
    this.progressBar1 = progressBar1;
    this.txtMessage = txtMessage;
    this.txtScreenName = txtScreenName;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ZmPbxSmsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it directly
   * after inflation.
   */
  @NonNull
  public static ZmPbxSmsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout parameters
    // from parent without attaching it. Attaching separately below means bind still receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: any other type fails the LinearLayout casts with
   * ClassCastException, and a missing child ends in the exception thrown at the end.
   */
  @NonNull
  public static ZmPbxSmsTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Any break jumps past the return to the error path, where id still holds the ID of the view
    // just searched for. For example, if txtMessage is absent, id equals
    // AppResources.ViewIds.txtMessage when the block exits.
    missingId: {
      id = AppResources.ViewIds.btnShowOriginal;
      ZMPrismTextView btnShowOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOriginal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.newMessage;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      // No lookup here and id is left unchanged. ViewBindings.findChildViewById searches only
      // below the root, so a view that is the root itself is taken by cast.
      LinearLayout panelMsgLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_message_list_item_title_linear;
      LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        break missingId;
      }

      return new ZmPbxSmsTextItemBinding((LinearLayout) rootView, btnShowOriginal, imgStatus,
          newMessage, panelMsgLayout, panelTextMessage, progressBar1, txtMessage, txtScreenName,
          zmMessageListItemTitleLinear);
    }
    // Turns the numeric ID into its full resource name so the message identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
