/*
 * Binds a sheet layout whose RelativeLayout root holds a linear container, a ViewPager and a
 * TabLayout, exposing each one as a final field. inflate creates the root and passes it to bind.
 * bind resolves the three IDs in order and either returns the binding or throws, naming the first
 * ID not found. This class does not connect the tabs to the pager; callers use the fields for
 * that.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import us.zoom.videomeetings.AppResources;

public final class StatisticPanelSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomTabParent;

  @NonNull
  public final ViewPager statisticalPanel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public static StatisticPanelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticPanelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the sheet's own RelativeLayout, which bind
    // then casts.
    View root = inflater.inflate(AppResources.layout.statistic_panel_sheet, parent, false);
    // A null parent together with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private StatisticPanelSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomTabParent, @NonNull ViewPager statisticalPanel,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomTabParent = bottomTabParent;
    this.statisticalPanel = statisticalPanel;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static StatisticPanelSheetBinding bind(@NonNull View rootView) {

    int id;
    // Three lookups are guarded; breaking out leaves id at the failed one, which the code after
    // the block converts to a resource name.
    missingId: {
      id = AppResources.ViewIds.bottom_tab_parent;
      LinearLayout bottomTabParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabParent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statistical_panel;
      ViewPager statisticalPanel = ViewBindings.findChildViewById(rootView, id);
      if (statisticalPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_layout;
      // TabLayout comes from the Material components library, so that library must be on the
      // classpath for this lookup's type.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups, so a different root type
      // throws ClassCastException here.
      return new StatisticPanelSheetBinding((RelativeLayout) rootView, bottomTabParent,
          statisticalPanel, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
