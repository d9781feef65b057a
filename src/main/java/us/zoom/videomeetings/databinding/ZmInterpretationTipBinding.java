/*
 * Binds a FrameLayout-rooted layout with one required TextView, showInfo. inflate builds the
 * layout and calls bind. bind finds showInfo by id and returns a new instance holding it and the
 * root, or throws naming the missing id.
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

public final class ZmInterpretationTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView showInfo;

  @NonNull
  public static ZmInterpretationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInterpretationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the new root. The parent is only used
    // for layout params unless attachToParent asks for addView, which needs parent non-null.
    View root = inflater.inflate(AppResources.layout.zm_interpretation_tip, parent, false);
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

  private ZmInterpretationTipBinding(@NonNull FrameLayout rootView, @NonNull TextView showInfo) {
    this.rootView = rootView;
    this.showInfo = showInfo;
  }

  @NonNull
  public static ZmInterpretationTipBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.showInfo;
      TextView showInfo = ViewBindings.findChildViewById(rootView, id);
      if (showInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root throws ClassCastException.
      return new ZmInterpretationTipBinding((FrameLayout) rootView, showInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
