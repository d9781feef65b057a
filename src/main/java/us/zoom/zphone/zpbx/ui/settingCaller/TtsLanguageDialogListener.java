/*
 * Routes a click in a text-to-voice dialog to one of two static handlers on
 * TextToVoiceSettingView. Each handler receives the language list, the view, the item list, the
 * dialog and the clicked index unchanged. Which handler runs is fixed at construction: the
 * constructor taking the language list first picks voice selection, and the one taking the view
 * first picks language selection.
 */
package us.zoom.zphone.zpbx.ui.settingCaller;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;

public final class TtsLanguageDialogListener implements DialogListeners.OnDialogClickListener {
    // 0 selects the voice handler, any other value the language handler
    public final int mode;
    public final PhoneProtos.TtsLanguageList ttsLanguages;
    public final TextToVoiceSettingView callback;
    public final ArrayList items;

    /**
     * Only the parameter order tells this constructor apart from the other one; it sets mode 0, so
     * clicks reach onVoiceSelected.
     */
    public TtsLanguageDialogListener(PhoneProtos.TtsLanguageList ttsLanguageList,
                                     TextToVoiceSettingView ttvsView,
                                     ArrayList items) {
        this.mode = 0;
        this.ttsLanguages = ttsLanguageList;
        this.callback = ttvsView;
        this.items = items;
    }

    /**
     * Stores the same fields as the other constructor in a different order; mode 1 sends clicks to
     * onLanguageSelected.
     */
    public TtsLanguageDialogListener(TextToVoiceSettingView ttvsView,
                                     ArrayList items,
                                     PhoneProtos.TtsLanguageList ttsLanguageList) {
        this.mode = 1;
        this.callback = ttvsView;
        this.items = items;
        this.ttsLanguages = ttsLanguageList;
    }

    @Override
    public final void onClick(ZMPrismDialog dialog, int which) {
        switch (this.mode) {
            case 0:
                TextToVoiceSettingView ttvsView = this.callback;
                ArrayList items = this.items;
                PhoneProtos.TtsLanguageList ttsLanguageList = this.ttsLanguages;
                TextToVoiceSettingView.onVoiceSelected(ttsLanguageList, ttvsView, items, dialog, which);
                return;
            default:
                TextToVoiceSettingView ttvsView2 = this.callback;
                ArrayList items2 = this.items;
                PhoneProtos.TtsLanguageList ttsLanguageList2 = this.ttsLanguages;
                TextToVoiceSettingView.onLanguageSelected(ttsLanguageList2, ttvsView2, items2, dialog, which);
                return;
        }
    }
}
