/*
 * Binds the views of the zm_alert_layout_round_corner resource to typed final fields by the same
 * route as the plain alert binding: the inflate overloads end in bind, which resolves each child
 * by id below the root and then calls the private constructor. It carries the same fields except
 * buttonPanelVerticalRound and buttonVR1 to buttonVR3, which are neither looked up nor required
 * here. A missing child stops binding with a NullPointerException naming its id, and the root must
 * be a ZMDialogRootLayout, held as both rootView and dialogRootLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDialogRootLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Fields are final and filled once by the private constructor, so one instance always describes
 * one inflated tree.
 */
public final class ZmAlertLayoutRoundCornerBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to dialogRootLayout, since bind passes the cast root for
   * both.
   */
  @NonNull
  private final ZMDialogRootLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertOptionTitle;

  @NonNull
  public final TextView alertSubTitle;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertdialogmsg;

  /**
   * button1 to button3 and buttonV1 to buttonV3 are all required; a layout that drops any of the
   * six makes bind throw.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final LinearLayout buttonPanel;

  /**
   * buttonPanelHorizontal is a RelativeLayout while buttonPanel and buttonPanelVertical are
   * LinearLayouts; if the layout gives one of these ids another type, bind fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout buttonPanelHorizontal;

  @NonNull
  public final LinearLayout buttonPanelVertical;

  @NonNull
  public final Button buttonV1;

  @NonNull
  public final Button buttonV2;

  @NonNull
  public final Button buttonV3;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final LinearLayout customPanelBottomGap;

  @NonNull
  public final LinearLayout customTopPanel;

  @NonNull
  public final FrameLayout customView;

  /**
   * Filled from the root itself rather than from a child, so it always equals getRoot().
   */
  @NonNull
  public final ZMDialogRootLayout dialogRootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Inflates with no parent and does not attach; the root's layout_ attributes are not resolved
   * against any container, and the caller must place getRoot() in a view tree.
   */
  @NonNull
  public static ZmAlertLayoutRoundCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only to build LayoutParams for the root, with attach always
   * false; the explicit addView does any attaching. Passing attachToParent true with a null parent
   * throws a NullPointerException from addView.
   */
  @NonNull
  public static ZmAlertLayoutRoundCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_alert_layout_round_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after addView, so a missing child throws while the root stays attached to
    // parent.
    return bind(root);
  }

  /**
   * Covariant return: callers get the ZMDialogRootLayout type directly.
   */
  @Override
  @NonNull
  public ZMDialogRootLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after every lookup succeeded. Six Button and six LinearLayout parameters
   * sit side by side, so a swapped argument compiles unnoticed; keep the order matching the
   * fields.
   */
  private ZmAlertLayoutRoundCornerBinding(@NonNull ZMDialogRootLayout rootView,
      @NonNull ImageView alertIcon, @NonNull TextView alertOptionTitle,
      @NonNull TextView alertSubTitle, @NonNull TextView alertTitle, @NonNull TextView alertdialogmsg,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull LinearLayout buttonPanel, @NonNull RelativeLayout buttonPanelHorizontal,
      @NonNull LinearLayout buttonPanelVertical, @NonNull Button buttonV1, @NonNull Button buttonV2,
      @NonNull Button buttonV3, @NonNull LinearLayout contentPanel, @NonNull FrameLayout customPanel,
      @NonNull LinearLayout customPanelBottomGap, @NonNull LinearLayout customTopPanel,
      @NonNull FrameLayout customView, @NonNull ZMDialogRootLayout dialogRootLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertOptionTitle = alertOptionTitle;
    this.alertSubTitle = alertSubTitle;
    this.alertTitle = alertTitle;
    this.alertdialogmsg = alertdialogmsg;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonPanel = buttonPanel;
    this.buttonPanelHorizontal = buttonPanelHorizontal;
    this.buttonPanelVertical = buttonPanelVertical;
    this.buttonV1 = buttonV1;
    this.buttonV2 = buttonV2;
    this.buttonV3 = buttonV3;
    this.contentPanel = contentPanel;
    this.customPanel = customPanel;
    this.customPanelBottomGap = customPanelBottomGap;
    this.customTopPanel = customTopPanel;
    this.customView = customView;
    this.dialogRootLayout = dialogRootLayout;
    this.scrollView = scrollView;
    this.topPanel = topPanel;
  }

  /**
   * Works on any already-inflated tree. The order of lookups decides the reported id when several
   * are absent: if button3 and customView are both missing, the search ends at button3 and the
   * message names only it.
   */
  @NonNull
  public static ZmAlertLayoutRoundCornerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Setting id before each lookup keeps the failing id in hand after a break, for the code that
    // follows this block.
    missingId: {
      id = AppResources.ViewIds.alertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.alertOptionTitle;
      TextView alertOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertOptionTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.alertSubTitle;
      TextView alertSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.alertdialogmsg;
      TextView alertdialogmsg = ViewBindings.findChildViewById(rootView, id);
      if (alertdialogmsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonPanelHorizontal;
      RelativeLayout buttonPanelHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanelHorizontal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonPanelVertical;
      LinearLayout buttonPanelVertical = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanelVertical == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonV1;
      Button buttonV1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonV1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonV2;
      Button buttonV2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonV2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonV3;
      Button buttonV3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonV3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.customPanelBottomGap;
      LinearLayout customPanelBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (customPanelBottomGap == null) {
        break missingId;
      }

      id = AppResources.ViewIds.customTopPanel;
      LinearLayout customTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (customTopPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only below rootView, so it is
      // cast directly; a root of another type throws ClassCastException here, once every earlier
      // child has been found.
      ZMDialogRootLayout dialogRootLayout = (ZMDialogRootLayout) rootView;

      id = AppResources.ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Only reachable with every lookup non-null, so the new binding holds no null field.
      return new ZmAlertLayoutRoundCornerBinding((ZMDialogRootLayout) rootView, alertIcon,
          alertOptionTitle, alertSubTitle, alertTitle, alertdialogmsg, button1, button2, button3,
          buttonPanel, buttonPanelHorizontal, buttonPanelVertical, buttonV1, buttonV2, buttonV3,
          contentPanel, customPanel, customPanelBottomGap, customTopPanel, customView, dialogRootLayout,
          scrollView, topPanel);
    }
    // getResourceName gives the package:type/entry form, so a missing button3 yields a message
    // ending in a name of the form package:id/button3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
