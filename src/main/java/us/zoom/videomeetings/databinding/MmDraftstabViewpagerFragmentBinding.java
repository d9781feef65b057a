/*
 * Wraps the mm_draftstab_viewpager_fragment layout, with a ConstraintLayout root, and exposes its
 * twelve required child views, among them a TabLayout and a ZMViewPager. Both inflate overloads
 * produce the root view and pass it to bind. bind finds each child by id in order and either
 * returns a fully populated binding or throws NullPointerException with the name of the first id
 * not found. All fields are final and set once by the private constructor, which only bind calls.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;

public final class MmDraftstabViewpagerFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButtonLayout;

  /**
   * Typed as ImageButton here, while the btnBack field of MmAddToExistingContactFragmentBinding is
   * a Button. Each binding's field type follows the view its own layout holds under that id.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout cancelButtonLayout;

  @NonNull
  public final ZMImageButton deleteButton;

  @NonNull
  public final RelativeLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZMViewPager tabViewpager;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * A LinearLayout here, where the viewRight field of MmAddToExistingContactFragmentBinding is a
   * plain View.
   */
  @NonNull
  public final LinearLayout viewRight;

  private MmDraftstabViewpagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButtonLayout, @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull Button cancelButton, @NonNull FrameLayout cancelButtonLayout,
      @NonNull ZMImageButton deleteButton, @NonNull RelativeLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TabLayout tabLayout,
      @NonNull ZMViewPager tabViewpager, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout viewRight) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.cancelButton = cancelButton;
    this.cancelButtonLayout = cancelButtonLayout;
    this.deleteButton = deleteButton;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.tabLayout = tabLayout;
    this.tabViewpager = tabViewpager;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmDraftstabViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent and no layout params
    // resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmDraftstabViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root, not the parent, comes back. It is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.mm_draftstab_viewpager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names are the camel-case forms of the ids, such as back_button_layout to
   * backButtonLayout and tab_viewpager to tabViewpager. findChildViewById looks only below
   * rootView, so a root that is not a ViewGroup fails on the first id, back_button_layout.
   */
  @NonNull
  public static MmDraftstabViewpagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after the block, with id still holding that lookup's
    // value. For example, if tab_layout is absent, the nine earlier lookups succeeded, the last
    // two are never tried, and the message names tab_layout.
    missingId: {
      id = AppResources.ViewIds.back_button_layout;
      FrameLayout backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel_button_layout;
      FrameLayout cancelButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.delete_button;
      ZMImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      RelativeLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_layout;
      // The generic lookup casts the found view to TabLayout on assignment. A different view type
      // under this id raises ClassCastException, not the missing-id exception.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_viewpager;
      ZMViewPager tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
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

      // Reached only when all twelve lookups succeeded. Casting the root is the last step that can
      // fail.
      return new MmDraftstabViewpagerFragmentBinding((ConstraintLayout) rootView, backButtonLayout,
          btnBack, btnClose, cancelButton, cancelButtonLayout, deleteButton, leftButton,
          panelTitleBar, tabLayout, tabViewpager, txtTitle, viewRight);
    }
    // Used only after a break. It converts the numeric id into its package:type/entry resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
