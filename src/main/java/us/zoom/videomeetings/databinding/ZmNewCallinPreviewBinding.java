/*
 * Binds the six child views of the zm_new_callin_preview layout, whose root must be a FrameLayout:
 * two buttons, a default avatar and panel, a SurfaceView and a name label. Both inflate forms go
 * through bind, which looks each child up by id in declaration order and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmNewCallinPreviewBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; bind's cast fails with a ClassCastException for any
   * other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMPrismButton btnPreAudio;

  @NonNull
  public final ZMPrismButton btnPreVideo;

  @NonNull
  public final AvatarView defaultAvatarView;

  @NonNull
  public final LinearLayout defaultPreView;

  /**
   * Only the view is held here; nothing in this class creates or tracks its drawing surface.
   */
  @NonNull
  public final SurfaceView svPreview;

  @NonNull
  public final AppCompatTextView txtSvName;

  private ZmNewCallinPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ZMPrismButton btnPreAudio, @NonNull ZMPrismButton btnPreVideo,
      @NonNull AvatarView defaultAvatarView, @NonNull LinearLayout defaultPreView,
      @NonNull SurfaceView svPreview, @NonNull AppCompatTextView txtSvName) {
    this.rootView = rootView;
    this.btnPreAudio = btnPreAudio;
    this.btnPreVideo = btnPreVideo;
    this.defaultAvatarView = defaultAvatarView;
    this.defaultPreView = defaultPreView;
    this.svPreview = svPreview;
    this.txtSvName = txtSvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewCallinPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewCallinPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_callin_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewCallinPreviewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // After a break, id names the lookup that failed; if svPreview is absent, the message shows
    // svPreview's resource name and the txtSvName lookup is never tried.
    missingId: {
      id = AppResources.id.btnPreAudio;
      ZMPrismButton btnPreAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPreAudio == null) {
        break missingId;
      }

      id = AppResources.id.btnPreVideo;
      ZMPrismButton btnPreVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPreVideo == null) {
        break missingId;
      }

      id = AppResources.id.defaultAvatarView;
      AvatarView defaultAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (defaultAvatarView == null) {
        break missingId;
      }

      id = AppResources.id.defaultPreView;
      LinearLayout defaultPreView = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreView == null) {
        break missingId;
      }

      id = AppResources.id.svPreview;
      SurfaceView svPreview = ViewBindings.findChildViewById(rootView, id);
      if (svPreview == null) {
        break missingId;
      }

      id = AppResources.id.txtSvName;
      AppCompatTextView txtSvName = ViewBindings.findChildViewById(rootView, id);
      if (txtSvName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast to FrameLayout for the
      // rootView field.
      return new ZmNewCallinPreviewBinding((FrameLayout) rootView, btnPreAudio, btnPreVideo,
          defaultAvatarView, defaultPreView, svPreview, txtSvName);
    }
    // Throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
