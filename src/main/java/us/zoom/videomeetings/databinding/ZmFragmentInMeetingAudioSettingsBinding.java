/*
 * Binds the in-meeting audio settings layout to typed view fields, either by inflating the layout
 * or by wrapping a view tree that already exists. Both inflate overloads end in bind, which
 * resolves four required children by id and calls the private constructor only once all are found.
 * If any is missing, bind throws a NullPointerException naming that resource, so no instance
 * exists with an absent view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentInMeetingAudioSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so the layout's top element must
   * be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmFragmentInMeetingAudioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive LayoutParams from, and the root is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInMeetingAudioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to it, while false defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_in_meeting_audio_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentInMeetingAudioSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmFragmentInMeetingAudioSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      return new ZmFragmentInMeetingAudioSettingsBinding((LinearLayout) rootView, btnBack,
          panelTitleBar, txtTitle, viewRight);
    }
    // Example: if btnBack resolves but panelTitleBar does not, the block exits at the second check
    // with id still set to panelTitleBar, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
