/*
 * Gives typed access to a LinearLayout root and its one TextView. Both inflate overloads hand the
 * built tree to bind, which is the only caller of the private constructor, so any binding it
 * returns holds a child that was found.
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

public final class ZmSearchViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearchMore;

  @NonNull
  public static ZmSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_search_view_more, parent, false);
    // Inflation passes false and the view is added here instead, so parent must be non-null
    // whenever attachToParent is true. A non-null parent still supplies its layout params during
    // inflation.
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

  private ZmSearchViewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearchMore) {
    this.rootView = rootView;
    this.btnSearchMore = btnSearchMore;
  }

  @NonNull
  public static ZmSearchViewMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSearchMore;
      TextView btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      return new ZmSearchViewMoreBinding((LinearLayout) rootView, btnSearchMore);
    }
    // Reached only through the break, with id still holding the view that was not found.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
