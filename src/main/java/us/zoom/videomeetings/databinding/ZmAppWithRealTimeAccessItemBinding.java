/*
 * Binds the zm_app_with_real_time_access_item layout: a LinearLayout row with an app icon, an
 * open-URL button, the app name, four TextViews in the ic* fields, a nested used-by panel with its
 * own text, and a progress bar. Each of the ten children is required. bind finds them one at a
 * time in a fixed order, and the binding is built only after all ten are found, so a live binding
 * exposes only non-null views. The inflate overloads are thin wrappers that inflate the layout
 * detached, optionally add it to a parent, and then call bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmAppWithRealTimeAccessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ic* fields are typed TextView, so the layout views with these ids must be TextView
   * instances or subclasses. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView icAudio;

  @NonNull
  public final TextView icChat;

  @NonNull
  public final TextView icFiles;

  @NonNull
  public final TextView icVideo;

  @NonNull
  public final AvatarView imgAppIcon;

  @NonNull
  public final ImageButton imgOpenUrl;

  /**
   * A LinearLayout nested under the root and separate from rootView; it is found by its own id
   * like any other child.
   */
  @NonNull
  public final LinearLayout panelUsedBy;

  @NonNull
  public final ProgressBar processbar;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtUsedBy;

  @NonNull
  public static ZmAppWithRealTimeAccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppWithRealTimeAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view for bind. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.zm_app_with_real_time_access_item, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, never the parent passed to inflate.
    return rootView;
  }

  private ZmAppWithRealTimeAccessItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView icAudio, @NonNull TextView icChat, @NonNull TextView icFiles,
      @NonNull TextView icVideo, @NonNull AvatarView imgAppIcon, @NonNull ImageButton imgOpenUrl,
      @NonNull LinearLayout panelUsedBy, @NonNull ProgressBar processbar,
      @NonNull TextView txtAppName, @NonNull TextView txtUsedBy) {
    this.rootView = rootView;
    this.icAudio = icAudio;
    this.icChat = icChat;
    this.icFiles = icFiles;
    this.icVideo = icVideo;
    this.imgAppIcon = imgAppIcon;
    this.imgOpenUrl = imgOpenUrl;
    this.panelUsedBy = panelUsedBy;
    this.processbar = processbar;
    this.txtAppName = txtAppName;
    this.txtUsedBy = txtUsedBy;
  }

  @NonNull
  public static ZmAppWithRealTimeAccessItemBinding bind(@NonNull View view) {
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.icAudio;
    // The ten lookups run in a fixed order: icAudio, icChat, icFiles, icVideo, imgAppIcon,
    // imgOpenUrl, panelUsedBy, processbar, txtAppName, txtUsedBy. Each level proceeds only if the
    // previous view was found, so the first missing view ends the chain.
    TextView icAudio = ViewBindings.findChildViewById(view, id);
    if (icAudio != null) {
      id = R.id.icChat;
      TextView icChat = ViewBindings.findChildViewById(view, id);
      if (icChat != null) {
        id = R.id.icFiles;
        TextView icFiles = ViewBindings.findChildViewById(view, id);
        if (icFiles != null) {
          id = R.id.icVideo;
          TextView icVideo = ViewBindings.findChildViewById(view, id);
          if (icVideo != null) {
            id = R.id.imgAppIcon;
            AvatarView imgAppIcon = ViewBindings.findChildViewById(view, id);
            if (imgAppIcon != null) {
              id = R.id.imgOpenUrl;
              ImageButton imgOpenUrl = ViewBindings.findChildViewById(view, id);
              if (imgOpenUrl != null) {
                id = R.id.panelUsedBy;
                LinearLayout panelUsedBy = ViewBindings.findChildViewById(view, id);
                if (panelUsedBy != null) {
                  id = R.id.processbar;
                  ProgressBar processbar = ViewBindings.findChildViewById(view, id);
                  if (processbar != null) {
                    id = R.id.txtAppName;
                    TextView txtAppName = ViewBindings.findChildViewById(view, id);
                    if (txtAppName != null) {
                      id = R.id.txtUsedBy;
                      TextView txtUsedBy = ViewBindings.findChildViewById(view, id);
                      if (txtUsedBy != null) {
                        // Reached only with all ten children non-null; the root cast requires the
                        // layout root to be a LinearLayout.
                        return new ZmAppWithRealTimeAccessItemBinding((LinearLayout) view, icAudio,
                            icChat, icFiles, icVideo, imgAppIcon, imgOpenUrl, panelUsedBy,
                            processbar, txtAppName, txtUsedBy);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if the first seven lookups succeed and processbar is missing, id holds
    // R.id.processbar. The exception then names processbar, and txtAppName and txtUsedBy are never
    // looked up.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
