/*
 * Binds an inflated layout with a FrameLayout root to typed references for five named children:
 * two text buttons, a preview video view, a RecyclerView and a TextView. Both inflate overloads
 * end in bind, so every instance comes from the same ID lookup. The private constructor runs only
 * after all five children are found. A missing child stops binding with a NullPointerException
 * naming its resource ID, so no partly filled binding is ever returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmVirtualBackgroundFragmentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMTextButton btnClose;

  @NonNull
  public final ZMTextButton btnRemove;

  @NonNull
  public final ZmPreviewVideoView previewVideoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipVB;

  /**
   * Private, so instances come only from bind, after each child has been found non-null.
   */
  private ZmVirtualBackgroundFragmentViewBinding(@NonNull FrameLayout rootView,
      @NonNull ZMTextButton btnClose, @NonNull ZMTextButton btnRemove,
      @NonNull ZmPreviewVideoView previewVideoView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tipVB) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRemove = btnRemove;
    this.previewVideoView = previewVideoView;
    this.recyclerView = recyclerView;
    this.tipVB = tipVB;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVirtualBackgroundFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVirtualBackgroundFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the inflated view itself, which bind needs
    // as its root. A given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(AppResources.layout.zm_virtual_background_fragment_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVirtualBackgroundFragmentViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      ZMTextButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnRemove;
      ZMTextButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = AppResources.id.previewVideoView;
      ZmPreviewVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.tipVB;
      TextView tipVB = ViewBindings.findChildViewById(rootView, id);
      if (tipVB == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ZmVirtualBackgroundFragmentViewBinding((FrameLayout) rootView, btnClose, btnRemove,
          previewVideoView, recyclerView, tipVB);
    }
    // Reached only through a break, so id still holds the first missing child's ID. For example,
    // if btnClose is found but btnRemove is absent, id is AppResources.id.btnRemove, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
