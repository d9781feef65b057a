/*
 * Binds the views of the activity_sip_record_videomail layout (an end-call button, a recording
 * panel, a top container and a title) to typed fields. Inflating goes through the two inflate
 * overloads, which both finish in bind; a root inflated elsewhere can be passed to bind directly.
 * bind checks each required child in a fixed order and either builds the holder or throws a
 * NullPointerException carrying the name of the first missing id. The root has to be a
 * ConstraintLayout, and contentView refers to that root rather than to a child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.videomail.SipInRecordVideomailPanelView;

import us.zoom.videomeetings.AppResources;

public final class ActivitySipRecordVideomailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnEndCall;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final SipInRecordVideomailPanelView panelInCall;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public static ActivitySipRecordVideomailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a standalone root: no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySipRecordVideomailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the explicit
    // step below so the returned view is always the inflated root.
    View root = inflater.inflate(AppResources.layout.activity_sip_record_videomail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivitySipRecordVideomailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnEndCall, @NonNull ConstraintLayout contentView,
      @NonNull SipInRecordVideomailPanelView panelInCall, @NonNull FrameLayout topContainer,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.contentView = contentView;
    this.panelInCall = panelInCall;
    this.topContainer = topContainer;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivitySipRecordVideomailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnEndCall;
      AppCompatImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so contentView and getRoot() are the same
      // ConstraintLayout; if the root is another type, the cast throws a ClassCastException once
      // btnEndCall has been found.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.panelInCall;
      SipInRecordVideomailPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
      if (panelInCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // txtTitle is checked last, so it is reported only when every earlier view exists.
      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivitySipRecordVideomailBinding((ConstraintLayout) rootView, btnEndCall,
          contentView, panelInCall, topContainer, txtTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns that number into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
