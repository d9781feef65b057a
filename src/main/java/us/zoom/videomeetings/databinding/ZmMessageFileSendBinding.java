/*
 * Binds the views of a sent-file message layout into typed, final fields so callers skip repeated
 * id lookups. inflate adds the layout's content directly into the given parent and then binds from
 * that parent, so the parent itself becomes the binding root. bind can also be called on any view
 * tree that is already built. It resolves every required id in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first id that was absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageFileSendBinding implements ViewBinding {
@NonNull
private final View rootView;
@NonNull
public final ZMPrismAvatarView avatarView;
@NonNull
public final AreaMessageViewFooterExtInfoBinding extInfoPanel;
@NonNull
public final ImageView imgStatus;
@NonNull
public final LinearLayout panelBody;
@NonNull
public final MaxWidthRelativeLayout panelMessage;
@NonNull
public final ProgressBar progressBar1;
@NonNull
public final ViewStub stubFileDisplay;
@NonNull
public final CommMsgMetaInfoView subMsgMetaView;
@NonNull
public final ViewStub videoLayout;
@NonNull
public final TextView zmMessageRestriction;
@NonNull
public final ImageView zmMmStarred;
    private ZmMessageFileSendBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView,
        @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus,
        @NonNull LinearLayout panelBody, @NonNull MaxWidthRelativeLayout panelMessage,
        @NonNull ProgressBar progressBar1, @NonNull ViewStub stubFileDisplay,
        @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ViewStub videoLayout,
        @NonNull TextView zmMessageRestriction, @NonNull ImageView zmMmStarred) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.extInfoPanel = extInfoPanel;
      this.imgStatus = imgStatus;
      this.panelBody = panelBody;
      this.panelMessage = panelMessage;
      this.progressBar1 = progressBar1;
      this.stubFileDisplay = stubFileDisplay;
      this.subMsgMetaView = subMsgMetaView;
      this.videoLayout = videoLayout;
      this.zmMessageRestriction = zmMessageRestriction;
      this.zmMmStarred = zmMmStarred;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ZmMessageFileSendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // A parent is required because the inflated content is attached straight into it and the
      // binding is then rooted at it; there is no separate root to return.
      if (parent == null) {
            throw new NullPointerException("parent");
        }
      // The two-argument inflate with a non-null parent attaches the new views as children of
      // parent.
      inflater.inflate(AppResources.layout.zm_message_file_send, parent);
        // Binding from parent works because the views just added now sit under it.
        return ZmMessageFileSendBinding.bind(parent);
    }
    @NonNull
    public static ZmMessageFileSendBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id still in "id".
      int id;
      missingId: {
        id = AppResources.ids.avatarView;
        ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
          break missingId;
        }
        id = AppResources.ids.extInfoPanel;
        // The footer panel is first looked up as a plain View so its null check runs before the
        // nested bind is attempted.
        View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
        if (extInfoPanel == null) {
          break missingId;
        }
        // Because the nested binding is built here, any failure inside it surfaces before
        // imgStatus and the later ids are checked.
        AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);
        id = AppResources.ids.imgStatus;
        ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
        if (imgStatus == null) {
          break missingId;
        }
        id = AppResources.ids.panelBody;
        LinearLayout panelBody = ViewBindings.findChildViewById(rootView, id);
        if (panelBody == null) {
          break missingId;
        }
        id = AppResources.ids.panelMessage;
        MaxWidthRelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
        if (panelMessage == null) {
          break missingId;
        }
        id = AppResources.ids.progressBar1;
        ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
        if (progressBar1 == null) {
          break missingId;
        }
        id = AppResources.ids.stub_file_display;
        ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
        if (stubFileDisplay == null) {
          break missingId;
        }
        id = AppResources.ids.subMsgMetaView;
        CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
        if (subMsgMetaView == null) {
          break missingId;
        }
        id = AppResources.ids.videoLayout;
        ViewStub videoLayout = ViewBindings.findChildViewById(rootView, id);
        if (videoLayout == null) {
          break missingId;
        }
        id = AppResources.ids.zm_message_restriction;
        TextView zmMessageRestriction = ViewBindings.findChildViewById(rootView, id);
        if (zmMessageRestriction == null) {
          break missingId;
        }
        id = AppResources.ids.zm_mm_starred;
        ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
        if (zmMmStarred == null) {
          break missingId;
        }
        // Reached only when all eleven lookups returned non-null views.
        return new ZmMessageFileSendBinding(rootView, avatarView, binding_extInfoPanel, imgStatus,
            panelBody, panelMessage, progressBar1, stubFileDisplay, subMsgMetaView, videoLayout,
            zmMessageRestriction, zmMmStarred);
      }
      // Reached only through a break, so id still holds the first lookup that came back null. For
      // example, if panelBody is absent, id is panelBody's id and the six lookups after it never
      // run. getResourceName turns that id into a readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
