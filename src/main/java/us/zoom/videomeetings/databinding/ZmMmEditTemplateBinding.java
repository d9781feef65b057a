/*
 * Wraps the edit-template layout in one object with a final field per child: a LinearLayout root
 * holding two TextView buttons, an EditText and a title. inflate builds the view tree and passes
 * it to bind, which finds the four children by ID. bind throws a NullPointerException naming the
 * first absent child, so a returned binding never has a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmEditTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText extContent;

  @NonNull
  public final TextView title;

  private ZmMmEditTemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDone, @NonNull EditText extContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.extContent = extContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmEditTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmEditTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens separately, so root
    // stays the inflated LinearLayout that bind casts.
    View root = inflater.inflate(AppResources.layout.zm_mm_edit_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmEditTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btn_cancel;
      // Lookups run in field order and search only below the root; a view of another class under
      // this ID fails with ClassCastException rather than being reported missing.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ext_content;
      EditText extContent = ViewBindings.findChildViewById(rootView, id);
      if (extContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass, so a root that is not a
      // LinearLayout surfaces as ClassCastException rather than the missing-view message.
      return new ZmMmEditTemplateBinding((LinearLayout) rootView, btnCancel, btnDone, extContent,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
