/*
 * Binds the layout footer_input_hint_splash_command_popupwindow_new, a LinearLayout root with one
 * image view field named avatarView. Both inflate paths call bind, which requires that image view.
 * When it is absent, bind throws a NullPointerException carrying its resource name.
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

import us.zoom.videomeetings.AppResources;

public final class FooterInputHintSplashCommandPopupwindowNewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than the parent. Attaching is done
    // only by addView below, which needs a non-null parent.
    final View root = inflater.inflate(AppResources.layout.footer_input_hint_splash_command_popupwindow_new, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FooterInputHintSplashCommandPopupwindowNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view if it is missing.
    int id;
    missingId: {
      // The child is searched for inside the root and cast to ImageView, so a view with this id of
      // another type throws ClassCastException.
      id = AppResources.ViewIds.avatarView;
      ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      return new FooterInputHintSplashCommandPopupwindowNewBinding((LinearLayout) rootView,
          avatarView);
    }
    // Only one id is checked, so the message always names avatarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
