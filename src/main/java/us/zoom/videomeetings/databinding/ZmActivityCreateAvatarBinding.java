/*
 * Wraps the create-avatar screen: a title bar with cancel and done buttons, a 3D avatar preview,
 * and a tab layout paired with a view pager. Inflation hands the root LinearLayout to bind, which
 * resolves seven required children in order and throws on the first one missing. One container is
 * optional, so its field is null whenever the inflated layout does not include it, and callers
 * must check it before use.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import us.zoom.feature.videoeffects.ui.avatar.ZmPreview3DAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmActivityCreateAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnCancel;

  @NonNull
  public final ZMCommonTextView btnDone;

  /**
   * The only optional view here. It may be null, so any use must be guarded.
   */
  @Nullable
  public final ConstraintLayout landscapePreviewVideoViewContainer;

  @NonNull
  public final ZmPreview3DAvatarView previewVideoView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static ZmActivityCreateAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmActivityCreateAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout itself while letting the parent size it. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_activity_create_avatar, parent, false);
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

  private ZmActivityCreateAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView btnCancel, @NonNull ZMCommonTextView btnDone,
      @Nullable ConstraintLayout landscapePreviewVideoViewContainer,
      @NonNull ZmPreview3DAvatarView previewVideoView, @NonNull TabLayout tabLayout,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMCommonTextView txtTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.landscapePreviewVideoViewContainer = landscapePreviewVideoViewContainer;
    this.previewVideoView = previewVideoView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ZmActivityCreateAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      ZMCommonTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDone;
      ZMCommonTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The id is set here, but a null result is stored without a break. The next assignment
      // overwrites id, so a missing container never reaches the throw and simply leaves the field
      // null.
      id = AppResources.ViewIds.landscapePreviewVideoViewContainer;
      ConstraintLayout landscapePreviewVideoViewContainer = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.ViewIds.previewVideoView;
      // The required checks resume here. A failure from this point on reports previewVideoView or
      // a later id, never the optional container.
      ZmPreview3DAvatarView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException even after every child has been found.
      return new ZmActivityCreateAvatarBinding((LinearLayout) rootView, btnCancel, btnDone,
          landscapePreviewVideoViewContainer, previewVideoView, tabLayout, titleBar, txtTitle,
          viewPager);
    }
    // For example, if tabLayout is absent, id holds the tabLayout id at the break, because
    // titleBar and the later views were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
