/*
 * Opens the system share chooser for a plain-text message and finds out which app the user picked,
 * so that picks of a few known packages can be sent as telemetry. showSharePanel builds the send
 * intent and wraps it in a chooser that fires a PendingIntent broadcast with the chosen component.
 * It registers the static ShareChooserReceiver before starting the chooser. On that broadcast the
 * receiver maps the package to a target code, records known codes and unregisters itself, so each
 * registration serves one chooser callback.
 */
package com.belrozo.videobox.conference.ui.share.dialog;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.a;

import us.zoom.proguard.Logger2;
import us.zoom.telemetry.jni.TelemetryHelper;

public class ShareSystemPanelHelper {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String FACEBOOK_SHARE_ALIAS = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
    public static final String LINKEDIN_PACKAGE = "com.linkedin.android";
    public static final String LINKEDIN_SHARE_ACTIVITY = "com.linkedin.android.publishing.sharing.SharingDeepLinkActivity";
    private static final String LOG_TAG = "ShareHelper";
    public static final String MESSENGER_PACKAGE = "com.facebook.orca";
    public static final String REDDIT_PACKAGE = "com.reddit.frontpage";
    public static final String REDDIT_SHARE_ACTIVITY = "com.reddit.sharing.ShareActivity";
    private static final String SHARE_CHOOSER_ACTION = "com.belrozo.videobox.SHARE_CHOOSER_CALLBACK";
    /**
     * Created lazily and then kept for the process; register and unregister always act on this one
     * instance, and it is never set back to null.
     */
    private static ShareChooserReceiver chooserReceiver = null;
    public static final String TWITTER_COMPOSER_ACTIVITY = "com.twitter.composer.ComposerActivity";
    public static final String TWITTER_PACKAGE = "com.twitter.android";

    public static class ShareChooserReceiver extends BroadcastReceiver {
        // Maps the chosen app's package to a telemetry target code, or -1 if it is not tracked.
        private int getShareTargetCode(String packageName, String className) {
            Logger2.info(ShareSystemPanelHelper.LOG_TAG, a.m("Share target selected: ", packageName, "/", className));
            // Checks use contains and run in order: MESSENGER_PACKAGE shares 2222 with
            // FACEBOOK_PACKAGE, a package containing LINKEDIN_PACKAGE gives 2223, and one matching
            // no constant gives -1.
            return packageName.contains(ShareSystemPanelHelper.FACEBOOK_PACKAGE) || packageName.contains(ShareSystemPanelHelper.MESSENGER_PACKAGE) ? 2222 : packageName.contains(ShareSystemPanelHelper.TWITTER_PACKAGE) ? 2224 : packageName.contains(ShareSystemPanelHelper.REDDIT_PACKAGE) ? 2225 : packageName.contains(ShareSystemPanelHelper.LINKEDIN_PACKAGE) ? 2223 : -1;
        }

        private void recordShareTarget(int targetCode) {
            TelemetryHelper.getInstance().sendMeetingInteractEvent(targetCode, 514, 344, 849, 1);
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            Logger2.debug(ShareSystemPanelHelper.LOG_TAG, "ShareChooserReceiver onReceive, action: " + intent.getAction());
            // Compared with the same literal as SHARE_CHOOSER_ACTION; any other action returns
            // before the unregister call below, so the receiver stays registered.
            if (!"com.belrozo.videobox.SHARE_CHOOSER_CALLBACK".equals(intent.getAction())) {
                Logger2.warn(ShareSystemPanelHelper.LOG_TAG, "Received unknown action: " + intent.getAction());
                return;
            }
            // The chooser puts the picked app's ComponentName in this extra when it fires the
            // PendingIntent; without it, only a warning is logged.
            ComponentName componentName = (ComponentName) intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");
            if (componentName != null) {
                String packageName = componentName.getPackageName();
                String className = componentName.getClassName();
                Logger2.debug(ShareSystemPanelHelper.LOG_TAG, a.m("User choose app: ", packageName, " / ", className));
                int shareTargetCode = getShareTargetCode(packageName, className);
                if (shareTargetCode != -1) {
                    recordShareTarget(shareTargetCode);
                }
                Logger2.debug(ShareSystemPanelHelper.LOG_TAG, "result:=" + shareTargetCode);
            } else {
                Logger2.warn(ShareSystemPanelHelper.LOG_TAG, "No component name found in intent");
            }
            // Runs whether or not a component was found, so after one callback another share needs
            // showSharePanel to register the receiver again.
            ShareSystemPanelHelper.unregisterShareChooser(context);
        }
    }

    // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from Android 12 on so the chooser can fill in the chosen component.
    private static int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= 31) {
            return 167772160;
        }
        return 134217728;
    }

    /**
     * On the first call the receiver was never registered, so unregisterReceiver throws and the
     * failure is logged as a warning inside unregisterShareReceiver; the catch here only sees
     * exceptions that escape that method.
     */
    private static void registerShareReceiver(Context context) {
        if (chooserReceiver == null) {
            chooserReceiver = new ShareChooserReceiver();
        }
        try {
            Logger2.debug(LOG_TAG, "ShareChooserReceiver unregisterShareReceiver");
            unregisterShareReceiver(context);
        } catch (Exception unused) {
            Logger2.debug(LOG_TAG, "ShareChooserReceiver unregisterShareReceiver Exception");
        }
        IntentFilter intentFilter = new IntentFilter("com.belrozo.videobox.SHARE_CHOOSER_CALLBACK");
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 = RECEIVER_NOT_EXPORTED
            context.registerReceiver(chooserReceiver, intentFilter, 4);
        } else {
            context.registerReceiver(chooserReceiver, intentFilter);
        }
        Logger2.debug(LOG_TAG, "ShareChooserReceiver registered");
    }

    /**
     * The title serves as both the subject extra and the chooser heading. Registering before
     * startActivity means the receiver is already listening when the chooser reports a pick.
     */
    public static void showSharePanel(@NonNull Context context, @NonNull String title, @NonNull String content) {
        Logger2.debug(LOG_TAG, "shareWithCallback:title=" + title + ";shareContent =" + content);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", content);
        intent.putExtra("android.intent.extra.SUBJECT", title);
        intent.addFlags(268435456);
        Intent createChooser = Intent.createChooser(intent, title);
        createChooser.addFlags(268435456);
        Intent callbackIntent = new Intent(SHARE_CHOOSER_ACTION);
        callbackIntent.setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and refresh one
        // PendingIntent instead of making a new one per share.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, callbackIntent, getPendingIntentFlags());
        createChooser.putExtra("android.intent.extra.CHOSEN_COMPONENT_INTENT_SENDER", broadcast.getIntentSender());
        registerShareReceiver(context);
        try {
            context.startActivity(createChooser);
            Logger2.debug(LOG_TAG, "showSystemSharePanel end");
        } catch (ActivityNotFoundException e) {
            Logger2.error(LOG_TAG, "No activity found to handle share intent", e);
        }
    }

    /**
     * A null field means no receiver was ever created. Errors such as removing a receiver that is
     * not registered are caught and logged, so they do not reach callers.
     */
    private static void unregisterShareReceiver(Context context) {
        ShareChooserReceiver shareChooserReceiver = chooserReceiver;
        if (shareChooserReceiver != null) {
            try {
                context.unregisterReceiver(shareChooserReceiver);
                Logger2.debug(LOG_TAG, "ShareChooserReceiver unregistered");
            } catch (Exception e) {
                Logger2.warn(LOG_TAG, a.g(e, new StringBuilder("Failed to unregister ShareChooserReceiver: ")));
            }
        }
    }

    public static void unregisterShareChooser(Context context) {
        unregisterShareReceiver(context);
    }
}
