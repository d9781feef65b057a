/*
 * Binds the views of the activity_starred layout to typed fields: a title bar with its title text,
 * back button and right-hand area, two radio buttons, a ViewPager and a fragment container. A
 * caller either inflates the layout through one of the inflate overloads or passes an existing
 * root to bind; both paths build the holder only in bind. bind looks up all eight children in
 * declaration order and throws on the first one that is absent, so a partially matching layout
 * never yields a holder. Unlike the ConstraintLayout bindings, the root here is a LinearLayout,
 * and every field is a real child rather than an alias of the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ActivityStarredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final LinearLayout zmStarredFragmentContainer;

  @NonNull
  public final RadioButton zmStarredRadioBtn1;

  @NonNull
  public final RadioButton zmStarredRadioBtn2;

  @NonNull
  public final ImageButton zmStarredTitleBackBtn;

  @NonNull
  public final ViewPager zmStarredViewPager;

  @NonNull
  public static ActivityStarredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, giving a detached root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; with attachToRoot false the
    // inflater returns the new root, which bind needs rather than the parent.
    View root = inflater.inflate(AppResources.layout.activity_starred, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent; a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityStarredBinding(@NonNull LinearLayout rootView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout viewRight, @NonNull LinearLayout zmStarredFragmentContainer,
      @NonNull RadioButton zmStarredRadioBtn1, @NonNull RadioButton zmStarredRadioBtn2,
      @NonNull ImageButton zmStarredTitleBackBtn, @NonNull ViewPager zmStarredViewPager) {
    this.rootView = rootView;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.zmStarredFragmentContainer = zmStarredFragmentContainer;
    this.zmStarredRadioBtn1 = zmStarredRadioBtn1;
    this.zmStarredRadioBtn2 = zmStarredRadioBtn2;
    this.zmStarredTitleBackBtn = zmStarredTitleBackBtn;
    this.zmStarredViewPager = zmStarredViewPager;
  }

  @NonNull
  public static ActivityStarredBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so that a break leaves the failing id behind for
      // the message after the block.
      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Several ids use snake_case resource names while the fields use camelCase;
      // zm_starred_fragment_container, for example, becomes zmStarredFragmentContainer.
      id = AppResources.ViewIds.zm_starred_fragment_container;
      LinearLayout zmStarredFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredFragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_starred_radio_btn1;
      RadioButton zmStarredRadioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredRadioBtn1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_starred_radio_btn2;
      RadioButton zmStarredRadioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredRadioBtn2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_starred_title_back_btn;
      ImageButton zmStarredTitleBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredTitleBackBtn == null) {
        break missingId;
      }

      // The ViewPager is the last required child, so a missing pager is reported only after the
      // seven views above were found.
      id = AppResources.ViewIds.zm_starred_viewPager;
      ViewPager zmStarredViewPager = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found, so a root of the
      // wrong type surfaces as a ClassCastException only when the children are all present.
      return new ActivityStarredBinding((LinearLayout) rootView, panelTitleBar, txtTitle, viewRight,
          zmStarredFragmentContainer, zmStarredRadioBtn1, zmStarredRadioBtn2, zmStarredTitleBackBtn,
          zmStarredViewPager);
    }
    // Only the first missing view is named, as the package:type/name string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
