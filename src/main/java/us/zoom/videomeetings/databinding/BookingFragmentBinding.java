/*
 * Binds the booking_fragment layout. The inflate methods create it and pass the root to bind,
 * which finds the single UnifyWebView child by ID and wraps it together with the ConstraintLayout
 * root. If the web view is missing, the result is an exception naming its resource ID, not a
 * binding with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.unify.webview.UnifyWebView;
import us.zoom.videomeetings.AppResources;

public final class BookingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnifyWebView unifyWebView;

  private BookingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnifyWebView unifyWebView) {
    this.rootView = rootView;
    this.unifyWebView = unifyWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below, so it
    // occurs only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.unifyWebView;
      UnifyWebView unifyWebView = ViewBindings.findChildViewById(rootView, id);
      // The break skips the return and sends control to the error path with id still set to
      // unifyWebView.
      if (unifyWebView == null) {
        break missingId;
      }

      return new BookingFragmentBinding((ConstraintLayout) rootView, unifyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
