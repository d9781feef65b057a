/*
 * Holds typed references to the views of the zm_my_profile_v2 layout, so callers can reach each
 * child without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or call bind directly on a view tree inflated elsewhere.
 * bind looks up each of the 58 child ids in a fixed order. Only when every one is found does it
 * pass them, with the root, to the private constructor, which stores them in final fields. A
 * missing id stops the lookups at the first gap and raises a NullPointerException naming that id,
 * so no binding with absent views is ever returned; getRoot then hands back the LinearLayout at
 * the top of the tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.panel.ZmAlertDisablePmiPanel;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEllipsizeTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. The constructor is
 * private, so only bind builds instances, and every field is final, so the set of views is fixed
 * for the life of the object. If the layout is inflated again, a new binding is needed, because
 * these references keep pointing at the old views.
 */
public final class ZmMyProfileV2Binding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to LinearLayout before storing it
   * here, so the layout's root element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, set once in the constructor from a view that bind has already
   * checked for null, which is what backs the NonNull annotation.
   */
  @NonNull
  public final AvatarView avatarImage;

  @NonNull
  public final ZMPrismLinearLayout btnCallinCountry;

  /**
   * Filled from the resource id btn_department rather than a camelCase id; several fields map
   * snake_case ids to camelCase names, so renaming an id in the layout means changing the matching
   * AppResources.ViewIds reference in bind, not just this field.
   */
  @NonNull
  public final LinearLayout btnDepartment;

  @NonNull
  public final LinearLayout btnJobTitle;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final ZMPrismLinearLayout btnLoggedSessions;

  @NonNull
  public final LinearLayout btnManager;

  @NonNull
  public final ZMPrismLinearLayout btnMeetingRoomName;

  @NonNull
  public final ZMPrismLinearLayout btnPMI;

  @NonNull
  public final ZMPrismLinearLayout btnPassword;

  @NonNull
  public final ZMPrismLinearLayout chatCategory;

  /**
   * Typed as ZMCheckedTextView; bind only stores the reference and neither reads nor sets its
   * checked state.
   */
  @NonNull
  public final ZMCheckedTextView chkOpenFingerprint;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final LinearLayout directContainer;

  @NonNull
  public final ImageView displayNameArrow;

  @NonNull
  public final ZMPrismImageView editAvatarImage;

  @NonNull
  public final ImageView imageAccountArrow;

  @NonNull
  public final LinearLayout layoutLoggedSessions;

  @NonNull
  public final ZMPrismLinearLayout optionAccount;

  @NonNull
  public final ZMPrismLinearLayout optionAdvancedEncryption;

  @NonNull
  public final LinearLayout optionCommonAreaExt;

  @NonNull
  public final LinearLayout optionCompanyNumber;

  /**
   * Unlike the other option rows, this one is typed as a constraint layout. The layout element
   * must keep that type, since bind assigns the found view to this type and a mismatch fails with
   * a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ZMPrismConstraintLayout optionDirectLink;

  @NonNull
  public final LinearLayout optionDirectNumber;

  @NonNull
  public final ZMPrismLinearLayout optionDisplayName;

  @NonNull
  public final LinearLayout optionFingerprint;

  @NonNull
  public final ZMPrismLinearLayout optionLicense;

  @NonNull
  public final LinearLayout optionPronoun;

  @NonNull
  public final ZMPrismLinearLayout optionSubscription;

  /**
   * Custom panel type; the layout must use this exact class or a subclass of it, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final ZmAlertDisablePmiPanel panelDisablePmiAlert;

  @NonNull
  public final LinearLayout pbxCategory;

  @NonNull
  public final LinearLayout pmiCategory;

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
   * Typed as ZMEllipsizeTextView while most other text rows are ZMCommonTextView; changing the
   * element type in the layout requires changing it here, in the constructor and in bind together.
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
  public final ZMPrismTextView txtNotificationFor;

  @NonNull
  public final ZMCommonTextView txtPronoun;

  @NonNull
  public final ZMCommonTextView txtTitleDirectNumber;

  @NonNull
  public final ZMCommonTextView txtUserType;

  @NonNull
  public final LinearLayout updatePasswordLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ZMPrismTextView userNameText;

  @NonNull
  public final ZMPrismLinearLayout userTypeCategory;

  /**
   * Filled from zm_dlp_enable_linear; it and zmDlpEnableTxt are the last two lookups in bind, so a
   * gap here is reported only after all earlier views were found.
   */
  @NonNull
  public final LinearLayout zmDlpEnableLinear;

  @NonNull
  public final ZMCommonTextView zmDlpEnableTxt;

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ZmMyProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent supplies the root's layout params even when attachToParent is false.
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ZmMyProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes LayoutInflater return the layout's own root rather than
    // the parent, which bind needs so it searches and casts the right view; attaching is done by
    // hand just below.
    View root = inflater.inflate(AppResources.layout.zm_my_profile_v2, parent, false);
    // Adding after inflation gives the same hierarchy as attaching during inflation but keeps root
    // pointing at the LinearLayout; otherwise a parent such as a FrameLayout would be returned and
    // fail the cast in bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a fully populated binding or throws; if it throws after addView ran, the
    // root stays attached to the parent.
    return bind(root);
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that only bind, which has checked every argument for null, can create an instance.
   * The argument order must match the call in bind exactly, since many arguments share a type and
   * a swap would still compile.
   */
  private ZmMyProfileV2Binding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarImage,
      @NonNull ZMPrismLinearLayout btnCallinCountry, @NonNull LinearLayout btnDepartment,
      @NonNull LinearLayout btnJobTitle, @NonNull LinearLayout btnLocation,
      @NonNull ZMPrismLinearLayout btnLoggedSessions, @NonNull LinearLayout btnManager,
      @NonNull ZMPrismLinearLayout btnMeetingRoomName, @NonNull ZMPrismLinearLayout btnPMI,
      @NonNull ZMPrismLinearLayout btnPassword, @NonNull ZMPrismLinearLayout chatCategory,
      @NonNull ZMCheckedTextView chkOpenFingerprint, @NonNull LinearLayout contextLayout,
      @NonNull LinearLayout directContainer, @NonNull ImageView displayNameArrow,
      @NonNull ZMPrismImageView editAvatarImage, @NonNull ImageView imageAccountArrow,
      @NonNull LinearLayout layoutLoggedSessions, @NonNull ZMPrismLinearLayout optionAccount,
      @NonNull ZMPrismLinearLayout optionAdvancedEncryption,
      @NonNull LinearLayout optionCommonAreaExt, @NonNull LinearLayout optionCompanyNumber,
      @NonNull ZMPrismConstraintLayout optionDirectLink, @NonNull LinearLayout optionDirectNumber,
      @NonNull ZMPrismLinearLayout optionDisplayName, @NonNull LinearLayout optionFingerprint,
      @NonNull ZMPrismLinearLayout optionLicense, @NonNull LinearLayout optionPronoun,
      @NonNull ZMPrismLinearLayout optionSubscription,
      @NonNull ZmAlertDisablePmiPanel panelDisablePmiAlert, @NonNull LinearLayout pbxCategory,
      @NonNull LinearLayout pmiCategory, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMCommonTextView txtAccount, @NonNull ZMCommonTextView txtAccountDesp,
      @NonNull ZMCommonTextView txtCallinCountry, @NonNull ZMCommonTextView txtCommonAreaExt,
      @NonNull ZMCommonTextView txtCompanyNumber, @NonNull ZMCommonTextView txtCompanyNumberTitle,
      @NonNull ZMCommonTextView txtDepartment, @NonNull ZMCommonTextView txtDirectLinkTitle,
      @NonNull ZMCommonTextView txtDisplayName, @NonNull ZMCommonTextView txtJobTitle,
      @NonNull ZMEllipsizeTextView txtLocation, @NonNull ZMCommonTextView txtLoggedSessions,
      @NonNull ZMCommonTextView txtManager, @NonNull ZMCommonTextView txtMeetingId,
      @NonNull ZMCommonTextView txtMeetingRoomName, @NonNull ZMPrismTextView txtNotificationFor,
      @NonNull ZMCommonTextView txtPronoun, @NonNull ZMCommonTextView txtTitleDirectNumber,
      @NonNull ZMCommonTextView txtUserType, @NonNull LinearLayout updatePasswordLayout,
      @NonNull LinearLayout userInfoLayout, @NonNull ZMPrismTextView userNameText,
      @NonNull ZMPrismLinearLayout userTypeCategory, @NonNull LinearLayout zmDlpEnableLinear,
      @NonNull ZMCommonTextView zmDlpEnableTxt) {
    // Plain field copies with no checks or side effects; the views stay owned by the view tree,
    // and this object only holds references to them.
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.btnCallinCountry = btnCallinCountry;
    this.btnDepartment = btnDepartment;
    this.btnJobTitle = btnJobTitle;
    this.btnLocation = btnLocation;
    this.btnLoggedSessions = btnLoggedSessions;
    this.btnManager = btnManager;
    this.btnMeetingRoomName = btnMeetingRoomName;
    this.btnPMI = btnPMI;
    this.btnPassword = btnPassword;
    this.chatCategory = chatCategory;
    this.chkOpenFingerprint = chkOpenFingerprint;
    this.contextLayout = contextLayout;
    this.directContainer = directContainer;
    this.displayNameArrow = displayNameArrow;
    this.editAvatarImage = editAvatarImage;
    this.imageAccountArrow = imageAccountArrow;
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
    this.optionPronoun = optionPronoun;
    this.optionSubscription = optionSubscription;
    this.panelDisablePmiAlert = panelDisablePmiAlert;
    this.pbxCategory = pbxCategory;
    this.pmiCategory = pmiCategory;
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
    this.txtNotificationFor = txtNotificationFor;
    this.txtPronoun = txtPronoun;
    this.txtTitleDirectNumber = txtTitleDirectNumber;
    this.txtUserType = txtUserType;
    this.updatePasswordLayout = updatePasswordLayout;
    this.userInfoLayout = userInfoLayout;
    this.userNameText = userNameText;
    this.userTypeCategory = userTypeCategory;
    this.zmDlpEnableLinear = zmDlpEnableLinear;
    this.zmDlpEnableTxt = zmDlpEnableTxt;
  }

  /**
   * Works on any tree with the expected ids, including one inflated elsewhere. Each lookup walks
   * the subtree, so with 58 lookups it should be called once per inflation and the result kept.
   */
  @NonNull
  public static ZmMyProfileV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with one
    // break instead of 58 nested ifs. Success never falls out of the block, because the block ends
    // in a return.
    missingId: {
      // id is set before each lookup, so on a break it already holds the failing id. With this
      // order, if both avatarImage and topBar were missing, only the avatarImage id would be
      // reported.
      id = AppResources.ViewIds.avatarImage;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // calls findViewById on each child in turn, so a duplicated id resolves to the first child
      // subtree containing it. The generic result is cast on assignment, so a view with this id
      // but another type throws ClassCastException here.
      AvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is absent from the tree; breaking here skips every later
      // lookup, so only this first gap is reported.
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCallinCountry;
      ZMPrismLinearLayout btnCallinCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCallinCountry == null) {
        break missingId;
      }

      // Resource id spelled in snake_case while the local and field use camelCase; the same holds
      // for the job title, location, manager, department text and zm_dlp ids below.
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
      ZMPrismLinearLayout btnLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (btnLoggedSessions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_manager;
      LinearLayout btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMeetingRoomName;
      ZMPrismLinearLayout btnMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingRoomName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPMI;
      ZMPrismLinearLayout btnPMI = ViewBindings.findChildViewById(rootView, id);
      if (btnPMI == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPassword;
      ZMPrismLinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatCategory;
      ZMPrismLinearLayout chatCategory = ViewBindings.findChildViewById(rootView, id);
      if (chatCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkOpenFingerprint;
      ZMCheckedTextView chkOpenFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (chkOpenFingerprint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contextLayout;
      LinearLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextLayout == null) {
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

      id = AppResources.ViewIds.editAvatarImage;
      ZMPrismImageView editAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageAccountArrow;
      ImageView imageAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageAccountArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutLoggedSessions;
      LinearLayout layoutLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedSessions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAccount;
      ZMPrismLinearLayout optionAccount = ViewBindings.findChildViewById(rootView, id);
      if (optionAccount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAdvancedEncryption;
      ZMPrismLinearLayout optionAdvancedEncryption = ViewBindings.findChildViewById(rootView, id);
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

      id = AppResources.ViewIds.optionDirectLink;
      ZMPrismConstraintLayout optionDirectLink = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectLink == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDirectNumber;
      LinearLayout optionDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDisplayName;
      ZMPrismLinearLayout optionDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (optionDisplayName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionFingerprint;
      LinearLayout optionFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (optionFingerprint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionLicense;
      ZMPrismLinearLayout optionLicense = ViewBindings.findChildViewById(rootView, id);
      if (optionLicense == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPronoun;
      LinearLayout optionPronoun = ViewBindings.findChildViewById(rootView, id);
      if (optionPronoun == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSubscription;
      ZMPrismLinearLayout optionSubscription = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscription == null) {
        break missingId;
      }

      // The panel is found by the same generic lookup, so its layout element must be this panel
      // class or a subclass, or the assignment throws.
      id = AppResources.ViewIds.panelDisablePmiAlert;
      ZmAlertDisablePmiPanel panelDisablePmiAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelDisablePmiAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pbxCategory;
      LinearLayout pbxCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbxCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pmiCategory;
      LinearLayout pmiCategory = ViewBindings.findChildViewById(rootView, id);
      if (pmiCategory == null) {
        break missingId;
      }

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

      // The text view for this row uses txt_department, paired with the btn_department container
      // looked up earlier.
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

      id = AppResources.ViewIds.txtNotificationFor;
      ZMPrismTextView txtNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFor == null) {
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

      id = AppResources.ViewIds.updatePasswordLayout;
      LinearLayout updatePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.userNameText;
      ZMPrismTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.userTypeCategory;
      ZMPrismLinearLayout userTypeCategory = ViewBindings.findChildViewById(rootView, id);
      if (userTypeCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_dlp_enable_linear;
      LinearLayout zmDlpEnableLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableLinear == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every local declared in this block is non-null and the
      // constructor call can proceed.
      id = AppResources.ViewIds.zm_dlp_enable_txt;
      ZMCommonTextView zmDlpEnableTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableTxt == null) {
        break missingId;
      }

      // Reached only when all 58 lookups succeeded. rootView is cast here, so a root of another
      // type fails with ClassCastException after all children were found, not with the
      // missing-view message.
      return new ZmMyProfileV2Binding((LinearLayout) rootView, avatarImage, btnCallinCountry,
          btnDepartment, btnJobTitle, btnLocation, btnLoggedSessions, btnManager,
          btnMeetingRoomName, btnPMI, btnPassword, chatCategory, chkOpenFingerprint, contextLayout,
          directContainer, displayNameArrow, editAvatarImage, imageAccountArrow,
          layoutLoggedSessions, optionAccount, optionAdvancedEncryption, optionCommonAreaExt,
          optionCompanyNumber, optionDirectLink, optionDirectNumber, optionDisplayName,
          optionFingerprint, optionLicense, optionPronoun, optionSubscription,
          panelDisablePmiAlert, pbxCategory, pmiCategory, topBar, txtAccount, txtAccountDesp,
          txtCallinCountry, txtCommonAreaExt, txtCompanyNumber, txtCompanyNumberTitle,
          txtDepartment, txtDirectLinkTitle, txtDisplayName, txtJobTitle, txtLocation,
          txtLoggedSessions, txtManager, txtMeetingId, txtMeetingRoomName, txtNotificationFor,
          txtPronoun, txtTitleDirectNumber, txtUserType, updatePasswordLayout, userInfoLayout,
          userNameText, userTypeCategory, zmDlpEnableLinear, zmDlpEnableTxt);
    }
    // Runs only after a break. getResourceName turns id into the package:type/entry form so the
    // message names the layout id, and it throws Resources.NotFoundException instead if the id is
    // unknown to these resources. This String may share the label's name because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partially bound object;
    // for example, a missing txtPronoun yields a message ending in that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
