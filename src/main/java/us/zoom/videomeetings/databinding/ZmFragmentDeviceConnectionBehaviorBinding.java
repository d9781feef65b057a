/*
 * Binds the device connection behavior layout: a LinearLayout root holding a ZMRecyclerView and a
 * ZMPrismDefaultTopBar. The inflate overloads inflate the layout detached and pass it to bind.
 * bind requires both children to exist and throws, naming the first id it could not find.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentDeviceConnectionBehaviorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMRecyclerView behaviorRecycler;

  @NonNull
  public final ZMPrismDefaultTopBar behaviorTopBar;

  @NonNull
  public static ZmFragmentDeviceConnectionBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDeviceConnectionBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When it is requested, the root is added with
    // addView below, so parent must be non-null in that case.
    View root = inflater.inflate(AppResources.layout.zm_fragment_device_connection_behavior, parent, false);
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

  private ZmFragmentDeviceConnectionBehaviorBinding(@NonNull LinearLayout rootView,
      @NonNull ZMRecyclerView behaviorRecycler, @NonNull ZMPrismDefaultTopBar behaviorTopBar) {
    this.rootView = rootView;
    this.behaviorRecycler = behaviorRecycler;
    this.behaviorTopBar = behaviorTopBar;
  }

  @NonNull
  public static ZmFragmentDeviceConnectionBehaviorBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run in this order, so if both children are absent the exception names
      // behaviorRecycler.
      id = AppResources.ViewIds.behaviorRecycler;
      ZMRecyclerView behaviorRecycler = (ZMRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (behaviorRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.behaviorTopBar;
      ZMPrismDefaultTopBar behaviorTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
      if (behaviorTopBar == null) {
        break missingId;
      }

      // Both lookups succeeded. The root itself must be a LinearLayout for this cast to hold.
      return new ZmFragmentDeviceConnectionBehaviorBinding((LinearLayout) rootView, behaviorRecycler, behaviorTopBar);
    }
    // id still holds the id of the failed lookup, because each assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
