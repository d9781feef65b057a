/*
 * Binds the zm_rich_text_image_select layout, rooted at a RelativeLayout, to two RadioButtons, a
 * RadioGroup, a nested RelativeLayout, an EditText and a TextView. inflate builds the tree and
 * hands its root to bind. bind resolves the six ids in a fixed order and returns a binding holding
 * all of them with the root, or throws naming the first id it cannot find. Field names are the
 * camel-case forms of the snake-case ids used to look them up.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmRichTextImageSelectBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it typed as
     * RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final RadioButton areImageSelectFromInternet;

    @NonNull public final RelativeLayout areImageSelectFromInternetLayout;

    @NonNull public final RadioButton areImageSelectFromLocal;

    @NonNull public final TextView areImageSelectInsert;

    @NonNull public final EditText areImageSelectInternetImageUrl;

    @NonNull public final RadioGroup areImageSelectRadioGroup;

    @NonNull
    public static ZmRichTextImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRichTextImageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's RelativeLayout root, which
        // bind casts. When a parent is given, it only supplies layout params.
        View root = inflater.inflate(AppResources.layout.zm_rich_text_image_select, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps bind working on the layout root. A null parent with
            // attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ZmRichTextImageSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioButton areImageSelectFromInternet,
            @NonNull RelativeLayout areImageSelectFromInternetLayout,
            @NonNull RadioButton areImageSelectFromLocal, @NonNull TextView areImageSelectInsert,
            @NonNull EditText areImageSelectInternetImageUrl,
            @NonNull RadioGroup areImageSelectRadioGroup) {
        this.rootView = rootView;
        this.areImageSelectFromInternet = areImageSelectFromInternet;
        this.areImageSelectFromInternetLayout = areImageSelectFromInternetLayout;
        this.areImageSelectFromLocal = areImageSelectFromLocal;
        this.areImageSelectInsert = areImageSelectInsert;
        this.areImageSelectInternetImageUrl = areImageSelectInternetImageUrl;
        this.areImageSelectRadioGroup = areImageSelectRadioGroup;
    }

    @NonNull
    public static ZmRichTextImageSelectBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in the order are_image_select_from_internet,
        // are_image_select_from_internet_layout, are_image_select_from_local,
        // are_image_select_insert, are_image_select_internet_image_url,
        // are_image_select_radio_group. For example, if the first three are found and
        // are_image_select_insert is absent, id holds that id at the break. The last two lookups
        // are skipped and the message reports are_image_select_insert.
        missingId: {
            id = AppResources.ViewIds.are_image_select_from_internet;
            RadioButton areImageSelectFromInternet = ViewBindings.findChildViewById(rootView, id);
            if (areImageSelectFromInternet == null) {
                break missingId;
            }

            id = AppResources.ViewIds.are_image_select_from_internet_layout;
            // This view and the root share the type RelativeLayout but are held separately. This
            // one comes from the id search, while the root comes from the argument to bind.
            RelativeLayout areImageSelectFromInternetLayout = ViewBindings.findChildViewById(rootView, id);
            if (areImageSelectFromInternetLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.are_image_select_from_local;
            RadioButton areImageSelectFromLocal = ViewBindings.findChildViewById(rootView, id);
            if (areImageSelectFromLocal == null) {
                break missingId;
            }

            id = AppResources.ViewIds.are_image_select_insert;
            TextView areImageSelectInsert = ViewBindings.findChildViewById(rootView, id);
            if (areImageSelectInsert == null) {
                break missingId;
            }

            id = AppResources.ViewIds.are_image_select_internet_image_url;
            EditText areImageSelectInternetImageUrl = ViewBindings.findChildViewById(rootView, id);
            if (areImageSelectInternetImageUrl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.are_image_select_radio_group;
            RadioGroup areImageSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (areImageSelectRadioGroup == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast then requires a
            // RelativeLayout root.
            return new ZmRichTextImageSelectBinding((RelativeLayout) rootView,
                    areImageSelectFromInternet, areImageSelectFromInternetLayout,
                    areImageSelectFromLocal, areImageSelectInsert, areImageSelectInternetImageUrl,
                    areImageSelectRadioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
