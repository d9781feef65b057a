/*
 * Binds a screen laid out under a LinearLayout root. It holds a title bar with back and close
 * buttons, a title and a right-side view, two LinearLayout panels each paired with an image view,
 * and a time interval text. bind resolves eleven required children in a fixed order, storing the
 * current id before each lookup so that a break leaves the id of the failing view. Only when every
 * lookup succeeds does it cast the root and call the private constructor, so a returned binding
 * never has a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPresenceStatusBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgPsAvailable;

  @NonNull
  public final ImageView imgPsDnd;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout panelPsAvailable;

  @NonNull
  public final LinearLayout panelPsDnd;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTimeInterval;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmPresenceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no container supplies
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPresenceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater derive layout params from
    // parent, while the next step makes the attach decision. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_presence_status, parent, false);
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

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ZmPresenceStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull ImageView imgPsAvailable, @NonNull ImageView imgPsDnd,
      @NonNull FrameLayout leftButton, @NonNull LinearLayout panelPsAvailable,
      @NonNull LinearLayout panelPsDnd, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTimeInterval, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imgPsAvailable = imgPsAvailable;
    this.imgPsDnd = imgPsDnd;
    this.leftButton = leftButton;
    this.panelPsAvailable = panelPsAvailable;
    this.panelPsDnd = panelPsDnd;
    this.panelTitleBar = panelTitleBar;
    this.txtTimeInterval = txtTimeInterval;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmPresenceStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With btnBack present but btnClose missing, id holds btnClose's value when control reaches
      // the throw, and none of the nine later lookups run.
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

      id = AppResources.ViewIds.imgPsAvailable;
      ImageView imgPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (imgPsAvailable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPsDnd;
      ImageView imgPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (imgPsDnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsAvailable;
      LinearLayout panelPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (panelPsAvailable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsDnd;
      LinearLayout panelPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimeInterval;
      ZMCommonTextView txtTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeInterval == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      // Typed as plain View, so any view carrying this id passes; only its absence can fail here.
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups pass. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ZmPresenceStatusBinding((LinearLayout) rootView, btnBack, btnClose, imgPsAvailable,
          imgPsDnd, leftButton, panelPsAvailable, panelPsDnd, panelTitleBar, txtTimeInterval,
          txtTitle, viewRight);
    }
    // The failure is reported as a NullPointerException carrying the name from getResourceName, so
    // callers see which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
