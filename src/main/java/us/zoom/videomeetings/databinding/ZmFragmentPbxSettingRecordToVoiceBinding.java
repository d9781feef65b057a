/*
 * Binds the views of a settings layout for recording a voice prompt or choosing text to play into
 * typed fields, with a ZMSettingsLayout as root. inflate creates the layout and passes it to bind,
 * or a caller hands bind a view inflated elsewhere. bind checks ten ids in a fixed order and
 * either builds the object or throws an exception naming the first missing view, so a layout
 * lacking any of them cannot produce a partly filled binding. After construction the fields only
 * hold references and never change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingRecordToVoiceBinding implements ViewBinding {

    @NonNull
    public final ZMSettingsCategory catRecordItem;

    @NonNull
    public final ZMSettingsCategory catTextToPlay;

    @NonNull
    public final TextView messageToPlayTitle;

    @NonNull
    public final LinearLayout optionLanguageChooseItem;

    @NonNull
    public final LinearLayout optionRecordItem;

    @NonNull
    public final ZMPrismButton recordActionBtn;

    @NonNull
    public final ZMPrismButton recordStatusBtn;

    @NonNull
    public final ZMPrismTextView txtDisconnectGreetingTag;

    @NonNull
    public final ZMPrismTextView txtFileLanguageContent;

    @NonNull
    public final ZMPrismTextView txtRecordTimeContent;

    /**
     * Root of the layout; bind casts its argument to ZMSettingsLayout, so this field and getRoot
     * refer to the view the caller passed in.
     */
    @NonNull
    private final ZMSettingsLayout rootView;

    /**
     * Overload with no parent, leaving the root unattached and without layout parameters from a
     * container.
     */
    @NonNull
    public static ZmFragmentPbxSettingRecordToVoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the view is added to viewGroup after inflating, which needs viewGroup to be
     * non-null; with z false the parent, if any, only supplies layout parameters.
     */
    @NonNull
    public static ZmFragmentPbxSettingRecordToVoiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout's root, the view bind expects;
        // attaching is done by hand just below instead.
        View viewInflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_setting_record_to_voice, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static ZmFragmentPbxSettingRecordToVoiceBinding bind(@NonNull View view) {
        // i is updated before each lookup so that, on failure, it still holds the id that was not
        // found; for example, if recordStatusBtn is absent the first six checks pass, i is
        // R.id.recordStatusBtn and the exception names it.
        int i = R.id.catRecordItem;
        ZMSettingsCategory zMSettingsCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
        if (zMSettingsCategory != null) {
            i = R.id.catTextToPlay;
            ZMSettingsCategory zMSettingsCategory2 = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
            if (zMSettingsCategory2 != null) {
                i = R.id.messageToPlayTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.optionLanguageChooseItem;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.optionRecordItem;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.recordActionBtn;
                            ZMPrismButton zMPrismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
                            if (zMPrismButton != null) {
                                i = R.id.recordStatusBtn;
                                ZMPrismButton zMPrismButton2 = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
                                if (zMPrismButton2 != null) {
                                    i = R.id.txtDisconnectGreetingTag;
                                    ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                                    if (zMPrismTextView != null) {
                                        i = R.id.txtFileLanguageContent;
                                        ZMPrismTextView zMPrismTextView2 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                                        if (zMPrismTextView2 != null) {
                                            i = R.id.txtRecordTimeContent;
                                            ZMPrismTextView zMPrismTextView3 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                                            if (zMPrismTextView3 != null) {
                                                // Reached only when every lookup succeeded; the cast
                                                // of view throws ClassCastException if the root is
                                                // not a ZMSettingsLayout.
                                                return new ZmFragmentPbxSettingRecordToVoiceBinding((ZMSettingsLayout) view, zMSettingsCategory, zMSettingsCategory2, textView, linearLayout, linearLayout2, zMPrismButton, zMPrismButton2, zMPrismTextView, zMPrismTextView2, zMPrismTextView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first absent view only; getResourceName converts the int id in i into a
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked for null there.
     */
    private ZmFragmentPbxSettingRecordToVoiceBinding(@NonNull ZMSettingsLayout zMSettingsLayout, @NonNull ZMSettingsCategory zMSettingsCategory, @NonNull ZMSettingsCategory zMSettingsCategory2, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ZMPrismButton zMPrismButton, @NonNull ZMPrismButton zMPrismButton2, @NonNull ZMPrismTextView zMPrismTextView, @NonNull ZMPrismTextView zMPrismTextView2, @NonNull ZMPrismTextView zMPrismTextView3) {
        this.rootView = zMSettingsLayout;
        this.catRecordItem = zMSettingsCategory;
        this.catTextToPlay = zMSettingsCategory2;
        this.messageToPlayTitle = textView;
        this.optionLanguageChooseItem = linearLayout;
        this.optionRecordItem = linearLayout2;
        this.recordActionBtn = zMPrismButton;
        this.recordStatusBtn = zMPrismButton2;
        this.txtDisconnectGreetingTag = zMPrismTextView;
        this.txtFileLanguageContent = zMPrismTextView2;
        this.txtRecordTimeContent = zMPrismTextView3;
    }

    /**
     * Narrows the return type to ZMSettingsLayout, so callers get the root without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMSettingsLayout getRoot() {
        return this.rootView;
    }
}
