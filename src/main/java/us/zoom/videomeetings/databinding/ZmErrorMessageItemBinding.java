/*
 * Binds the layout zm_error_message_item, whose LinearLayout root holds one required
 * ZMCommonTextView. Inflation and wrapping of an existing view both end in bind. bind builds the
 * binding only after the text view is found, so the public field is never null in a returned
 * binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmErrorMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView message;

  @NonNull
  public static ZmErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes the root's layout params, so bind always gets the new
    // root, not the parent.
    View root = inflater.inflate(AppResources.layout.zm_error_message_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmErrorMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public static ZmErrorMessageItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.message;
      // The generic lookup is assigned to the custom view type with no check, so a view of another
      // class with this id would throw ClassCastException here.
      ZMCommonTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // bind accepts only a LinearLayout root; any other type throws ClassCastException.
      return new ZmErrorMessageItemBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
