/*
 * Holds typed references to the root LinearLayout of the zm_mm_session_email layout and to twelve
 * views beneath it, so callers skip repeated id lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each required id in a fixed order and calls the private
 * constructor only once every lookup has succeeded. The first missing id stops binding with a
 * NullPointerException that names that resource. The binding keeps no other state, and every field
 * is final and set once in the constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSessionEmailBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding never changes the visibility or contents of these layouts; it only holds the
   * references.
   */
  @NonNull
  public final LinearLayout sessionEmailCreateLayout;

  @NonNull
  public final LinearLayout sessionEmailLoadingLayout;

  @NonNull
  public final TextView sessionEmailLoadingTv;

  @NonNull
  public final LinearLayout sessionEmailViewLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final Button zmMailCreateBtn;

  @NonNull
  public final TextView zmMailCreateDescriptionTv;

  @NonNull
  public final TextView zmMailCreateForTv;

  @NonNull
  public final Button zmMailViewCopyBtn;

  @NonNull
  public final Button zmMailViewDeleteBtn;

  @NonNull
  public final TextView zmMailViewDescriptionTv;

  @NonNull
  public final TextView zmMailViewIdTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ZmMmSessionEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sessionEmailCreateLayout,
      @NonNull LinearLayout sessionEmailLoadingLayout, @NonNull TextView sessionEmailLoadingTv,
      @NonNull LinearLayout sessionEmailViewLayout, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull Button zmMailCreateBtn, @NonNull TextView zmMailCreateDescriptionTv,
      @NonNull TextView zmMailCreateForTv, @NonNull Button zmMailViewCopyBtn,
      @NonNull Button zmMailViewDeleteBtn, @NonNull TextView zmMailViewDescriptionTv,
      @NonNull TextView zmMailViewIdTv) {
    this.rootView = rootView;
    this.sessionEmailCreateLayout = sessionEmailCreateLayout;
    this.sessionEmailLoadingLayout = sessionEmailLoadingLayout;
    this.sessionEmailLoadingTv = sessionEmailLoadingTv;
    this.sessionEmailViewLayout = sessionEmailViewLayout;
    this.topBar = topBar;
    this.zmMailCreateBtn = zmMailCreateBtn;
    this.zmMailCreateDescriptionTv = zmMailCreateDescriptionTv;
    this.zmMailCreateForTv = zmMailCreateForTv;
    this.zmMailViewCopyBtn = zmMailViewCopyBtn;
    this.zmMailViewDeleteBtn = zmMailViewDeleteBtn;
    this.zmMailViewDescriptionTv = zmMailViewDescriptionTv;
    this.zmMailViewIdTv = zmMailViewIdTv;
  }

  /**
   * Returns the same object that was passed to bind, narrowed from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ZmMmSessionEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below is called on
   * null and throws.
   */
  @NonNull
  public static ZmMmSessionEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout root itself rather than
    // parent, while a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(AppResources.layout.zm_mm_session_email, parent, false);
    // Attaching by hand after inflation keeps root, not parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, provided its root is a LinearLayout and it contains every
   * required id; the order of the checks decides which id is reported when several are absent.
   */
  @NonNull
  public static ZmMmSessionEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path; id is set before each
    // lookup, so after a break it still holds the id that failed.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id; the generic result is cast on assignment, so a view of the wrong
      // class throws ClassCastException here instead of yielding null.
      id = AppResources.ViewIds.session_email_create_layout;
      LinearLayout sessionEmailCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailCreateLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.session_email_loading_layout;
      LinearLayout sessionEmailLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailLoadingLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.session_email_loading_tv;
      TextView sessionEmailLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailLoadingTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.session_email_view_layout;
      LinearLayout sessionEmailViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailViewLayout == null) {
        break missingId;
      }

      // The topBar id is also used by ZmMmSessionMembersBinding, but each lookup searches only
      // this root's tree, and within it the first match is taken.
      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mail_create_btn;
      Button zmMailCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMailCreateBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mail_create_description_tv;
      TextView zmMailCreateDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailCreateDescriptionTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mail_create_for_tv;
      TextView zmMailCreateForTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailCreateForTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mail_view_copy_btn;
      Button zmMailViewCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewCopyBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mail_view_delete_btn;
      Button zmMailViewDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewDeleteBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mail_view_description_tv;
      TextView zmMailViewDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewDescriptionTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mail_view_id_tv;
      TextView zmMailViewIdTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewIdTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ZmMmSessionEmailBinding((LinearLayout) rootView, sessionEmailCreateLayout,
          sessionEmailLoadingLayout, sessionEmailLoadingTv, sessionEmailViewLayout, topBar,
          zmMailCreateBtn, zmMailCreateDescriptionTv, zmMailCreateForTv, zmMailViewCopyBtn,
          zmMailViewDeleteBtn, zmMailViewDescriptionTv, zmMailViewIdTv);
    }
    // Turns the failing numeric id into its package:type/entry name for the message;
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so every public field is non-null whenever an
    // instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
