/*
 * Binds the zm_mm_addrbook_invite_pop layout, a LinearLayout menu of nine LinearLayout panels plus
 * one text view, to typed fields. The inflate overloads build the view tree and hand its root to
 * bind, which checks all ten ids one after another and returns a binding only if none is missing.
 * Each check overwrites the shared id variable before the lookup, so the failure path after the
 * labeled block knows which id to report. Callers therefore get either a fully populated binding
 * or a NullPointerException naming the first absent view, and the root must be a LinearLayout or
 * the final cast fails.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmAddrbookInvitePopBinding implements ViewBinding {
  /**
   * Root of the inflated menu, returned by getRoot; the panels are its descendants found by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelAddApp;

  @NonNull
  public final LinearLayout panelAddContact;

  @NonNull
  public final LinearLayout panelAddContactGroup;

  @NonNull
  public final LinearLayout panelAddPhoneContact;

  @NonNull
  public final LinearLayout panelCreateCloudContact;

  @NonNull
  public final LinearLayout panelCreatePersonalContact;

  @NonNull
  public final LinearLayout panelCreatePhoneContact;

  @NonNull
  public final LinearLayout panelJoinPublicGroup;

  @NonNull
  public final LinearLayout panelNewGroup;

  @NonNull
  public final TextView txtCreateCloudContact;

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ZmMmAddrbookInvitePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddrbookInvitePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets layout attributes on the root be resolved
    // against it, while still returning the inflated root to bind.
    View root = inflater.inflate(AppResources.layout.zm_mm_addrbook_invite_pop, parent, false);
    // When this is true, parent must be non-null; the view is added after the parent's existing
    // children.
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

  /**
   * Ten child views plus the root; bind supplies them in the same order as the fields are
   * declared.
   */
  private ZmMmAddrbookInvitePopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelAddApp, @NonNull LinearLayout panelAddContact,
      @NonNull LinearLayout panelAddContactGroup, @NonNull LinearLayout panelAddPhoneContact,
      @NonNull LinearLayout panelCreateCloudContact,
      @NonNull LinearLayout panelCreatePersonalContact,
      @NonNull LinearLayout panelCreatePhoneContact, @NonNull LinearLayout panelJoinPublicGroup,
      @NonNull LinearLayout panelNewGroup, @NonNull TextView txtCreateCloudContact) {
    this.rootView = rootView;
    this.panelAddApp = panelAddApp;
    this.panelAddContact = panelAddContact;
    this.panelAddContactGroup = panelAddContactGroup;
    this.panelAddPhoneContact = panelAddPhoneContact;
    this.panelCreateCloudContact = panelCreateCloudContact;
    this.panelCreatePersonalContact = panelCreatePersonalContact;
    this.panelCreatePhoneContact = panelCreatePhoneContact;
    this.panelJoinPublicGroup = panelJoinPublicGroup;
    this.panelNewGroup = panelNewGroup;
    this.txtCreateCloudContact = txtCreateCloudContact;
  }

  @NonNull
  public static ZmMmAddrbookInvitePopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in field order, and that order decides which id is reported when several are
    // missing: if panelAddApp and panelNewGroup were both absent, only panelAddApp is named.
    missingId: {
      id = AppResources.ViewIds.panelAddApp;
      LinearLayout panelAddApp = ViewBindings.findChildViewById(rootView, id);
      if (panelAddApp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddContact;
      LinearLayout panelAddContact = ViewBindings.findChildViewById(rootView, id);
      if (panelAddContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddContactGroup;
      LinearLayout panelAddContactGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelAddContactGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddPhoneContact;
      LinearLayout panelAddPhoneContact = ViewBindings.findChildViewById(rootView, id);
      if (panelAddPhoneContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCreateCloudContact;
      LinearLayout panelCreateCloudContact = ViewBindings.findChildViewById(rootView, id);
      if (panelCreateCloudContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCreatePersonalContact;
      LinearLayout panelCreatePersonalContact = ViewBindings.findChildViewById(rootView, id);
      if (panelCreatePersonalContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCreatePhoneContact;
      LinearLayout panelCreatePhoneContact = ViewBindings.findChildViewById(rootView, id);
      if (panelCreatePhoneContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelJoinPublicGroup;
      LinearLayout panelJoinPublicGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelJoinPublicGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNewGroup;
      LinearLayout panelNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelNewGroup == null) {
        break missingId;
      }

      // The only TextView in this binding; a view with this id that is not a TextView would fail
      // with a ClassCastException at this assignment rather than with the NullPointerException
      // below.
      id = AppResources.ViewIds.txtCreateCloudContact;
      TextView txtCreateCloudContact = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateCloudContact == null) {
        break missingId;
      }

      return new ZmMmAddrbookInvitePopBinding((LinearLayout) rootView, panelAddApp, panelAddContact,
          panelAddContactGroup, panelAddPhoneContact, panelCreateCloudContact,
          panelCreatePersonalContact, panelCreatePhoneContact, panelJoinPublicGroup, panelNewGroup,
          txtCreateCloudContact);
    }
    // getResourceName needs an id known to the resources; it yields the package:id/entry form that
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
