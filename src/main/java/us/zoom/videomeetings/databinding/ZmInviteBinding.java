/*
 * Gives typed access to the seven required views of the invite layout, rooted in a LinearLayout:
 * two buttons, a buddy list, a search bar, an alert view, a title bar panel and a title text.
 * inflate builds the layout and passes its root to bind. bind looks the children up by id in
 * declaration order. It either stores them with the root in a new instance or throws a
 * NullPointerException naming the first id not found. Callers reach every view through the public
 * final fields, set once by the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.InviteBuddyListView;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmInviteBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind's cast makes a root of any class other than
   * LinearLayout fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final InviteBuddyListView buddyListView;

  @NonNull
  public final ZMSearchBar edtSelected;

  @NonNull
  public final ZMAlertView panelInviteMaxAlert;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, because attaching would make it return the parent instead of the
    // root bind expects. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.zm_invite, parent, false);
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

  private ZmInviteBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnInvite, @NonNull InviteBuddyListView buddyListView,
      @NonNull ZMSearchBar edtSelected, @NonNull ZMAlertView panelInviteMaxAlert,
      @NonNull LinearLayout panelTitleBar, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.buddyListView = buddyListView;
    this.edtSelected = edtSelected;
    this.panelInviteMaxAlert = panelInviteMaxAlert;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buddyListView;
      InviteBuddyListView buddyListView = ViewBindings.findChildViewById(rootView, id);
      if (buddyListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSelected;
      ZMSearchBar edtSelected = ViewBindings.findChildViewById(rootView, id);
      if (edtSelected == null) {
        break missingId;
      }

      // Example: if btnBack through edtSelected are found but this alert view is absent, the break
      // leaves id at panelInviteMaxAlert's id and the message names it. The later views are not
      // looked up.
      id = AppResources.ViewIds.panelInviteMaxAlert;
      ZMAlertView panelInviteMaxAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelInviteMaxAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmInviteBinding((LinearLayout) rootView, btnBack, btnInvite, buddyListView,
          edtSelected, panelInviteMaxAlert, panelTitleBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
