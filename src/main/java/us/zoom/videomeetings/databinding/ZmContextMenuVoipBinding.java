/*
 * Wraps the inflated context-menu layout and exposes its root LinearLayout, its progress bar and
 * its text view as typed fields. Callers either inflate the layout through inflate, which always
 * ends in bind, or pass an already inflated view straight to bind. bind looks up each child by ID
 * and builds the binding only when both children are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmContextMenuVoipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCallVoIP;

  @NonNull
  public final TextView txtCallViaVoIP;

  @NonNull
  public static ZmContextMenuVoipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the view detached, with no layout params taken from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuVoipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_context_menu_voip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmContextMenuVoipBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCallVoIP, @NonNull TextView txtCallViaVoIP) {
    this.rootView = rootView;
    this.progressCallVoIP = progressCallVoIP;
    this.txtCallViaVoIP = txtCallViaVoIP;
  }

  @NonNull
  public static ZmContextMenuVoipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, if the check below breaks out, id still names the
      // view that failed. For example, finding the progress bar but not the text view leaves id at
      // txtCallViaVoIP.
      id = AppResources.ViewIds.progressCallVoIP;
      ProgressBar progressCallVoIP = ViewBindings.findChildViewById(rootView, id);
      if (progressCallVoIP == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallViaVoIP;
      TextView txtCallViaVoIP = ViewBindings.findChildViewById(rootView, id);
      if (txtCallViaVoIP == null) {
        break missingId;
      }

      return new ZmContextMenuVoipBinding((LinearLayout) rootView, progressCallVoIP, txtCallViaVoIP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
