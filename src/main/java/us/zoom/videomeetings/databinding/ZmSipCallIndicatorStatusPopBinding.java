/*
 * Binds the zm_sip_call_indicator_status_pop layout, a CardView root holding a single
 * ZMMenuListView. inflate creates the view tree and passes it to bind. bind finds menuListView by
 * id and either returns a binding wrapping both views or throws a NullPointerException naming the
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.ZMMenuListView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipCallIndicatorStatusPopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ZMMenuListView menuListView;

  private ZmSipCallIndicatorStatusPopBinding(@NonNull CardView rootView,
      @NonNull ZMMenuListView menuListView) {
    this.rootView = rootView;
    this.menuListView = menuListView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipCallIndicatorStatusPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. Attaching happens below when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_sip_call_indicator_status_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusPopBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error message.
    int id;
    // With one required child, the only way to reach the throw is a missing menuListView, so the
    // message always names that id.
    missingId: {
      id = AppResources.ViewIds.menuListView;
      ZMMenuListView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ZmSipCallIndicatorStatusPopBinding((CardView) rootView, menuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
