/*
 * Collects the three image-view buttons of present_mode_proctoring_panel_layout after the layout
 * is added into a caller's parent. inflate attaches to parent and binds parent, so getRoot returns
 * the caller's own view. bind looks up the buttons in the order exit full screen, next screen,
 * previous screen. It stops at the first one that is absent and reports that ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class PresentModeProctoringPanelLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView exitFullScreenButton;

    @NonNull
    public final AppCompatImageView switchNextScreenButton;

    @NonNull
    public final AppCompatImageView switchPreviousScreenButton;

    private PresentModeProctoringPanelLayoutBinding(@NonNull View rootView,
            @NonNull AppCompatImageView exitFullScreenButton,
            @NonNull AppCompatImageView switchNextScreenButton,
            @NonNull AppCompatImageView switchPreviousScreenButton) {
        this.rootView = rootView;
        this.exitFullScreenButton = exitFullScreenButton;
        this.switchNextScreenButton = switchNextScreenButton;
        this.switchPreviousScreenButton = switchPreviousScreenButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PresentModeProctoringPanelLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched. For example, if exitFullScreenButton is found and
        // switchNextScreenButton is missing, the break leaves id at the next-screen ID and the
        // previous-screen button is never looked up.
        missingId: {
            id = AppResources.ViewIds.exitFullScreenButton;
            // findChildViewById returns a plain View. The cast fails with a ClassCastException if
            // the view with this ID is not an AppCompatImageView.
            AppCompatImageView exitFullScreenButton =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (exitFullScreenButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.switchNextScreenButton;
            AppCompatImageView switchNextScreenButton =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (switchNextScreenButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.switchPreviousScreenButton;
            AppCompatImageView switchPreviousScreenButton =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (switchPreviousScreenButton == null) {
                break missingId;
            }

            return new PresentModeProctoringPanelLayoutBinding(rootView, exitFullScreenButton,
                    switchNextScreenButton, switchPreviousScreenButton);
        }
        // The resource name for the last ID tried becomes the text of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PresentModeProctoringPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check runs even though parent is marked @NonNull, because that annotation is not
        // enforced at runtime. A null parent is rejected with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(AppResources.layout.present_mode_proctoring_panel_layout, parent);
        return bind(parent);
    }
}
