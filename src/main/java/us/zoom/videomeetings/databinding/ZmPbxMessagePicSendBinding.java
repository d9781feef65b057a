/*
 * Gives typed access to the views of the zm_pbx_message_pic_send layout. Either inflate overload
 * builds the view tree and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up each required child by id in a fixed order and hands them to the
 * private constructor. The first absent child stops binding with a NullPointerException naming its
 * id, so a returned binding always has every field set. The root must be a LinearLayout, since
 * bind casts it to one.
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

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxMessagePicSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMGifView imgPic;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final LinearLayout panelMsgLayout;

  @NonNull
  public final LinearLayout panelProgress;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final TextView txtRatio;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  @NonNull
  public final LinearLayout zmMessageListItemTitleLinear;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ZmPbxMessagePicSendBinding(@NonNull LinearLayout rootView,
      @NonNull ZMGifView imgPic, @NonNull ImageView imgStatus, @NonNull TextView newMessage,
      @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelProgress,
      @NonNull ProgressBar progressBarDownload, @NonNull TextView txtRatio,
      @NonNull ZMSimpleEmojiTextView txtScreenName, @NonNull LinearLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.imgStatus = imgStatus;
    this.newMessage = newMessage;
    this.panelMsgLayout = panelMsgLayout;
    this.panelProgress = panelProgress;
    this.progressBarDownload = progressBarDownload;
    this.txtRatio = txtRatio;
    this.txtScreenName = txtScreenName;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMessagePicSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have nothing to be resolved against and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMessagePicSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return the parent
    // instead of the layout's root, and bind needs the root; the parent still supplies layout
    // params, and any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.zm_pbx_message_pic_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMessagePicSendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.imgPic;
      ZMGifView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.newMessage;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      // The root is this panel, so it is cast rather than searched for among descendants; a root
      // of another type throws ClassCastException here, but only after the three lookups above
      // have passed.
      LinearLayout panelMsgLayout = (LinearLayout) rootView;

      id = R.id.panelProgress;
      LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.txtRatio;
      TextView txtRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtRatio == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.zm_message_list_item_title_linear;
      LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        break missingId;
      }

      return new ZmPbxMessagePicSendBinding((LinearLayout) rootView, imgPic, imgStatus, newMessage,
          panelMsgLayout, panelProgress, progressBarDownload, txtRatio, txtScreenName,
          zmMessageListItemTitleLinear);
    }
    // getResourceName gives the full name, such as package:id/txtRatio when that lookup failed, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
