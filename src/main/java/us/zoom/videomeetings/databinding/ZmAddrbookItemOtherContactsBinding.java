/*
 * Wraps an inflated layout whose LinearLayout root holds an ImageView and two TextViews, exposed
 * as the final fields icon, txtNoteBubble and txtTitle. inflate produces the root view, optionally
 * adds it to a parent, and passes it to bind, which resolves the three children by id and returns
 * a binding or throws. Each instance holds only the references found under its own root.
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

public final class ZmAddrbookItemOtherContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtTitle;

  private ZmAddrbookItemOtherContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView txtNoteBubble, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.txtNoteBubble = txtNoteBubble;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookItemOtherContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemOtherContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind needs, while
    // parent still shapes its layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_item_other_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookItemOtherContactsBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // Each lookup first stores its id so that, on a null result, the break leaves id pointing at
    // the missing child; the checks run icon, then txtNoteBubble, then txtTitle.
    missingId: {
      id = AppResources.ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ids.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = AppResources.ids.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmAddrbookItemOtherContactsBinding((LinearLayout) rootView, icon, txtNoteBubble,
          txtTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
