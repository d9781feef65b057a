/*
 * Binds a smaller merge-style deleted-thread layout with an avatar, a text panel, a header stub
 * and a starred image. inflate adds the views into the supplied parent, and bind uses that parent
 * as root. bind looks up the four children in order and throws on the first one missing.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageThreadDeletedMataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout panelTextMessage;

  /**
   * Remains a reference to the ViewStub even after the stub inflates its header and leaves the
   * hierarchy.
   */
  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageThreadDeletedMataBinding(@NonNull View rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout panelTextMessage,
      @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.panelTextMessage = panelTextMessage;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageThreadDeletedMataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime, because the views are inserted into parent and bind uses parent as root;
    // a null parent stops the call before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly into parent, so getRoot on the result is the caller's parent.
    inflater.inflate(AppResources.layout.zm_message_thread_deleted_mata, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageThreadDeletedMataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order sets which id the error names when several views are missing; with no
    // avatar and no stub, avatarView is reported.
    missingId: {
      id = AppResources.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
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

      return new ZmMessageThreadDeletedMataBinding(rootView, avatarView, panelTextMessage,
          vsHeader, zmMmStarred);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
