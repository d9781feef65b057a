/*
 * Runs one of two actions on a stored string. Code 0 passes it to deleteTempFile, and any other
 * code shows it as a toast with duration argument 1.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.proguard.ToastUtils;

public final class SmsStringActionRunnable implements Runnable {
    public final int operation;
    public final String text;

    public SmsStringActionRunnable(String str, int i) {
        this.operation = i;
        this.text = str;
    }

    @Override
    public final void run() {
        int operation = this.operation;
        switch (operation) {
            case 0:
                ChatInputPhotoListener.deleteTempFile(this.text);
                return;
            default:
                ToastUtils.show(this.text, 1);
                return;
        }
    }
}
