/*
 * One adapter that lets a ZmPhoneChatInputFragmentBase act as a chat-input click listener, a
 * fragment transaction callback and a transform function. Each interface method forwards to the
 * fragment, and only onClick reads the operation code.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.SmsTransformFunction;

public final class SmsInputCallback implements ChatInputCallbacks.Listener, FragmentTransactionRunner.FragmentTransactionCallback, SmsTransformFunction {
    public final int operation;
    public final ZmPhoneChatInputFragmentBase fragment;

    public SmsInputCallback(ZmPhoneChatInputFragmentBase zmPhoneChatInputFragmentBase, int operation) {
        this.operation = operation;
        this.fragment = zmPhoneChatInputFragmentBase;
    }

    @Override
    public void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        ZmPhoneChatInputFragmentBase.applyFragmentTransaction(this.fragment, fragmentTransactionHelper);
    }

    @Override
    public void accept(Object o) {
        // The argument is cast to String, so any other type throws ClassCastException; null passes
        // through.
        ZmPhoneChatInputFragmentBase.onInputTextAccepted(this.fragment, (String) o);
    }

    @Override
    public void onClick() {
        // Code 2 sends; any other code closes.
        switch (this.operation) {
            case 2:
                this.fragment.onSendClick();
                break;
            default:
                ZmPhoneChatInputFragmentBase.onCloseClick(this.fragment);
                break;
        }
    }
}
