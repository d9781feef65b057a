/*
 * Binds a layout with a FrameLayout root and a single image child. inflate inflates the layout and
 * hands it to bind, which throws a NullPointerException naming the image ID when that child is
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCustomEmojiSettingAddItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public static ZmCustomEmojiSettingAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCustomEmojiSettingAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_custom_emoji_setting_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmCustomEmojiSettingAddItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public static ZmCustomEmojiSettingAddItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block: a single check either throws or
    // falls through to build the binding.
    int id = AppResources.ViewIds.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZmCustomEmojiSettingAddItemBinding((FrameLayout) rootView, image);
  }
}
