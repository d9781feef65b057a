/*
 * Inflates the zm_notification_contact_list_item layout and binds its LinearLayout root to an
 * ImageView and a TextView, both required. bind finds the two children by id and throws naming the
 * missing one before any instance is built, so the public fields are never null.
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

public final class ZmNotificationContactListItemBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot, whose return type is narrowed from the
   * ViewBinding View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zmNotificationContactListItemDeleteBtn;

  @NonNull
  public final TextView zmNotificationContactListItemName;

  @NonNull
  public static ZmNotificationContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so it is what gets returned and bound; it joins parent only
    // through the addView call below.
    View root = inflater.inflate(AppResources.layout.zm_notification_contact_list_item, parent, false);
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

  private ZmNotificationContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zmNotificationContactListItemDeleteBtn,
      @NonNull TextView zmNotificationContactListItemName) {
    this.rootView = rootView;
    this.zmNotificationContactListItemDeleteBtn = zmNotificationContactListItemDeleteBtn;
    this.zmNotificationContactListItemName = zmNotificationContactListItemName;
  }

  @NonNull
  public static ZmNotificationContactListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result from either lookup breaks out here. Since the delete button id is tried first,
    // it is the one named if both views are absent.
    missingId: {
      id = AppResources.ViewIds.zm_notification_contact_list_item_delete_btn;
      ImageView zmNotificationContactListItemDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmNotificationContactListItemDeleteBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_notification_contact_list_item_name;
      TextView zmNotificationContactListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmNotificationContactListItemName == null) {
        break missingId;
      }

      // Constructed only when both views were found; the cast needs the root to be a LinearLayout.
      return new ZmNotificationContactListItemBinding((LinearLayout) rootView,
          zmNotificationContactListItemDeleteBtn, zmNotificationContactListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
