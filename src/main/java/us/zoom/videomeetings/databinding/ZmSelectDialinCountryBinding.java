/*
 * Wraps the views of the dial-in country selection layout so callers reach its buttons, list
 * container, list and title through typed fields. Both inflate overloads turn the layout into
 * views and hand the root to bind. bind looks up nine required children in order and builds the
 * object only when all of them are found. Otherwise it throws with the name of the id that was
 * missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectDialinCountryBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnCancel;
    @NonNull
    public final Button btnOK;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final LinearLayout panelSelect;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final QuickSearchListView phoneNumberListView;
    /**
     * This is the view passed to bind, cast to LinearLayout, and it is what getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtBtnClear;
    @NonNull
    public final TextView txtBtnSelect;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * The constructor is private, so bind is the only caller and hands in views it has already
     * checked; callers may rely on every field being non-null.
     */
    private ZmSelectDialinCountryBinding(@NonNull LinearLayout linearLayout, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout2, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull QuickSearchListView quickSearchListView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView) {
        this.rootView = linearLayout;
        this.btnCancel = imageButton;
        this.btnOK = button;
        this.listContainer = frameLayout;
        this.panelSelect = linearLayout2;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.phoneNumberListView = quickSearchListView;
        this.txtBtnClear = textView;
        this.txtBtnSelect = textView2;
        this.txtTitle = zMDynTextSizeTextView;
    }

    @NonNull
    public static ZmSelectDialinCountryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSelectDialinCountryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so a given parent only supplies layout params.
        // Attaching is done by hand below, which means bind receives this layout's root rather
        // than the parent.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_select_dialin_country, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSelectDialinCountryBinding bind(@NonNull View view) {
        String resourceName;
        // i holds the id currently being looked up, so a failed check reports exactly that view.
        // For example, if btnCancel and btnOK exist but listContainer does not, i is the
        // listContainer id.
        int i = AppResources.ViewIds.btnCancel;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = AppResources.ViewIds.btnOK;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = AppResources.ViewIds.listContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = AppResources.ViewIds.panelSelect;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = AppResources.ViewIds.panelTitleBar;
                        ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                        if (zMIOSStyleTitlebarLayout != null) {
                            i = AppResources.ViewIds.phoneNumberListView;
                            QuickSearchListView quickSearchListView = (QuickSearchListView) ViewBindings.findChildViewById(view, i);
                            if (quickSearchListView != null) {
                                i = AppResources.ViewIds.txtBtnClear;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = AppResources.ViewIds.txtBtnSelect;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = AppResources.ViewIds.txtTitle;
                                        ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                        if (zMDynTextSizeTextView != null) {
                                            // This is reached only when all nine views exist; the
                                            // cast throws ClassCastException if the layout root is
                                            // not a LinearLayout.
                                            return new ZmSelectDialinCountryBinding((LinearLayout) view, imageButton, button, frameLayout, linearLayout, zMIOSStyleTitlebarLayout, quickSearchListView, textView, textView2, zMDynTextSizeTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its package:type/entry resource name for the exception
        // message.
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
