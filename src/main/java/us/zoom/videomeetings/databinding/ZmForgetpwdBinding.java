/*
 * Holds typed references to the views of the zm_forgetpwd layout: a LinearLayout root with a back
 * button, an email field, a send button, a text link, a title bar, title text and a right-side
 * view. Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind, and both paths end in bind. bind finds every child by id before it builds
 * the instance. Once built, the references are final and point into the same view tree that
 * getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmForgetpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final TextView linkAcceptTerms;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * The constructor is private, so bind is the only way an instance is made, and bind passes only
   * views it has already checked are non-null.
   */
  private ZmForgetpwdBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnSendEmail, @NonNull EditText edtEmail, @NonNull TextView linkAcceptTerms,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendEmail = btnSendEmail;
    this.edtEmail = edtEmail;
    this.linkAcceptTerms = linkAcceptTerms;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind receives the layout's own root; parent, when given, still supplies layout
    // parameters.
    View root = inflater.inflate(AppResources.layout.zm_forgetpwd, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmForgetpwdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.ids.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView; the break leaves id set
      // to this view's id for the error message after the block.
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ids.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = AppResources.ids.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = AppResources.ids.linkAcceptTerms;
      TextView linkAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (linkAcceptTerms == null) {
        break missingId;
      }

      id = AppResources.ids.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ids.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ids.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new ZmForgetpwdBinding((LinearLayout) rootView, btnBack, btnSendEmail, edtEmail,
          linkAcceptTerms, panelTitleBar, txtTitle, viewRight);
    }
    // This is reached only through a break, so id is the first id whose lookup returned null; for
    // example, if btnBack and btnSendEmail are found but edtEmail is not, the message names
    // edtEmail's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
