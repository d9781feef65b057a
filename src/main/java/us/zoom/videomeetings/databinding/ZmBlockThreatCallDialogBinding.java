/*
 * Gives the zm_block_threat_call_dialog layout typed access to its views. The RelativeLayout root
 * is exposed both through getRoot and through the threatCallRootView field. inflate creates the
 * view tree and hands its root to bind. bind makes six ID lookups in field order, then casts the
 * root, and builds the binding only if every lookup succeeded. Any absent child ends the process
 * with a NullPointerException naming that child's resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Seven of the eight view references come from ID lookups or the root. The instance cannot be
 * modified after construction.
 */
public final class ZmBlockThreatCallDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as threatCallRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button threatCallBlockBtn;

  @NonNull
  public final Button threatCallCancelBtn;

  @NonNull
  public final LinearLayout threatCallContainer;

  @NonNull
  public final TextView threatCallDesc;

  @NonNull
  public final EditText threatCallEdittext;

  @NonNull
  public final TextView threatCallNumber;

  /**
   * Not found by ID; bind assigns the root itself, so this field and getRoot return one object.
   */
  @NonNull
  public final RelativeLayout threatCallRootView;

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ZmBlockThreatCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching is a separate addView
   * call.
   */
  @NonNull
  public static ZmBlockThreatCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_block_threat_call_dialog, parent, false);
    // A null parent together with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private ZmBlockThreatCallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button threatCallBlockBtn, @NonNull Button threatCallCancelBtn,
      @NonNull LinearLayout threatCallContainer, @NonNull TextView threatCallDesc,
      @NonNull EditText threatCallEdittext, @NonNull TextView threatCallNumber,
      @NonNull RelativeLayout threatCallRootView) {
    this.rootView = rootView;
    this.threatCallBlockBtn = threatCallBlockBtn;
    this.threatCallCancelBtn = threatCallCancelBtn;
    this.threatCallContainer = threatCallContainer;
    this.threatCallDesc = threatCallDesc;
    this.threatCallEdittext = threatCallEdittext;
    this.threatCallNumber = threatCallNumber;
    this.threatCallRootView = threatCallRootView;
  }

  /**
   * Each lookup overwrites id before searching, so when one fails, id names the failed view.
   * Example: if the first four views are found but threat_call_edittext is not, the block exits at
   * the fifth lookup and the message names threat_call_edittext. threat_call_number is then never
   * searched.
   */
  @NonNull
  public static ZmBlockThreatCallDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.threat_call_block_btn;
      Button threatCallBlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (threatCallBlockBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.threat_call_cancel_btn;
      Button threatCallCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (threatCallCancelBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.threat_call_container;
      LinearLayout threatCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (threatCallContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.threat_call_desc;
      TextView threatCallDesc = ViewBindings.findChildViewById(rootView, id);
      if (threatCallDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.threat_call_edittext;
      EditText threatCallEdittext = ViewBindings.findChildViewById(rootView, id);
      if (threatCallEdittext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.threat_call_number;
      TextView threatCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (threatCallNumber == null) {
        break missingId;
      }

      // The root layout is also exposed as threatCallRootView.
      RelativeLayout threatCallRootView = (RelativeLayout) rootView;
      // The root casts run only after all six children are found. So a root of a type other than
      // RelativeLayout throws ClassCastException only when no child is missing.
      return new ZmBlockThreatCallDialogBinding((RelativeLayout) rootView, threatCallBlockBtn,
          threatCallCancelBtn, threatCallContainer, threatCallDesc, threatCallEdittext,
          threatCallNumber, threatCallRootView);
    }
    // getResourceName gives the readable ID for the message and throws if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
