/*
 * Binds the zm_assign_host_item layout, a LinearLayout row with a user avatar, a selection image,
 * a nested user-item LinearLayout and a user-name text view. The inflate overloads inflate the
 * layout detached, optionally attach it to a parent, and call bind. bind requires all four
 * children and checks them in a fixed order, so the first missing one is the one reported, and a
 * returned binding holds only non-null views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAssignHostItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imUserSelect;

  /**
   * A LinearLayout nested inside the row, separate from rootView; it is looked up by its own id
   * like the other children.
   */
  @NonNull
  public final LinearLayout llUserItem;

  @NonNull
  public final ZMCommonTextView tvUserName;

  @NonNull
  public static ZmAssignHostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAssignHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the row's own LinearLayout rather than the parent, since bind searches
    // and casts this view.
    View root = inflater.inflate(R.layout.zm_assign_host_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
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

  private ZmAssignHostItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imUserSelect, @NonNull LinearLayout llUserItem,
      @NonNull ZMCommonTextView tvUserName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imUserSelect = imUserSelect;
    this.llUserItem = llUserItem;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ZmAssignHostItemBinding bind(@NonNull View view) {
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.avatarView;
    AvatarView avatarView = ViewBindings.findChildViewById(view, id);
    // Lookups proceed avatarView, imUserSelect, llUserItem, tvUserName, and each runs only after
    // the previous one succeeded.
    if (avatarView != null) {
      id = R.id.imUserSelect;
      ImageView imUserSelect = ViewBindings.findChildViewById(view, id);
      if (imUserSelect != null) {
        id = R.id.llUserItem;
        LinearLayout llUserItem = ViewBindings.findChildViewById(view, id);
        if (llUserItem != null) {
          id = R.id.tvUserName;
          ZMCommonTextView tvUserName = ViewBindings.findChildViewById(view, id);
          if (tvUserName != null) {
            // The cast fails with ClassCastException if the row root is not a LinearLayout.
            return new ZmAssignHostItemBinding((LinearLayout) view, avatarView, imUserSelect,
                llUserItem, tvUserName);
          }
        }
      }
    }
    // Example: with avatarView and imUserSelect present but llUserItem absent, id is
    // R.id.llUserItem, so the message names llUserItem, and tvUserName is never searched.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
