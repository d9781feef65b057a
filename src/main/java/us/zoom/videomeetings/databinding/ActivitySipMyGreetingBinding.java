/*
 * Binds the views of the activity_sip_my_greeting layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind resolves each required child in turn and builds the
 * holder, or throws an exception naming the first id it could not find. The root must be a
 * ConstraintLayout, and contentView is that same root object rather than a separate child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.videomail.SipInRecordGreetingPanelView;

import us.zoom.videomeetings.AppResources;

public final class ActivitySipMyGreetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final SipInRecordGreetingPanelView panelInCall;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public static ActivitySipMyGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySipMyGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater size the root from the parent's
    // layout params, and still makes inflate return the root itself rather than the parent.
    View root = inflater.inflate(AppResources.layout.activity_sip_my_greeting, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent; the one-argument
      // overload supplies null only together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivitySipMyGreetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRefresh, @NonNull ConstraintLayout contentView,
      @NonNull SipInRecordGreetingPanelView panelInCall, @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.contentView = contentView;
    this.panelInCall = panelInCall;
    this.topContainer = topContainer;
  }

  @NonNull
  public static ActivitySipMyGreetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // contentView is the root cast, not a looked-up child, so it and getRoot() are one object; a
      // root of another type fails here with a ClassCastException, after btnRefresh has been
      // found.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.panelInCall;
      SipInRecordGreetingPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
      if (panelInCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new ActivitySipMyGreetingBinding((ConstraintLayout) rootView, btnRefresh, contentView,
          panelInCall, topContainer);
    }
    // Lookups run in field order, so only the first missing view is named, in its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
