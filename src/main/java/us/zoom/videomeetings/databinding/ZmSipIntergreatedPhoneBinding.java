/*
 * Binds a LinearLayout-rooted layout with a top bar, a ScrollView, settings containers and many
 * text labels, exposing 31 required descendants as public final fields. Both inflate overloads end
 * in bind. bind looks each view up by id in a fixed order and throws NullPointerException naming
 * the first id it cannot find, so no instance is ever built with a missing field. Each field type
 * must match the class used in the layout, because every lookup result is cast on assignment. The
 * private constructor only stores the views, and bind is its only caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSipIntergreatedPhoneBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout despite its name; the layout entry with this id must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnDiagnoistic;

  /**
   * The cat fields share the ZMSettingsCategory type and are each found by their own id, so bind
   * does not check how they nest relative to the option and txt fields with matching names.
   */
  @NonNull
  public final ZMSettingsCategory catCallForward;

  @NonNull
  public final ZMSettingsCategory catHideIncomingCallInMeeting;

  @NonNull
  public final ZMSettingsCategory catLocation;

  /**
   * bind only finds the two chk views and sets no checked state, so they show whatever the layout
   * declares until a caller changes them.
   */
  @NonNull
  public final ZMCheckedTextView chkHideIncomingCallInMeeting;

  @NonNull
  public final ZMCheckedTextView chkHideIncomingCallOnCall;

  /**
   * The four option containers are all required, so a layout variant that omits one fails in bind
   * rather than yielding a null field.
   */
  @NonNull
  public final LinearLayout optionCallForward;

  @NonNull
  public final LinearLayout optionHideIncomingCallInMeeting;

  @NonNull
  public final LinearLayout optionHideIncomingCallOnCall;

  @NonNull
  public final LinearLayout optionLocation;

  /**
   * Must be a ScrollView or subclass in the layout; it is found like any other descendant, so its
   * position in the tree is not verified.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsLayout settingLayout;

  /**
   * The layout must use ZMPrismDefaultTopBar or a subclass for this id.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * The plain TextView fields from here to txtVoicemail share one type, so the compiler cannot
   * detect two of them swapped when they are passed to the constructor.
   */
  @NonNull
  public final TextView txtAuthorizationName;

  @NonNull
  public final TextView txtCallForwardDescription;

  @NonNull
  public final TextView txtCallForwardState;

  @NonNull
  public final TextView txtDomain;

  /**
   * These two labels are ZMDynTextSizeTextView while most neighbors are plain TextView; changing
   * the type on only the layout side or only here breaks the cast in bind.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtHideIncomingCallInMeeting;

  @NonNull
  public final ZMDynTextSizeTextView txtHideIncomingCallOnCall;

  @NonNull
  public final TextView txtLastRegistration;

  @NonNull
  public final TextView txtLocationDescription;

  @NonNull
  public final TextView txtLocationState;

  @NonNull
  public final TextView txtProxyServer;

  @NonNull
  public final TextView txtRegError;

  @NonNull
  public final TextView txtRegisterServer;

  @NonNull
  public final TextView txtRegistrationExpiry;

  @NonNull
  public final TextView txtSipPassword;

  @NonNull
  public final TextView txtSipUsername;

  @NonNull
  public final TextView txtTransportProtocol;

  @NonNull
  public final TextView txtUserIdentity;

  @NonNull
  public final TextView txtVoicemail;

  @NonNull
  public static ZmSipIntergreatedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIntergreatedPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would return the parent
    // instead of the inflated root, and bind must receive the root. parent still supplies layout
    // params.
    View root = inflater.inflate(AppResources.layout.zm_sip_intergreated_phone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null, after the layout
      // has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that was passed to bind.
    return rootView;
  }

  /**
   * Private so that bind is the only caller, which is what guarantees every field is non-null. To
   * add a view, add it in the same position here, in the assignments below and in the final call
   * in bind.
   */
  private ZmSipIntergreatedPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDiagnoistic, @NonNull ZMSettingsCategory catCallForward,
      @NonNull ZMSettingsCategory catHideIncomingCallInMeeting,
      @NonNull ZMSettingsCategory catLocation,
      @NonNull ZMCheckedTextView chkHideIncomingCallInMeeting,
      @NonNull ZMCheckedTextView chkHideIncomingCallOnCall,
      @NonNull LinearLayout optionCallForward,
      @NonNull LinearLayout optionHideIncomingCallInMeeting,
      @NonNull LinearLayout optionHideIncomingCallOnCall,
      @NonNull LinearLayout optionLocation, @NonNull ScrollView panelOptions,
      @NonNull ZMSettingsLayout settingLayout, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtAuthorizationName, @NonNull TextView txtCallForwardDescription,
      @NonNull TextView txtCallForwardState, @NonNull TextView txtDomain,
      @NonNull ZMDynTextSizeTextView txtHideIncomingCallInMeeting,
      @NonNull ZMDynTextSizeTextView txtHideIncomingCallOnCall,
      @NonNull TextView txtLastRegistration, @NonNull TextView txtLocationDescription,
      @NonNull TextView txtLocationState, @NonNull TextView txtProxyServer,
      @NonNull TextView txtRegError, @NonNull TextView txtRegisterServer,
      @NonNull TextView txtRegistrationExpiry, @NonNull TextView txtSipPassword,
      @NonNull TextView txtSipUsername, @NonNull TextView txtTransportProtocol,
      @NonNull TextView txtUserIdentity, @NonNull TextView txtVoicemail) {
    this.rootView = rootView;
    this.btnDiagnoistic = btnDiagnoistic;
    this.catCallForward = catCallForward;
    this.catHideIncomingCallInMeeting = catHideIncomingCallInMeeting;
    this.catLocation = catLocation;
    this.chkHideIncomingCallInMeeting = chkHideIncomingCallInMeeting;
    this.chkHideIncomingCallOnCall = chkHideIncomingCallOnCall;
    this.optionCallForward = optionCallForward;
    this.optionHideIncomingCallInMeeting = optionHideIncomingCallInMeeting;
    this.optionHideIncomingCallOnCall = optionHideIncomingCallOnCall;
    this.optionLocation = optionLocation;
    this.panelOptions = panelOptions;
    this.settingLayout = settingLayout;
    this.topBar = topBar;
    this.txtAuthorizationName = txtAuthorizationName;
    this.txtCallForwardDescription = txtCallForwardDescription;
    this.txtCallForwardState = txtCallForwardState;
    this.txtDomain = txtDomain;
    this.txtHideIncomingCallInMeeting = txtHideIncomingCallInMeeting;
    this.txtHideIncomingCallOnCall = txtHideIncomingCallOnCall;
    this.txtLastRegistration = txtLastRegistration;
    this.txtLocationDescription = txtLocationDescription;
    this.txtLocationState = txtLocationState;
    this.txtProxyServer = txtProxyServer;
    this.txtRegError = txtRegError;
    this.txtRegisterServer = txtRegisterServer;
    this.txtRegistrationExpiry = txtRegistrationExpiry;
    this.txtSipPassword = txtSipPassword;
    this.txtSipUsername = txtSipUsername;
    this.txtTransportProtocol = txtTransportProtocol;
    this.txtUserIdentity = txtUserIdentity;
    this.txtVoicemail = txtVoicemail;
  }

  /**
   * Looks up all 31 children in turn and creates the binding only after every lookup passes, so a
   * failure leaves no partly built object. The root is cast last, so a wrong root type shows up
   * only after every child has been found.
   */
  @NonNull
  public static ZmSipIntergreatedPhoneBinding bind(@NonNull View rootView) {
    // findChildViewById searches descendants but not the root itself. If rootView is not a
    // ViewGroup, every lookup returns null and this first check throws.
    LinearLayout btnDiagnoistic = ViewBindings.findChildViewById(rootView, AppResources.id.btnDiagnoistic);
    if (btnDiagnoistic == null) {
      // getResourceName returns the full name in package:type/entry form, so a missing
      // btnDiagnoistic gives a message ending in id/btnDiagnoistic. The name is resolved only on
      // failure, so the success path does no extra resource lookup.
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.btnDiagnoistic);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Checks run in a fixed order and stop at the first miss: if both catCallForward and
    // txtVoicemail were absent, only catCallForward would be reported.
    ZMSettingsCategory catCallForward = ViewBindings.findChildViewById(rootView, AppResources.id.catCallForward);
    if (catCallForward == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.catCallForward);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ZMSettingsCategory catHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, AppResources.id.catHideIncomingCallInMeeting);
    if (catHideIncomingCallInMeeting == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.catHideIncomingCallInMeeting);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ZMSettingsCategory catLocation = ViewBindings.findChildViewById(rootView, AppResources.id.catLocation);
    if (catLocation == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.catLocation);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The generic lookup returns whatever view carries the id; if that view is not a
    // ZMCheckedTextView, this assignment throws ClassCastException before the null check below
    // runs.
    ZMCheckedTextView chkHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, AppResources.id.chkHideIncomingCallInMeeting);
    if (chkHideIncomingCallInMeeting == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.chkHideIncomingCallInMeeting);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ZMCheckedTextView chkHideIncomingCallOnCall = ViewBindings.findChildViewById(rootView, AppResources.id.chkHideIncomingCallOnCall);
    if (chkHideIncomingCallOnCall == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.chkHideIncomingCallOnCall);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout optionCallForward = ViewBindings.findChildViewById(rootView, AppResources.id.optionCallForward);
    if (optionCallForward == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.optionCallForward);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout optionHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, AppResources.id.optionHideIncomingCallInMeeting);
    if (optionHideIncomingCallInMeeting == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.optionHideIncomingCallInMeeting);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout optionHideIncomingCallOnCall = ViewBindings.findChildViewById(rootView, AppResources.id.optionHideIncomingCallOnCall);
    if (optionHideIncomingCallOnCall == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.optionHideIncomingCallOnCall);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout optionLocation = ViewBindings.findChildViewById(rootView, AppResources.id.optionLocation);
    if (optionLocation == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.optionLocation);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If an id appears more than once, the lookup returns the first match found while walking the
    // children depth first, and later views with that id are never bound.
    ScrollView panelOptions = ViewBindings.findChildViewById(rootView, AppResources.id.panelOptions);
    if (panelOptions == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.panelOptions);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Found by id like the rest; bind does not check that the cat fields sit inside it.
    ZMSettingsLayout settingLayout = ViewBindings.findChildViewById(rootView, AppResources.id.settingLayout);
    if (settingLayout == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.settingLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, AppResources.id.topBar);
    if (topBar == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.topBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtAuthorizationName = ViewBindings.findChildViewById(rootView, AppResources.id.txtAuthorizationName);
    if (txtAuthorizationName == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtAuthorizationName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtCallForwardDescription = ViewBindings.findChildViewById(rootView, AppResources.id.txtCallForwardDescription);
    if (txtCallForwardDescription == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtCallForwardDescription);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtCallForwardState = ViewBindings.findChildViewById(rootView, AppResources.id.txtCallForwardState);
    if (txtCallForwardState == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtCallForwardState);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtDomain = ViewBindings.findChildViewById(rootView, AppResources.id.txtDomain);
    if (txtDomain == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtDomain);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A missing view and a mistyped view fail differently. A missing one reaches the check below
    // and throws NullPointerException naming the id. A plain TextView with this id throws
    // ClassCastException at this assignment, and that message does not name the id.
    ZMDynTextSizeTextView txtHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, AppResources.id.txtHideIncomingCallInMeeting);
    if (txtHideIncomingCallInMeeting == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtHideIncomingCallInMeeting);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ZMDynTextSizeTextView txtHideIncomingCallOnCall = ViewBindings.findChildViewById(rootView, AppResources.id.txtHideIncomingCallOnCall);
    if (txtHideIncomingCallOnCall == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtHideIncomingCallOnCall);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtLastRegistration = ViewBindings.findChildViewById(rootView, AppResources.id.txtLastRegistration);
    if (txtLastRegistration == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtLastRegistration);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtLocationDescription = ViewBindings.findChildViewById(rootView, AppResources.id.txtLocationDescription);
    if (txtLocationDescription == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtLocationDescription);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtLocationState = ViewBindings.findChildViewById(rootView, AppResources.id.txtLocationState);
    if (txtLocationState == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtLocationState);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtProxyServer = ViewBindings.findChildViewById(rootView, AppResources.id.txtProxyServer);
    if (txtProxyServer == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtProxyServer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtRegError = ViewBindings.findChildViewById(rootView, AppResources.id.txtRegError);
    if (txtRegError == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtRegError);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtRegisterServer = ViewBindings.findChildViewById(rootView, AppResources.id.txtRegisterServer);
    if (txtRegisterServer == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtRegisterServer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtRegistrationExpiry = ViewBindings.findChildViewById(rootView, AppResources.id.txtRegistrationExpiry);
    if (txtRegistrationExpiry == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtRegistrationExpiry);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtSipPassword = ViewBindings.findChildViewById(rootView, AppResources.id.txtSipPassword);
    if (txtSipPassword == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtSipPassword);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtSipUsername = ViewBindings.findChildViewById(rootView, AppResources.id.txtSipUsername);
    if (txtSipUsername == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtSipUsername);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtTransportProtocol = ViewBindings.findChildViewById(rootView, AppResources.id.txtTransportProtocol);
    if (txtTransportProtocol == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtTransportProtocol);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtUserIdentity = ViewBindings.findChildViewById(rootView, AppResources.id.txtUserIdentity);
    if (txtUserIdentity == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtUserIdentity);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Last lookup; reaching the return below means all 31 children were found with matching types.
    TextView txtVoicemail = ViewBindings.findChildViewById(rootView, AppResources.id.txtVoicemail);
    if (txtVoicemail == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.txtVoicemail);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Arguments must follow the constructor's parameter order exactly. Most are TextView, so
    // swapping two of them, such as txtProxyServer and txtRegError, still compiles but binds each
    // field to the other's view. The LinearLayout cast here is the last step that can fail.
    return new ZmSipIntergreatedPhoneBinding((LinearLayout) rootView, btnDiagnoistic,
        catCallForward, catHideIncomingCallInMeeting, catLocation, chkHideIncomingCallInMeeting,
        chkHideIncomingCallOnCall, optionCallForward, optionHideIncomingCallInMeeting,
        optionHideIncomingCallOnCall, optionLocation, panelOptions, settingLayout, topBar,
        txtAuthorizationName, txtCallForwardDescription, txtCallForwardState, txtDomain,
        txtHideIncomingCallInMeeting, txtHideIncomingCallOnCall, txtLastRegistration,
        txtLocationDescription, txtLocationState, txtProxyServer, txtRegError, txtRegisterServer,
        txtRegistrationExpiry, txtSipPassword, txtSipUsername, txtTransportProtocol, txtUserIdentity,
        txtVoicemail);
  }
}
