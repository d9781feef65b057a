/*
 * Binds the share-screen layout, holding an EditText for the share ID and a description TextView
 * under a LinearLayout root. Both inflate paths end in bind, which finds the EditText first and
 * then the TextView. The binding is built only if both exist; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmShareScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtShareId;

  @NonNull
  public final TextView txtShareDesc;

  @NonNull
  public static ZmShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout's own root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(AppResources.layout.zm_share_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmShareScreenBinding(@NonNull LinearLayout rootView, @NonNull EditText edtShareId,
      @NonNull TextView txtShareDesc) {
    this.rootView = rootView;
    this.edtShareId = edtShareId;
    this.txtShareDesc = txtShareDesc;
  }

  @NonNull
  public static ZmShareScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves the failing ID for the message. A missing
    // edtShareId stops the search before txtShareDesc is looked up.
    missingId: {
      id = AppResources.ViewIds.edtShareId;
      EditText edtShareId = ViewBindings.findChildViewById(rootView, id);
      if (edtShareId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtShareDesc;
      TextView txtShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtShareDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after both
      // children were found.
      return new ZmShareScreenBinding((LinearLayout) rootView, edtShareId, txtShareDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
