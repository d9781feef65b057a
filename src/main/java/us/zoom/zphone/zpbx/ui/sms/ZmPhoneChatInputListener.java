/*
 * Lets one object act both as an RxJava mapping function, turning a String into the result of
 * dispatchPrepareImage, and as the template click hook of a ZmPhoneChatInputFragment.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.proguard.SmsTransformFunction;

public final class ZmPhoneChatInputListener implements SmsTransformFunction, io.reactivex.rxjava3.functions.Function {
    public final ZmPhoneChatInputFragment fragment;

    public ZmPhoneChatInputListener(ZmPhoneChatInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object obj) {
        return ZmPhoneChatInputFragment.dispatchPrepareImage(
                this.fragment, (String) obj);
    }

    @Override
    public void onClick() {
        ZmPhoneChatInputFragment.dispatchSmsTemplateClick(this.fragment);
    }
}
