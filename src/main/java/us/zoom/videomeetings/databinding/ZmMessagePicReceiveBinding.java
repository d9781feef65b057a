/*
 * Gives typed, direct access to the views of a received-picture message layout so callers can
 * reach them without repeated lookups. The layout is inflated straight into a caller-supplied
 * parent. bind then looks up fifteen children of that parent by resource ID and wraps the included
 * footer panel in its own binding. A missing child stops construction with an exception naming the
 * first absent ID, so any instance that exists has every field set. getRoot returns the view
 * passed to bind, which after inflate is the caller's parent rather than a root owned by this
 * layout.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePicReceiveBinding implements ViewBinding {
  /**
   * Whatever view bind was given. Through inflate this is the caller's parent, because the
   * layout's views are added to it and have no root of their own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * A nested binding rather than a View. The footer's own views are reached through it, and its
   * root is the view found under the extInfoPanel ID.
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

  @NonNull
  public final ProgressBar progressBarDownload;

  /**
   * Holds the stub itself. ViewStub.inflate replaces the stub in its parent, so after inflation
   * this field points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  /**
   * Same as stubFileDisplay: the stub, not whatever it later inflates into.
   */
  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessagePicReceiveBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView,
      @NonNull Barrier barrierBottom, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull MaxWidthRelativeLayout filePanel, @NonNull TextView fileUnavailableTextView,
      @NonNull RelativeLayout imgBackground, @NonNull ZMGifView imgPic,
      @NonNull ImageView imgStatus, @NonNull LinearLayout panelMessageBody,
      @NonNull LinearLayout panelProgress, @NonNull ProgressBar progressBarDownload,
      @NonNull ViewStub stubFileDisplay, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.extInfoPanel = extInfoPanel;
    this.filePanel = filePanel;
    this.fileUnavailableTextView = fileUnavailableTextView;
    this.imgBackground = imgBackground;
    this.imgPic = imgPic;
    this.imgStatus = imgStatus;
    this.panelMessageBody = panelMessageBody;
    this.panelProgress = panelProgress;
    this.progressBarDownload = progressBarDownload;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves each required child in a fixed order. id is assigned before every lookup, so a break
   * on the first null leaves id at the missing view's ID. For example, if avatarView is found but
   * barrierBottom is not, the break happens with id set to barrierBottom's ID, and the exception
   * names that resource while skipping every later check.
   */
  @NonNull
  public static ZmMessagePicReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: the return at its end is the success path, and any break falls through to
    // the error code after it.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // The footer's own bind runs here, before the later IDs are checked, so a fault inside the
      // footer layout surfaces as its exception rather than this one.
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

      id = AppResources.ViewIds.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessagePicReceiveBinding(rootView, avatarView, barrierBottom,
          binding_extInfoPanel, filePanel, fileUnavailableTextView, imgBackground, imgPic,
          imgStatus, panelMessageBody, panelProgress, progressBarDownload, stubFileDisplay,
          subMsgMetaView, vsHeader, zmMmStarred);
    }
    // getResourceName turns the integer ID into a readable package:type/name string for the
    // message. It throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to the non-null parent,
   * and bind(parent) then finds them there. Inflating twice into the same parent leaves two views
   * per ID, and the lookups may return the ones from the earlier copy.
   */
  @NonNull
  public static ZmMessagePicReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is not kept; the views are reached only through parent.
    inflater.inflate(AppResources.layout.zm_message_pic_receive, parent);
    return bind(parent);
  }
}
