/*
 * Binds the received mail message layout, with the views placed directly into a caller-supplied
 * parent. `inflate` adds the layout's views to that parent and then runs `bind` on the parent, so
 * the parent becomes the binding's root. `bind` finds each required view by ID in a fixed order.
 * The footer info panel is wrapped in its own `AreaMessageViewFooterExtInfoBinding` as soon as it
 * is found. The first missing ID ends the search with a `NullPointerException` that names it.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMailReceiveViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * This is a nested binding object rather than a view. Its own fields give access to the views
   * inside the footer panel.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelMailView;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  @NonNull
  public final TextView txtMessageEditTime;

  /**
   * This is the stub found at bind time. An Android `ViewStub` removes itself from the hierarchy
   * once inflated, so this field keeps pointing at the stub and not at the inflated header.
   */
  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageMailReceiveViewBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus,
      @NonNull LinearLayout panelMailView, @NonNull LinearLayout panelMessageBody,
      @NonNull ProgressBar progressBar1, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull CommonEmojiTextView subtxtMessage, @NonNull TextView txtMessageEditTime,
      @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.extInfoPanel = extInfoPanel;
    this.imgStatus = imgStatus;
    this.panelMailView = panelMailView;
    this.panelMessageBody = panelMessageBody;
    this.progressBar1 = progressBar1;
    this.subMsgMetaView = subMsgMetaView;
    this.subtxtMessage = subtxtMessage;
    this.txtMessageEditTime = txtMessageEditTime;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the Giphy and load-more bindings, this one needs a parent and always attaches to it.
   * There is no option to inflate detached.
   */
  @NonNull
  public static ZmMessageMailReceiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // `@NonNull` is not checked at runtime, so a null parent is rejected here with a
    // `NullPointerException` whose message is "parent". Without this check it would fail later,
    // inside `inflate`.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument `inflate` with a non-null root attaches the new views to `parent`. That is
    // why the lookups below run on `parent` rather than on the returned view.
    inflater.inflate(AppResources.layout.zm_message_mail_receive_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageMailReceiveViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw. `id` always holds the ID
    // of the lookup that just ran, so the message names the first view that was not found.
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
      // The panel is found as a plain `View` because it is only used to create the nested binding
      // below.
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it works on the panel's
      // subtree as soon as the panel is known to exist.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMailView;
      LinearLayout panelMailView = ViewBindings.findChildViewById(rootView, id);
      if (panelMailView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtxtMessage;
      CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage_edit_time;
      TextView txtMessageEditTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTime == null) {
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

      // The root is passed without a cast, so any `View` works as the root here. This differs from
      // the Giphy and load-more bindings, which cast theirs.
      return new ZmMessageMailReceiveViewBinding(rootView, avatarView, barrierBottom,
          binding_extInfoPanel, imgStatus, panelMailView, panelMessageBody, progressBar1,
          subMsgMetaView, subtxtMessage, txtMessageEditTime, vsHeader, zmMmStarred);
    }
    // The numeric ID is resolved to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
