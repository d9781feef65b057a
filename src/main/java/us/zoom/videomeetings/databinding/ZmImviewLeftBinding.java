/*
 * Binds the zm_imview_left layout, a LinearLayout root holding one FrameLayout with id
 * panelBuddyList. It can be inflated on its own or bound to an existing view, and
 * ZmImviewLargeBinding.bind uses it to wrap its panelLeft child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmImviewLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout panelBuddyList;

  @NonNull
  public static ZmImviewLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated LinearLayout is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImviewLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_imview_left, parent, false);
    // Adding is done by hand after inflating with attachToRoot false, so the binding's root is the
    // inflated LinearLayout rather than parent; parent must be non-null in this case.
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

  private ZmImviewLeftBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout panelBuddyList) {
    this.rootView = rootView;
    this.panelBuddyList = panelBuddyList;
  }

  @NonNull
  public static ZmImviewLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure always reports panelBuddyList.
      id = AppResources.ViewIds.panelBuddyList;
      FrameLayout panelBuddyList = ViewBindings.findChildViewById(rootView, id);
      if (panelBuddyList == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another view type throws ClassCastException, which
      // also applies to a panelLeft view passed in from ZmImviewLargeBinding.
      return new ZmImviewLeftBinding((LinearLayout) rootView, panelBuddyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
