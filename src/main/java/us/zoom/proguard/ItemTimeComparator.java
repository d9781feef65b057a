package us.zoom.proguard;

import java.util.Comparator;

import us.zoom.zphone.zpbx.ui.sms.SmsItem;

/** Orders SMS rows by time, oldest first (the conversation's order). */
public class ItemTimeComparator implements Comparator<SmsItem> {
    @Override
    public int compare(SmsItem a, SmsItem b) {
        return Long.compare(a.getTime(), b.getTime());
    }
}
