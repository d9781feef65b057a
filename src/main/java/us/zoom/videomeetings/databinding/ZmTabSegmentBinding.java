/*
 * Binds the tab segment layout, a RelativeLayout root holding a LinearLayout and a title TextView.
 * inflate builds the tree and delegates to bind, which finds the two children and throws
 * NullPointerException naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTabSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTap;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public static ZmTabSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTabSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_tab_segment, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so this addView is the only place the root joins
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmTabSegmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTap,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.llTap = llTap;
    this.tvTabTitle = tvTabTitle;
  }

  @NonNull
  public static ZmTabSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names are the camel-case forms of the layout IDs ll_tap and tv_tab_title used in
      // these lookups.
      id = AppResources.ViewIds.ll_tap;
      LinearLayout llTap = ViewBindings.findChildViewById(rootView, id);
      if (llTap == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast assumes the root is a RelativeLayout
      // and throws ClassCastException otherwise.
      return new ZmTabSegmentBinding((RelativeLayout) rootView, llTap, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
