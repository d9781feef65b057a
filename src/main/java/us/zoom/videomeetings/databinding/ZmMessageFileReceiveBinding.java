/*
 * Maps a third message-row layout onto typed fields: an avatar, a status image, a star image, a
 * body panel, a nested footer panel and three view stubs. The stubs cover file display, video and
 * a header, and each is held unexpanded so callers decide when to inflate it. inflate adds the
 * layout to a caller's parent and then binds that parent. bind checks eleven ids in a fixed order
 * and throws on the first absent one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * Instances are complete and unchangeable once built. The only construction path is bind, after
 * every required view was found.
 */
public final class ZmMessageFileReceiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * A nested binding whose own views were resolved when this binding was created. A failure inside
   * it aborts this binding too.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelBody;

  @NonNull
  public final MaxWidthRelativeLayout panelMessage;

  /**
   * The field name is the camel-cased form of the id stub_file_display. Like the other stubs here,
   * it still refers to the stub object after the stub has been inflated and removed from the
   * hierarchy.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ViewStub videoLayout;

  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageFileReceiveBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus,
      @NonNull LinearLayout panelBody, @NonNull MaxWidthRelativeLayout panelMessage,
      @NonNull ViewStub stubFileDisplay, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull ViewStub videoLayout, @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.extInfoPanel = extInfoPanel;
    this.imgStatus = imgStatus;
    this.panelBody = panelBody;
    this.panelMessage = panelMessage;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.videoLayout = videoLayout;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageFileReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to the missing
    // view's id. If stub_file_display and videoLayout are both absent, only stub_file_display is
    // named.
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

      id = ViewIds.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // The footer is bound only after its root was found. An exception from this nested bind ends
      // the whole call before imgStatus is looked up.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = ViewIds.panelBody;
      LinearLayout panelBody = ViewBindings.findChildViewById(rootView, id);
      if (panelBody == null) {
        break missingId;
      }

      id = ViewIds.panelMessage;
      MaxWidthRelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = ViewIds.stub_file_display;
      ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = ViewIds.videoLayout;
      ViewStub videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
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

      // Reached only after all eleven lookups returned non-null views.
      return new ZmMessageFileReceiveBinding(rootView, avatarView, barrierBottom, binding_extInfoPanel,
          imgStatus, panelBody, panelMessage, stubFileDisplay, subMsgMetaView, videoLayout, vsHeader,
          zmMmStarred);
    }
    // Turns the id left by the failed step into a readable resource name for the exception
    // message. That lookup needs the resources reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, because a Java caller can ignore the annotation. Without a parent
    // there is nowhere to attach the inflated views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, so bind below searches parent
    // for them.
    inflater.inflate(AppResources.layout.zm_message_file_receive, parent);
    return ZmMessageFileReceiveBinding.bind(parent);
  }
}
