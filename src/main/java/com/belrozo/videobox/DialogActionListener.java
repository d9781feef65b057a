package com.belrozo.videobox;

import android.content.DialogInterface;
import android.util.Pair;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragment;

/** A dialog button of the SMS input's template dialogs; kind picks the handler (17 continue with missing fields, else use the template). */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ZmPhoneChatInputFragment fragment;
    public final Object payload;

    public DialogActionListener(int kind, ZmPhoneChatInputFragment fragment, Object payload) {
        this.kind = kind;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 17) {
            ZmPhoneChatInputFragment.dispatchMissingFieldContinueClick(fragment, (Pair) payload, dialogInterface, which);
        } else {
            ZmPhoneChatInputFragment.dispatchTemplateUseClick(fragment, (PhoneProtos.PBXMessageTemplate) payload, dialogInterface, which);
        }
    }
}
