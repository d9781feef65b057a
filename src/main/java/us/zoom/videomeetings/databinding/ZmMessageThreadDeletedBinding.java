/*
 * Binds a merge-style layout for a deleted thread message: inflate adds the layout's views
 * directly into the given parent, and bind then treats that parent as the root. bind looks up each
 * required child by id in declaration order, wraps the extInfoPanel view in its own nested
 * binding, and throws naming the first id it cannot find. The resulting object holds the parent as
 * root, so getRoot returns the caller's container, not a view created by the inflation.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMessageThreadDeletedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * A nested binding rather than a view; the panel's own view is reached through that binding's
   * getRoot.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  /**
   * Holds the stub itself; once the stub is inflated it is removed from the hierarchy, so the
   * header view has to come from the stub's inflate result, not from this field.
   */
  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageThreadDeletedBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull LinearLayout panelMessageBody, @NonNull LinearLayout panelTextMessage,
      @NonNull CommonEmojiTextView subtxtMessage, @NonNull ViewStub vsHeader,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.extInfoPanel = extInfoPanel;
    this.panelMessageBody = panelMessageBody;
    this.panelTextMessage = panelTextMessage;
    this.subtxtMessage = subtxtMessage;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageThreadDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, and the views are added to parent and bound with
    // parent as root, so a null parent is rejected before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views to parent, so they become
    // parent's children; the returned view is ignored, and bind(parent) finds them below the
    // parent.
    inflater.inflate(AppResources.layout.zm_message_thread_deleted, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageThreadDeletedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.id.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.id.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // Bound immediately so that the field exposes the included layout's binding; the nested bind
      // runs before the later lookups here.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.id.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = AppResources.id.subtxtMessage;
      CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = AppResources.id.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      id = AppResources.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageThreadDeletedBinding(rootView, avatarView, binding_extInfoPanel,
          panelMessageBody, panelTextMessage, subtxtMessage, vsHeader, zmMmStarred);
    }
    // Reached only through a break; id still holds the id of the failed lookup, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
