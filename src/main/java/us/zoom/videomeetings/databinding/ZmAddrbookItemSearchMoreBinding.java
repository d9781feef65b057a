/*
 * Wraps an inflated layout whose LinearLayout root holds a single Button, exposed as the final
 * field btnSearchMore. Both inflate overloads lead to bind, which confirms the button exists
 * before constructing the binding.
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

import us.zoom.videomeetings.AppResources;

public final class ZmAddrbookItemSearchMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMore;

  private ZmAddrbookItemSearchMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMore) {
    this.rootView = rootView;
    this.btnSearchMore = btnSearchMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns this layout's root, which is what bind
    // expects; parent, when given, only provides layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_item_search_more, parent, false);
    // When attachToParent is true, parent must not be null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookItemSearchMoreBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // A missing button breaks out of the block to the throw, reporting its resource name;
    // otherwise the return below exits first.
    missingId: {
      id = AppResources.ids.btnSearchMore;
      Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      return new ZmAddrbookItemSearchMoreBinding((LinearLayout) rootView, btnSearchMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
