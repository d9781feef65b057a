/*
 * Binds the name-entry layout. inflate turns the layout resource into views and hands the root to
 * bind, which finds the first-name and last-name EditText children and wraps them together with
 * the LinearLayout root. A missing child ends in a NullPointerException that names its resource,
 * so no binding is ever left with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSetNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  private ZmSetNameBinding(@NonNull LinearLayout rootView, @NonNull EditText edtFirstName,
      @NonNull EditText edtLastName) {
    this.rootView = rootView;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent-derived layout params and stays detached until a
   * caller adds it somewhere.
   */
  @NonNull
  public static ZmSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSetNameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      // Reached only when the first-name field was found. If both fields are absent, only the
      // first-name ID is reported.
      id = AppResources.ViewIds.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      return new ZmSetNameBinding((LinearLayout) rootView, edtFirstName, edtLastName);
    }
    // getResourceName gives a package:type/entry string, so the message names the child instead of
    // showing a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
