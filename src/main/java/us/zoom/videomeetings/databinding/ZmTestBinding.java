/*
 * Binds a layout whose only exposed view is its ConstraintLayout root, available both as rootView
 * and as languageInterpretationPanel. bind looks up no children, so its only failures come from a
 * null or wrongly typed root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout languageInterpretationPanel;

  @NonNull
  public static ZmTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageInterpretationPanel) {
    this.rootView = rootView;
    this.languageInterpretationPanel = languageInterpretationPanel;
  }

  @NonNull
  public static ZmTestBinding bind(@NonNull View rootView) {
    // The explicit check raises NullPointerException with the message rootView. Without it, a null
    // would pass the cast below and the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The panel is the root itself, so both fields reference one object and no child or resource
    // lookup takes place.
    ConstraintLayout languageInterpretationPanel = (ConstraintLayout) rootView;

    return new ZmTestBinding((ConstraintLayout) rootView, languageInterpretationPanel);
  }
}
