/*
 * Binds the views of the zm_my_profile layout to typed fields, so callers can reach each control
 * on that screen without their own lookups. A caller gets an instance from inflate, which inflates
 * AppResources.layout.zm_my_profile and passes the new root to bind, or by calling bind directly
 * on a root view it already holds. bind looks up each child id in a fixed order and fails with a
 * NullPointerException naming the first id it cannot find, so a built binding never holds a null
 * view. The instance keeps no state beyond these final references, set once by the private
 * constructor, and getRoot hands back the root LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.panel.ZmAlertDisablePmiPanel;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEllipsizeTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Holds one final reference per looked-up view plus the root. It has no setters or mutable fields,
 * so a binding stays tied to the one view tree it was built from; binding a fresh tree needs a new
 * call to bind or inflate.
 */
public final class ZmMyProfileBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout there; getRoot returns it, and
   * it is the view a caller adds to a parent or sets as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this one is assigned once in the constructor from a lookup
   * that bind has already checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final ImageView avatarArrow;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout btnCallinCountry;

  @NonNull
  public final LinearLayout btnDepartment;

  /**
   * Looked up under the id btn_job_title, not btnJobTitle; renaming the field or the id in the
   * layout does not rename the other.
   */
  @NonNull
  public final LinearLayout btnJobTitle;

  /**
   * Found through the id btn_location; the snake-case id and the camel-case field name must be
   * kept in step by hand when either changes.
   */
  @NonNull
  public final LinearLayout btnLocation;

  /**
   * Paired in the layout lookup order with layoutLoggedSessions and txtLoggedSessions, but each of
   * the three is found and checked on its own.
   */
  @NonNull
  public final LinearLayout btnLoggedSessions;

  /**
   * Looked up under btn_manager; like btnDepartment, its id uses underscores while the field does
   * not.
   */
  @NonNull
  public final LinearLayout btnManager;

  @NonNull
  public final LinearLayout btnMeetingRoomName;

  @NonNull
  public final LinearLayout btnPMI;

  @NonNull
  public final LinearLayout btnPassword;

  @NonNull
  public final LinearLayout btnSignout;

  @NonNull
  public final LinearLayout btnSwitchAccount;

  @NonNull
  public final ZMSettingsCategory catAdvancedEncryption;

  @NonNull
  public final ZMSettingsCategory chatCategory;

  /**
   * Typed as ZMCheckedTextView, so a layout change that swaps this id onto another view class
   * would be caught as a cast failure rather than a missing view.
   */
  @NonNull
  public final ZMCheckedTextView chkOpenFingerprint;

  @NonNull
  public final LinearLayout directContainer;

  @NonNull
  public final ImageView displayNameArrow;

  @NonNull
  public final ImageView imageAccountArrow;

  @NonNull
  public final ZMSettingsCategory jobInfoCategory;

  @NonNull
  public final ZMSettingsCategory layoutLoggedSessions;

  @NonNull
  public final LinearLayout optionAccount;

  @NonNull
  public final LinearLayout optionAdvancedEncryption;

  @NonNull
  public final LinearLayout optionCommonAreaExt;

  @NonNull
  public final LinearLayout optionCompanyNumber;

  /**
   * Unlike the other option rows, which are LinearLayout, this one is declared as
   * ConstraintLayout; the layout must keep that class or a subclass for this id.
   */
  @NonNull
  public final ConstraintLayout optionDirectLink;

  @NonNull
  public final LinearLayout optionDirectNumber;

  @NonNull
  public final LinearLayout optionDisplayName;

  /**
   * Declared as ZMSettingsCategory even though its name follows the option row pattern; code that
   * treats it like the LinearLayout option rows must use the category type.
   */
  @NonNull
  public final ZMSettingsCategory optionFingerprint;

  @NonNull
  public final LinearLayout optionLicense;

  @NonNull
  public final LinearLayout optionProfilePhoto;

  @NonNull
  public final LinearLayout optionPronoun;

  @NonNull
  public final LinearLayout optionSubscription;

  /**
   * Typed with a panel class from another package; bind needs the inflated view for this id to be
   * that class for the generic lookup to return it.
   */
  @NonNull
  public final ZmAlertDisablePmiPanel panelDisablePmiAlert;

  /**
   * The only ScrollView in the binding; it is a field in its own right and is looked up by id like
   * the others, not taken as the root.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final LinearLayout panelPersonalNote;

  @NonNull
  public final LinearLayout panelPresence;

  @NonNull
  public final LinearLayout panelWorkLocation;

  @NonNull
  public final ZMSettingsCategory pbxCategory;

  @NonNull
  public final ZMSettingsCategory pmiCategory;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMCommonTextView txtAccount;

  @NonNull
  public final ZMCommonTextView txtAccountDesp;

  @NonNull
  public final ZMCommonTextView txtCallinCountry;

  @NonNull
  public final ZMCommonTextView txtCommonAreaExt;

  @NonNull
  public final ZMCommonTextView txtCompanyNumber;

  @NonNull
  public final ZMCommonTextView txtCompanyNumberTitle;

  @NonNull
  public final ZMCommonTextView txtDepartment;

  @NonNull
  public final ZMCommonTextView txtDirectLinkTitle;

  @NonNull
  public final ZMCommonTextView txtDisplayName;

  @NonNull
  public final ZMCommonTextView txtJobTitle;

  /**
   * The one text field typed ZMEllipsizeTextView rather than ZMCommonTextView, and it is looked up
   * under txt_location.
   */
  @NonNull
  public final ZMEllipsizeTextView txtLocation;

  @NonNull
  public final ZMCommonTextView txtLoggedSessions;

  @NonNull
  public final ZMCommonTextView txtManager;

  @NonNull
  public final ZMCommonTextView txtMeetingId;

  @NonNull
  public final ZMCommonTextView txtMeetingRoomName;

  @NonNull
  public final ZMCommonTextView txtPersonalNote;

  @NonNull
  public final ZMCommonTextView txtPresence;

  @NonNull
  public final ZMCommonTextView txtPronoun;

  @NonNull
  public final ZMCommonTextView txtTitleDirectNumber;

  @NonNull
  public final ZMCommonTextView txtUserType;

  @NonNull
  public final ZMCommonTextView txtWorkLocation;

  @NonNull
  public final ZMSettingsCategory userTypeCategory;

  /**
   * Looked up under zm_dlp_enable_linear, so the field name drops the underscores and the id keeps
   * them.
   */
  @NonNull
  public final LinearLayout zmDlpEnableLinear;

  /**
   * Looked up under zm_dlp_enable_txt; it is the last view bind checks before building the
   * binding.
   */
  @NonNull
  public final ZMCommonTextView zmDlpEnableTxt;

  /**
   * Private, so bind is the only way in. The parameter order must match both the field list and
   * the argument list in bind; many neighbours share a type, so swapping two of them still
   * compiles and leaves fields pointing at the wrong views.
   */
  private ZmMyProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarArrow,
      @NonNull AvatarView avatarView, @NonNull LinearLayout btnCallinCountry,
      @NonNull LinearLayout btnDepartment, @NonNull LinearLayout btnJobTitle,
      @NonNull LinearLayout btnLocation, @NonNull LinearLayout btnLoggedSessions,
      @NonNull LinearLayout btnManager, @NonNull LinearLayout btnMeetingRoomName,
      @NonNull LinearLayout btnPMI, @NonNull LinearLayout btnPassword,
      @NonNull LinearLayout btnSignout, @NonNull LinearLayout btnSwitchAccount,
      @NonNull ZMSettingsCategory catAdvancedEncryption, @NonNull ZMSettingsCategory chatCategory,
      @NonNull ZMCheckedTextView chkOpenFingerprint, @NonNull LinearLayout directContainer,
      @NonNull ImageView displayNameArrow, @NonNull ImageView imageAccountArrow,
      @NonNull ZMSettingsCategory jobInfoCategory, @NonNull ZMSettingsCategory layoutLoggedSessions,
      @NonNull LinearLayout optionAccount, @NonNull LinearLayout optionAdvancedEncryption,
      @NonNull LinearLayout optionCommonAreaExt, @NonNull LinearLayout optionCompanyNumber,
      @NonNull ConstraintLayout optionDirectLink, @NonNull LinearLayout optionDirectNumber,
      @NonNull LinearLayout optionDisplayName, @NonNull ZMSettingsCategory optionFingerprint,
      @NonNull LinearLayout optionLicense, @NonNull LinearLayout optionProfilePhoto,
      @NonNull LinearLayout optionPronoun, @NonNull LinearLayout optionSubscription,
      @NonNull ZmAlertDisablePmiPanel panelDisablePmiAlert, @NonNull ScrollView panelOptions,
      @NonNull LinearLayout panelPersonalNote, @NonNull LinearLayout panelPresence,
      @NonNull LinearLayout panelWorkLocation, @NonNull ZMSettingsCategory pbxCategory,
      @NonNull ZMSettingsCategory pmiCategory, @NonNull IMPresenceStateView presenceStateView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMCommonTextView txtAccount,
      @NonNull ZMCommonTextView txtAccountDesp, @NonNull ZMCommonTextView txtCallinCountry,
      @NonNull ZMCommonTextView txtCommonAreaExt, @NonNull ZMCommonTextView txtCompanyNumber,
      @NonNull ZMCommonTextView txtCompanyNumberTitle, @NonNull ZMCommonTextView txtDepartment,
      @NonNull ZMCommonTextView txtDirectLinkTitle, @NonNull ZMCommonTextView txtDisplayName,
      @NonNull ZMCommonTextView txtJobTitle, @NonNull ZMEllipsizeTextView txtLocation,
      @NonNull ZMCommonTextView txtLoggedSessions, @NonNull ZMCommonTextView txtManager,
      @NonNull ZMCommonTextView txtMeetingId, @NonNull ZMCommonTextView txtMeetingRoomName,
      @NonNull ZMCommonTextView txtPersonalNote, @NonNull ZMCommonTextView txtPresence,
      @NonNull ZMCommonTextView txtPronoun, @NonNull ZMCommonTextView txtTitleDirectNumber,
      @NonNull ZMCommonTextView txtUserType, @NonNull ZMCommonTextView txtWorkLocation,
      @NonNull ZMSettingsCategory userTypeCategory, @NonNull LinearLayout zmDlpEnableLinear,
      @NonNull ZMCommonTextView zmDlpEnableTxt) {
    // Plain field stores with no checks; every non-null guarantee comes from bind having rejected
    // null lookups before this runs.
    this.rootView = rootView;
    this.avatarArrow = avatarArrow;
    this.avatarView = avatarView;
    this.btnCallinCountry = btnCallinCountry;
    this.btnDepartment = btnDepartment;
    this.btnJobTitle = btnJobTitle;
    this.btnLocation = btnLocation;
    this.btnLoggedSessions = btnLoggedSessions;
    this.btnManager = btnManager;
    this.btnMeetingRoomName = btnMeetingRoomName;
    this.btnPMI = btnPMI;
    this.btnPassword = btnPassword;
    this.btnSignout = btnSignout;
    this.btnSwitchAccount = btnSwitchAccount;
    this.catAdvancedEncryption = catAdvancedEncryption;
    this.chatCategory = chatCategory;
    this.chkOpenFingerprint = chkOpenFingerprint;
    this.directContainer = directContainer;
    this.displayNameArrow = displayNameArrow;
    this.imageAccountArrow = imageAccountArrow;
    this.jobInfoCategory = jobInfoCategory;
    this.layoutLoggedSessions = layoutLoggedSessions;
    this.optionAccount = optionAccount;
    this.optionAdvancedEncryption = optionAdvancedEncryption;
    this.optionCommonAreaExt = optionCommonAreaExt;
    this.optionCompanyNumber = optionCompanyNumber;
    this.optionDirectLink = optionDirectLink;
    this.optionDirectNumber = optionDirectNumber;
    this.optionDisplayName = optionDisplayName;
    this.optionFingerprint = optionFingerprint;
    this.optionLicense = optionLicense;
    this.optionProfilePhoto = optionProfilePhoto;
    this.optionPronoun = optionPronoun;
    this.optionSubscription = optionSubscription;
    this.panelDisablePmiAlert = panelDisablePmiAlert;
    this.panelOptions = panelOptions;
    this.panelPersonalNote = panelPersonalNote;
    this.panelPresence = panelPresence;
    this.panelWorkLocation = panelWorkLocation;
    this.pbxCategory = pbxCategory;
    this.pmiCategory = pmiCategory;
    this.presenceStateView = presenceStateView;
    this.topBar = topBar;
    this.txtAccount = txtAccount;
    this.txtAccountDesp = txtAccountDesp;
    this.txtCallinCountry = txtCallinCountry;
    this.txtCommonAreaExt = txtCommonAreaExt;
    this.txtCompanyNumber = txtCompanyNumber;
    this.txtCompanyNumberTitle = txtCompanyNumberTitle;
    this.txtDepartment = txtDepartment;
    this.txtDirectLinkTitle = txtDirectLinkTitle;
    this.txtDisplayName = txtDisplayName;
    this.txtJobTitle = txtJobTitle;
    this.txtLocation = txtLocation;
    this.txtLoggedSessions = txtLoggedSessions;
    this.txtManager = txtManager;
    this.txtMeetingId = txtMeetingId;
    this.txtMeetingRoomName = txtMeetingRoomName;
    this.txtPersonalNote = txtPersonalNote;
    this.txtPresence = txtPresence;
    this.txtPronoun = txtPronoun;
    this.txtTitleDirectNumber = txtTitleDirectNumber;
    this.txtUserType = txtUserType;
    this.txtWorkLocation = txtWorkLocation;
    this.userTypeCategory = userTypeCategory;
    this.zmDlpEnableLinear = zmDlpEnableLinear;
    this.zmDlpEnableTxt = zmDlpEnableTxt;
  }

  /**
   * Returns the stored root rather than looking it up, so the result is the exact view given to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for callers that will place the view themselves: it passes a null parent and false
   * for attaching, so the returned root is not in any hierarchy yet.
   */
  @NonNull
  public static ZmMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it. When it is false, parent can still be given so the inflater can use it while building the
   * root, without adding the root to it.
   */
  @NonNull
  public static ZmMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag to the inflater, so the inflater returns the layout
    // root itself and not the parent; with true it would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(AppResources.layout.zm_my_profile, parent, false);
    // Attaching is done here by hand after inflation, so the root is added to the parent once and
    // bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Builds the binding from the new root; if the layout lacks any required id this throws, and
    // when attachToParent was true the root has already been added to the parent by then.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, then builds the binding. It does not inflate
   * anything, so it also serves views inflated elsewhere, provided their tree has every id checked
   * below and the root is a LinearLayout.
   */
  @NonNull
  public static ZmMyProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that,
    // after a break, the code below still knows which id was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break; reaching the block's end without a break is impossible, because its last step
    // returns.
    missingId: {
      // Each step first stores the id, then searches below rootView for a view with it, then
      // breaks out on null. The order of steps decides which id is reported when several are
      // absent: only the first missing one is named, and later ones are never looked up.
      id = AppResources.ViewIds.avatarArrow;
      ImageView avatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (avatarArrow == null) {
        break missingId;
      }

      // The generic lookup returns the type of the local variable, so a view of an unrelated class
      // under this id fails with a ClassCastException here rather than with the missing-id
      // message.
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCallinCountry;
      LinearLayout btnCallinCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCallinCountry == null) {
        break missingId;
      }

      // Uses the snake-case id btn_department while the local and field are btnDepartment; this is
      // one of the places where id and field names differ.
      id = AppResources.ViewIds.btn_department;
      LinearLayout btnDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnDepartment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_job_title;
      LinearLayout btnJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnJobTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_location;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLoggedSessions;
      LinearLayout btnLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (btnLoggedSessions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_manager;
      LinearLayout btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMeetingRoomName;
      LinearLayout btnMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingRoomName == null) {
        break missingId;
      }

      // If this id were absent while all earlier ones were present, id would still hold
      // AppResources.ViewIds.btnPMI after the break, and the error message would be built from
      // that resource's name.
      id = AppResources.ViewIds.btnPMI;
      LinearLayout btnPMI = ViewBindings.findChildViewById(rootView, id);
      if (btnPMI == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPassword;
      LinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSignout;
      LinearLayout btnSignout = ViewBindings.findChildViewById(rootView, id);
      if (btnSignout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSwitchAccount;
      LinearLayout btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catAdvancedEncryption;
      ZMSettingsCategory catAdvancedEncryption = ViewBindings.findChildViewById(rootView, id);
      if (catAdvancedEncryption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatCategory;
      ZMSettingsCategory chatCategory = ViewBindings.findChildViewById(rootView, id);
      if (chatCategory == null) {
        break missingId;
      }

      // Needs a ZMCheckedTextView under this id; another view class here fails the cast rather
      // than the null check.
      id = AppResources.ViewIds.chkOpenFingerprint;
      ZMCheckedTextView chkOpenFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (chkOpenFingerprint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.directContainer;
      LinearLayout directContainer = ViewBindings.findChildViewById(rootView, id);
      if (directContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.displayNameArrow;
      ImageView displayNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (displayNameArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageAccountArrow;
      ImageView imageAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageAccountArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.jobInfoCategory;
      ZMSettingsCategory jobInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutLoggedSessions;
      ZMSettingsCategory layoutLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedSessions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAccount;
      LinearLayout optionAccount = ViewBindings.findChildViewById(rootView, id);
      if (optionAccount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAdvancedEncryption;
      LinearLayout optionAdvancedEncryption = ViewBindings.findChildViewById(rootView, id);
      if (optionAdvancedEncryption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCommonAreaExt;
      LinearLayout optionCommonAreaExt = ViewBindings.findChildViewById(rootView, id);
      if (optionCommonAreaExt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCompanyNumber;
      LinearLayout optionCompanyNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionCompanyNumber == null) {
        break missingId;
      }

      // Expects ConstraintLayout here, unlike the LinearLayout expected for the neighbouring
      // option ids.
      id = AppResources.ViewIds.optionDirectLink;
      ConstraintLayout optionDirectLink = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectLink == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDirectNumber;
      LinearLayout optionDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDisplayName;
      LinearLayout optionDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (optionDisplayName == null) {
        break missingId;
      }

      // The local is typed ZMSettingsCategory, matching the field, even though the id follows the
      // option naming.
      id = AppResources.ViewIds.optionFingerprint;
      ZMSettingsCategory optionFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (optionFingerprint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionLicense;
      LinearLayout optionLicense = ViewBindings.findChildViewById(rootView, id);
      if (optionLicense == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionProfilePhoto;
      LinearLayout optionProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (optionProfilePhoto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPronoun;
      LinearLayout optionPronoun = ViewBindings.findChildViewById(rootView, id);
      if (optionPronoun == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSubscription;
      LinearLayout optionSubscription = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscription == null) {
        break missingId;
      }

      // Resolves to the custom panel class; the layout must inflate that class under this id.
      id = AppResources.ViewIds.panelDisablePmiAlert;
      ZmAlertDisablePmiPanel panelDisablePmiAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelDisablePmiAlert == null) {
        break missingId;
      }

      // Looked up as a child like the rest; the root itself is not a candidate, since the root is
      // cast to LinearLayout and not to ScrollView.
      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPersonalNote;
      LinearLayout panelPersonalNote = ViewBindings.findChildViewById(rootView, id);
      if (panelPersonalNote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPresence;
      LinearLayout panelPresence = ViewBindings.findChildViewById(rootView, id);
      if (panelPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWorkLocation;
      LinearLayout panelWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelWorkLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pbxCategory;
      ZMSettingsCategory pbxCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbxCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pmiCategory;
      ZMSettingsCategory pmiCategory = ViewBindings.findChildViewById(rootView, id);
      if (pmiCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      // Expects the top bar class; a plain view under this id would fail the cast rather than the
      // null check.
      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAccount;
      ZMCommonTextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAccountDesp;
      ZMCommonTextView txtAccountDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountDesp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallinCountry;
      ZMCommonTextView txtCallinCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCallinCountry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCommonAreaExt;
      ZMCommonTextView txtCommonAreaExt = ViewBindings.findChildViewById(rootView, id);
      if (txtCommonAreaExt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCompanyNumber;
      ZMCommonTextView txtCompanyNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCompanyNumberTitle;
      ZMCommonTextView txtCompanyNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyNumberTitle == null) {
        break missingId;
      }

      // Uses txt_department as the id for the txtDepartment field, matching the btn_department
      // pattern above.
      id = AppResources.ViewIds.txt_department;
      ZMCommonTextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDirectLinkTitle;
      ZMCommonTextView txtDirectLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDirectLinkTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisplayName;
      ZMCommonTextView txtDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_job_title;
      ZMCommonTextView txtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJobTitle == null) {
        break missingId;
      }

      // The local type ZMEllipsizeTextView must match the class inflated for txt_location, since
      // this is the only text lookup that expects it.
      id = AppResources.ViewIds.txt_location;
      ZMEllipsizeTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLoggedSessions;
      ZMCommonTextView txtLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (txtLoggedSessions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_manager;
      ZMCommonTextView txtManager = ViewBindings.findChildViewById(rootView, id);
      if (txtManager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingId;
      ZMCommonTextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingRoomName;
      ZMCommonTextView txtMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingRoomName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPersonalNote;
      ZMCommonTextView txtPersonalNote = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalNote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPresence;
      ZMCommonTextView txtPresence = ViewBindings.findChildViewById(rootView, id);
      if (txtPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPronoun;
      ZMCommonTextView txtPronoun = ViewBindings.findChildViewById(rootView, id);
      if (txtPronoun == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitleDirectNumber;
      ZMCommonTextView txtTitleDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDirectNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUserType;
      ZMCommonTextView txtUserType = ViewBindings.findChildViewById(rootView, id);
      if (txtUserType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWorkLocation;
      ZMCommonTextView txtWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.userTypeCategory;
      ZMSettingsCategory userTypeCategory = ViewBindings.findChildViewById(rootView, id);
      if (userTypeCategory == null) {
        break missingId;
      }

      // One of the ids prefixed zm_ with underscores; the field name is the camel-case form
      // zmDlpEnableLinear.
      id = AppResources.ViewIds.zm_dlp_enable_linear;
      LinearLayout zmDlpEnableLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableLinear == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, every reference passed to the constructor has been
      // checked for null.
      id = AppResources.ViewIds.zm_dlp_enable_txt;
      ZMCommonTextView zmDlpEnableTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableTxt == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout only after all lookups have passed. A root of another class
      // therefore reports no missing id and fails here with a ClassCastException. The arguments
      // must stay in the constructor's parameter order.
      return new ZmMyProfileBinding((LinearLayout) rootView, avatarArrow, avatarView,
          btnCallinCountry, btnDepartment, btnJobTitle, btnLocation, btnLoggedSessions, btnManager,
          btnMeetingRoomName, btnPMI, btnPassword, btnSignout, btnSwitchAccount,
          catAdvancedEncryption, chatCategory, chkOpenFingerprint, directContainer, displayNameArrow,
          imageAccountArrow, jobInfoCategory, layoutLoggedSessions, optionAccount,
          optionAdvancedEncryption, optionCommonAreaExt, optionCompanyNumber, optionDirectLink,
          optionDirectNumber, optionDisplayName, optionFingerprint, optionLicense,
          optionProfilePhoto, optionPronoun, optionSubscription, panelDisablePmiAlert, panelOptions,
          panelPersonalNote, panelPresence, panelWorkLocation, pbxCategory, pmiCategory,
          presenceStateView, topBar, txtAccount, txtAccountDesp, txtCallinCountry, txtCommonAreaExt,
          txtCompanyNumber, txtCompanyNumberTitle, txtDepartment, txtDirectLinkTitle, txtDisplayName,
          txtJobTitle, txtLocation, txtLoggedSessions, txtManager, txtMeetingId, txtMeetingRoomName,
          txtPersonalNote, txtPresence, txtPronoun, txtTitleDirectNumber, txtUserType,
          txtWorkLocation, userTypeCategory, zmDlpEnableLinear, zmDlpEnableTxt);
    }
    // Reached only through a break, so id holds the id of the first lookup that returned null.
    // getResourceName turns it into the full resource name in the package:type/entry form, which
    // is more useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle an incomplete layout must
    // catch that type; the message joins the fixed prefix with the resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
