/*
 * Binds a contact row with an add button, an added label, and the contact's name and number under
 * a LinearLayout root. inflate creates the row and passes the root to bind. bind checks the four
 * children in the order button, added label, name, number, builds the binding when all are
 * present, and otherwise throws with the resource name of the first one absent.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemContactsInZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ZMCommonTextView txtAdded;

  @NonNull
  public final ZMCommonTextView txtContactName;

  @NonNull
  public final ZMCommonTextView txtContactNumber;

  private ZmItemContactsInZoomBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull ZMCommonTextView txtAdded, @NonNull ZMCommonTextView txtContactName,
      @NonNull ZMCommonTextView txtContactNumber) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.txtAdded = txtAdded;
    this.txtContactName = txtContactName;
    this.txtContactNumber = txtContactNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemContactsInZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemContactsInZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row its layout params; attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_item_contacts_in_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemContactsInZoomBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first required child that is missing.
    int id;
    // The labeled block lets all four lookups share one failure path after the block; the path
    // where every lookup succeeds returns from inside.
    missingId: {
      id = AppResources.ViewIds.btnAdd;
      // The button is checked first, so if both it and a later view are absent, the message names
      // btnAdd.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAdded;
      ZMCommonTextView txtAdded = ViewBindings.findChildViewById(rootView, id);
      if (txtAdded == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContactName;
      ZMCommonTextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContactNumber;
      ZMCommonTextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ZmItemContactsInZoomBinding((LinearLayout) rootView, btnAdd, txtAdded,
          txtContactName, txtContactNumber);
    }
    // getResourceName gives the id's readable package, type and entry form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
