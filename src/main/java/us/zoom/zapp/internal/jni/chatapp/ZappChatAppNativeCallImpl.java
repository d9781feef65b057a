/*
 * Carries out the chat app callbacks for native code, routing most of them to a chat service found
 * through ServiceLocator2: the meeting chat service when isConf is true and the IM chat service
 * otherwise. A ViewModelProvider bound through bindViewModelProvider gives access to
 * ZappComposeViewModel. That view model supplies the edit flag for composing, the compose and
 * selection state for the chat app context, and the target for the close-modal event.
 * unbindViewModelProvider clears the provider, and those paths then fall back or do nothing.
 * Service-backed calls do nothing, or return null or an empty string, when the lookup yields no
 * service.
 */
package us.zoom.zapp.internal.jni.chatapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.chat.ICommonChatService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZappComposeViewModel;
import us.zoom.proguard.ZappActionData;
import us.zoom.videomeetings.AppResources;

public class ZappChatAppNativeCallImpl extends AbsZappChatAppNativeCall {

    private static final String TAG = "ZappChatAppNativeCallImpl";
    @Nullable
    private ViewModelProvider mVMP;
    /**
     * Fixed at construction; it picks which chat service getService returns.
     */
    private boolean isConf = false;

    public ZappChatAppNativeCallImpl(boolean isConf) {
        this.isConf = isConf;
    }

