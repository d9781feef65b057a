/*
 * Binds the views of a message add-on layout that is inflated straight into a caller's container,
 * so the container itself becomes the binding root. inflate adds the layout's views to the parent
 * and then calls bind on that parent. bind looks up eighteen views by id, one after another, and
 * wraps the extInfoPanel view in its own AreaMessageViewFooterExtInfoBinding. It then hands
 * everything to the private constructor. The first lookup that finds nothing ends the sequence,
 * and bind throws using that id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;

public final class ZmMessageAddonBinding implements ViewBinding {
  /**
   * Typed as a plain View because, when created through inflate, it is the caller's parent
   * container rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addonActionBarLinear;

  @NonNull
  public final TextView addonActionBtn1;

  @NonNull
  public final TextView addonActionBtn2;

  @NonNull
  public final TextView addonActionBtnMore;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * Holds a nested binding built from the extInfoPanel view, not the raw view itself.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout panelAddon;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final LinearLayout panelTitle;

  /**
   * A ViewStub reference. Once a stub is inflated it is removed from the hierarchy, so this field
   * keeps pointing at the detached stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtSummary;

  /**
   * Same ViewStub caveat as subScreenName: after inflation this still refers to the removed stub.
   */
  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  @NonNull
  public final LinearLayout zmMsgAddonTitleLinear;

  private ZmMessageAddonBinding(@NonNull View rootView, @NonNull LinearLayout addonActionBarLinear,
      @NonNull TextView addonActionBtn1, @NonNull TextView addonActionBtn2,
      @NonNull TextView addonActionBtnMore, @NonNull ZMPrismAvatarView avatarView,
      @NonNull Barrier barrierBottom, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull ImageView imgIcon, @NonNull LinearLayout panelAddon,
      @NonNull LinearLayout panelMessageBody, @NonNull LinearLayout panelTitle,
      @NonNull ViewStub subScreenName, @NonNull TextView txtBody, @NonNull TextView txtFooter,
      @NonNull TextView txtSummary, @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred,
      @NonNull LinearLayout zmMsgAddonTitleLinear) {
    this.rootView = rootView;
    this.addonActionBarLinear = addonActionBarLinear;
    this.addonActionBtn1 = addonActionBtn1;
    this.addonActionBtn2 = addonActionBtn2;
    this.addonActionBtnMore = addonActionBtnMore;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.extInfoPanel = extInfoPanel;
    this.imgIcon = imgIcon;
    this.panelAddon = panelAddon;
    this.panelMessageBody = panelMessageBody;
    this.panelTitle = panelTitle;
    this.subScreenName = subScreenName;
    this.txtBody = txtBody;
    this.txtFooter = txtFooter;
    this.txtSummary = txtSummary;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
    this.zmMsgAddonTitleLinear = zmMsgAddonTitleLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view was passed to bind. After inflate this is the parent container, which
    // may also hold views that are not part of this layout.
    return rootView;
  }

  @NonNull
  public static ZmMessageAddonBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
      // Each step stores the id before its lookup so that a break leaves id pointing at the view
      // that was not found. For example, if addon_action_btn2 is absent, the block exits with id
      // equal to AppResources.ViewIds.addon_action_btn2, and the lookups from
      // addon_action_btn_more onward never run.
      id = AppResources.ViewIds.addon_action_bar_linear;
      LinearLayout addonActionBarLinear = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBarLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addon_action_btn1;
      TextView addonActionBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBtn1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addon_action_btn2;
      TextView addonActionBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBtn2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addon_action_btn_more;
      TextView addonActionBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBtnMore == null) {
        break missingId;
      }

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
      // The nested binding is created as soon as its container view is found, before imgIcon is
      // looked up. Any exception it throws therefore surfaces before the later ids are checked.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddon;
      LinearLayout panelAddon = ViewBindings.findChildViewById(rootView, id);
      if (panelAddon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitle;
      LinearLayout panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSummary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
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

      id = AppResources.ViewIds.zm_msg_addon_title_linear;
      LinearLayout zmMsgAddonTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMsgAddonTitleLinear == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups succeeded. The nested binding is passed in place of
      // the raw extInfoPanel view.
      return new ZmMessageAddonBinding(rootView, addonActionBarLinear, addonActionBtn1,
          addonActionBtn2, addonActionBtnMore, avatarView, barrierBottom, binding_extInfoPanel,
          imgIcon, panelAddon, panelMessageBody, panelTitle, subScreenName, txtBody, txtFooter,
          txtSummary, vsHeader, zmMmStarred, zmMsgAddonTitleLinear);
    }
    // Reached only through a break. getResourceName turns the numeric id left from the failed
    // lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageAddonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, because @NonNull is not enforced at runtime. Without a parent there would
    // be nothing to inflate into and no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then
    // searches parent rather than a returned root.
    inflater.inflate(AppResources.layout.zm_message_addon, parent);
    return bind(parent);
  }
}
