/*
 * Gives typed access to the views of a sent-picture message layout, inflated directly into a
 * caller's parent in the same way as the received-picture binding. It has no barrier or header
 * stub. Instead it adds a second progress bar, a ratio text and a restriction text, for sixteen
 * required lookups in all. bind either returns a binding with every field filled or throws naming
 * the first ID it could not find. The footer panel is again exposed as a nested binding rather
 * than a plain view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePicSnedBinding implements ViewBinding {
  /**
   * Set from bind's argument. After inflate, this is the parent that now holds the layout's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Nested binding for the included footer, built from the view found under the extInfoPanel ID.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final MaxWidthRelativeLayout filePanel;

  @NonNull
  public final TextView fileUnavailableTextView;

  @NonNull
  public final RelativeLayout imgBackground;

  @NonNull
  public final ZMGifView imgPic;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final LinearLayout panelProgress;

  /**
   * A separate required view from progressBarDownload, with its own ID. Both must be present or
   * bind throws.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBarDownload;

  /**
   * Refers to the stub only. Once ViewStub.inflate has run, the stub is detached and this
   * reference no longer sits in the hierarchy.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtRatio;

  @NonNull
  public final TextView zmMessageRestriction;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Reachable only from bind, after all sixteen lookups succeeded, so no field is ever null.
   */
  private ZmMessagePicSnedBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull MaxWidthRelativeLayout filePanel, @NonNull TextView fileUnavailableTextView,
      @NonNull RelativeLayout imgBackground, @NonNull ZMGifView imgPic,
      @NonNull ImageView imgStatus, @NonNull LinearLayout panelMessageBody,
      @NonNull LinearLayout panelProgress, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBarDownload, @NonNull ViewStub stubFileDisplay,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtRatio,
      @NonNull TextView zmMessageRestriction, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.extInfoPanel = extInfoPanel;
    this.filePanel = filePanel;
    this.fileUnavailableTextView = fileUnavailableTextView;
    this.imgBackground = imgBackground;
    this.imgPic = imgPic;
    this.imgStatus = imgStatus;
    this.panelMessageBody = panelMessageBody;
    this.panelProgress = panelProgress;
    this.progressBar1 = progressBar1;
    this.progressBarDownload = progressBarDownload;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.txtRatio = txtRatio;
    this.zmMessageRestriction = zmMessageRestriction;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Walks the required IDs in declaration order, storing each ID in id before looking it up. On
   * the first null the break exits the labelled block, and id still holds that view's ID for the
   * error message. For example, if txtRatio is missing, every earlier view was already found, the
   * block ends at that check, and the exception names txtRatio's resource without checking
   * zm_message_restriction or zm_mm_starred.
   */
  @NonNull
  public static ZmMessagePicSnedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // Binding the footer here means its own required children are checked at this point. Its
      // failure is thrown before filePanel or any later ID is examined.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.file_panel;
      MaxWidthRelativeLayout filePanel = ViewBindings.findChildViewById(rootView, id);
      if (filePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.file_unavailable_text_view;
      TextView fileUnavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileUnavailableTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgBackground;
      RelativeLayout imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPic;
      ZMGifView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelProgress;
      LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stub_file_display;
      ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRatio;
      TextView txtRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtRatio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_message_restriction;
      TextView zmMessageRestriction = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageRestriction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Only reached when every lookup above returned non-null.
      return new ZmMessagePicSnedBinding(rootView, avatarView, binding_extInfoPanel, filePanel,
          fileUnavailableTextView, imgBackground, imgPic, imgStatus, panelMessageBody, panelProgress,
          progressBar1, progressBarDownload, stubFileDisplay, subMsgMetaView, txtRatio,
          zmMessageRestriction, zmMmStarred);
    }
    // Converts the stored integer ID into its resource name for a readable message. An ID unknown
    // to the resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Adds the layout's views to parent through the attaching two-argument inflate, then binds
   * against parent itself. parent must be non-null; the explicit check throws before anything is
   * inflated. Repeating this on one parent yields duplicate IDs under it, and later lookups may
   * pick up the first copy.
   */
  @NonNull
  public static ZmMessagePicSnedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_message_pic_sned, parent);
    return bind(parent);
  }
}
