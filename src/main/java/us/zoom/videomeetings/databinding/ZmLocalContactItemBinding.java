/*
 * Inflates or wraps the zm_local_contact_item layout and exposes its four required child views as
 * final fields beside the LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first id it could not find,
 * so a constructed instance never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmLocalContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final TextView txtAdded;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  @NonNull
  public static ZmLocalContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLocalContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; attaching is done by
    // the explicit addView below. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(AppResources.layout.zm_local_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmLocalContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Button btnInvite, @NonNull TextView txtAdded,
      @NonNull ZMSimpleEmojiTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnInvite = btnInvite;
    this.txtAdded = txtAdded;
    this.txtScreenName = txtScreenName;
  }

  @NonNull
  public static ZmLocalContactItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup just failed, which the message below resolves.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAdded;
      TextView txtAdded = ViewBindings.findChildViewById(rootView, id);
      if (txtAdded == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ZmLocalContactItemBinding((LinearLayout) rootView, avatarView, btnInvite, txtAdded,
          txtScreenName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
