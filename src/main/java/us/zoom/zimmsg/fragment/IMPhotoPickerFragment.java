/*
 * Gives the photo picker its IM bindings. The chat option, messenger and navigation hooks return
 * static getInstance results, and the original-size views are resolved from the IM resource ids
 * into the picker's m-prefixed fields.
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
import us.zoom.zmsg.photopicker.PhotoPickerFragment;

public class IMPhotoPickerFragment extends PhotoPickerFragment {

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

    /**
     * Resolves all four original-size controls from v in one pass. mTotalActualSizeLayout is kept
     * as a plain View, while the other three are cast and throw ClassCastException on a type
     * mismatch; any id missing from v leaves its field null.
     */
    @Override
    public void initActualSizeViews(@NonNull View v) {
        mTotalActualSizeLayout = v.findViewById(AppResources.ViewIds.total_actual_size_layout);
        mEnableOriginalSizeCB = (CheckBox) v.findViewById(AppResources.ViewIds.enable_selected_images_original_size_cb);
        mTotalSizeTV = (TextView) v.findViewById(AppResources.ViewIds.total_size_text);
        mActualSizeLabelTV = (TextView) v.findViewById(AppResources.ViewIds.actual_size_label);
    }
}
