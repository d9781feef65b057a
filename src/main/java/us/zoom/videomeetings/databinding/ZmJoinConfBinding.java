/*
 * Binds the zm_join_conf layout, a LinearLayout root with a back ImageButton, a title text, a
 * title bar, a plain View, a ZMTabLayout and a ViewPager2. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the six children in field order and either
 * builds the binding or throws naming the first ID it could not find. Callers get the views
 * through the public final fields and the root through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.navigation.ZMTabLayout;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmJoinConfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton joinConfBtnBack;

  @NonNull
  public final ZMDynTextSizeTextView joinConfTitleView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final View viewRight;

  @NonNull
  public final ZMTabLayout zmJoinConfTablayout;

  @NonNull
  public final ViewPager2 zmJoinConfViewpager2;

  @NonNull
  public static ZmJoinConfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinConfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the layout root, which bind needs, instead of
    // the parent; the optional addView then attaches it. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(AppResources.layout.zm_join_conf, parent, false);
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

  private ZmJoinConfBinding(@NonNull LinearLayout rootView, @NonNull ImageButton joinConfBtnBack,
      @NonNull ZMDynTextSizeTextView joinConfTitleView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull View viewRight,
      @NonNull ZMTabLayout zmJoinConfTablayout, @NonNull ViewPager2 zmJoinConfViewpager2) {
    this.rootView = rootView;
    this.joinConfBtnBack = joinConfBtnBack;
    this.joinConfTitleView = joinConfTitleView;
    this.panelTitleBar = panelTitleBar;
    // Typed as plain View, so any view carrying the viewRight ID satisfies the lookup whatever its
    // class.
    this.viewRight = viewRight;
    this.zmJoinConfTablayout = zmJoinConfTablayout;
    this.zmJoinConfViewpager2 = zmJoinConfViewpager2;
  }

  @NonNull
  public static ZmJoinConfBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent only the earliest is reported.
    // If join_conf_btn_back and join_conf_title_view are both missing, the message names
    // join_conf_btn_back.
    missingId: {
      id = AppResources.ViewIds.join_conf_btn_back;
      ImageButton joinConfBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (joinConfBtnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.join_conf_title_view;
      ZMDynTextSizeTextView joinConfTitleView = ViewBindings.findChildViewById(rootView, id);
      if (joinConfTitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      // The result is assigned to a View, so unlike the other lookups this one places no class
      // requirement on the found view.
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_join_conf_tablayout;
      ZMTabLayout zmJoinConfTablayout = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfTablayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_join_conf_viewpager2;
      ViewPager2 zmJoinConfViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfViewpager2 == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is handed a root of another type,
      // even when all six children were found.
      return new ZmJoinConfBinding((LinearLayout) rootView, joinConfBtnBack, joinConfTitleView,
          panelTitleBar, viewRight, zmJoinConfTablayout, zmJoinConfViewpager2);
    }
    // Only a break reaches this point; id then holds the ID of the lookup that returned null, and
    // getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
