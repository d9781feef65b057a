package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.push.handle.CheckResult;

import java.util.Map;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * A chat push is addressed to one account ("receiverjid"). After a sign-out or an account switch
 * the server may still deliver pushes for the old account: those fail the check. Without a
 * receiver or without a signed-in chat user there is nothing to check.
 */
public class PushCheckerImpl implements PushChecker {
    private static final String TAG = "PushCheckerImpl";
    public static final String KEY_RECEIVER_JID = "receiverjid";

    @Nullable
    private PushLogger mLogger;

    @Override
    public void setLogger(@Nullable PushLogger logger) {
        mLogger = logger;
    }

    @NonNull
    @Override
    public CheckResult check(@NonNull Map<String, String> data) {
        String receiver = data.get(KEY_RECEIVER_JID);
        if (StringUtils.isEmpty(receiver)) {
            return CheckResult.NO_NEED_CHECK;
        }
        String myJid = currentJid();
        if (StringUtils.isEmpty(myJid)) {
            return CheckResult.NO_NEED_CHECK;
        }
        if (receiver.equalsIgnoreCase(myJid)) {
            return CheckResult.CHECK_SUCCESS;
        }
        if (mLogger != null) {
            mLogger.info(TAG, "push for another account dropped");
        }
        return CheckResult.CHECK_FAILED;
    }

    @Nullable
    protected String currentJid() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return null;
        }
        ZoomBuddy myself = messenger.getMyself();
        return myself == null ? null : myself.getJid();
    }
}
