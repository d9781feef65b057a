/*
 * Inflates a layout holding a single channel-name text view under a FrameLayout root and wraps
 * both in an immutable holder. Both inflate overloads end in bind, which resolves the child by id
 * and is the only path to the private constructor, so every instance holds non-null views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLiveChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null in every instance because bind refuses to construct the binding when this child is
   * absent.
   */
  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public static ZmLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is done
    // by hand below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_live_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmLiveChannelItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtChannelName) {
    this.rootView = rootView;
    this.txtChannelName = txtChannelName;
  }

  @NonNull
  public static ZmLiveChannelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtChannelName;
      TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      return new ZmLiveChannelItemBinding((FrameLayout) rootView, txtChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
