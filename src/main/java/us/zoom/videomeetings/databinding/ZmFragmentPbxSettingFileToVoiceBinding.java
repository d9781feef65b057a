/*
 * Holds typed references to the nine child views of the file to voice settings layout, whose root
 * is a ZMSettingsLayout. The inflate methods create the layout and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind finds each child by id in a fixed order
 * and builds the binding only if all nine are present; otherwise it throws, naming the first
 * absent id. All fields are final and set once by the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingFileToVoiceBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and typed ZMSettingsLayout because bind casts the root to that
     * class.
     */
    @NonNull
    private final ZMSettingsLayout rootView;

    @NonNull
    public final ZMSettingsCategory catFileSelectItem;

    @NonNull
    public final ZMSettingsCategory catTextToPlay;

    @NonNull
    public final ImageView icoFileDeleteBtn;

    @NonNull
    public final LinearLayout optionFileSelectItem;

    @NonNull
    public final LinearLayout optionLanguageChooseItem;

    @NonNull
    public final ZMPrismTextView txtDisconnectGreetingTag;

    @NonNull
    public final ZMPrismTextView txtFileLanguageContent;

    @NonNull
    public final ZMPrismTextView txtFileSelectBtn;

    @NonNull
    public final ZMPrismTextView txtFileSelectContent;

    /**
     * Inflates with no parent, so the caller attaches the returned root itself.
     */
    @NonNull
    public static ZmFragmentPbxSettingFileToVoiceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingFileToVoiceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs;
        // attaching is done separately below.
        final View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_file_to_voice, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        // Any missing child makes bind throw, so inflate either returns a complete binding or
        // fails.
        return ZmFragmentPbxSettingFileToVoiceBinding.bind(root);
    }

    @Override
    @NonNull
    public ZMSettingsLayout getRoot() {
        return rootView;
    }

    /**
     * Private: only bind creates instances, after every child lookup has returned non-null.
     */
    private ZmFragmentPbxSettingFileToVoiceBinding(@NonNull ZMSettingsLayout rootView,
                                                     @NonNull ZMSettingsCategory catFileSelectItem,
                                                     @NonNull ZMSettingsCategory catTextToPlay,
                                                     @NonNull ImageView icoFileDeleteBtn,
                                                     @NonNull LinearLayout optionFileSelectItem,
                                                     @NonNull LinearLayout optionLanguageChooseItem,
                                                     @NonNull ZMPrismTextView txtDisconnectGreetingTag,
                                                     @NonNull ZMPrismTextView txtFileLanguageContent,
                                                     @NonNull ZMPrismTextView txtFileSelectBtn,
                                                     @NonNull ZMPrismTextView txtFileSelectContent) {
        this.rootView = rootView;
        this.catFileSelectItem = catFileSelectItem;
        this.catTextToPlay = catTextToPlay;
        this.icoFileDeleteBtn = icoFileDeleteBtn;
        this.optionFileSelectItem = optionFileSelectItem;
        this.optionLanguageChooseItem = optionLanguageChooseItem;
        this.txtDisconnectGreetingTag = txtDisconnectGreetingTag;
        this.txtFileLanguageContent = txtFileLanguageContent;
        this.txtFileSelectBtn = txtFileSelectBtn;
        this.txtFileSelectContent = txtFileSelectContent;
    }

    /**
     * Each step stores the id before its lookup, so after a break, id names the view that failed.
     * For example, if both txtFileSelectBtn and txtFileSelectContent are absent, checking stops at
     * txtFileSelectBtn, the eighth lookup, and the message names only it.
     */
    @NonNull
    public static ZmFragmentPbxSettingFileToVoiceBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = AppResources.ViewIds.catFileSelectItem;
            // The lookup's generic result is cast to ZMSettingsCategory on assignment; a view of
            // another class with this id throws ClassCastException rather than taking the break.
            ZMSettingsCategory catFileSelectItem = ViewBindings.findChildViewById(rootView, id);
            if (catFileSelectItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catTextToPlay;
            ZMSettingsCategory catTextToPlay = ViewBindings.findChildViewById(rootView, id);
            if (catTextToPlay == null) {
                break missingId;
            }

            id = AppResources.ViewIds.icoFileDeleteBtn;
            ImageView icoFileDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (icoFileDeleteBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionFileSelectItem;
            LinearLayout optionFileSelectItem = ViewBindings.findChildViewById(rootView, id);
            if (optionFileSelectItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionLanguageChooseItem;
            LinearLayout optionLanguageChooseItem = ViewBindings.findChildViewById(rootView, id);
            if (optionLanguageChooseItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDisconnectGreetingTag;
            ZMPrismTextView txtDisconnectGreetingTag = ViewBindings.findChildViewById(rootView, id);
            if (txtDisconnectGreetingTag == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtFileLanguageContent;
            ZMPrismTextView txtFileLanguageContent = ViewBindings.findChildViewById(rootView, id);
            if (txtFileLanguageContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtFileSelectBtn;
            ZMPrismTextView txtFileSelectBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtFileSelectBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtFileSelectContent;
            ZMPrismTextView txtFileSelectContent = ViewBindings.findChildViewById(rootView, id);
            if (txtFileSelectContent == null) {
                break missingId;
            }

            // Reached only if all nine lookups succeed; the cast still throws ClassCastException
            // when the root is not a ZMSettingsLayout.
            return new ZmFragmentPbxSettingFileToVoiceBinding((ZMSettingsLayout) rootView, catFileSelectItem,
                    catTextToPlay, icoFileDeleteBtn, optionFileSelectItem, optionLanguageChooseItem,
                    txtDisconnectGreetingTag, txtFileLanguageContent, txtFileSelectBtn, txtFileSelectContent);
        }
        // Reached only by break; converts the stored int id to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
