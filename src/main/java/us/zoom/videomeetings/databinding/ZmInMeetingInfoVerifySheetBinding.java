/*
 * Binds the views of the verify sheet layout, whose root is a NestedScrollView, to typed final
 * fields so callers need no repeated lookups. Both inflate overloads end in bind. bind searches
 * the tree for each required child id in a fixed order. It either builds the binding or throws an
 * exception that names the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmInMeetingInfoVerifySheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ZMCommonTextView back;

  @NonNull
  public final LinearLayout firstLineCode;

  @NonNull
  public final ZMCommonTextView num11;

  @NonNull
  public final ZMCommonTextView num12;

  @NonNull
  public final ZMCommonTextView num13;

  @NonNull
  public final ZMCommonTextView num14;

  @NonNull
  public final ZMCommonTextView num21;

  @NonNull
  public final ZMCommonTextView num22;

  @NonNull
  public final ZMCommonTextView num23;

  @NonNull
  public final ZMCommonTextView num24;

  @NonNull
  public final LinearLayout secondLineCode;

  @NonNull
  public final ZMCommonTextView time;

  @NonNull
  public final ZMCommonTextView txtVerifyHint;

  @NonNull
  public final LinearLayout verifyCodeContainer;

  @NonNull
  public final ZMCommonTextView verifyTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the public fields therefore stay non-null for the object's life.
   */
  private ZmInMeetingInfoVerifySheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ZMCommonTextView back, @NonNull LinearLayout firstLineCode,
      @NonNull ZMCommonTextView num11, @NonNull ZMCommonTextView num12,
      @NonNull ZMCommonTextView num13, @NonNull ZMCommonTextView num14,
      @NonNull ZMCommonTextView num21, @NonNull ZMCommonTextView num22,
      @NonNull ZMCommonTextView num23, @NonNull ZMCommonTextView num24,
      @NonNull LinearLayout secondLineCode, @NonNull ZMCommonTextView time,
      @NonNull ZMCommonTextView txtVerifyHint, @NonNull LinearLayout verifyCodeContainer,
      @NonNull ZMCommonTextView verifyTitle) {
    this.rootView = rootView;
    this.back = back;
    this.firstLineCode = firstLineCode;
    this.num11 = num11;
    this.num12 = num12;
    this.num13 = num13;
    this.num14 = num14;
    this.num21 = num21;
    this.num22 = num22;
    this.num23 = num23;
    this.num24 = num24;
    this.secondLineCode = secondLineCode;
    this.time = time;
    this.txtVerifyHint = txtVerifyHint;
    this.verifyCodeContainer = verifyCodeContainer;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Use when there is no parent: the layout inflates without parent layout params, is never
   * attached, and the work passes to the three-argument overload.
   */
  @NonNull
  public static ZmInMeetingInfoVerifySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingInfoVerifySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so the returned View is the layout's own root and never the parent; attaching
    // depends only on attachToParent.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_info_verify_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the lookups see the same root whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView.
   * rootView must be this layout's NestedScrollView, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static ZmInMeetingInfoVerifySheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order only shapes the error: if back and time are both absent, id still holds back's
      // id when the block exits, so the message names back.
      id = AppResources.ViewIds.back;
      ZMCommonTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = AppResources.ViewIds.first_line_code;
      LinearLayout firstLineCode = ViewBindings.findChildViewById(rootView, id);
      if (firstLineCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num11;
      ZMCommonTextView num11 = ViewBindings.findChildViewById(rootView, id);
      if (num11 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num12;
      ZMCommonTextView num12 = ViewBindings.findChildViewById(rootView, id);
      if (num12 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num13;
      ZMCommonTextView num13 = ViewBindings.findChildViewById(rootView, id);
      if (num13 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num14;
      ZMCommonTextView num14 = ViewBindings.findChildViewById(rootView, id);
      if (num14 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num21;
      ZMCommonTextView num21 = ViewBindings.findChildViewById(rootView, id);
      if (num21 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num22;
      ZMCommonTextView num22 = ViewBindings.findChildViewById(rootView, id);
      if (num22 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num23;
      ZMCommonTextView num23 = ViewBindings.findChildViewById(rootView, id);
      if (num23 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.num24;
      ZMCommonTextView num24 = ViewBindings.findChildViewById(rootView, id);
      if (num24 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second_line_code;
      LinearLayout secondLineCode = ViewBindings.findChildViewById(rootView, id);
      if (secondLineCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time;
      ZMCommonTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVerifyHint;
      ZMCommonTextView txtVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.verifyCodeContainer;
      LinearLayout verifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.verifyTitle;
      ZMCommonTextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root itself is cast rather than
      // looked up.
      return new ZmInMeetingInfoVerifySheetBinding((NestedScrollView) rootView, back,
          firstLineCode, num11, num12, num13, num14, num21, num22, num23, num24, secondLineCode,
          time, txtVerifyHint, verifyCodeContainer, verifyTitle);
    }
    // Turns the numeric id into its full resource name for the message; an id unknown to the
    // resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when bind runs, rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
