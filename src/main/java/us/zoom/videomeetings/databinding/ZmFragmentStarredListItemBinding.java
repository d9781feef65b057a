/*
 * Gives typed references to the ten child views of one starred-list row layout. inflate creates
 * the row and passes it to bind. bind finds each child by id in a fixed order and builds the
 * binding only when all ten exist. Otherwise it throws for the first id it could not find. A row
 * view can be bound repeatedly, because bind only reads the tree and keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmFragmentStarredListItemBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot. bind casts it to LinearLayout after the child lookups, so
   * the row layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final ImageView imgErrorMessage;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final TextView txtAt;

  @NonNull
  public final TextView txtNoteBubble;

  /**
   * Declared as a plain View, so any widget type in the layout satisfies the lookup. Only its
   * presence under this id is required.
   */
  @NonNull
  public final View unreadBubble;

  @NonNull
  public final ZMPrismAvatarView zmStarredListItemAvatarView;

  @NonNull
  public final ImageView zmStarredListItemStarBtn;

  @NonNull
  public final LinearLayout zmStarredListItemSuggestedLinear;

  private ZmFragmentStarredListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage,
      @NonNull IMPresenceStateView presenceStateView,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView, @NonNull TextView txtAt,
      @NonNull TextView txtNoteBubble, @NonNull View unreadBubble,
      @NonNull ZMPrismAvatarView zmStarredListItemAvatarView, @NonNull ImageView zmStarredListItemStarBtn,
      @NonNull LinearLayout zmStarredListItemSuggestedLinear) {
    this.rootView = rootView;
    this.imgE2EFlag = imgE2EFlag;
    this.imgErrorMessage = imgErrorMessage;
    this.presenceStateView = presenceStateView;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.txtAt = txtAt;
    this.txtNoteBubble = txtNoteBubble;
    this.unreadBubble = unreadBubble;
    this.zmStarredListItemAvatarView = zmStarredListItemAvatarView;
    this.zmStarredListItemStarBtn = zmStarredListItemStarBtn;
    this.zmStarredListItemSuggestedLinear = zmStarredListItemSuggestedLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentStarredListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentStarredListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so inflation never adds the row to parent. When attachToParent is
    // true, addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_starred_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentStarredListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = AppResources.id.imgErrorMessage;
      ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorMessage == null) {
        break missingId;
      }

      id = AppResources.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = AppResources.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = AppResources.id.txtAt;
      TextView txtAt = ViewBindings.findChildViewById(rootView, id);
      if (txtAt == null) {
        break missingId;
      }

      id = AppResources.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = AppResources.id.unreadBubble;
      View unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      id = AppResources.id.zm_starred_list_item_avatarView;
      ZMPrismAvatarView zmStarredListItemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemAvatarView == null) {
        break missingId;
      }

      id = AppResources.id.zm_starred_list_item_star_btn;
      ImageView zmStarredListItemStarBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemStarBtn == null) {
        break missingId;
      }

      id = AppResources.id.zm_starred_list_item_suggested_linear;
      LinearLayout zmStarredListItemSuggestedLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemSuggestedLinear == null) {
        break missingId;
      }

      // Only reached after all ten lookups returned views, so no field of the binding is ever
      // null.
      return new ZmFragmentStarredListItemBinding((LinearLayout) rootView, imgE2EFlag,
          imgErrorMessage, presenceStateView, sessionListItemTitleView, txtAt, txtNoteBubble,
          unreadBubble, zmStarredListItemAvatarView, zmStarredListItemStarBtn,
          zmStarredListItemSuggestedLinear);
    }
    // The name is resolved only on failure, which keeps the success path free of resource-name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
