/*
 * Binds the header row of the zm_quick_search_list_items_header layout: a LinearLayout root
 * holding an ImageView and a TextView. inflate builds the row and passes it to bind, which
 * requires both children and throws a NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmQuickSearchListItemsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView starredIcon;

  @NonNull
  public final TextView txtHeader;

  private ZmQuickSearchListItemsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView starredIcon, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.starredIcon = starredIcon;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQuickSearchListItemsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQuickSearchListItemsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself, which bind needs; otherwise
    // it would receive the parent.
    View root = inflater.inflate(AppResources.layout.zm_quick_search_list_items_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQuickSearchListItemsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // starredIcon is resolved before txtHeader, so a layout lacking both reports starredIcon.
      id = AppResources.ViewIds.starredIcon;
      ImageView starredIcon = ViewBindings.findChildViewById(rootView, id);
      if (starredIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The cast assumes the header root is a LinearLayout.
      return new ZmQuickSearchListItemsHeaderBinding((LinearLayout) rootView, starredIcon, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
