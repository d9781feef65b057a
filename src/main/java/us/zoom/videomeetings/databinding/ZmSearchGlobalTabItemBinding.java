/*
 * Binds the global search tab item layout: a FrameLayout root with one required TextView child
 * exposed as txtTabItem. inflate loads the layout and delegates to bind. bind finds the child
 * under the id txt_tab_item and throws NullPointerException naming that resource when it is
 * missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSearchGlobalTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name differs from the resource id it is looked up by, txt_tab_item.
   */
  @NonNull
  public final TextView txtTabItem;

  private ZmSearchGlobalTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtTabItem) {
    this.rootView = rootView;
    this.txtTabItem = txtTabItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchGlobalTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchGlobalTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null for the following
    // addView.
    View root = inflater.inflate(AppResources.layout.zm_search_global_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchGlobalTabItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.txt_tab_item;
      TextView txtTabItem = ViewBindings.findChildViewById(rootView, id);
      if (txtTabItem == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when the layout's top element is not a
      // FrameLayout.
      return new ZmSearchGlobalTabItemBinding((FrameLayout) rootView, txtTabItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
