/*
 * Wraps a small add-contact prompt layout, exposing its text view and the relative layout around
 * it under a FrameLayout root. Inflation hands the root to bind, which resolves the text first and
 * the layout second, throwing on the first one missing. Each successful bind produces a new
 * wrapper with both fields non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAddrbookAddContactFteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addContactFTE;

  @NonNull
  public final RelativeLayout layoutFTE;

  @NonNull
  public static ZmAddrbookAddContactFteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookAddContactFteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated FrameLayout rather than parent, while layout params still
    // come from parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_add_contact_fte_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmAddrbookAddContactFteViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addContactFTE, @NonNull RelativeLayout layoutFTE) {
    this.rootView = rootView;
    this.addContactFTE = addContactFTE;
    this.layoutFTE = layoutFTE;
  }

  @NonNull
  public static ZmAddrbookAddContactFteViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.addContactFTE;
      TextView addContactFTE = ViewBindings.findChildViewById(rootView, id);
      if (addContactFTE == null) {
        break missingId;
      }

      // This lookup runs only if addContactFTE was found. When both views are missing, the message
      // names addContactFTE.
      id = AppResources.ViewIds.layoutFTE;
      RelativeLayout layoutFTE = ViewBindings.findChildViewById(rootView, id);
      if (layoutFTE == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type throws
      // ClassCastException.
      return new ZmAddrbookAddContactFteViewBinding((FrameLayout) rootView, addContactFTE,
          layoutFTE);
    }
    // id holds the id of the lookup that failed; for example, a missing layoutFTE yields that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
