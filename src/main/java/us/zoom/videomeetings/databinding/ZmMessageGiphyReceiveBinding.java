/*
 * Binds a received Giphy message layout, whose root is a ConstraintLayout, into typed fields:
 * avatar, GIF view, name, placeholder and progress panels, header stub, footer info panel and a
 * starred icon. The inflate overloads create the layout, optionally attach it, and hand the root
 * to bind. bind checks thirteen lookups in a fixed order, wraps the footer panel in its own nested
 * binding, reuses the root as the content layout, and throws on the first missing id. The result
 * holds final references and never changes after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageGiphyReceiveBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final Barrier barrierBottom;
@NonNull
public final AreaMessageViewFooterExtInfoBinding extInfoPanel;
@NonNull
public final ZMPrismAvatarView giphyAvatar;
@NonNull
public final FrameLayout giphyContainer;
@NonNull
public final ConstraintLayout giphyContentLinear;
@NonNull
public final ZMGifView giphyGifView;
@NonNull
public final TextView giphyMessageName;
@NonNull
public final LinearLayout giphyPanelPlaceHolder;
@NonNull
public final LinearLayout giphyPanelProgress;
@NonNull
public final LinearLayout msgViewBody;
@NonNull
public final CommMsgMetaInfoView subMsgMetaView;
@NonNull
public final ViewStub vsHeader;
@NonNull
public final ImageView zmMmStarred;
    private ZmMessageGiphyReceiveBinding(@NonNull ConstraintLayout rootView,
        @NonNull Barrier barrierBottom, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
        @NonNull ZMPrismAvatarView giphyAvatar, @NonNull FrameLayout giphyContainer,
        @NonNull ConstraintLayout giphyContentLinear, @NonNull ZMGifView giphyGifView,
        @NonNull TextView giphyMessageName, @NonNull LinearLayout giphyPanelPlaceHolder,
        @NonNull LinearLayout giphyPanelProgress, @NonNull LinearLayout msgViewBody,
        @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ViewStub vsHeader,
        @NonNull ImageView zmMmStarred) {
      this.rootView = rootView;
      this.barrierBottom = barrierBottom;
      this.extInfoPanel = extInfoPanel;
      this.giphyAvatar = giphyAvatar;
      this.giphyContainer = giphyContainer;
      this.giphyContentLinear = giphyContentLinear;
      this.giphyGifView = giphyGifView;
      this.giphyMessageName = giphyMessageName;
      this.giphyPanelPlaceHolder = giphyPanelPlaceHolder;
      this.giphyPanelProgress = giphyPanelProgress;
      this.msgViewBody = msgViewBody;
      this.subMsgMetaView = subMsgMetaView;
      this.vsHeader = vsHeader;
      this.zmMmStarred = zmMmStarred;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ZmMessageGiphyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root receives no parent layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ZmMessageGiphyReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with attachToRoot false, so it returns the layout's own root and uses
        // parent only for layout params; attaching is done by hand below.
        View root = inflater.inflate(AppResources.layout.zm_message_giphy_receive, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmMessageGiphyReceiveBinding.bind(root);
    }
    @NonNull
    public static ZmMessageGiphyReceiveBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id still in "id".
      int id;
      missingId: {
        id = AppResources.ids.barrierBottom;
        Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
        if (barrierBottom == null) {
          break missingId;
        }
        id = AppResources.ids.extInfoPanel;
        // Looked up as a plain View so that its absence triggers the missing-id path before the
        // nested bind is tried.
        View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
        if (extInfoPanel == null) {
          break missingId;
        }
        // Binding the footer here means a failure inside the nested binding appears before
        // giphy_avatar and the later ids are checked.
        AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);
        id = AppResources.ids.giphy_avatar;
        ZMPrismAvatarView giphyAvatar = ViewBindings.findChildViewById(rootView, id);
        if (giphyAvatar == null) {
          break missingId;
        }
        id = AppResources.ids.giphy_container;
        FrameLayout giphyContainer = ViewBindings.findChildViewById(rootView, id);
        if (giphyContainer == null) {
          break missingId;
        }
        // The cast runs midway through the lookups, so a root that is not a ConstraintLayout
        // throws ClassCastException after giphy_container is found and before giphy_gifView is
        // checked.
        ConstraintLayout giphyContentLinear = (ConstraintLayout) rootView;
        id = AppResources.ids.giphy_gifView;
        ZMGifView giphyGifView = ViewBindings.findChildViewById(rootView, id);
        if (giphyGifView == null) {
          break missingId;
        }
        id = AppResources.ids.giphy_message_name;
        TextView giphyMessageName = ViewBindings.findChildViewById(rootView, id);
        if (giphyMessageName == null) {
          break missingId;
        }
        id = AppResources.ids.giphy_panel_place_holder;
        LinearLayout giphyPanelPlaceHolder = ViewBindings.findChildViewById(rootView, id);
        if (giphyPanelPlaceHolder == null) {
          break missingId;
        }
        id = AppResources.ids.giphy_panel_progress;
        LinearLayout giphyPanelProgress = ViewBindings.findChildViewById(rootView, id);
        if (giphyPanelProgress == null) {
          break missingId;
        }
        id = AppResources.ids.msgViewBody;
        LinearLayout msgViewBody = ViewBindings.findChildViewById(rootView, id);
        if (msgViewBody == null) {
          break missingId;
        }
        id = AppResources.ids.subMsgMetaView;
        CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
        if (subMsgMetaView == null) {
          break missingId;
        }
        id = AppResources.ids.vsHeader;
        ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
        if (vsHeader == null) {
          break missingId;
        }
        id = AppResources.ids.zm_mm_starred;
        ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
        if (zmMmStarred == null) {
          break missingId;
        }
        // Reached only when every lookup succeeded; rootView and giphyContentLinear are passed as
        // the same object.
        return new ZmMessageGiphyReceiveBinding((ConstraintLayout) rootView, barrierBottom,
            binding_extInfoPanel, giphyAvatar, giphyContainer, giphyContentLinear, giphyGifView,
            giphyMessageName, giphyPanelPlaceHolder, giphyPanelProgress, msgViewBody, subMsgMetaView,
            vsHeader, zmMmStarred);
      }
      // id holds the first lookup that returned null. For example, if vsHeader is absent, id is
      // vsHeader's id and zm_mm_starred is never searched. getResourceName turns the id into a
      // readable name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
