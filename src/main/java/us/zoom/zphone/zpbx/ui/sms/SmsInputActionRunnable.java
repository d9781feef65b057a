/*
 * Defers one action on a chat input fragment. run() dispatches on the operation code fixed at
 * construction, and codes 0 through 5 each name one action.
 */
package us.zoom.zphone.zpbx.ui.sms;

public final class SmsInputActionRunnable implements Runnable {
    public final int operation;
    public final ZmPhoneChatInputFragmentBase base;

    public SmsInputActionRunnable(ZmPhoneChatInputFragmentBase base, int i) {
        this.operation = i;
        this.base = base;
    }

    @Override
    public final void run() {
        int action = this.operation;
        // Any code outside 0 to 5, negatives included, scrolls to the bottom. Only
        // updateSendButton is called on the instance; the other actions go through static helpers
        // that take the fragment.
        switch (action) {
            case 0:
                ZmPhoneChatInputFragmentBase.requestInputFocus(this.base);
                return;
            case 1:
                ZmPhoneChatInputFragmentBase.showSoftKeyboard(this.base);
                return;
            case 2:
                ZmPhoneChatInputFragmentBase.hideSoftKeyboard(this.base);
                return;
            case 3:
                this.base.updateSendButton();
                return;
            case 4:
                ZmPhoneChatInputFragmentBase.refreshEmojiPanel(this.base);
                return;
            case 5:
                ZmPhoneChatInputFragmentBase.refreshInputState(this.base);
                return;
            default:
                ZmPhoneChatInputFragmentBase.scrollToBottom(this.base);
                return;
        }
    }
}
