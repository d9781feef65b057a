/*
 * Binds a barge menu item row whose root ConstraintLayout also serves as the menu layout, and
 * exposes a description, a divider, the menu text and a verified label. inflate hands the inflated
 * root to bind. bind looks up four children by id, takes the menu layout straight from the root,
 * and throws naming the first child id that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemConferenceBargeMenuNodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMCommonTextView menuDesc;

  @NonNull
  public final View menuDivider;

  /**
   * Holds the same object as rootView, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ZMCommonTextView menuText;

  @NonNull
  public final ZMCommonTextView tvVerified;

  private ZmItemConferenceBargeMenuNodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMCommonTextView menuDesc, @NonNull View menuDivider,
      @NonNull ConstraintLayout menuLayout, @NonNull ZMCommonTextView menuText,
      @NonNull ZMCommonTextView tvVerified) {
    this.rootView = rootView;
    this.menuDesc = menuDesc;
    this.menuDivider = menuDivider;
    this.menuLayout = menuLayout;
    this.menuText = menuText;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemConferenceBargeMenuNodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemConferenceBargeMenuNodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row picks up layout params from the parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.zm_item_conference_barge_menu_node_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemConferenceBargeMenuNodeItemBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first required child that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.menu_desc;
      ZMCommonTextView menuDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_divider;
      // Typed as a plain View, so any view with this id meets the lookup, whatever its class.
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      // The root view itself is the menu layout.
      ConstraintLayout menuLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.menu_text;
      ZMCommonTextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_verified;
      ZMCommonTextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      // The same rootView object goes in both as the root and as menuLayout.
      return new ZmItemConferenceBargeMenuNodeItemBinding((ConstraintLayout) rootView, menuDesc,
          menuDivider, menuLayout, menuText, tvVerified);
    }
    // If tv_verified alone is absent, id was last set to its constant before the break, so the
    // message names tv_verified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
