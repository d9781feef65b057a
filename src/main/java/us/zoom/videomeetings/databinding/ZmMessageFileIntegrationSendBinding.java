/*
 * Exposes the children of a second message-row layout as typed fields: an avatar, file icon, two
 * status images, a size label, a restriction label, two progress bars, a cancel button, a name
 * stub and a nested footer panel. Unlike the receive variant above, it has no barrier and no
 * header stub. inflate places the layout inside a caller's parent and binds that parent. bind
 * resolves the sixteen ids in declaration order and either returns the filled holder or throws for
 * the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Immutable view holder. All public fields are final and set only through the private constructor,
 * so each one is non-null whenever a caller can see the instance.
 */
public final class ZmMessageFileIntegrationSendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar downloadPercent;

  /**
   * A nested binding for the footer panel, not a plain View. Its child views are reached through
   * this object's own fields.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  /**
   * A separate view from imgFileStatus, with its own id. bind fails if either one is absent.
   */
  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final MaxWidthRelativeLayout panelMessage;

  @NonNull
  public final LinearLayout panelMessageBody;

  /**
   * A second progress bar, distinct from downloadPercent. Both are required, and each is looked up
   * under its own id.
   */
  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Holds the ViewStub itself. After the stub inflates, Android removes it from its parent, and
   * this reference still points at the stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtFileSize;

  /**
   * The field name is the camel-cased form of the resource id zm_message_restriction used for its
   * lookup in bind.
   */
  @NonNull
  public final TextView zmMessageRestriction;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, and only once all sixteen lookups have succeeded. The values are stored
   * as passed, with no copying or checking.
   */
  private ZmMessageFileIntegrationSendBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Button btnCancel,
      @NonNull ProgressBar downloadPercent,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgFileIcon,
      @NonNull ImageView imgFileStatus, @NonNull ImageView imgStatus,
      @NonNull RelativeLayout panelContent, @NonNull MaxWidthRelativeLayout panelMessage,
      @NonNull LinearLayout panelMessageBody, @NonNull ProgressBar progressBar1,
      @NonNull ViewStub subFileName, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull TextView txtFileSize, @NonNull TextView zmMessageRestriction,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCancel = btnCancel;
    this.downloadPercent = downloadPercent;
    this.extInfoPanel = extInfoPanel;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.imgStatus = imgStatus;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.panelMessageBody = panelMessageBody;
    this.progressBar1 = progressBar1;
    this.subFileName = subFileName;
    this.subMsgMetaView = subMsgMetaView;
    this.txtFileSize = txtFileSize;
    this.zmMessageRestriction = zmMessageRestriction;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageFileIntegrationSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, looks up the child under rootView, and breaks on null, so lookups stop at
    // the first absent view. If imgStatus and progressBar1 are both missing, the imgStatus step
    // breaks first and only that id is reported.
    missingId: {
      id = ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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
      // The footer's own bind runs here, in the middle of the outer pass. If a view inside the
      // footer is missing, that call throws, and the remaining outer lookups never run.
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

      id = ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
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

      id = ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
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

      id = ViewIds.zm_message_restriction;
      TextView zmMessageRestriction = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageRestriction == null) {
        break missingId;
      }

      id = ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when none of the sixteen steps broke out, so every argument is non-null.
      return new ZmMessageFileIntegrationSendBinding(rootView, avatarView, btnCancel, downloadPercent,
          binding_extInfoPanel, imgFileIcon, imgFileStatus, imgStatus, panelContent, panelMessage,
          panelMessageBody, progressBar1, subFileName, subMsgMetaView, txtFileSize,
          zmMessageRestriction, zmMmStarred);
    }
    // Resolves the failing numeric id to its resource name so the NullPointerException message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageFileIntegrationSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, because the annotation alone does not stop Java callers from passing
    // null. The layout cannot be attached without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no third argument, inflate attaches the new views to parent. The
    // returned view is therefore not kept.
    inflater.inflate(AppResources.layout.zm_message_file_integration_send, parent);
    // parent becomes the binding's root, so getRoot on the result returns the caller's own
    // container rather than a new view.
    return ZmMessageFileIntegrationSendBinding.bind(parent);
  }
}
