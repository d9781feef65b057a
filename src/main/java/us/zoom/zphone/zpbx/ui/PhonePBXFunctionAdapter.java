/*
 * Adapts one of two static handlers to a Kotlin Function1, chosen by the index. Index 0 calls
 * PhonePBXTabFragment.invokeGetViewDetail with the fragment target and a View extra. Any other
 * index calls SipDialKeyboardFragment.handleParams with an AtomicBoolean target and a Bundle
 * extra. In both cases the invoke parameter is cast to DocsUniteParams and the handler's result is
 * returned unchanged.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.DocsUniteParams;

public final class PhonePBXFunctionAdapter implements Function1<Object, Object> {
    public final int index;
    public final Object target;
    public final Object extra;

    public PhonePBXFunctionAdapter(int index, Object target, Object extra) {
        this.index = index;
        this.target = target;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object params) {
        Object result;
        int index = this.index;
        Object extra = this.extra;
        Object target = this.target;
        switch (index) {
            case 0:
                result = PhonePBXTabFragment.invokeGetViewDetail((PhonePBXTabFragment) target, (View) extra, (DocsUniteParams) params);
                return result;
            default:
                result = SipDialKeyboardFragment.handleParams((AtomicBoolean) target, (Bundle) extra, (DocsUniteParams) params);
                return result;
        }
    }
}
