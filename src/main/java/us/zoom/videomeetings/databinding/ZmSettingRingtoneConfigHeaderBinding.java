/*
 * Binds the ringtone configuration header layout to typed fields, so callers reach its ten child
 * views without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both finish in bind, or hand an already inflated root to bind directly. bind
 * looks up each required child by id in a fixed order and builds the instance only when all of
 * them are present. Otherwise it throws, naming the first id it could not find. The fields are
 * final and set once in the private constructor, so a binding keeps pointing at the views of the
 * root it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingRingtoneConfigHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView btnAddContact;
    @NonNull
    public final LinearLayout panelAddContact;
    @NonNull
    public final LinearLayout panelMeetings;
    @NonNull
    public final ZMSettingsCategory panelNotificationFor;
    @NonNull
    public final LinearLayout panelPhone;
    @NonNull
    public final ZMSettingsLayout panelRingtone;
    @NonNull
    public final ZMSettingsLayout panelWaiting;
    @NonNull
    public final SeekBar seekbarRingtone;
    @NonNull
    public final SeekBar seekbarWaiting;
    /**
     * Root of the inflated layout, returned by getRoot; every public view field is a descendant
     * found under it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvMeetingsRingtone;

    @NonNull
    public static ZmSettingRingtoneConfigHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shortcut with no parent and no attaching, so the root's layout parameters are not
        // derived from any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingRingtoneConfigHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that suit it.
        // Attaching is always left to the next step, which keeps the root out of the parent when
        // attachToParent is false.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_setting_ringtone_config_header, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmSettingRingtoneConfigHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ZMSettingsCategory zMSettingsCategory, @NonNull LinearLayout linearLayout4, @NonNull ZMSettingsLayout zMSettingsLayout, @NonNull ZMSettingsLayout zMSettingsLayout2, @NonNull SeekBar seekBar, @NonNull SeekBar seekBar2, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.btnAddContact = textView;
        this.panelAddContact = linearLayout2;
        this.panelMeetings = linearLayout3;
        this.panelNotificationFor = zMSettingsCategory;
        this.panelPhone = linearLayout4;
        this.panelRingtone = zMSettingsLayout;
        this.panelWaiting = zMSettingsLayout2;
        this.seekbarRingtone = seekBar;
        this.seekbarWaiting = seekBar2;
        this.tvMeetingsRingtone = textView2;
    }

    @NonNull
    public static ZmSettingRingtoneConfigHeaderBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // id and the exception below can name it. For example, if the first six views are found
        // but panelWaiting is absent, id holds panelWaiting's id when control falls through to the
        // throw.
        int id = AppResources.ViewIds.btnAddContact;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = AppResources.ViewIds.panelAddContact;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = AppResources.ViewIds.panelMeetings;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = AppResources.ViewIds.panelNotificationFor;
                    ZMSettingsCategory zMSettingsCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                    if (zMSettingsCategory != null) {
                        id = AppResources.ViewIds.panelPhone;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout3 != null) {
                            id = AppResources.ViewIds.panelRingtone;
                            ZMSettingsLayout zMSettingsLayout = (ZMSettingsLayout) ViewBindings.findChildViewById(view, id);
                            if (zMSettingsLayout != null) {
                                id = AppResources.ViewIds.panelWaiting;
                                ZMSettingsLayout zMSettingsLayout2 = (ZMSettingsLayout) ViewBindings.findChildViewById(view, id);
                                if (zMSettingsLayout2 != null) {
                                    id = AppResources.ViewIds.seekbarRingtone;
                                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                    if (seekBar != null) {
                                        id = AppResources.ViewIds.seekbarWaiting;
                                        SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(view, id);
                                        if (seekBar2 != null) {
                                            id = AppResources.ViewIds.tvMeetingsRingtone;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView2 != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // root is cast to LinearLayout here, so a root of
                                                // another type fails with a ClassCastException
                                                // rather than the exception below.
                                                return new ZmSettingRingtoneConfigHeaderBinding((LinearLayout) view, textView, linearLayout, linearLayout2, zMSettingsCategory, linearLayout3, zMSettingsLayout, zMSettingsLayout2, seekBar, seekBar2, textView2);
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
        // getResourceName turns the numeric id into its resource name for the message. Any missing
        // child makes bind fail instead of returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
