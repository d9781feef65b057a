/*
 * Binds a permission-check alert layout: a LinearLayout root that is also exposed as
 * panelPermissionCheck, a close image and a message text. inflate passes the new root to bind.
 * bind resolves the image, takes the panel from the root itself, then resolves the text, and
 * throws with the resource name of the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmReminderPermissionCheckAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imClosePermissionCheck;

  /**
   * Holds the same view as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout panelPermissionCheck;

  @NonNull
  public final TextView txtPermissionCheck;

  @NonNull
  public static ZmReminderPermissionCheckAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReminderPermissionCheckAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to the parent itself, so bind receives the inflated
    // root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_reminder_permission_check_alert, parent, false);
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

  private ZmReminderPermissionCheckAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imClosePermissionCheck,
      @NonNull LinearLayout panelPermissionCheck, @NonNull TextView txtPermissionCheck) {
    this.rootView = rootView;
    this.imClosePermissionCheck = imClosePermissionCheck;
    this.panelPermissionCheck = panelPermissionCheck;
    this.txtPermissionCheck = txtPermissionCheck;
  }

  @NonNull
  public static ZmReminderPermissionCheckAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.imClosePermissionCheck;
      AppCompatImageView imClosePermissionCheck = ViewBindings.findChildViewById(rootView, id);
      if (imClosePermissionCheck == null) {
        break missingId;
      }

      // Assigned from the root by cast rather than looked up, because findChildViewById searches
      // only the root's descendants and would never return the root. A non-LinearLayout root
      // throws ClassCastException here, after the image lookup but before the text lookup.
      LinearLayout panelPermissionCheck = (LinearLayout) rootView;

      id = AppResources.id.txtPermissionCheck;
      TextView txtPermissionCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionCheck == null) {
        break missingId;
      }

      return new ZmReminderPermissionCheckAlertBinding((LinearLayout) rootView,
          imClosePermissionCheck, panelPermissionCheck, txtPermissionCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
