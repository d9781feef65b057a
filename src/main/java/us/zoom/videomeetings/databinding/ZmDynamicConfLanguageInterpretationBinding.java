/*
 * Binds the language interpretation layout to typed fields. The layout is a ConstraintLayout root
 * with a LinearLayout and three ZMCommonTextView children. Both inflate overloads funnel into
 * bind. bind casts the root first and then finds the four children by id, throwing on the first
 * one missing, and the constructor only stores them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicConfLanguageInterpretationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, kept under the root's own id name.
   */
  @NonNull
  public final ConstraintLayout dynamiclanguageInterpretatio;

  @NonNull
  public final LinearLayout selectListeningIn;

  @NonNull
  public final ZMCommonTextView showLan1;

  @NonNull
  public final ZMCommonTextView showLan2;

  @NonNull
  public final ZMCommonTextView txtListeningIn;

  @NonNull
  public static ZmDynamicConfLanguageInterpretationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicConfLanguageInterpretationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but is not attached during inflation. When attachToParent
    // is true, the manual addView below needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_conf_language_interpretation, parent, false);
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

  private ZmDynamicConfLanguageInterpretationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamiclanguageInterpretatio,
      @NonNull LinearLayout selectListeningIn, @NonNull ZMCommonTextView showLan1,
      @NonNull ZMCommonTextView showLan2, @NonNull ZMCommonTextView txtListeningIn) {
    this.rootView = rootView;
    this.dynamiclanguageInterpretatio = dynamiclanguageInterpretatio;
    this.selectListeningIn = selectListeningIn;
    this.showLan1 = showLan1;
    this.showLan2 = showLan2;
    this.txtListeningIn = txtListeningIn;
  }

  @NonNull
  public static ZmDynamicConfLanguageInterpretationBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The root cast comes before any id is assigned. It can only fail with ClassCastException,
      // so the error path below is reached only after a later lookup has set id.
      ConstraintLayout dynamiclanguageInterpretatio = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.selectListeningIn;
      // The cast assumes the layout declares a LinearLayout at this id. Another view class here
      // throws ClassCastException instead of the missing-view message.
      LinearLayout selectListeningIn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectListeningIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.showLan1;
      ZMCommonTextView showLan1 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (showLan1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.showLan2;
      // showLan2 is looked up only after showLan1 is found. When both are absent, the message
      // names showLan1.
      ZMCommonTextView showLan2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (showLan2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtListeningIn;
      ZMCommonTextView txtListeningIn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtListeningIn == null) {
        break missingId;
      }

      return new ZmDynamicConfLanguageInterpretationBinding((ConstraintLayout) rootView,
          dynamiclanguageInterpretatio, selectListeningIn, showLan1, showLan2, txtListeningIn);
    }
    // The resource name of the last id tried is appended to the fixed prefix. For example, a
    // missing txtListeningIn yields the prefix followed by its package:id/txtListeningIn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
