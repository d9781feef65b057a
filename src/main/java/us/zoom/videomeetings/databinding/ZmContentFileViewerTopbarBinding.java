/*
 * Binds the zm_content_file_viewer_topbar layout, whose top element is itself the top bar, and
 * exposes it together with the more-options button found inside it. The inflate overloads create
 * the layout and pass its root to bind. bind looks up the single required child and throws
 * NullPointerException naming that id if it is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmContentFileViewerTopbarBinding implements ViewBinding {
  @NonNull()
  private final ZMPrismDefaultTopBar rootView;

  @NonNull()
  public final ZMPrismButton btnMoreOption;

  /**
   * The same object as rootView, since the layout's root is also the named top bar view; getRoot
   * and this field return one instance.
   */
  @NonNull()
  public final ZMPrismDefaultTopBar viewTopBar;

  private ZmContentFileViewerTopbarBinding(@NonNull ZMPrismDefaultTopBar rootView,
      @NonNull ZMPrismButton btnMoreOption, @NonNull ZMPrismDefaultTopBar viewTopBar) {
    this.rootView = rootView;
    this.btnMoreOption = btnMoreOption;
    this.viewTopBar = viewTopBar;
  }

  @Override
  @NonNull()
  public ZMPrismDefaultTopBar getRoot() {
    return rootView;
  }

  @NonNull()
  public static ZmContentFileViewerTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull()
  public static ZmContentFileViewerTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done separately so that bind
    // receives the top bar rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_content_file_viewer_topbar, parent, false);
         // attachToParent set to true needs a non-null parent, because addView is called on it
         // directly.
         if (attachToParent) {
           parent.addView(root);
                 }
    return bind(root);
  }

  @NonNull()
  public static ZmContentFileViewerTopbarBinding bind(@NonNull View rootView) {
    // The root must be a ZMPrismDefaultTopBar. The casts below throw ClassCastException otherwise,
    // and they run only after the button has been found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnMoreOption;
      ZMPrismButton btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      // The root view itself is the top bar.
      ZMPrismDefaultTopBar viewTopBar = (ZMPrismDefaultTopBar) rootView;

      return new ZmContentFileViewerTopbarBinding((ZMPrismDefaultTopBar) rootView, btnMoreOption,
          viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
