/*
 * Binds the zm_sip_call_new_nav layout: a ZMPrismLinearLayout root holding a ViewPager2, a
 * ZMPrismChipTabLayout, a ZMAlertView and a ViewStub. inflate builds the tree and hands it to
 * bind, which finds the four children by id in a fixed order. The binding is built only when all
 * four are present. The first missing child is reported by resource name in a
 * NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipCallNewNavBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ViewPager2 contentPager;

  /**
   * Holds the ViewStub itself. A ViewStub replaces itself in the hierarchy when inflated, so this
   * reference never points at the view it inflates.
   */
  @NonNull
  public final ViewStub stubCallForwardBanner;

  /**
   * Looked up through the resource id tab_bar_layout, whose name differs from this field's.
   */
  @NonNull
  public final ZMPrismChipTabLayout tabBarLayout;

  @NonNull
  public final ZMAlertView txtErrorMsg;

  private ZmSipCallNewNavBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ViewPager2 contentPager, @NonNull ViewStub stubCallForwardBanner,
      @NonNull ZMPrismChipTabLayout tabBarLayout, @NonNull ZMAlertView txtErrorMsg) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.stubCallForwardBanner = stubCallForwardBanner;
    this.tabBarLayout = tabBarLayout;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipCallNewNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it. The
   * inflater gets parent only to build layout params.
   */
  @NonNull
  public static ZmSipCallNewNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_call_new_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallNewNavBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error message.
    int id;
    // id is set before each lookup. If both tab_bar_layout and txtErrorMsg are missing, the
    // message names tab_bar_layout, the first of the two checked.
    missingId: {
      id = AppResources.ViewIds.contentPager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubCallForwardBanner;
      ViewStub stubCallForwardBanner = ViewBindings.findChildViewById(rootView, id);
      if (stubCallForwardBanner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_bar_layout;
      ZMPrismChipTabLayout tabBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabBarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtErrorMsg;
      ZMAlertView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout, or this cast throws ClassCastException after all
      // four lookups have passed.
      return new ZmSipCallNewNavBinding((ZMPrismLinearLayout) rootView, contentPager,
          stubCallForwardBanner, tabBarLayout, txtErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