    @Nullable
    private ICommonChatService getService() {
        return isConf ? ServiceLocator2.getInstance().getService(IMeetingChatService.class) :
                ServiceLocator2.getInstance().getService(IIMChatService.class);
    }

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        Logger2.debug(TAG, "java bindViewModelProvider called");
        mVMP = vmp;
    }

    /**
     * Reads from the meeting chat service in both modes rather than through getService, and
     * returns an empty string when that service is absent.
     */
    @Override
    public String sinkGetPreferredLanguage() {
        ICommonChatService service = ServiceLocator2.getInstance().getService(IMeetingChatService.class);
        if (service != null) {
            String preferredLanguage = service.getPreferredLanguage();
            Logger2.info(TAG, "sinkGetPreferredLanguage, ret = " + preferredLanguage);
            return preferredLanguage;
        }
        return "";
    }

    @Override
    public void sinkJumpToChatChannel(@Nullable String sessionId, @Nullable String threadId, @Nullable String chatSessionId,
            @Nullable String notInPublicChannelTip) {
        Logger2.debug(TAG, "java jumpToChatChannel called");
        ICommonChatService service = getService();
        if (service != null) {
            // The tip flag is true only for the exact string "1"; null or any other value gives
            // false, and the final argument is false on this path.
            service.jumpToChatChannel(sessionId, threadId, chatSessionId, StringUtils.isSameString(notInPublicChannelTip, "1"), false);
        }
    }

    @Override
    public void sinkJumpToContact(@Nullable String jid) {
        Logger2.debug(TAG, "java jumpToChatChannel called");
        ICommonChatService service = getService();
        if (service != null) {
            service.jumpToContact(jid);
        }
    }

    @Override
    public void sinkCopyText(@Nullable String data) {
        // Expects JSON with a text field; for example {"text":"hi"} copies hi and shows the copied
        // toast. A missing field yields an empty optString result and nothing is copied, and
        // malformed JSON is only logged.
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                String text = obj.optString("text");
                if (!StringUtils.isEmpty(text)) {
                    Context context = ZmBaseApplication.getAppContext();
                    // Without an application context the copy is skipped silently.
                    if (context != null) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("zmWriteTextToClipboard", text));
                        ToastUtils.showToast(AppResources.string.zm_lbl_copy_to_clipboard);
                    }
                }
            } catch (JSONException e) {
                Logger2.error(TAG, "WriteTextToClipboard failed");
            }
        }
    }

    @Override
    public void sinkComposeText(@Nullable byte[] messageContext) {
        Logger2.debug(TAG, "java composeText called");
        // isEdit stays false when no provider is bound or when the view model's edit LiveData
        // holds no value yet.
        boolean isEdit = false;
        if (mVMP != null) {
            ZappComposeViewModel zappComposeViewModel = mVMP.get(ZappComposeViewModel.class);
            if (zappComposeViewModel.getIsEditLiveData().getValue() != null) {
                isEdit = (Boolean) zappComposeViewModel.getIsEditLiveData().getValue();
            }
        }
        ICommonChatService service = getService();
        if (service != null) {
            service.composeText(isEdit, messageContext);
        }
    }

    @Override
    public void sinkAppendCardToComposeV2(@Nullable byte[] appCard) {
        Logger2.debug(TAG, "java sinkAppendCardToComposeV2 called");
        ICommonChatService service = getService();
        if (service != null) {
            service.appendCardToComposeV2(appCard);
        }
    }

    @Override
    public byte[] sinkGetChatAppContext(@Nullable String sessionId, String param, String params) {
        Logger2.debug(TAG, "java sinkGetChatAppContext called");
        ZMsgProtos.ChatAppComposeContext.Builder builder = ZMsgProtos.ChatAppComposeContext.newBuilder();
        // An empty param selects the local compose-state path. That path applies only while a
        // provider is bound; otherwise the request falls through to the chat service below.
        if (TextUtils.isEmpty(param)) {
            if (mVMP != null) {
                ZappComposeViewModel zappComposeViewModel = mVMP.get(ZappComposeViewModel.class);
                CharSequence compose = zappComposeViewModel.getCompose();
                if (compose != null) {
                    String s = compose.toString();
                    // The whole compose text fills both the content and compose fields, and font
                    // style and at-info are paired the same way below, so readers of either field
                    // see the same values.
                    builder.setContent(s);
                    builder.setCompose(s);
                }
                ZMsgProtos.FontStyle composeFontStyle = zappComposeViewModel.getComposeFontStyle();
                if (composeFontStyle != null) {
                    builder.setComposeFontStyle(composeFontStyle);
                    builder.setContentFontStyle(composeFontStyle);
                }
                ZMsgProtos.AtInfoList composeAtInfoList = zappComposeViewModel.getComposeAtInfoList();
                if (composeAtInfoList != null) {
                    builder.setComposeAtInfoList(composeAtInfoList);
                    builder.setContentAtInfoList(composeAtInfoList);
                }
                // Selection fields are filled independently; any value the view model reports as
                // null is left unset in the proto.
                CharSequence selectedCompose = zappComposeViewModel.getSelectedCompose();
                if (selectedCompose != null) {
                    String s = selectedCompose.toString();
                    builder.setSelectedCompose(s);
                }
                ZMsgProtos.FontStyle selectedFontStyle = zappComposeViewModel.getSelectedComposeFontStyle();
                if (selectedFontStyle != null) {
                    builder.setSelectedComposeFontStyle(selectedFontStyle);
                }
                ZMsgProtos.AtInfoList selectedComposeAtInfoList = zappComposeViewModel.getSelectedComposeAtInfoList();
                if (selectedComposeAtInfoList != null) {
                    builder.setSelectedComposeAtInfoList(selectedComposeAtInfoList);
                }
                // Returns here without consulting the chat service, even when some compose fields
                // were null.
                return builder.build().toByteArray();
            }
        }
        // Reached for a non-empty param, or for an empty one with no provider bound. The service
        // resolves the context text from the session id, param and params, and a null result still
        // yields a serialized builder with no content.
        ICommonChatService service = getService();
        if (service != null) {
            String content = service.getChatContext(sessionId, param, params);
            if (content != null) {
                builder.setContent(content);
            }
            return builder.build().toByteArray();
        }
        // Null when no chat service is registered.
        return null;
    }

    @Override
    public String sinkGetChatMessage(@Nullable String chatSessionId, String parmType, String params) {
        Logger2.debug(TAG, "java sinkGetChatMessage called");
        ICommonChatService service = getService();
        if (service != null) {
            // Only the session id and type are forwarded to the service.
            return service.getChatMessage(chatSessionId, parmType);
        }
        return null;
    }

    @Override
    public String sinkGetChatMessageType(@Nullable String chatSessionId, String parmType, String params) {
        Logger2.debug(TAG, "java sinkGetChatMessageType called");
        ICommonChatService service = getService();
        if (service != null) {
            return service.getChatMessageType(chatSessionId, parmType);
        }
        return null;
    }

    @Override
    public void sinkResize(int height, int width) {
        ICommonChatService service = getService();
        if (service != null) {
            service.resize(height, width);
        }
    }

    @Override
    public void sinkSetConfirmationOnDiscard(boolean enable) {
        ICommonChatService service = getService();
        if (service != null) {
            service.sinkSetConfirmationOnDiscard(enable);
        }
    }

    @Override
    public void sinkCloseModal() {
        Logger2.debug(TAG, "java sinkCloseModal called");
        // Without a bound provider the close request is dropped; otherwise a closeModal action is
        // posted through the compose view model.
        if (mVMP != null) {
            ZappActionData<String> event = new ZappActionData<>();
            event.setData("closeModal");
            mVMP.get(ZappComposeViewModel.class).postEvent(event);
        }
    }

    @Override
    public void unbindViewModelProvider() {
        // After this, the compose-state paths in sinkComposeText, sinkGetChatAppContext and
        // sinkCloseModal behave as if no provider had ever been bound.
        Logger2.debug(TAG, "java unbindViewModelProvider called");
        mVMP = null;
    }
}
