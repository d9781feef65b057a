/*
 * Gives typed access to a login layout whose RelativeLayout root contains twelve required
 * children: six LinearLayout rows or panels and six TextViews. inflate creates the tree and passes
 * it to bind, which resolves the children one by one in declaration order and stops at the first
 * absent one. Only a full set of twelve reaches the private constructor, so every public field of
 * a returned binding is non-null. The fields are final and set once, so a binding stays tied to
 * the views it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutInternationalLoginBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as RelativeLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLoginApple;

  @NonNull
  public final LinearLayout btnLoginFacebook;

  @NonNull
  public final LinearLayout btnLoginGoogle;

  @NonNull
  public final LinearLayout btnLoginMicrosoft;

  @NonNull
  public final LinearLayout linkSSOLogin;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final TextView panelLoginOtherMethod;

  @NonNull
  public final TextView zmThirdpartyAppleLabel;

  @NonNull
  public final TextView zmThirdpartyFacebookLabel;

  @NonNull
  public final TextView zmThirdpartyGoogleLabel;

  @NonNull
  public final TextView zmThirdpartyMicrosoftLabel;

  @NonNull
  public final TextView zmThirdpartySsoLabel;

  @NonNull
  public static ZmLayoutInternationalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutInternationalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; when attachToParent is true, the root is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.zm_layout_international_login, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind( root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor, after every lookup succeeded, so each argument is a found
   * view.
   */
  private ZmLayoutInternationalLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLoginApple, @NonNull LinearLayout btnLoginFacebook,
      @NonNull LinearLayout btnLoginGoogle, @NonNull LinearLayout btnLoginMicrosoft,
      @NonNull LinearLayout linkSSOLogin, @NonNull LinearLayout panelActions,
      @NonNull TextView panelLoginOtherMethod, @NonNull TextView zmThirdpartyAppleLabel,
      @NonNull TextView zmThirdpartyFacebookLabel, @NonNull TextView zmThirdpartyGoogleLabel,
      @NonNull TextView zmThirdpartyMicrosoftLabel, @NonNull TextView zmThirdpartySsoLabel) {
    this.rootView = rootView;
    this.btnLoginApple = btnLoginApple;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginMicrosoft = btnLoginMicrosoft;
    this.linkSSOLogin = linkSSOLogin;
    this.panelActions = panelActions;
    this.panelLoginOtherMethod = panelLoginOtherMethod;
    this.zmThirdpartyAppleLabel = zmThirdpartyAppleLabel;
    this.zmThirdpartyFacebookLabel = zmThirdpartyFacebookLabel;
    this.zmThirdpartyGoogleLabel = zmThirdpartyGoogleLabel;
    this.zmThirdpartyMicrosoftLabel = zmThirdpartyMicrosoftLabel;
    this.zmThirdpartySsoLabel = zmThirdpartySsoLabel;
  }

  @NonNull
  public static ZmLayoutInternationalLoginBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Exiting this block early skips the constructor and falls through to the exception, with id
    // left at the lookup that failed.
    missingId: {
      id = AppResources.ViewIds.btnLoginApple;
      LinearLayout btnLoginApple = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginApple == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLoginFacebook;
      LinearLayout btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLoginGoogle;
      LinearLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLoginMicrosoft;
      LinearLayout btnLoginMicrosoft = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMicrosoft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linkSSOLogin;
      LinearLayout linkSSOLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkSSOLogin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLoginOtherMethod;
      TextView panelLoginOtherMethod = ViewBindings.findChildViewById(rootView, id);
      if (panelLoginOtherMethod == null) {
        break missingId;
      }

      // From here the resource ids use snake_case names while the fields use camelCase; each id
      // maps to its camelCase field, and that mapping must stay in step with the layout file.
      id = AppResources.ViewIds.zm_thirdparty_apple_label;
      TextView zmThirdpartyAppleLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyAppleLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_thirdparty_facebook_label;
      TextView zmThirdpartyFacebookLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyFacebookLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_thirdparty_google_label;
      TextView zmThirdpartyGoogleLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyGoogleLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_thirdparty_microsoft_label;
      TextView zmThirdpartyMicrosoftLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyMicrosoftLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_thirdparty_sso_label;
      TextView zmThirdpartySsoLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartySsoLabel == null) {
        break missingId;
      }

      // Six arguments share the type LinearLayout and six share TextView, so two swapped
      // neighbours would still compile yet bind the wrong views; the order has to follow the
      // constructor's parameters exactly.
      return new ZmLayoutInternationalLoginBinding((RelativeLayout) rootView, btnLoginApple,
          btnLoginFacebook, btnLoginGoogle, btnLoginMicrosoft, linkSSOLogin, panelActions,
          panelLoginOtherMethod, zmThirdpartyAppleLabel, zmThirdpartyFacebookLabel,
          zmThirdpartyGoogleLabel, zmThirdpartyMicrosoftLabel, zmThirdpartySsoLabel);
    }
    // getResourceName turns the numeric id into its resource name for the message; if linkSSOLogin
    // and panelActions were both missing, the first four lookups succeed and the fifth reports
    // linkSSOLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
