/*
 * Holds typed references to the views of the zm_signup layout, so callers reach them without
 * repeated id lookups. An instance comes from inflate, which inflates the layout and passes the
 * new root to bind, or from bind on a tree that was already inflated. bind looks up fourteen child
 * views in a fixed order and builds the binding only when every one is found, so each public field
 * is non-null for the life of the object. The root LinearLayout is kept private and returned by
 * getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSignupBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the given root to LinearLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnBackPanel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSignupContinue;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final TextView linkAcceptTerms;

  @NonNull
  public final LinearLayout panelSignup;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView reviewAgreements;

  @NonNull
  public final TextView txtTitle;

  /**
   * Refers to the stub itself. Once the stub is inflated it leaves the hierarchy, so the inflated
   * content must be reached through the view that the stub's inflate() returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub viewStubInternational;

  @NonNull
  public final TextView zmSignupEmailSubTextview;

  @NonNull
  public final ZMCheckedTextView zmSignupEmailSubscrptionChkbox;

  @NonNull
  public final RelativeLayout zmSignupGdprLayout;

  /**
   * Private, so instances come only from bind, which passes a view it has checked as non-null for
   * every parameter.
   */
  private ZmSignupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnBackPanel, @NonNull Button btnClose,
      @NonNull Button btnSignupContinue, @NonNull EditText edtEmail,
      @NonNull TextView linkAcceptTerms, @NonNull LinearLayout panelSignup,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView reviewAgreements,
      @NonNull TextView txtTitle, @NonNull ViewStub viewStubInternational,
      @NonNull TextView zmSignupEmailSubTextview,
      @NonNull ZMCheckedTextView zmSignupEmailSubscrptionChkbox,
      @NonNull RelativeLayout zmSignupGdprLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackPanel = btnBackPanel;
    this.btnClose = btnClose;
    this.btnSignupContinue = btnSignupContinue;
    this.edtEmail = edtEmail;
    this.linkAcceptTerms = linkAcceptTerms;
    this.panelSignup = panelSignup;
    this.panelTitleBar = panelTitleBar;
    this.reviewAgreements = reviewAgreements;
    this.txtTitle = txtTitle;
    this.viewStubInternational = viewStubInternational;
    this.zmSignupEmailSubTextview = zmSignupEmailSubTextview;
    this.zmSignupEmailSubscrptionChkbox = zmSignupEmailSubscrptionChkbox;
    this.zmSignupGdprLayout = zmSignupGdprLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ZmSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for attach lets the inflater build layout params
    // from parent without adding the view; attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.zm_signup, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSignupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup the code below the labelled
    // block still knows which id was missing.
    int id;
    // Any failed lookup breaks out of this block; reaching the return at its end means all
    // fourteen views were found.
    missingId: {
      // Lookups run in field order. If btnBack and btnBackPanel resolve but btnClose does not, id
      // still holds btnClose's id when the break happens, and only that id is reported.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBackPanel;
      LinearLayout btnBackPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSignupContinue;
      Button btnSignupContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupContinue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linkAcceptTerms;
      TextView linkAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (linkAcceptTerms == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSignup;
      LinearLayout panelSignup = ViewBindings.findChildViewById(rootView, id);
      if (panelSignup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reviewAgreements;
      TextView reviewAgreements = ViewBindings.findChildViewById(rootView, id);
      if (reviewAgreements == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs; after it has been inflated it is gone,
      // and binding fails at this lookup.
      id = AppResources.ViewIds.viewStubInternational;
      ViewStub viewStubInternational = ViewBindings.findChildViewById(rootView, id);
      if (viewStubInternational == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_email_sub_textview;
      TextView zmSignupEmailSubTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupEmailSubTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_email_subscrption_chkbox;
      ZMCheckedTextView zmSignupEmailSubscrptionChkbox = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupEmailSubscrptionChkbox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_gdpr_layout;
      RelativeLayout zmSignupGdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupGdprLayout == null) {
        break missingId;
      }

      // The cast ties the binding to a layout whose root is a LinearLayout.
      return new ZmSignupBinding((LinearLayout) rootView, btnBack, btnBackPanel, btnClose,
          btnSignupContinue, edtEmail, linkAcceptTerms, panelSignup, panelTitleBar, reviewAgreements,
          txtTitle, viewStubInternational, zmSignupEmailSubTextview, zmSignupEmailSubscrptionChkbox,
          zmSignupGdprLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message,
    // and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
