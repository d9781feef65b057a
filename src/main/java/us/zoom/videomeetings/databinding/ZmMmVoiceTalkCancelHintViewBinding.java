/*
 * Binds the zm_mm_voice_talk_cancel_hint_view layout, whose views are inflated straight into a
 * parent supplied by the caller. The binding's root is that parent rather than a view from the
 * layout. bind then finds an ImageView, a FrameLayout and a TextView beneath it by id and stores
 * them in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmVoiceTalkCancelHintViewBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever parent or view the caller bound, not a container
   * defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgVoiceCancelHint;

  @NonNull
  public final FrameLayout layoutBg;

  @NonNull
  public final TextView txtVoiceCancelText;

  private ZmMmVoiceTalkCancelHintViewBinding(@NonNull View rootView,
      @NonNull ImageView imgVoiceCancelHint, @NonNull FrameLayout layoutBg,
      @NonNull TextView txtVoiceCancelText) {
    this.rootView = rootView;
    this.imgVoiceCancelHint = imgVoiceCancelHint;
    this.layoutBg = layoutBg;
    this.txtVoiceCancelText = txtVoiceCancelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: the explicit check throws a NullPointerException with the message parent
   * before anything is inflated. The two-argument inflate attaches the layout's views to parent,
   * and bind is called on parent itself, so getRoot returns the parent.
   */
  @NonNull
  public static ZmMmVoiceTalkCancelHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_mm_voice_talk_cancel_hint_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMmVoiceTalkCancelHintViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.imgVoiceCancelHint;
      ImageView imgVoiceCancelHint = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceCancelHint == null) {
        break missingId;
      }

      // The id name layout_bg corresponds to the field layoutBg.
      id = AppResources.ViewIds.layout_bg;
      FrameLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVoiceCancelText;
      TextView txtVoiceCancelText = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceCancelText == null) {
        break missingId;
      }

      return new ZmMmVoiceTalkCancelHintViewBinding(rootView, imgVoiceCancelHint, layoutBg,
          txtVoiceCancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
