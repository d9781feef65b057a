/*
 * One observer class serves several LiveData streams of the fragment: the type fixed at
 * construction picks which static dispatcher of the fragment receives each value, and the value is
 * cast to the type that dispatcher takes.
 */
package us.zoom.zphone.zpbx;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.proguard.EventWrapper;

/**
 * Forwards LiveData changes to the fragment handler selected by {@code type}.
 */
public final class PhoneFragmentObserver implements Observer {
    public final IntergreatedPhoneFragment fragment;
    public final int type;

    public PhoneFragmentObserver(IntergreatedPhoneFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Values 0 to 3 each have their own case, and every other value falls to the routing
        // subtitle dispatcher; a value of the wrong class for the chosen case throws
        // ClassCastException at the cast.
        switch (this.type) {
            case 0:
                IntergreatedPhoneFragment.dispatchListUpdate(fragment, (List) value);
                break;
            case 1:
                IntergreatedPhoneFragment.dispatchEventOne(fragment, (EventWrapper) value);
                break;
            case 2:
                IntergreatedPhoneFragment.dispatchEventTwo(fragment, (EventWrapper) value);
                break;
            case 3:
                IntergreatedPhoneFragment.dispatchRoutingListUpdate(fragment, (PhoneProtos.CmmCallHandlingRoutingExList.Builder) value);
                break;
            default:
                IntergreatedPhoneFragment.dispatchRoutingSubtitle(fragment, (PhoneProtos.CmmCallHandlingRoutingEx.Builder) value);
                break;
        }

    }
}
