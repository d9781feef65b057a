/*
 * Binds a layout whose root view is itself the login panel, so bind makes no child lookups. bind
 * casts the given view and stores that one object in both rootView and zmInternationalLoginPanel.
 * The inflate overloads build the tree from the layout resource and then hand its root to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.login.view.ZmInternationalLoginPanel;

import us.zoom.videomeetings.AppResources;

public final class ZmViewInternationalLoginBinding implements ViewBinding {
  @NonNull
  private final ZmInternationalLoginPanel rootView;

  @NonNull
  public final ZmInternationalLoginPanel zmInternationalLoginPanel;

  private ZmViewInternationalLoginBinding(@NonNull ZmInternationalLoginPanel rootView,
      @NonNull ZmInternationalLoginPanel zmInternationalLoginPanel) {
    this.rootView = rootView;
    this.zmInternationalLoginPanel = zmInternationalLoginPanel;
  }

  @Override
  @NonNull
  public ZmInternationalLoginPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmViewInternationalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewInternationalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the panel itself. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_view_international_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmViewInternationalLoginBinding bind(@NonNull View rootView) {
    // Checked by hand despite the annotation, so a caller passing null gets an exception whose
    // message is "rootView" instead of a failure further on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZmInternationalLoginPanel zmInternationalLoginPanel = (ZmInternationalLoginPanel) rootView;

    return new ZmViewInternationalLoginBinding((ZmInternationalLoginPanel) rootView,
        zmInternationalLoginPanel);
  }
}
