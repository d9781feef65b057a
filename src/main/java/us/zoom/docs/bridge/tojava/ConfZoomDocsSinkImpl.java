/*
 * Implements a sink that takes JSON messages, typed events and share requests and forwards each to
 * the right place. JSON messages go to the ConfDocsViewModel of the ViewModelProvider registered
 * under an integer type. Share start and stop events go to every registered
 * ZoomDocsNotifyListener. Protobuf byte payloads and share-request reason codes become toasts or
 * alert dialogs. DocsAlertUtils, assembled through its Builder, shows those dialogs and, when a JS
 * call id is attached, reports the user's choice back through
 * IConfZoomDocs.notifyDocsShareDialogResult. The provider map and the listener list are shared
 * state filled by bind and bindNotify; messages for a type whose provider is not bound are
 * dropped.
 */
package us.zoom.docs.bridge.tojava;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ConfDocsViewModel;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.JsResponse;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ProctoringHelper;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZoomDocsNotifyListener;
import us.zoom.proguard.ZoomDocsManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

public final class ConfZoomDocsSinkImpl extends AbsConfZoomDocsSink {

    private static final String TAG = "ConfZoomDocsSinkImpl";

    /**
     * A DocsRequestErrorInfo status code equal to this value is the only one that opens the
     * share-limit alert in onNotifyEventWithBytes.
     */
    private static final int STATUS_CODE_SHARE_LIMIT = 7;

    /**
     * Holds one provider per type key; binding a second provider under the same key replaces the
     * first, because HashMap.put overwrites. Key 2 is also read directly by event 1 in
     * onNotifyEventWithLong.
     */
    @NonNull
    private final Map<Integer, ViewModelProvider> providerMap = new HashMap<>();

    /**
     * Listeners are kept in registration order and are notified in that order. The same listener
     * can be added twice and is then called twice. unbindNotify removes only its first occurrence.
     */
    @NonNull
    private final List<ZoomDocsNotifyListener> notifies = new ArrayList<>();

    @Override
    public void bind(int type, @NonNull ViewModelProvider provider) {
        providerMap.put(type, provider);
    }

    @Override
    public void unbind(int type) {
        // Removing a type that was never bound leaves the map unchanged.
        providerMap.remove(type);
    }

    @Override
    public void onPostJsonMessage(@NonNull String message, int type) {
        Logger2.error(TAG, "onPostJsonMessage jsonMsg == " + message);
        // A call from any other thread throws IllegalThreadStateException before a JsResponse is
        // built, so no view model receives that message.
        if (!AppUtils2.isMainThread()) {
            throw new IllegalThreadStateException("onPostJsonMessage");
        }
        // One JsResponse is built per message, and in the broadcast case the same instance is
        // handed to every bound view model.
        JsResponse jsResponse = new JsResponse.Builder().setSink(this).setMessage(message).build();
        // Type 1 delivers the message to every bound provider
        if (type == 1) {
            for (ViewModelProvider next : providerMap.values()) {
                // ViewModelProvider.get returns the ConfDocsViewModel held by that provider,
                // creating it on first use.
                next.get(ConfDocsViewModel.class).postJsResponse(jsResponse);
            }
        } else {
            // Any type other than 1 reaches only the provider bound under exactly that key. For
            // example, type 3 with nothing bound under 3 is silently dropped, even if other
            // providers exist.
            ViewModelProvider provider = providerMap.get(type);
            if (provider != null) {
                provider.get(ConfDocsViewModel.class).postJsResponse(jsResponse);
            }
        }
    }

    @Override
    public void onNotifyEventWithVoid(int type) {

    }

