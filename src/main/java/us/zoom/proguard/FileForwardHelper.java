package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.model.MMZoomFile;

/** Sends chat files (by web file id) on to other chats: each file's message is forwarded to them. */
public final class FileForwardHelper {

    private FileForwardHelper() {
    }

    /** Forwards the message of each file to the receivers (MessageForwardHelper.forwardMessages), with note. */
    public static void forwardFiles(@Nullable Activity activity, @NonNull ChatContext2 chatContext,
            @NonNull List<String> webFileIds, @Nullable CharSequence note, @NonNull List<String> receivers) {
        MessengerInstance inst = chatContext.getMessengerInst();
        for (String webFileId : webFileIds) {
            MMZoomFile file = AppContextBuilder.findFile(inst.getFileContentMgr(), webFileId, inst);
            if (file == null || StringUtils.isEmpty(file.getSessionID()) || StringUtils.isEmpty(file.getMessageID())) {
                continue;
            }
            MessageForwardHelper.forwardMessages(activity, chatContext, file.getSessionID(),
                    Collections.singletonList(file.getMessageID()), note, receivers);
        }
    }
}
