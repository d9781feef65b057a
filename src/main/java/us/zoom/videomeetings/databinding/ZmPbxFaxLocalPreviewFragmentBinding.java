/*
 * Binds the views of the fax local preview layout to typed final fields: a LinearLayout root
 * holding an ImageButton, a PDFView and a TextView. Either inflate overload inflates the layout
 * and hands the result to bind. bind resolves each child by id and calls the private constructor
 * only after all three are found, so a built instance never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFView;

import us.zoom.videomeetings.R;

public final class ZmPbxFaxLocalPreviewFragmentBinding implements ViewBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ZmPbxFaxLocalPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxLocalPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters and
    // attaching is done by hand below; a caller passing true must therefore pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.zm_pbx_fax_local_preview_fragment, parent, false);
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

  private ZmPbxFaxLocalPreviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull PDFView pdfView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pdfView = pdfView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmPbxFaxLocalPreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first missing one: if
    // btnBack resolves but pdfView does not, the message names pdfView and tvTitle is never
    // searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, otherwise this cast throws ClassCastException
      // after all three children were found.
      return new ZmPbxFaxLocalPreviewFragmentBinding((LinearLayout) rootView, btnBack, pdfView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
