/*
 * Binds the message container layout to four ViewStub fields: body, footer, header and panel. The
 * stubs stay uninflated here; callers inflate whichever sections a message needs. The layout is
 * inflated straight into a caller-supplied parent, and that parent is then bound. A stub missing
 * from the hierarchy fails binding with an exception that names its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class AreaMessageViewContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub vsBody;

  @NonNull
  public final ViewStub vsFooter;

  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ViewStub vsPanel;

  private AreaMessageViewContainerBinding(@NonNull View rootView, @NonNull ViewStub vsBody,
      @NonNull ViewStub vsFooter, @NonNull ViewStub vsHeader, @NonNull ViewStub vsPanel) {
    this.rootView = rootView;
    this.vsBody = vsBody;
    this.vsFooter = vsFooter;
    this.vsHeader = vsHeader;
    this.vsPanel = vsPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the four stubs in the order body, footer, header, panel.
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself, and
   * returns null when nothing matches.
   */
  @NonNull
  public static AreaMessageViewContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block. For example, if body and footer are found but
    // header is not, id still holds the header id, so the message names the header stub and the
    // panel lookup never runs.
    missingId: {
      id = AppResources.ViewIds.vsBody;
      ViewStub vsBody = ViewBindings.findChildViewById(rootView, id);
      if (vsBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsFooter;
      ViewStub vsFooter = ViewBindings.findChildViewById(rootView, id);
      if (vsFooter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsPanel;
      ViewStub vsPanel = ViewBindings.findChildViewById(rootView, id);
      if (vsPanel == null) {
        break missingId;
      }

      return new AreaMessageViewContainerBinding(rootView, vsBody, vsFooter, vsHeader, vsPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Has no separate root view: the layout's children are added straight into parent, and parent
   * itself becomes the bound root that getRoot returns.
   */
  @NonNull
  public static AreaMessageViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the inflated children must attach to it before bind can find
    // them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.area_message_view_container, parent);
    return bind(parent);
  }
}
