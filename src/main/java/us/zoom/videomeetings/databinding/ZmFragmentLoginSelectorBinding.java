/*
 * Inflates a layout with a LinearLayout root and binds its single required child, a
 * ZMPrismRecyclerView, as loginTypeList. bind either returns the binding or throws with the id's
 * resource name when that child is absent.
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

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentLoginSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id login_type_list; the field spells that id differently, and the id constant
   * is what must match the layout.
   */
  @NonNull
  public final ZMPrismRecyclerView loginTypeList;

  @NonNull
  public static ZmFragmentLoginSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentLoginSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root; parent, when given, only
    // supplies layout params until it is added below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_login_selector, parent, false);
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

  private ZmFragmentLoginSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismRecyclerView loginTypeList) {
    this.rootView = rootView;
    this.loginTypeList = loginTypeList;
  }

  @NonNull
  public static ZmFragmentLoginSelectorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // With a single lookup, the error path is taken only when login_type_list is absent, so the
    // message always names that id.
    missingId: {
      id = AppResources.ViewIds.login_type_list;
      ZMPrismRecyclerView loginTypeList = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeList == null) {
        break missingId;
      }

      return new ZmFragmentLoginSelectorBinding((LinearLayout) rootView, loginTypeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
