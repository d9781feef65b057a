/*
 * Binds the views of the zm_invite_by_phone layout to typed, non-null fields so callers need no
 * repeated id lookups. Callers get an instance from one of the inflate methods, which build the
 * view tree and pass it to bind, or they call bind directly on a tree they already hold. bind
 * looks up twenty-two child views in a fixed order. It either returns a fully populated binding or
 * throws, so no field is ever left null. getRoot returns the LinearLayout the layout was inflated
 * into, and every other field is a descendant of it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Instances are created only by bind, through the private constructor, after every lookup has
 * succeeded.
 */
public final class ZmInviteByPhoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnHangup;

  @NonNull
  public final LinearLayout btnSelectCountryCode;

  @NonNull
  public final ImageView btnSelectPhoneNumber;

  @NonNull
  public final LinearLayout callerId;

  /**
   * The binding only stores these checked text views and sets no state on them.
   */
  @NonNull
  public final ZMCheckedTextView chkGreeting;

  @NonNull
  public final ZMCheckedTextView chkPressOne;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final ImageView icCallerDropdown;

  @NonNull
  public final LinearLayout optionGreeting;

  @NonNull
  public final LinearLayout optionPressOne;

  @NonNull
  public final LinearLayout options;

  /**
   * Typed as the banner view class so callers can use its own methods without casting.
   */
  @NonNull
  public final ZMPrismBannerView panelAlert;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtCallerLabel;

  @NonNull
  public final TextView txtCallerNumber;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Declared as a plain View, so the layout may use any view type for this id without a change
   * here.
   */
  @NonNull
  public final View viewRight;

  /**
   * Stores the arguments as given and performs no checks, so it relies on bind to pass only views
   * it actually found.
   */
  private ZmInviteByPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCall, @NonNull Button btnHangup,
      @NonNull LinearLayout btnSelectCountryCode, @NonNull ImageView btnSelectPhoneNumber,
      @NonNull LinearLayout callerId, @NonNull ZMCheckedTextView chkGreeting,
      @NonNull ZMCheckedTextView chkPressOne, @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull ImageView icCallerDropdown, @NonNull LinearLayout optionGreeting,
      @NonNull LinearLayout optionPressOne, @NonNull LinearLayout options,
      @NonNull ZMPrismBannerView panelAlert, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtCallerLabel,
      @NonNull TextView txtCallerNumber, @NonNull TextView txtCountryCode,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnHangup = btnHangup;
    this.btnSelectCountryCode = btnSelectCountryCode;
    this.btnSelectPhoneNumber = btnSelectPhoneNumber;
    this.callerId = callerId;
    this.chkGreeting = chkGreeting;
    this.chkPressOne = chkPressOne;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.icCallerDropdown = icCallerDropdown;
    this.optionGreeting = optionGreeting;
    this.optionPressOne = optionPressOne;
    this.options = options;
    this.panelAlert = panelAlert;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.txtCallerLabel = txtCallerLabel;
    this.txtCallerNumber = txtCallerNumber;
    this.txtCountryCode = txtCountryCode;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  /**
   * Returns the same view that bind received, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInviteByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachment is
    // always false here. Any attaching is done separately by addView below.
    View root = inflater.inflate(AppResources.layout.zm_invite_by_phone, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The child lookups do not depend on attachment, so bind sees the same tree either way.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout containing all twenty-two ids, whether it
   * was inflated here or elsewhere. Example: if btnCall is absent, the search stops right after
   * btnBack. id still holds btnCall's id, the exception names it, and later views are never looked
   * up.
   */
  @NonNull
  public static ZmInviteByPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it, and only a
    // complete set of views reaches the return inside.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHangup;
      Button btnHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnHangup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectCountryCode;
      LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectPhoneNumber;
      ImageView btnSelectPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.callerId;
      LinearLayout callerId = ViewBindings.findChildViewById(rootView, id);
      if (callerId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkGreeting;
      ZMCheckedTextView chkGreeting = ViewBindings.findChildViewById(rootView, id);
      if (chkGreeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPressOne;
      ZMCheckedTextView chkPressOne = ViewBindings.findChildViewById(rootView, id);
      if (chkPressOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtNumber;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icCallerDropdown;
      ImageView icCallerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (icCallerDropdown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionGreeting;
      LinearLayout optionGreeting = ViewBindings.findChildViewById(rootView, id);
      if (optionGreeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPressOne;
      LinearLayout optionPressOne = ViewBindings.findChildViewById(rootView, id);
      if (optionPressOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAlert;
      ZMPrismBannerView panelAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallerLabel;
      TextView txtCallerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCallerLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallerNumber;
      TextView txtCallerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCallerNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with
      // ClassCastException, and only after all children were found.
      return new ZmInviteByPhoneBinding((LinearLayout) rootView, btnBack, btnCall, btnHangup,
          btnSelectCountryCode, btnSelectPhoneNumber, callerId, chkGreeting, chkPressOne, edtName,
          edtNumber, icCallerDropdown, optionGreeting, optionPressOne, options, panelAlert,
          panelOptions, panelTitleBar, txtCallerLabel, txtCallerNumber, txtCountryCode, txtTitle,
          viewRight);
    }
    // Reached only through a break. The last id assigned is the first view missing in lookup
    // order, and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view ends here; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
