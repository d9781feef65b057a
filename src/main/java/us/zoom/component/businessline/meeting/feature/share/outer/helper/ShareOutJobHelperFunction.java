/*
 * Captures a ShareOutJobHelper together with a string key and a job callback, so that later, as a
 * no-argument function, it can hand all three to one of two static ShareOutJobHelper methods. The
 * three values are passed unchanged on each invoke, and the selector picks which method receives
 * them.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.helper;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.ShareOutJobs;

/* Runs one of two share-out job callbacks with the held key and listener. */
public final class ShareOutJobHelperFunction implements Function0 {


     public final int selector;

     public final ShareOutJobs.ShareOutJobCallback listener;

     public final String key;

     public final ShareOutJobHelper target;

     public ShareOutJobHelperFunction( ShareOutJobHelper helper,  String key,  ShareOutJobs.ShareOutJobCallback listener, int selector) {
        this.selector = selector;
        this.target = helper;
        this.key = key;
        this.listener = listener;
    }


    @Override
    public final Object invoke() {

        // Selector 0 cancels the share-out of a file by path; every other value confirms a
        // share-out web URL. Both branches get the same key and listener.
        switch(this.selector) {

            case 0:
               return ShareOutJobHelper.cancelShareOutFileByPathCallback(this.target, this.key, this.listener);

            default:
               return ShareOutJobHelper.confirmShareOutWebUrlCallback(this.target, this.key, this.listener);
        }
    }
}
