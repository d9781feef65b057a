/*
 * Gives typed access to the eight child views of the compose-shortcuts customization layout:
 * title-bar pieces, a description and a RecyclerView. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds every child by id, wherever it sits beneath the
 * root, in a fixed order. It either returns a binding holding all of them or throws with the name
 * of the first one missing. Nothing beyond these references is stored.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmCustomizeComposeShortcutsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ImageButton moreOptionsBtn;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout rightLinear;

  /**
   * shortcutsRV is only found here; its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView shortcutsRV;

  @NonNull
  public final ZMTextView txtDescription;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so every instance is built by bind after each view has been checked for null.
   */
  private ZmCustomizeComposeShortcutsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull FrameLayout leftButton,
      @NonNull ImageButton moreOptionsBtn, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout rightLinear, @NonNull RecyclerView shortcutsRV,
      @NonNull ZMTextView txtDescription, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.leftButton = leftButton;
    this.moreOptionsBtn = moreOptionsBtn;
    this.panelTitleBar = panelTitleBar;
    this.rightLinear = rightLinear;
    this.shortcutsRV = shortcutsRV;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCustomizeComposeShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCustomizeComposeShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters, and attach
    // stays false. This way bind receives the layout root and not the parent.
    View root = inflater.inflate(AppResources.layout.zm_customize_compose_shortcuts, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first id not found, or ClassCastException when rootView is
   * not a LinearLayout or a child has an unexpected class.
   */
  @NonNull
  public static ZmCustomizeComposeShortcutsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches every level beneath rootView. That means btnBack is found even
      // when it is nested inside panelTitleBar or leftButton.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Each id is stored before its lookup. A failure here leaves id equal to leftButton, and
      // leftButton's name is what the exception reports.
      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreOptionsBtn;
      ImageButton moreOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightLinear;
      LinearLayout rightLinear = ViewBindings.findChildViewById(rootView, id);
      if (rightLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shortcutsRV;
      RecyclerView shortcutsRV = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsRV == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDescription;
      ZMTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is reached only when all eight views were found.
      return new ZmCustomizeComposeShortcutsBinding((LinearLayout) rootView, btnBack, leftButton,
          moreOptionsBtn, panelTitleBar, rightLinear, shortcutsRV, txtDescription, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
