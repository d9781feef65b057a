/*
 * Binds the views of the voice-talk layout, which is inflated straight into a parent the caller
 * supplies rather than under a root of its own. inflate adds the layout's views to that parent and
 * then hands the parent to bind, so the parent becomes the binding's root. bind looks up six
 * required descendants in a fixed order and throws as soon as one is absent, naming that view's
 * resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmVoiceTalkViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view the caller passed to bind; the bound views
   * are its descendants, and getRoot returns this view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton imgVoiceRcdCancel;

  @NonNull
  public final ImageButton imgVoiceRcdHint;

  @NonNull
  public final ImageButton imgVoiceRcdSend;

  @NonNull
  public final FrameLayout rightButtonLayout;

  /**
   * Holds the stub itself; if the stub is later inflated, Android replaces it in the hierarchy and
   * this field still points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub subVoiceTalkRecordView;

  @NonNull
  public final TextView txtRcdHintText;

  private ZmMmVoiceTalkViewBinding(@NonNull View rootView,
      @NonNull ImageButton imgVoiceRcdCancel, @NonNull ImageButton imgVoiceRcdHint,
      @NonNull ImageButton imgVoiceRcdSend, @NonNull FrameLayout rightButtonLayout,
      @NonNull ViewStub subVoiceTalkRecordView, @NonNull TextView txtRcdHintText) {
    this.rootView = rootView;
    this.imgVoiceRcdCancel = imgVoiceRcdCancel;
    this.imgVoiceRcdHint = imgVoiceRcdHint;
    this.imgVoiceRcdSend = imgVoiceRcdSend;
    this.rightButtonLayout = rightButtonLayout;
    this.subVoiceTalkRecordView = subVoiceTalkRecordView;
    this.txtRcdHintText = txtRcdHintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmVoiceTalkViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id left at that view's ID, so only the
    // first missing view in this order is reported; reaching the return means all six were found.
    missingId: {
      id = AppResources.ViewIds.imgVoiceRcdCancel;
      ImageButton imgVoiceRcdCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceRcdCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgVoiceRcdHint;
      ImageButton imgVoiceRcdHint = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceRcdHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgVoiceRcdSend;
      ImageButton imgVoiceRcdSend = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceRcdSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right_button_layout;
      FrameLayout rightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subVoiceTalkRecordView;
      ViewStub subVoiceTalkRecordView = ViewBindings.findChildViewById(rootView, id);
      if (subVoiceTalkRecordView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRcdHintText;
      TextView txtRcdHintText = ViewBindings.findChildViewById(rootView, id);
      if (txtRcdHintText == null) {
        break missingId;
      }

      return new ZmMmVoiceTalkViewBinding(rootView, imgVoiceRcdCancel, imgVoiceRcdHint,
          imgVoiceRcdSend, rightButtonLayout, subVoiceTalkRecordView, txtRcdHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMmVoiceTalkViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root and receives the views, so a null parent is refused before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches the layout's views to parent, and bind then searches parent for
    // them.
    inflater.inflate(AppResources.layout.zm_mm_voice_talk_view, parent);
    return bind(parent);
  }
}
