/*
 * Inflates one layout resource and exposes fourteen of its children as final typed fields, set
 * once at construction. Both inflate overloads end in bind, which resolves each id beneath the
 * root in turn. It then casts the root to LinearLayout and calls the private constructor, the only
 * way an instance is made. Binding is all or nothing: the first absent id stops it with a
 * NullPointerException carrying that id's resource name, and a view whose class doesn't match its
 * field throws ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmConfTitleBarBinding implements ViewBinding {
  /**
   * The layout's root element must be a LinearLayout, or the cast in bind fails after every child
   * lookup has already passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnQA;

  /**
   * Typed ImageView despite its name, so the layout must place this id on an ImageView or subclass
   * for the lookup to succeed.
   */
  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView encryption;

  @NonNull
  public final ImageView imgAudioSource;

  @NonNull
  public final ImageView imgMinimize;

  @NonNull
  public final ImageView imgPairRoom;

  @NonNull
  public final LinearLayout meetingTitle;

  /**
   * The view with this id must be a FrameLayout or subclass; a different container class fails in
   * bind.
   */
  @NonNull
  public final FrameLayout rlQa;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtQAOpenNumber;

  @NonNull
  public final LinearLayout viewLeft;

  @NonNull
  public final PListNameRoleLayout viewRight;

  /**
   * Inflates with no parent, leaving the root detached and without layout params derived from a
   * container.
   */
  @NonNull
  public static ZmConfTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes how the root's layout params are built; attaching happens afterwards
   * through addView, and only when attachToParent is true.
   */
  @NonNull
  public static ZmConfTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_title_bar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root already typed as LinearLayout, narrowing ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Reachable only through bind, which calls it after all fourteen lookups found their views.
   */
  private ZmConfTitleBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeave,
      @NonNull Button btnQA, @NonNull ImageView btnSwitchCamera, @NonNull ImageView dropDown,
      @NonNull ImageView encryption, @NonNull ImageView imgAudioSource,
      @NonNull ImageView imgMinimize, @NonNull ImageView imgPairRoom,
      @NonNull LinearLayout meetingTitle, @NonNull FrameLayout rlQa,
      @NonNull ZMCommonTextView txtMeetingNumber, @NonNull ZMCommonTextView txtQAOpenNumber,
      @NonNull LinearLayout viewLeft, @NonNull PListNameRoleLayout viewRight) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnQA = btnQA;
    this.btnSwitchCamera = btnSwitchCamera;
    this.dropDown = dropDown;
    this.encryption = encryption;
    this.imgAudioSource = imgAudioSource;
    this.imgMinimize = imgMinimize;
    this.imgPairRoom = imgPairRoom;
    this.meetingTitle = meetingTitle;
    this.rlQa = rlQa;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtQAOpenNumber = txtQAOpenNumber;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  /**
   * Accepts any tree inflated from this layout, not just one from inflate; lookups search below
   * rootView rather than the whole window.
   */
  @NonNull
  public static ZmConfTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnLeave;
      // The order of these lookups decides which id is named when more than one is absent.
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnQA;
      Button btnQA = ViewBindings.findChildViewById(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSwitchCamera;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dropDown;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.encryption;
      ImageView encryption = ViewBindings.findChildViewById(rootView, id);
      if (encryption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAudioSource;
      ImageView imgAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioSource == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgMinimize;
      ImageView imgMinimize = ViewBindings.findChildViewById(rootView, id);
      if (imgMinimize == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPairRoom;
      ImageView imgPairRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgPairRoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingTitle;
      LinearLayout meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlQa;
      FrameLayout rlQa = ViewBindings.findChildViewById(rootView, id);
      if (rlQa == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtQAOpenNumber;
      ZMCommonTextView txtQAOpenNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtQAOpenNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewLeft;
      LinearLayout viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      PListNameRoleLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root's only cast happens here, so a root of the wrong class is detected last, as a
      // ClassCastException.
      return new ZmConfTitleBarBinding((LinearLayout) rootView, btnLeave, btnQA, btnSwitchCamera,
          dropDown, encryption, imgAudioSource, imgMinimize, imgPairRoom, meetingTitle, rlQa,
          txtMeetingNumber, txtQAOpenNumber, viewLeft, viewRight);
    }
    // Example: with imgMinimize absent, id still holds its value after the break, so the message
    // ends in a package:id/imgMinimize name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
