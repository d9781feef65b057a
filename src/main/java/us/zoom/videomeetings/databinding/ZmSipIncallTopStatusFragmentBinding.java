/*
 * Binds the zm_sip_incall_top_status_fragment layout, a LinearLayout root holding a divider and
 * two ViewStubs, to typed fields. inflate creates the layout and passes its root to bind, which
 * looks up the three children by ID and throws a NullPointerException naming the first one
 * missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipIncallTopStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View: bind accepts any view class for this ID and applies no cast.
   */
  @NonNull
  public final View monitorStatusVDivider;

  /**
   * Captured before inflation; once ViewStub.inflate() runs, the stub removes itself from the
   * hierarchy and is replaced by its content, so this field then no longer refers to a view on
   * screen.
   */
  @NonNull
  public final ViewStub sipCallIndicatorStub;

  /**
   * The same stub lifetime applies here: after inflate() this reference points to a detached stub.
   */
  @NonNull
  public final ViewStub sipCallMonitorStatusStub;

  private ZmSipIncallTopStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View monitorStatusVDivider, @NonNull ViewStub sipCallIndicatorStub,
      @NonNull ViewStub sipCallMonitorStatusStub) {
    this.rootView = rootView;
    this.monitorStatusVDivider = monitorStatusVDivider;
    this.sipCallIndicatorStub = sipCallIndicatorStub;
    this.sipCallMonitorStatusStub = sipCallMonitorStatusStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipIncallTopStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncallTopStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching to parent happens afterwards, and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_sip_incall_top_status_fragment, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncallTopStatusFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the ID that failed, which the throw below reports; success returns from
    // inside the block.
    missingId: {
      id = R.id.monitorStatusVDivider;
      View monitorStatusVDivider = ViewBindings.findChildViewById(rootView, id);
      if (monitorStatusVDivider == null) {
        break missingId;
      }

      id = R.id.sipCallIndicatorStub;
      ViewStub sipCallIndicatorStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (sipCallIndicatorStub == null) {
        break missingId;
      }

      id = R.id.sipCallMonitorStatusStub;
      ViewStub sipCallMonitorStatusStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (sipCallMonitorStatusStub == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three child
      // lookups have passed.
      return new ZmSipIncallTopStatusFragmentBinding((LinearLayout) rootView, monitorStatusVDivider,
          sipCallIndicatorStub, sipCallMonitorStatusStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
