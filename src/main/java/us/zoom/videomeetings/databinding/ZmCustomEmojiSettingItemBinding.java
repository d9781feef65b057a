/*
 * Binds a layout whose ConstraintLayout root holds an image and two FrameLayouts, selectBGView and
 * selectFGView. inflate inflates the layout and delegates to bind. bind resolves the three
 * children in order and returns a binding holding them, or throws naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCustomEmojiSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout selectBGView;

  @NonNull
  public final FrameLayout selectFGView;

  @NonNull
  public static ZmCustomEmojiSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCustomEmojiSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false lets the root take parent-based layout params while bind still
    // receives the item root itself. Attaching then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_custom_emoji_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmCustomEmojiSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull FrameLayout selectBGView,
      @NonNull FrameLayout selectFGView) {
    this.rootView = rootView;
    this.image = image;
    this.selectBGView = selectBGView;
    this.selectFGView = selectFGView;
  }

  @NonNull
  public static ZmCustomEmojiSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both FrameLayouts are required, so a layout missing either one cannot be bound even when
      // image was found. id now names selectBGView for the message.
      id = AppResources.ViewIds.selectBGView;
      FrameLayout selectBGView = ViewBindings.findChildViewById(rootView, id);
      if (selectBGView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.selectFGView;
      FrameLayout selectFGView = ViewBindings.findChildViewById(rootView, id);
      if (selectFGView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ZmCustomEmojiSettingItemBinding((ConstraintLayout) rootView, image, selectBGView,
          selectFGView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if image and selectBGView are present but selectFGView is absent, id is left at
    // ViewIds.selectFGView and the exception message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
