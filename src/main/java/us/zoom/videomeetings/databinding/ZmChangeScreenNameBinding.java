/*
 * Binds the zm_change_screen_name layout, a LinearLayout root with one required EditText,
 * edtScreenName. inflate creates the views and calls bind. bind returns the binding or throws a
 * NullPointerException naming the ID if that EditText is absent.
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

public final class ZmChangeScreenNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtScreenName;

  @NonNull
  public static ZmChangeScreenNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChangeScreenNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach; attaching is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_change_screen_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChangeScreenNameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.edtScreenName;
      EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmChangeScreenNameBinding((LinearLayout) rootView, edtScreenName);
    }
    // Reached only when edtScreenName was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so a binding always holds a non-null edtScreenName.
   */
  private ZmChangeScreenNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtScreenName) {
    this.rootView = rootView;
    this.edtScreenName = edtScreenName;
  }
}