    @Override
    public void onNotifyEventWithLong(int type, long data) {
        Logger2.info(TAG, "onNotifyEventWithLong: eventType =" + type + ";sourceId=" + data);
        IConfZoomDocs zoomDocs = ZoomDocsManager.getInstance();
        // Event 1 carries a source id to start sharing, and events 2 and 6 end the current share;
        // any other event type is ignored.
        switch (type) {
            case 1: {
                // The URL on the view model bound under key 2 is cleared before the new one is
                // fanned out. This happens only when a docs instance exists, so with no instance
                // neither the clear nor the notification runs.
                ViewModelProvider provider = providerMap.get(2);
                if (provider != null && zoomDocs != null) {
                    provider.get(ConfDocsViewModel.class).getShareUrl().setValue("");
                }
                if (zoomDocs != null) {
                    // The source id is stored on the docs instance first, then the URL for that
                    // same id is looked up and sent to every listener.
                    zoomDocs.setShareSourceId(data);
                    String shareUrl = zoomDocs.getShareDocUrl(data);
                    Logger2.info(TAG, "onNotifyEventWithLong:shareUrl=" + shareUrl);
                    for (ZoomDocsNotifyListener next : notifies) {
                        Logger2.info(TAG, "onNotifyEventWithLong:startShare:shareUrl=" + shareUrl);
                        // Each callback gets startShare and then updateCurrentUrl with the same
                        // URL.
                        next.startShare(shareUrl);
                        next.updateCurrentUrl(shareUrl);
                    }
                }
                break;
            }
            case 2:
            case 6:
                if (zoomDocs != null) {
                    for (ZoomDocsNotifyListener next : notifies) {
                        // A source id of 0 stops nothing and logs nothing. If the docs instance is
                        // null, no listener is told to stop, even though the stop call itself does
                        // not use that instance.
                        if (data != 0) {
                            Logger2.info(TAG, "onNotifyEventWithLong:stopShare:shareUrl=" + zoomDocs.getShareDocUrl(data));
                            next.stopCurrentShare();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onNotifyEventWithString(int type, @NonNull String data) {
        // Only type 5 is handled, and an empty string produces no toast.
        if (type == 5) {
            if (!StringUtils.isEmpty(data)) {
                DisplayUtils.showToast(ZmBaseApplication.a(), data);
            }
        }
    }

    @Override
    public void onNotifyEventWithBytes(int type, @NonNull byte[] data) {
        // Each case parses the bytes into its protobuf type. A malformed payload raises
        // InvalidProtocolBufferException, which is reported here and not rethrown, so the caller
        // never sees the failure.
        try {
            switch (type) {
                case 3: {
                    ConfAppProtos.DocsPermission.parseFrom(data);
                }
                break;
                case 4: {
                    ConfAppProtos.DocsWebViewResizeInfo.parseFrom(data);
                }
                break;
                case 7: {
                    ConfAppProtos.DocsMessageInfo.parseFrom(data);
                }
                break;
                case 9: {
                    ConfAppProtos.DocsRequestErrorInfo info = ConfAppProtos.DocsRequestErrorInfo.parseFrom(data);
                    // The share-limit alert asks for a continue button but sets no JS call id.
                    // show() therefore takes its single OK-button form, and dismissing it reports
                    // nothing back.
                    if (info.getStatusCode() == STATUS_CODE_SHARE_LIMIT) {
                        new DocsAlertUtils.Builder(AppResources.string.zm_docs_meeting_share_limit_876983)
                            .needContinueBtn(true)
                            .build()
                            .show(ZMActivity.getFrontActivity());
                    }
                }
                break;
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onRequestStartNewShare(@NonNull String from, int eventType) {
        Logger2.info(TAG, "onRequestStartNewShare:jsCallId=" + from + ";reasonCode=" + eventType);
        switch (eventType) {
            case 5:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_unable_share_in_bo_801211)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 7:
            case 8:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_cannot_share_when_screen_share_801211)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 2:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_host_disabled_share_801211)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 3:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_cannot_share_when_sharing_doc_801211)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 10:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_cannot_start_whiteboard_proctoring_mode_801211)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 13:
            case 14:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_open_alert_801211)
                    .needContinueBtn(true)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 16:
            case 17:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_sharing_doc_while_sharing_other_801211)
                    .needContinueBtn(true)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 11:
            case 12:
                new DocsAlertUtils.Builder(AppResources.string.zm_docs_open_another_alert_801211)
                    .needContinueBtn(true)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 9:
                new DocsAlertUtils.Builder(AppResources.string.zm_dashboard_open_tip_wb_to_share_non_host_296308)
                    .jsCallId(from)
                    .build()
                    .show(ZMActivity.getFrontActivity());
                break;
            case 0:
            case 1:
            case 4:
            case 6:
            case 15:
            case 18: {
                // No dialog for these reasons; report a negative dialog result right away
                IConfZoomDocs docs = ZoomDocsManager.getInstance();
                if (docs != null) {
                    byte[] result = docs.notifyDocsShareDialogResult(from, false);
                    try {
                        // The native result comes back as serialized ShareError bytes, which are
                        // decoded only to log the error type and reason.
                        ConfAppProtos.ShareError shareError = ConfAppProtos.ShareError.parseFrom(result);
                        Logger2.error(TAG, "notifyDocsShareDialogResult=> ShareError Type:" + shareError.getErrorType() +
                            " Reason:" + shareError.getErrorReason());
                    } catch (InvalidProtocolBufferException e) {
                        ErrorReporter.report(e);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void bindNotify(@NonNull ZoomDocsNotifyListener notify) {
        notifies.add(notify);
    }

    @Override
    public void unbindNotify(@NonNull ZoomDocsNotifyListener notify) {
        notifies.remove(notify);
    }

    /**
     * Describes one alert dialog: its message resource, whether it offers Continue and Cancel, and
     * the JS call id to answer. The values are fixed when the Builder is built, so later Builder
     * changes do not affect an existing instance.
     */
    public static final class DocsAlertUtils {

        @StringRes
        private final int messageId;

        private final boolean needContinueBtn;

        @Nullable
        private final String jsCallId;

        public DocsAlertUtils(@NonNull Builder builder) {
            this.messageId = Builder.getMessageId(builder);
            this.needContinueBtn = Builder.getNeedContinueBtn(builder);
            this.jsCallId = Builder.getJsCallId(builder);
        }

        /**
         * With a null context, nothing is shown and no result is reported for the call id.
         */
        public void show(@Nullable Context context) {
            if (context == null) {
                return;
            }
            Logger2.info(TAG, "DocsAlertUtils:show");
            ZmAlertDialog alertDialog;
            // The two-button form needs both the continue flag and a call id. For example, a
            // builder with needContinueBtn(true) but no jsCallId falls through to the single
            // OK-button form.
            if (needContinueBtn && jsCallId != null) {
                alertDialog = new ZmAlertDialog.AlertDialogBuilder(context)
                        .setTheme(AppResources.style.ZMDialog_Material_RoundRect)
                        .setMessage(messageId)
                        .setNegativeButton(AppResources.string.zm_btn_cancel_160917,
                                (DialogInterface dialog, int which) -> {
                                    IConfZoomDocs docs = ZoomDocsManager.getInstance();
                                    if (docs != null) {
                                        // Cancel answers the pending share request with false.
                                        byte[] result = docs.notifyDocsShareDialogResult(jsCallId, false);
                                        try {
                                            ConfAppProtos.ShareError shareError = ConfAppProtos.ShareError.parseFrom(result);
                                            Logger2.error(TAG, "notifyDocsShareDialogResult=> ShareError Type:" + shareError.getErrorType()
                                                    + " Reason:" + shareError.getErrorReason());
                                        } catch (InvalidProtocolBufferException e) {
                                            ErrorReporter.report(e);
                                        }
                                    }
                                })
                        .setPositiveButton(AppResources.string.zm_btn_continue,
                                (DialogInterface dialog, int which) -> {
                                    IConfZoomDocs docs = ZoomDocsManager.getInstance();
                                    if (docs != null) {
                                        // Before answering true, Continue releases the render API
                                        // and switches proctoring off if it was on, in that order.
                                        // All of this is skipped when no docs instance exists.
                                        RenderApiHolder.INSTANCE.getDi().getRenderApi().release();
                                        if (ProctoringHelper.isProctoring()) {
                                            ProctoringHelper.setProctoring(false);
                                        }
                                        byte[] result = docs.notifyDocsShareDialogResult(jsCallId, true);
                                        try {
                                            ConfAppProtos.ShareError shareError = ConfAppProtos.ShareError.parseFrom(result);
                                            Logger2.error(TAG, "notifyDocsShareDialogResult=> ShareError Type:" + shareError.getErrorType()
                                                    + " Reason:" + shareError.getErrorReason());
                                        } catch (InvalidProtocolBufferException e) {
                                            ErrorReporter.report(e);
                                        }
                                    }
                                })
                        .create();
                // Tapping outside the dialog does not dismiss it, so the user has to pick Cancel
                // or Continue to answer the request.
                alertDialog.setCanceledOnTouchOutside(false);
            } else {
                // The single-button form answers false on OK only when a call id exists; without
                // one, the dialog is purely informational.
                alertDialog = new ZmAlertDialog.AlertDialogBuilder(context)
                        .setTheme(AppResources.style.ZMDialog_Material_RoundRect)
                        .setMessage(messageId)
                        .setNegativeButton(AppResources.string.zm_btn_ok,
                                (DialogInterface dialog, int which) -> {
                                    IConfZoomDocs docs = ZoomDocsManager.getInstance();
                                    if (docs != null && jsCallId != null) {
                                        byte[] result = docs.notifyDocsShareDialogResult(jsCallId, false);
                                        try {
                                            ConfAppProtos.ShareError shareError = ConfAppProtos.ShareError.parseFrom(result);
                                            Logger2.error(TAG, "notifyDocsShareDialogResult=> ShareError Type:" + shareError.getErrorType()
                                                    + " Reason:" + shareError.getErrorReason());
                                        } catch (InvalidProtocolBufferException e) {
                                            ErrorReporter.report(e);
                                        }
                                    }
                                })
                        .create();
            }
            alertDialog.show();
        }

        /**
         * Only the message resource is required. By default there is no continue button and no
         * call id, which yields the single OK-button dialog.
         */
        public static class Builder {

            @StringRes
            private final int messageId;

            private boolean needContinueBtn = false;

            @Nullable
            private String jsCallId = null;

            public Builder(@StringRes final int messageId) {
                this.messageId = messageId;
            }

            @NonNull
            public Builder jsCallId(@NonNull String jsCallId) {
                this.jsCallId = jsCallId;
                return this;
            }

            @NonNull
            public Builder needContinueBtn(boolean needContinueBtn) {
                this.needContinueBtn = needContinueBtn;
                return this;
            }

            @NonNull
            public DocsAlertUtils build() {
                return new DocsAlertUtils(this);
            }

            /**
             * These static accessors let the DocsAlertUtils constructor copy the Builder's private
             * fields.
             */
            public static int getMessageId(Builder builder) {
                return builder.messageId;
            }

            public static boolean getNeedContinueBtn(Builder builder) {
                return builder.needContinueBtn;
            }

            public static String getJsCallId(Builder builder) {
                return builder.jsCallId;
            }
        }
    }
}
