/*
 * Binds the views of the zm_alert_layout resource to typed final fields, so callers reach the
 * alert's icon, title and message texts, its buttons and its panels without their own lookups.
 * Both inflate overloads end in bind, which resolves every child by id below the root and only
 * then calls the private constructor. A child that is not found stops binding with a
 * NullPointerException naming its id, so an instance exists only when every field is filled. The
 * root must be a ZMDialogRootLayout, and that one object is held both as rootView and as
 * dialogRootLayout.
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
 * Every field is final and set once by the private constructor, so an instance is a fixed snapshot
 * of one inflated tree. Binding a different tree means calling bind again for a new instance.
 */
public final class ZmAlertLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as dialogRootLayout, since bind passes the cast root for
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
   * button1 to button3, buttonV1 to buttonV3 and buttonVR1 to buttonVR3 are separate views, and
   * bind requires all nine to be present in the tree, whatever subset a caller shows.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * Of the four button panels, buttonPanelHorizontal is the only RelativeLayout and the rest are
   * LinearLayouts; bind fails if any of the four is absent.
   */
  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final RelativeLayout buttonPanelHorizontal;

  @NonNull
  public final LinearLayout buttonPanelVertical;

  @NonNull
  public final LinearLayout buttonPanelVerticalRound;

  @NonNull
  public final Button buttonV1;

  @NonNull
  public final Button buttonV2;

  @NonNull
  public final Button buttonV3;

  @NonNull
  public final Button buttonVR1;

  @NonNull
  public final Button buttonVR2;

  @NonNull
  public final Button buttonVR3;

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
   * Not a child view: bind fills it by casting the root itself, so it always equals rootView and
   * getRoot().
   */
  @NonNull
  public final ZMDialogRootLayout dialogRootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no container to resolve
   * against and the result is not attached; the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static ZmAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false and uses parent only to build LayoutParams for the root;
   * attaching, when asked, is done by the explicit addView. attachToParent true needs a non-null
   * parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ZmAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Narrows the ViewBinding return type to ZMDialogRootLayout, so callers can use that class's
   * methods without a cast.
   */
  @Override
  @NonNull
  public ZMDialogRootLayout getRoot() {
    return rootView;
  }

  /**
   * Called only from bind after every lookup succeeded, and it checks nothing itself. Many
   * parameters share a type, Button nine times and LinearLayout seven times, so a swapped argument
   * still compiles; keep the order in step with the field list.
   */
  private ZmAlertLayoutBinding(@NonNull ZMDialogRootLayout rootView, @NonNull ImageView alertIcon,
      @NonNull TextView alertOptionTitle, @NonNull TextView alertSubTitle,
      @NonNull TextView alertTitle, @NonNull TextView alertdialogmsg, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull LinearLayout buttonPanel,
      @NonNull RelativeLayout buttonPanelHorizontal, @NonNull LinearLayout buttonPanelVertical,
      @NonNull LinearLayout buttonPanelVerticalRound, @NonNull Button buttonV1,
      @NonNull Button buttonV2, @NonNull Button buttonV3, @NonNull Button buttonVR1,
      @NonNull Button buttonVR2, @NonNull Button buttonVR3, @NonNull LinearLayout contentPanel,
      @NonNull FrameLayout customPanel, @NonNull LinearLayout customPanelBottomGap,
      @NonNull LinearLayout customTopPanel, @NonNull FrameLayout customView,
      @NonNull ZMDialogRootLayout dialogRootLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout topPanel) {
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
    this.buttonPanelVerticalRound = buttonPanelVerticalRound;
    this.buttonV1 = buttonV1;
    this.buttonV2 = buttonV2;
    this.buttonV3 = buttonV3;
    this.buttonVR1 = buttonVR1;
    this.buttonVR2 = buttonVR2;
    this.buttonVR3 = buttonVR3;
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
   * Accepts a tree inflated elsewhere as well as one from inflate. The lookup order fixes which id
   * is reported when several are missing: with both alertTitle and topPanel absent, the search
   * stops at alertTitle and only that id appears in the message.
   */
  @NonNull
  public static ZmAlertLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // id is assigned before each lookup, so after any break it still holds the id that was not
    // found; the statements after this block read it.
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

      id = AppResources.ViewIds.buttonPanelVerticalRound;
      LinearLayout buttonPanelVerticalRound = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanelVerticalRound == null) {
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

      id = AppResources.ViewIds.buttonVR1;
      Button buttonVR1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVR1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonVR2;
      Button buttonVR2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVR2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonVR3;
      Button buttonVR3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVR3 == null) {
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

      // The root is cast instead of looked up, because findChildViewById searches only the views
      // below rootView. A root of another type throws ClassCastException here, after all earlier
      // children were already found, rather than the missing-view NullPointerException.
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

      // Reached only when every lookup returned a view, so no field of the new binding is null.
      return new ZmAlertLayoutBinding((ZMDialogRootLayout) rootView, alertIcon, alertOptionTitle,
          alertSubTitle, alertTitle, alertdialogmsg, button1, button2, button3, buttonPanel,
          buttonPanelHorizontal, buttonPanelVertical, buttonPanelVerticalRound, buttonV1, buttonV2,
          buttonV3, buttonVR1, buttonVR2, buttonVR3, contentPanel, customPanel,
          customPanelBottomGap, customTopPanel, customView, dialogRootLayout, scrollView, topPanel);
    }
    // getResourceName returns the full package:type/entry name, so a missing alertTitle gives a
    // message ending in a name of the form package:id/alertTitle. The exception is unchecked, so
    // callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
