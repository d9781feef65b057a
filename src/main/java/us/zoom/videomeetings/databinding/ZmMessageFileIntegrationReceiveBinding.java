/*
 * Gives typed, ready-made access to every child of one message-row layout: an avatar, a file icon
 * and status image, a size label, a progress bar, a cancel button, two view stubs and a nested
 * footer panel. inflate adds the layout to a caller's parent and passes that same parent to bind.
 * bind looks up each required child id in a fixed order and either builds the immutable holder or
 * throws, naming the first id it could not find. The footer is wrapped in its own binding during
 * the same pass.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Every field is assigned once, in the private constructor, and only bind calls that constructor.
 * So a caller never sees a binding with some views resolved and others null.
 */
public final class ZmMessageFileIntegrationReceiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar downloadPercent;

  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final MaxWidthRelativeLayout panelMessage;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Private, so that instances exist only after all fifteen lookups in bind have succeeded. The
   * arguments are stored as given, with no further checks.
   */
  private ZmMessageFileIntegrationReceiveBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom,
      @NonNull Button btnCancel, @NonNull ProgressBar downloadPercent,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgFileIcon,
      @NonNull ImageView imgFileStatus, @NonNull RelativeLayout panelContent,
      @NonNull MaxWidthRelativeLayout panelMessage, @NonNull LinearLayout panelMessageBody,
      @NonNull ViewStub subFileName, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull TextView txtFileSize, @NonNull ViewStub vsHeader,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.btnCancel = btnCancel;
    this.downloadPercent = downloadPercent;
    this.extInfoPanel = extInfoPanel;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.panelMessageBody = panelMessageBody;
    this.subFileName = subFileName;
    this.subMsgMetaView = subMsgMetaView;
    this.txtFileSize = txtFileSize;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageFileIntegrationReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup and leaves the block on null, so the order of
    // steps decides which id is reported. If both btnCancel and imgFileIcon are absent, the
    // btnCancel step breaks first and only its name appears in the exception.
    missingId: {
      id = ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.downloadPercent;
      ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercent == null) {
        break missingId;
      }

      id = ViewIds.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // The nested bind runs only after the footer root was found. If it throws, the exception
      // passes straight out of this method and no outer binding is created.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = ViewIds.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = ViewIds.imgFileStatus;
      ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFileStatus == null) {
        break missingId;
      }

      id = ViewIds.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = ViewIds.panelMessage;
      MaxWidthRelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = ViewIds.subFileName;
      ViewStub subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = ViewIds.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = ViewIds.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      id = ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which makes the @NonNull promise
      // on each public field hold.
      return new ZmMessageFileIntegrationReceiveBinding(rootView, avatarView, barrierBottom,
          btnCancel, downloadPercent, binding_extInfoPanel, imgFileIcon, imgFileStatus,
          panelContent, panelMessage, panelMessageBody, subFileName, subMsgMetaView, txtFileSize,
          vsHeader, zmMmStarred);
    }
    // Turns the numeric id left by the failed step into its package:type/entry resource name so
    // the message is readable. The failure surfaces as a NullPointerException, not as a null
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageFileIntegrationReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller from passing null, so the check is made
    // explicitly before the layout is inflated into the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed. The views are reached through parent in the next step.
    inflater.inflate(AppResources.layout.zm_message_file_integration_receive, parent);
    // Binding against parent means the lookups search everything parent holds, including any
    // children it had before this call.
    return ZmMessageFileIntegrationReceiveBinding.bind(parent);
  }
}
