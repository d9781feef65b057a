/*
 * Binds the zm_recyclerview_dialog_switch_audio layout, whose RecyclerView root is exposed both
 * through getRoot and through the recyclerView field. inflate inflates it without attaching, adds
 * it to a parent only on request, and calls bind, which checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmRecyclerviewDialogSwitchAudioBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ZmRecyclerviewDialogSwitchAudioBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRecyclerviewDialogSwitchAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRecyclerviewDialogSwitchAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RecyclerView itself, which bind then casts; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_recyclerview_dialog_switch_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRecyclerviewDialogSwitchAudioBinding bind(@NonNull View rootView) {
    // Rejects null up front, because a cast of null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ZmRecyclerviewDialogSwitchAudioBinding((RecyclerView) rootView, recyclerView);
  }
}
