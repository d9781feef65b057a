/*
 * Holds one untyped target that serves two unrelated roles: a transaction callback that adds a
 * PBXMessageSearchFragment, or an RxJava source that hands a Uri and its emitter to copyUriToTemp.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.net.Uri;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

public final class SmsSearchCallbacks implements FragmentTransactionRunner.FragmentTransactionCallback,
        io.reactivex.rxjava3.core.ObservableOnSubscribe {
    /**
     * It must be a PBXMessageSearchFragment for the transaction role and a Uri for the subscribe
     * role, or the cast throws.
     */
    public final Object target;

    public SmsSearchCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        PBXMessageSearchFragment.addSearchFragment(
                (PBXMessageSearchFragment) this.target, fragmentTransactionHelper);
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        ZmPhoneChatInputFragmentBase.copyUriToTemp(
                (Uri) this.target, emitter);
    }
}
