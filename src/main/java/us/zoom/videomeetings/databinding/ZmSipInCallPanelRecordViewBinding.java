/*
 * Binds the zm_sip_in_call_panel_record_view layout to typed fields; it has the same shape as the
 * panel item binding, but here panelImage is a RecordView. Both inflate methods call bind, which
 * looks up the two children by ID, uses the LinearLayout root as panelView, and throws naming the
 * first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.RecordView;

public final class ZmSipInCallPanelRecordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecordView panelImage;

  @NonNull
  public final TextView panelText;

  @NonNull
  public final LinearLayout panelView;

  private ZmSipInCallPanelRecordViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecordView panelImage, @NonNull TextView panelText,
      @NonNull LinearLayout panelView) {
    this.rootView = rootView;
    this.panelImage = panelImage;
    this.panelText = panelText;
    this.panelView = panelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipInCallPanelRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipInCallPanelRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_in_call_panel_record_view, parent, false);
    // A true flag requires a non-null parent; attaching is done here and not by the inflater, so
    // inflate returns the layout root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipInCallPanelRecordViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.panelImage;
      // The generic result of findChildViewById is cast to RecordView, so a plain ImageView with
      // this ID fails with ClassCastException instead of being reported as missing.
      RecordView panelImage = ViewBindings.findChildViewById(rootView, id);
      if (panelImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelText;
      TextView panelText = ViewBindings.findChildViewById(rootView, id);
      if (panelText == null) {
        break missingId;
      }

      // The root doubles as panelView, so panelView and getRoot are the same LinearLayout, and no
      // lookup can fail for it.
      LinearLayout panelView = (LinearLayout) rootView;

      return new ZmSipInCallPanelRecordViewBinding((LinearLayout) rootView, panelImage, panelText,
          panelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
