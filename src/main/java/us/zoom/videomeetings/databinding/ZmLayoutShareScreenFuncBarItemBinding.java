/*
 * Binds one function bar item: an icon image and a bottom name label. Its inflate adds the item
 * layout into a required parent and binds the parent, so both children are searched under the
 * parent and the binding's root is that parent, not the inflated layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutShareScreenFuncBarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvBottomName;

  private ZmLayoutShareScreenFuncBarItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvBottomName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBottomName = tvBottomName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutShareScreenFuncBarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so when both children are missing the message names the icon's
      // resource.
      id = AppResources.ViewIds.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBottomName;
      AppCompatTextView tvBottomName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomName == null) {
        break missingId;
      }

      // No cast is applied: the root stays a plain View, so any view holding both children binds.
      return new ZmLayoutShareScreenFuncBarItemBinding(rootView, ivIcon, tvBottomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmLayoutShareScreenFuncBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent. The returned view is discarded since bind works from the
    // parent.
    inflater.inflate(AppResources.layout.zm_layout_share_screen_func_bar_item, parent);
    return bind(parent);
  }
}
