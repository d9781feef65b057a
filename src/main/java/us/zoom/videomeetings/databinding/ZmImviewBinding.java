/*
 * Binds the ZMTabLayout and ViewPager2 of the zm_imview layout. inflate adds the layout into a
 * required parent and then binds that parent, so the binding's root is the caller's ViewGroup.
 * bind also accepts any existing view whose descendants carry both ids.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.navigation.ZMTabLayout;

import us.zoom.videomeetings.AppResources;

public final class ZmImviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMTabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private ZmImviewBinding(@NonNull View rootView, @NonNull ZMTabLayout tabs,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tabs is looked up before the pager, so when both are missing the message names tabs.
      id = AppResources.ViewIds.tabs;
      ZMTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so its type does not matter.
      return new ZmImviewBinding(rootView, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmImviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, so the following bind searches parent for
    // them.
    inflater.inflate(AppResources.layout.zm_imview, parent);
    return bind(parent);
  }
}
