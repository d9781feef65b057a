/*
 * Binds the views of a message-row layout that is inflated straight into a caller-supplied parent.
 * The parent then acts as the binding's root. bind checks eleven ids in a fixed order and throws a
 * NullPointerException naming the first absent view. One child, extInfoPanel, is wrapped in its
 * own nested binding rather than exposed as a raw view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMmFileRestrictionInReceiverDisableBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast in bind, so any view holding the required children is
   * accepted; when built through inflate, it is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final TextView errorTxt;

  /**
   * Holds the nested binding for the footer panel, not the panel view, so the panel's own children
   * are reached through this object.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final AdaptWidthLinearLayout panelMessage;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ZmMmFileRestrictionInReceiverDisableBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull TextView errorTxt,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull RelativeLayout fileLayout, @NonNull ImageView imgFileIcon,
      @NonNull RelativeLayout panelContent, @NonNull AdaptWidthLinearLayout panelMessage,
      @NonNull LinearLayout panelMessageBody, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.errorTxt = errorTxt;
    this.extInfoPanel = extInfoPanel;
    this.fileLayout = fileLayout;
    this.imgFileIcon = imgFileIcon;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.panelMessageBody = panelMessageBody;
    this.subMsgMetaView = subMsgMetaView;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFileRestrictionInReceiverDisableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.errorTxt;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.extInfoPanel;
      // Fetched as a plain View because only its presence is checked here; the nested binding's
      // bind resolves the panel's own children.
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // Runs before the lookups below, so the panel is bound even if a later lookup then fails and
      // this binding is never built.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = R.id.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      AdaptWidthLinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      // After a caller inflates this stub, Android removes it from the hierarchy, so the field
      // then refers to a detached object.
      id = R.id.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      // The underscored id zm_mm_starred maps to the camelCase field zmMmStarred.
      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMmFileRestrictionInReceiverDisableBinding(rootView, avatarView, errorTxt,
          binding_extInfoPanel, fileLayout, imgFileIcon, panelContent, panelMessage,
          panelMessageBody, subMsgMetaView, vsHeader, zmMmStarred);
    }
    // Names only the first failed id; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMmFileRestrictionInReceiverDisableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check gives a NullPointerException naming
    // parent instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated content to parent. bind
    // then searches parent itself, so the returned binding's getRoot is parent. If parent already
    // holds views with the same ids, the lookups may return those.
    inflater.inflate(R.layout.zm_mm_file_restriction_in_receiver_disable, parent);
    return bind(parent);
  }
}
