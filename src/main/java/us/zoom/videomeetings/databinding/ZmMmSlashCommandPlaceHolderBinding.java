/*
 * Wraps the zm_mm_slash_command_place_holder layout, whose LinearLayout root has no child views
 * bound, so bind only checks and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmSlashCommandPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZmMmSlashCommandPlaceHolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSlashCommandPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSlashCommandPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root; attachment, if requested, follows through
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_mm_slash_command_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSlashCommandPlaceHolderBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would dereference rootView, so this check makes a null
    // argument fail at once instead of yielding a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmMmSlashCommandPlaceHolderBinding((LinearLayout) rootView);
  }
}
