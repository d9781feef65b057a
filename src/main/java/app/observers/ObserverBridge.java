/*
 * Routes each observed value to one of two static handlers chosen by kind, passing along the
 * target and extra fixed at construction.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.norroria.flycommons.SingleLiveEvent;

import java.util.HashMap;

import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

public final class ObserverBridge implements Observer {
    // Selects which callback receives the changed value.
    public final int kind;
    public final Object target;
    public final Object extra;

    public ObserverBridge(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object v) {
        switch (kind) {
            case 0:
                SingleLiveEvent.a((SingleLiveEvent) target, (Observer) extra, v);
                break;
            default:
                // Any kind other than 0 lands here: target is cast to MMSelectContactsFragment,
                // extra to String and v to HashMap, and a mismatched type throws
                // ClassCastException.
                MMSelectContactsFragment.g((MMSelectContactsFragment) target, (String) extra, (HashMap) v);
                break;
        }
    }
}
