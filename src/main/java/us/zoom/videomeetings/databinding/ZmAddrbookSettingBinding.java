/*
 * Binds the views of the address-book setting layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each of the fifteen required child views by id and calls the private constructor
 * only after every lookup succeeds. If any lookup comes back empty, bind throws instead of
 * returning a partial object. A caller therefore gets either a binding whose every field holds a
 * view, or an exception naming the first missing id; getRoot then returns the root view for
 * placing on screen.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmAddrbookSettingBinding implements ViewBinding {
  /**
   * Top view of the layout, held privately and handed out only through getRoot, while each child
   * view below is a public final field that bind has already checked for null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsCategory panelPhoneNumber;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtTitleEnable;

  @NonNull
  public final View viewRight;

  private ZmAddrbookSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull Button btnDisable, @NonNull Button btnDone,
      @NonNull Button btnEnable, @NonNull ImageView imgIcon, @NonNull FrameLayout leftButton,
      @NonNull ScrollView panelOptions, @NonNull ZMSettingsCategory panelPhoneNumber,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtMessage,
      @NonNull TextView txtPhoneNumber, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtTitleEnable, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnDisable = btnDisable;
    this.btnDone = btnDone;
    this.btnEnable = btnEnable;
    this.imgIcon = imgIcon;
    this.leftButton = leftButton;
    this.panelOptions = panelOptions;
    this.panelPhoneNumber = panelPhoneNumber;
    this.panelTitleBar = panelTitleBar;
    this.txtMessage = txtMessage;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtTitle = txtTitle;
    this.txtTitleEnable = txtTitleEnable;
    this.viewRight = viewRight;
  }

  /**
   * Returns the same LinearLayout object that bind received, so adding it to a container or
   * setting it as content shows exactly the views held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ZmAddrbookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachment stays false here: with true, inflate would return the parent, and bind below
    // needs the layout's own root.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_setting, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores the id before its lookup, so after a break the id still names the view that
    // was missing. Lookups run in field order, so when several views are absent only the first is
    // reported; if btnDone and txtMessage are both missing, the message names btnDone.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type on assignment, so a view with the right id but a different class
      // fails with ClassCastException.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDisable;
      Button btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPhoneNumber;
      ZMSettingsCategory panelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (panelPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitleEnable;
      TextView txtTitleEnable = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEnable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the cast assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new ZmAddrbookSettingBinding((LinearLayout) rootView, btnBack, btnClose, btnDisable,
          btnDone, btnEnable, imgIcon, leftButton, panelOptions, panelPhoneNumber, panelTitleBar,
          txtMessage, txtPhoneNumber, txtTitle, txtTitleEnable, viewRight);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, where the missing view is known, rather than later when some caller
    // dereferences a field it expected to be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
