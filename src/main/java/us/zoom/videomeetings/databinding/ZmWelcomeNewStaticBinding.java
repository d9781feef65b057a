/*
 * Wraps the zm_welcome_new_static layout, whose root is a RelativeLayout, by resolving fourteen
 * child views into public final fields: buttons, panels, a text view, two linear layouts and a
 * logo image. inflate creates the view tree, optionally adds it to a parent, and hands it to bind,
 * which may also be called on an existing tree. Lookups run in a fixed sequence, and the first
 * missing id stops the process with an exception. Since the private constructor is called only
 * from bind after every check passes, a returned binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmWelcomeNewStaticBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMPrismButton btnJoinConf;

  @NonNull
  public final ZMPrismButton btnLogin;

  @NonNull
  public final ZMPrismButton btnReturnToConf;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ZMPrismButton btnSignup;

  @NonNull
  public final ZMPrismButton loginInternational;

  @NonNull
  public final RelativeLayout panelActions;

  @NonNull
  public final RelativeLayout panelConnecting;

  @NonNull
  public final FrameLayout panelJoinBack;

  @NonNull
  public final RelativeLayout rlSettingIndex;

  @NonNull
  public final TextView survivabilityMode;

  @NonNull
  public final LinearLayout vSignInUp;

  @NonNull
  public final LinearLayout zmWelcomeBottomLayout;

  @NonNull
  public final AppCompatImageView zmWelcomeZoomLogo;

  @NonNull
  public static ZmWelcomeNewStaticBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Delegates with a null parent and z false, so the result is an unattached tree. Passing a
    // parent through the other overload lets the inflater build layout params for the root.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmWelcomeNewStaticBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean z) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which bind needs. Attaching is done separately below.
    View root = layoutInflater.inflate(R.layout.zm_welcome_new_static, viewGroup, false);
    // If z is true, viewGroup must not be null, because addView is called on it. The view is
    // attached before bind, so bind already sees it inside the parent.
    if (z) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  private ZmWelcomeNewStaticBinding(@NonNull RelativeLayout relativeLayout,
      @NonNull ZMPrismButton joinConfButton, @NonNull ZMPrismButton loginButton,
      @NonNull ZMPrismButton returnToConfButton, @NonNull ImageButton imageButton,
      @NonNull ZMPrismButton signupButton, @NonNull ZMPrismButton loginInternationalButton,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout4,
      @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull AppCompatImageView appCompatImageView) {
    this.rootView = relativeLayout;
    this.btnJoinConf = joinConfButton;
    this.btnLogin = loginButton;
    this.btnReturnToConf = returnToConfButton;
    this.btnSettings = imageButton;
    this.btnSignup = signupButton;
    this.loginInternational = loginInternationalButton;
    this.panelActions = relativeLayout2;
    this.panelConnecting = relativeLayout3;
    this.panelJoinBack = frameLayout;
    this.rlSettingIndex = relativeLayout4;
    this.survivabilityMode = textView;
    this.vSignInUp = linearLayout;
    this.zmWelcomeBottomLayout = linearLayout2;
    this.zmWelcomeZoomLogo = appCompatImageView;
  }

  @NonNull
  public static ZmWelcomeNewStaticBinding bind(@NonNull View view) {
    // Each lookup assigns id first, so on failure id names the view that was missing rather than
    // one found earlier.
    int id = R.id.btnJoinConf;
    ZMPrismButton joinConfButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
    if (joinConfButton != null) {
      id = R.id.btnLogin;
      ZMPrismButton loginButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
      if (loginButton != null) {
        id = R.id.btnReturnToConf;
        ZMPrismButton returnToConfButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
        if (returnToConfButton != null) {
          id = R.id.btnSettings;
          ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
          if (imageButton != null) {
            id = R.id.btnSignup;
            ZMPrismButton signupButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
            if (signupButton != null) {
              id = R.id.loginInternational;
              ZMPrismButton loginInternationalButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
              if (loginInternationalButton != null) {
                id = R.id.panelActions;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                  id = R.id.panelConnecting;
                  RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                  if (relativeLayout2 != null) {
                    id = R.id.panelJoinBack;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                      id = R.id.rlSettingIndex;
                      RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                      if (relativeLayout3 != null) {
                        // Resource ids here use snake_case while fields use camelCase, so
                        // survivability_mode is stored in survivabilityMode. A renamed layout id
                        // must be changed on this line too, or it stops compiling.
                        id = R.id.survivability_mode;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                          id = R.id.vSignInUp;
                          LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                          if (linearLayout != null) {
                            id = R.id.zm_welcome_bottom_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                              id = R.id.zm_welcome_zoom_logo;
                              AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                              if (appCompatImageView != null) {
                                // Arguments are positional and several share a type. The three
                                // RelativeLayouts go in as panelActions, panelConnecting, then
                                // rlSettingIndex, with the FrameLayout between the second and
                                // third. Swapping two same-typed arguments would compile but bind
                                // the wrong view.
                                return new ZmWelcomeNewStaticBinding((RelativeLayout) view, joinConfButton, loginButton, returnToConfButton, imageButton, signupButton, loginInternationalButton, relativeLayout, relativeLayout2, frameLayout, relativeLayout3, textView, linearLayout, linearLayout2, appCompatImageView);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached after the first null lookup; later views are not looked up. For example, with
    // btnJoinConf and btnLogin found but btnReturnToConf missing, id equals R.id.btnReturnToConf
    // and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
