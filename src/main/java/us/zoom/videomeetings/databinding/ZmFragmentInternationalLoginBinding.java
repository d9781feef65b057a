/*
 * Binds the international login layout's two ZMLinearLayoutButton children, linkFacebookLogin and
 * linkGoogleLogin, to a typed object. inflate creates the layout and passes its root to bind,
 * which finds both children by id and builds the binding, or throws a NullPointerException naming
 * the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMLinearLayoutButton;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentInternationalLoginBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMLinearLayoutButton linkFacebookLogin;

  @NonNull
  public final ZMLinearLayoutButton linkGoogleLogin;

  @NonNull
  public static ZmFragmentInternationalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInternationalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's LayoutParams here; attaching, when requested, is the addView
    // call below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_international_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentInternationalLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ZMLinearLayoutButton linkFacebookLogin,
      @NonNull ZMLinearLayoutButton linkGoogleLogin) {
    this.rootView = rootView;
    this.linkFacebookLogin = linkFacebookLogin;
    this.linkGoogleLogin = linkGoogleLogin;
  }

  @NonNull
  public static ZmFragmentInternationalLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.linkFacebookLogin;
      ZMLinearLayoutButton linkFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkFacebookLogin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linkGoogleLogin;
      ZMLinearLayoutButton linkGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkGoogleLogin == null) {
        break missingId;
      }

      // Both buttons share a type, so argument order alone decides which field gets which view.
      return new ZmFragmentInternationalLoginBinding((LinearLayout) rootView, linkFacebookLogin,
          linkGoogleLogin);
    }
    // If linkFacebookLogin is absent the block exits at once and the message names it, without
    // linkGoogleLogin ever being searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
