/*
 * Binds an item layout whose root is itself a ShareScreenDrawSelectView and that exposes no child
 * views. bind makes no id lookups: it only checks for null and casts, so the sole rule is that the
 * root view be of that type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.feature.annotate.sharescreendrawbar.view.ShareScreenDrawSelectView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutShareScreenDrawBarItemBinding implements ViewBinding {
  @NonNull
  private final ShareScreenDrawSelectView rootView;

  @NonNull
  public static ZmLayoutShareScreenDrawBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutShareScreenDrawBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_share_screen_draw_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShareScreenDrawSelectView getRoot() {
    return rootView;
  }

  private ZmLayoutShareScreenDrawBarItemBinding(@NonNull ShareScreenDrawSelectView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmLayoutShareScreenDrawBarItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is what turns a null root into a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; no missing-view message is possible
    // here.
    return new ZmLayoutShareScreenDrawBarItemBinding((ShareScreenDrawSelectView) rootView);
  }
}
