/*
 * Binds the customize-shortcuts edit item layout to typed fields for its four required child
 * views. Both inflate overloads end in bind, which finds each child by ID under the root, casts it
 * and passes all of them to the private constructor. getRoot then returns the top-level
 * ConstraintLayout. A binding is only built when every lookup succeeds, so its fields are never
 * null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmItemCustomizeShortcutsEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton dragIV;

  @NonNull
  public final AppCompatImageView shortcutIV;

  @NonNull
  public final TextView shortcutName;

  @NonNull
  public final AppCompatImageButton visibilityIV;

  @NonNull
  public static ZmItemCustomizeShortcutsEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemCustomizeShortcutsEditViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated view itself rather than
    // the parent, while the parent still supplies layout params. Attaching is then done separately
    // by addView.
    View root = inflater.inflate(AppResources.layout.zm_item_customize_shortcuts_edit_view, parent, false);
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

  private ZmItemCustomizeShortcutsEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton dragIV, @NonNull AppCompatImageView shortcutIV,
      @NonNull TextView shortcutName, @NonNull AppCompatImageButton visibilityIV) {
    this.rootView = rootView;
    this.dragIV = dragIV;
    this.shortcutIV = shortcutIV;
    this.shortcutName = shortcutName;
    this.visibilityIV = visibilityIV;
  }

  @NonNull
  public static ZmItemCustomizeShortcutsEditViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, with id still
    // set to the ID being looked up. Lookups run in field order, so if dragIV exists but
    // shortcutIV does not, the error names shortcutIV.
    missingId: {
      id = AppResources.ViewIds.dragIV;
      AppCompatImageButton dragIV = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (dragIV == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shortcutIV;
      AppCompatImageView shortcutIV = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shortcutIV == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shortcutName;
      TextView shortcutName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortcutName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.visibilityIV;
      AppCompatImageButton visibilityIV = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (visibilityIV == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ZmItemCustomizeShortcutsEditViewBinding((ConstraintLayout) rootView, dragIV,
          shortcutIV, shortcutName, visibilityIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
