/*
 * Binds the load-more row layout, whose only required child is `txtMsg`. `inflate` creates the
 * layout, and `bind` checks for `txtMsg`, throwing a `NullPointerException` naming the ID if it is
 * absent.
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

public final class ZmMessageLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMsg;

  private ZmMessageLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, so the
    // inflated row, not the parent, is what gets bound.
    View root = inflater.inflate(AppResources.layout.zm_message_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The top view is cast to `LinearLayout`. A root of any other type throws
      // `ClassCastException` even when `txtMsg` was found.
      return new ZmMessageLoadMoreBinding((LinearLayout) rootView, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
