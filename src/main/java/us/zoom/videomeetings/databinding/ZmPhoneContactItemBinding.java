/*
 * Binds the views of the contact item layout to typed fields so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. Because
 * the constructor is private, bind is the only way to get an instance. bind finds each required
 * child by ID and stops with a NullPointerException naming the first one that is absent, so a
 * layout that drops an ID fails when it is bound rather than later.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPhoneContactItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMCheckedTextView checked;

  @NonNull
  public final TextView txtContactName;

  @NonNull
  public final TextView txtContactNumber;

  @NonNull
  public final TextView txtInZoom;

  @NonNull
  public static ZmPhoneContactItemBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneContactItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent
  ) {
    int resId = AppResources.layout.zm_phone_contact_item;
    // Passing false makes inflate return the new root itself rather than the parent; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(resId, parent, false);
    // Attaching needs a real parent: true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmPhoneContactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMCheckedTextView checked, @NonNull TextView txtContactName,
      @NonNull TextView txtContactNumber, @NonNull TextView txtInZoom) {
    this.rootView = rootView;
    this.checked = checked;
    this.txtContactName = txtContactName;
    this.txtContactNumber = txtContactNumber;
    this.txtInZoom = txtInZoom;
  }

  @NonNull
  public static ZmPhoneContactItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error below can name the missing view.
    int id;
    // Lookups run in field order and the first null result breaks out with id still set. For
    // example, if only txtContactNumber is absent, checked and txtContactName pass and the message
    // names txtContactNumber.
    missingId: {
      id = AppResources.ids.checked;
      // findChildViewById is generic, so a view with this ID but of another type throws
      // ClassCastException here instead of yielding null.
      ZMCheckedTextView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = AppResources.ids.txtContactName;
      TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = AppResources.ids.txtContactNumber;
      TextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      id = AppResources.ids.txtInZoom;
      TextView txtInZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtInZoom == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new ZmPhoneContactItemBinding((RelativeLayout) rootView, checked, txtContactName,
          txtContactNumber, txtInZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
