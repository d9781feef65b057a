/*
 * Inflates the zm_notification_add_contact layout and exposes its LinearLayout root as final
 * fields, along with a list view, a label, two LinearLayout panels and a ZMPrismDefaultTopBar.
 * inflate delegates to bind, which checks the five children in a fixed order. It either returns a
 * fully populated binding or throws naming the first id it could not find, so no field is ever
 * left null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmNotificationAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final LinearLayout panelAddContact;

  @NonNull
  public final LinearLayout panelRemoveAll;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmNotificationAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent while still
    // returning the root itself. Attaching happens below, and only on request.
    View root = inflater.inflate(AppResources.layout.zm_notification_add_contact, parent, false);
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

  private ZmNotificationAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView, @NonNull TextView notificationLabel,
      @NonNull LinearLayout panelAddContact, @NonNull LinearLayout panelRemoveAll,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.notificationLabel = notificationLabel;
    this.panelAddContact = panelAddContact;
    this.panelRemoveAll = panelRemoveAll;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmNotificationAddContactBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id is
    // the one to report. For example, if listView exists but notification_label does not, the
    // message names notification_label.
    missingId: {
      id = AppResources.ViewIds.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddContact;
      LinearLayout panelAddContact = ViewBindings.findChildViewById(rootView, id);
      if (panelAddContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelRemoveAll;
      LinearLayout panelRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (panelRemoveAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ZmNotificationAddContactBinding((LinearLayout) rootView, listView,
          notificationLabel, panelAddContact, panelRemoveAll, topBar);
    }
    // getResourceName converts the int id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
