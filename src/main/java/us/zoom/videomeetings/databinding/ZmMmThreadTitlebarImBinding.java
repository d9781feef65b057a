/*
 * Holds typed references to the views of the zm_mm_thread_titlebar_im layout, so callers need no
 * ID lookups of their own. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds 22 required children by ID in a fixed order and uses the root itself as the title bar
 * panel. Only after every lookup succeeds does it call the private constructor, which stores each
 * view in a final field. If any child is missing, bind throws instead of returning a partly filled
 * binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ZmMmThreadTitlebarImBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout. A layout whose root is another type fails
   * that cast, so no binding is built for it. It is the same object as panelTitleBar.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismButton btnAicPlus;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final ZMPrismButton btnPhoneCall;

  @NonNull
  public final ZMPrismButton btnVideoCall;

  @NonNull
  public final ZMPrismButton imageBack;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout lyDetail;

  /**
   * Not looked up by ID: bind assigns the root view here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final ConstraintLayout panelTitleCenter;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final RelativeLayout tabChannel;

  @NonNull
  public final RelativeLayout tabChat;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tabCount;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final ZMSimpleEmojiTextView txtDetail;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final ZMDynTextSizeTextView txtPmcMeetingTime;

  /**
   * Private, so every instance goes through bind, which has already rejected any null view before
   * this runs. The constructor only copies the references and does no checks of its own.
   */
  private ZmMmThreadTitlebarImBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMPrismButton btnAicPlus,
      @NonNull LinearLayout btnBack, @NonNull Button btnClose, @NonNull Button btnJump,
      @NonNull ZMPrismButton btnPhoneCall, @NonNull ZMPrismButton btnVideoCall,
      @NonNull ZMPrismButton imageBack, @NonNull IMPresenceStateView imgPresence,
      @NonNull FrameLayout leftButton, @NonNull LinearLayout lyDetail,
      @NonNull LinearLayout panelTitleBar, @NonNull ConstraintLayout panelTitleCenter,
      @NonNull LinearLayout panelTitleRight,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull RelativeLayout tabChannel, @NonNull RelativeLayout tabChat,
      @NonNull LinearLayout tabContainer, @NonNull TextView tabCount, @NonNull TextView tvChat,
      @NonNull ZMSimpleEmojiTextView txtDetail, @NonNull TextView txtNoteBubble,
      @NonNull ZMDynTextSizeTextView txtPmcMeetingTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAicPlus = btnAicPlus;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnJump = btnJump;
    this.btnPhoneCall = btnPhoneCall;
    this.btnVideoCall = btnVideoCall;
    this.imageBack = imageBack;
    this.imgPresence = imgPresence;
    this.leftButton = leftButton;
    this.lyDetail = lyDetail;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleRight = panelTitleRight;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.tabChannel = tabChannel;
    this.tabChat = tabChat;
    this.tabContainer = tabContainer;
    this.tabCount = tabCount;
    this.tvChat = tvChat;
    this.txtDetail = txtDetail;
    this.txtNoteBubble = txtNoteBubble;
    this.txtPmcMeetingTime = txtPmcMeetingTime;
  }

  /**
   * Returns the view given to bind. When inflate ran without attaching, the caller must add this
   * view to a container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root therefore gets no layout params derived
   * from a parent, and the caller must place getRoot somewhere.
   */
  @NonNull
  public static ZmMmThreadTitlebarImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static ZmMmThreadTitlebarImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build the root's layout params and
    // returns the layout root itself. With true it would return parent, and bind would then look
    // for the IDs under the wrong view. Attaching is done explicitly on the next lines instead.
    View root = inflater.inflate(AppResources.layout.zm_mm_thread_titlebar_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every required ID somewhere beneath it. On success every
   * field of the result is non-null; otherwise a NullPointerException names the missing ID.
   */
  @NonNull
  public static ZmMmThreadTitlebarImBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // Labeled block: a null lookup breaks out to the error path after the block, and a full pass
    // returns from inside it. So the lines after the block run only on failure.
    missingId: {
      id = AppResources.id.avatarView;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It returns null when no match exists, rather than throwing.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.id.btnAicPlus;
      ZMPrismButton btnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAicPlus == null) {
        break missingId;
      }

      id = AppResources.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Checks run top to bottom and stop at the first null. For example, if both btnClose and
      // tabChat are absent, only btnClose is reported, because the break skips the tabChat lookup.
      id = AppResources.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = AppResources.id.btnPhoneCall;
      ZMPrismButton btnPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCall == null) {
        break missingId;
      }

      id = AppResources.id.btnVideoCall;
      ZMPrismButton btnVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = AppResources.id.imageBack;
      ZMPrismButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = AppResources.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.id.lyDetail;
      LinearLayout lyDetail = ViewBindings.findChildViewById(rootView, id);
      if (lyDetail == null) {
        break missingId;
      }

      // The title bar panel is the root, not a child, so it is cast rather than looked up. If the
      // root is not a LinearLayout this throws ClassCastException, but only once all the lookups
      // above have passed.
      LinearLayout panelTitleBar = (LinearLayout) rootView;

      id = AppResources.id.panelTitleCenter;
      ConstraintLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = AppResources.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = AppResources.id.tabChannel;
      RelativeLayout tabChannel = ViewBindings.findChildViewById(rootView, id);
      if (tabChannel == null) {
        break missingId;
      }

      id = AppResources.id.tabChat;
      RelativeLayout tabChat = ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = AppResources.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = AppResources.id.tabCount;
      TextView tabCount = ViewBindings.findChildViewById(rootView, id);
      if (tabCount == null) {
        break missingId;
      }

      id = AppResources.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = AppResources.id.txtDetail;
      ZMSimpleEmojiTextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = AppResources.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = AppResources.id.txtPmcMeetingTime;
      ZMDynTextSizeTextView txtPmcMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPmcMeetingTime == null) {
        break missingId;
      }

      // Casts rootView again for the root field. The root argument and panelTitleBar are therefore
      // the same object.
      return new ZmMmThreadTitlebarImBinding((LinearLayout) rootView, avatarView, btnAicPlus,
          btnBack, btnClose, btnJump, btnPhoneCall, btnVideoCall, imageBack, imgPresence,
          leftButton, lyDetail, panelTitleBar, panelTitleCenter, panelTitleRight,
          sessionListItemTitleView, tabChannel, tabChat, tabContainer, tabCount, tvChat, txtDetail,
          txtNoteBubble, txtPmcMeetingTime);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into the
    // package:type/entry form used in the message. It throws Resources.NotFoundException itself if
    // the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
