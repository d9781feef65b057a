/*
 * Adapts the photo pager to the IM module. It wires the original-size controls from the IM
 * resource ids, and it returns the IM chat options, messenger and navigation context through the
 * inherited hooks.
 */
package us.zoom.zimmsg.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;

public class IMPhotoPagerFragment extends PhotoPagerFragment {

    /**
     * Takes the already inflated root view v. findViewById yields null for an id that is absent
     * from v, so the layout must hold all four controls or the matching inherited field stays
     * null.
     */
    @Override
    public void initActualSizeViews(@NonNull View v) {
        totalActualSizeLayout = v.findViewById(AppResources.ViewIds.total_actual_size_layout);
        // The cast throws ClassCastException if this id maps to a view that is not a CheckBox; the
        // layout view above is stored uncast as a plain View.
        enableOriginalSizeCB = (CheckBox) v.findViewById(AppResources.ViewIds.enable_selected_images_original_size_cb);
        totalSizeTV = (TextView) v.findViewById(AppResources.ViewIds.total_size_text);
        actualSizeLabelTV = (TextView) v.findViewById(AppResources.ViewIds.actual_size_label);
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }
}
