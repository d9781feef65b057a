/*
 * Binds a layout with a RelativeLayout root to twenty-two typed final fields: buttons, two text
 * inputs, a title bar, labels, hint texts and divider views, grouped by domain input and email
 * input. inflate creates the tree and passes it to bind. bind resolves every child by ID in one
 * fixed order, and the first absent ID stops the lookups and throws, so a returned holder has
 * every field set. The holder only stores references and adds no behaviour to the views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * bind is the only path to an instance because the constructor is private, and each call builds a
 * new holder over the given root.
 */
public final class ZmMmLoginSsoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageButton, unlike the two Button fields; a plain Button in the layout under this ID would
   * fail the implicit cast in bind.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnUnknowCompanyDomain;

  /**
   * edtDomail and edtEmail are both EditText and are resolved under separate IDs, so the layout
   * needs both IDs present.
   */
  @NonNull
  public final EditText edtDomail;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ImageView imgDownArrow;

  /**
   * Bound under the ID input, this LinearLayout is separate from the two per-input layouts that
   * follow.
   */
  @NonNull
  public final LinearLayout input;

  @NonNull
  public final LinearLayout layoutInputDomain;

  @NonNull
  public final LinearLayout layoutInputEmail;

  @NonNull
  public final LinearLayout llSsoDomain;

  @NonNull
  public final LinearLayout ssoLoginTipLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  /**
   * txtSsoDomain is a plain TextView, while txtTitle must be a ZMDynTextSizeTextView; a plain
   * TextView under txtTitle's ID fails the cast in bind.
   */
  @NonNull
  public final TextView txtSsoDomain;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Normal and error hint texts for each input are bound as separate views, so the layout must
   * contain all four IDs.
   */
  @NonNull
  public final TextView viewHintDomainError;

  @NonNull
  public final TextView viewHintDomainNormal;

  @NonNull
  public final TextView viewHintEmailError;

  @NonNull
  public final TextView viewHintEmailNormal;

  /**
   * The three divider fields are typed as plain View, so bind's implicit cast accepts any view
   * class under these IDs.
   */
  @NonNull
  public final View viewLineDomainError;

  @NonNull
  public final View viewLineDomainNormal;

  @NonNull
  public final View viewLineEmailError;

  @NonNull
  public final TextView zmSsoLoginAlertTextview;

  private ZmMmLoginSsoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnContinue, @NonNull Button btnUnknowCompanyDomain,
      @NonNull EditText edtDomail, @NonNull EditText edtEmail, @NonNull ImageView imgDownArrow,
      @NonNull LinearLayout input, @NonNull LinearLayout layoutInputDomain,
      @NonNull LinearLayout layoutInputEmail, @NonNull LinearLayout llSsoDomain,
      @NonNull LinearLayout ssoLoginTipLayout, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull TextView txtSsoDomain, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView viewHintDomainError, @NonNull TextView viewHintDomainNormal,
      @NonNull TextView viewHintEmailError, @NonNull TextView viewHintEmailNormal,
      @NonNull View viewLineDomainError, @NonNull View viewLineDomainNormal,
      @NonNull View viewLineEmailError, @NonNull TextView zmSsoLoginAlertTextview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnUnknowCompanyDomain = btnUnknowCompanyDomain;
    this.edtDomail = edtDomail;
    this.edtEmail = edtEmail;
    this.imgDownArrow = imgDownArrow;
    this.input = input;
    this.layoutInputDomain = layoutInputDomain;
    this.layoutInputEmail = layoutInputEmail;
    this.llSsoDomain = llSsoDomain;
    this.ssoLoginTipLayout = ssoLoginTipLayout;
    this.titleBar = titleBar;
    this.txtSsoDomain = txtSsoDomain;
    this.txtTitle = txtTitle;
    this.viewHintDomainError = viewHintDomainError;
    this.viewHintDomainNormal = viewHintDomainNormal;
    this.viewHintEmailError = viewHintEmailError;
    this.viewHintEmailNormal = viewHintEmailNormal;
    this.viewLineDomainError = viewLineDomainError;
    this.viewLineDomainNormal = viewLineDomainNormal;
    this.viewLineEmailError = viewLineEmailError;
    this.zmSsoLoginAlertTextview = zmSsoLoginAlertTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmLoginSsoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmLoginSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_login_sso, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. The root
    // is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmLoginSsoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // Each lookup searches the root's descendants but not the root itself, and it yields null
      // when the root is not a ViewGroup. In that case this first lookup already fails and the
      // error names btnBack.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUnknowCompanyDomain;
      Button btnUnknowCompanyDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnUnknowCompanyDomain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtDomail;
      EditText edtDomail = ViewBindings.findChildViewById(rootView, id);
      if (edtDomail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgDownArrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.input;
      LinearLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutInputDomain;
      LinearLayout layoutInputDomain = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputDomain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutInputEmail;
      LinearLayout layoutInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llSsoDomain;
      LinearLayout llSsoDomain = ViewBindings.findChildViewById(rootView, id);
      if (llSsoDomain == null) {
        break missingId;
      }

      // The ID constant is sso_login_tip_layout while the field is ssoLoginTipLayout. Because the
      // two names differ, a rename must change this lookup and the field separately.
      id = AppResources.ViewIds.sso_login_tip_layout;
      LinearLayout ssoLoginTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginTipLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSsoDomain;
      TextView txtSsoDomain = ViewBindings.findChildViewById(rootView, id);
      if (txtSsoDomain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewHintDomainError;
      TextView viewHintDomainError = ViewBindings.findChildViewById(rootView, id);
      if (viewHintDomainError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewHintDomainNormal;
      TextView viewHintDomainNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewHintDomainNormal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewHintEmailError;
      TextView viewHintEmailError = ViewBindings.findChildViewById(rootView, id);
      if (viewHintEmailError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewHintEmailNormal;
      TextView viewHintEmailNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewHintEmailNormal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewLineDomainError;
      View viewLineDomainError = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDomainError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewLineDomainNormal;
      View viewLineDomainNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDomainNormal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewLineEmailError;
      View viewLineEmailError = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEmailError == null) {
        break missingId;
      }

      // This is the last lookup. The error names the earliest absent ID in this order, so a layout
      // that lacks both this view and btnBack reports btnBack.
      id = AppResources.ViewIds.zm_sso_login_alert_textview;
      TextView zmSsoLoginAlertTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSsoLoginAlertTextview == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a root of another class throws ClassCastException
      // only after all twenty-two lookups succeed.
      return new ZmMmLoginSsoBinding((RelativeLayout) rootView, btnBack, btnContinue,
          btnUnknowCompanyDomain, edtDomail, edtEmail, imgDownArrow, input, layoutInputDomain,
          layoutInputEmail, llSsoDomain, ssoLoginTipLayout, titleBar, txtSsoDomain, txtTitle,
          viewHintDomainError, viewHintDomainNormal, viewHintEmailError, viewHintEmailNormal,
          viewLineDomainError, viewLineDomainNormal, viewLineEmailError, zmSsoLoginAlertTextview);
    }
    // Reachable only by a break, so id keeps the last assigned ID. For example, if every lookup
    // through txtSsoDomain succeeds and txtTitle fails, the message names txtTitle's resource.
    // getResourceName itself throws Resources.NotFoundException for an ID these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
