/*
 * Connects sidecar traffic to the meeting service. It turns CTA status protos and JSON action
 * payloads into IZmMeetingService calls, and SidecarJson builds the JSON strings sent back. Each
 * helper instance owns one ConfirmDialogHelper, so showing and dismissing the confirm dialog must
 * go through the same instance. The service is looked up on every call, and if it is absent the
 * update is silently dropped. Message-type handlers react only to their one matching type and
 * ignore all others.
 */
package us.zoom.zapp.sidecar;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.LobbyParamsHolder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SideCarModule;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZappActionData;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZappModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.zapp.internal.jni.ZmSideCarApp;
import us.zoom.zapp.protos.ZappProtos;

public final class SidecarCtaHelper {

    /**
     * SidecarJson also uses this tag for its log lines.
     */
    private static final String TAG = "SidecarCTAImpl";
    @NonNull
    private final ConfirmDialogHelper confirmHelper = new ConfirmDialogHelper();

    /**
     * Returns an empty string for a null app, a null app id or a null URL. Callers can tell these
     * failures apart only from the log. The URL type is passed as its decimal string.
     */
    @NonNull
    public static String openSidecarContext(@Nullable ZmSideCarApp commonZapp,
                                            @NonNull LobbyParamsHolder.SidecarUrlData urlData) {
        if (commonZapp == null) {
            Logger2.error(TAG, "openSidecarContext => commonZapp is not ConfZapp");
            return "";
        }

        String appId = urlData.getAppId();
        if (appId == null) {
            Logger2.error(TAG, "openSidecarContext => appId is null");
            return "";
        }

        String sidecarUrl = urlData.getUrl();
        if (sidecarUrl == null) {
            Logger2.error(TAG, "openSidecarContext => url is null");
            return "";
        }

        String openSidecarContext = commonZapp.doGetOpenSidecarContext(appId, sidecarUrl, String.valueOf(urlData.getType()));
        Logger2.info(TAG, "openSidecarContext => openSidecarContext:" + openSidecarContext);
        return openSidecarContext;
    }

    public void showConfirmDialog(@NonNull Activity activity,
                                  @NonNull ZappProtos.ZappSidecarConfirmInfo info) {
        confirmHelper.showConfirm(activity, info);
    }

    public void dismissConfirmDialog() {
        confirmHelper.dismissDialog();
    }

    /**
     * Only UPDATE_CTA_STATUS_DEACTIVATE dismisses the dialog. Any other type is ignored.
     */
    public void handleCtaMessage(@NonNull ZmZappMsgType msgType) {
        if (ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE.equals(msgType)) {
            dismissConfirmDialog();
        }
    }

    /**
     * speakers holds the ids still present. The open dialog is closed when its confirm id is not
     * among them.
     */
    public void handleSpeakerUpdate(@NonNull ZmZappMsgType msgType,
                                    @NonNull List<String> speakers) {
        if (ZmZappMsgType.ON_SPEAKER_UPDATE.equals(msgType)) {
            confirmHelper.dismissIfSpeakerRemoved(speakers);
        }
    }

    /**
     * When the sidecar is hidden, the dialog closes only if its positive label is "delete".
     */
    public void onSidecarVisibilityChanged(boolean isShowing) {
        if (!isShowing) {
            confirmHelper.dismissIfDelete();
        }
    }

    public void handleCtaStatus(@NonNull ZappActionData<ZappProtos.CTAStatusList> ctaEvent) {
        String seqId = ctaEvent.getAction();
        ZappProtos.CTAStatusList ctaStatusList = ctaEvent.getData();

        // 0 means the action is missing or not recognised, and it forces the full-list path below.
        int actionType = 0;

        if (seqId != null) {

            switch (seqId) {
                case "create":
                    actionType = 1;
                    break;
                case "edit":
                    actionType = 2;
                    break;
                case "delete":
                    actionType = 3;
                    break;
            }

        }

        if (ctaStatusList != null) {

            String ctaId = null;
            // Only the first CTA's id is used for a single-item update.
            if (ctaStatusList.getCtasList().size() > 0) {
                ctaId = ctaStatusList.getCtasList().get(0).getId();
            }

            // For example, action "edit" with ctas [{id:"a"}] calls updateCtaInfo("a", 2). An
            // unrecognised action, or an empty ctas list, sends the whole list through
            // updateCtaItems instead. An empty list is sent as an empty list.
            if (ctaId != null && actionType != 0) {
                updateCtaInfo(ctaId, actionType);
            } else {
                updateCtaItems(ctaStatusList);
            }
        }

    }

    /**
     * Copies only id and name into each CtaItem and keeps the input order.
     */
    private void updateCtaItems(@NonNull ZappProtos.CTAStatusList ctaStatusList) {

        List<ZappProtos.CTAStatus> ctaItemList = ctaStatusList.getCtasList();
        ArrayList<LobbyParamsHolder.CtaItem> list = new ArrayList<>();
        for (ZappProtos.CTAStatus item : ctaItemList) {
            LobbyParamsHolder.CtaItem ctaItem = new LobbyParamsHolder.CtaItem();
            ctaItem.setId(item.getId());
            ctaItem.setName(item.getName());
            list.add(ctaItem);
        }

        IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            service.doUpdateActivateCTAItem(list);
        }
    }

    private void updateCtaInfo(@NonNull String ctaId, int type) {
        IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            service.doUpdateCTAInfo(ctaId, type);
        }
    }

    public void showPermissionDialog(@NonNull String eventType) {
        IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            service.showPermissionDialog(eventType);
        }
    }

    /**
     * Any eventType other than the EXT_SIDECAR_CTA_URL name, null included, requests the resource
     * URL.
     */
    public void requestSidecarUrl(@Nullable String eventType) {
        IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            if (ZmZappMsgType.EXT_SIDECAR_CTA_URL.name().equals(eventType)) {
                service.requestSidecarCTAUrl();
            } else {
                service.requestSidecarResourceUrl();
            }
        }
    }

    public void handleActionData(@Nullable String actionId, @Nullable String data) {
        IZmMeetingService imf = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
        // Empty data or a missing service ends the call before any parsing. An actionId that
        // matches none of the four actions below is also ignored.
        if (imf == null || StringUtils.isEmpty(data)) {
            return;
        }

        if (SidecarJson.ACTION_UPDATE_DOCUMENTS_STATUS.equals(actionId)) {

            try {
                JSONObject res = new JSONObject(data);
                // A missing "showing_docs" key sends nothing. An empty array sends an empty list.
                JSONArray docsArray = res.optJSONArray("showing_docs");
                if (docsArray != null) {
                    ArrayList<LobbyParamsHolder.DocumentItem> docs = new ArrayList<>();
                    for (int i = 0; i < docsArray.length(); i++) {
                        JSONObject doc = docsArray.optJSONObject(i);
                        LobbyParamsHolder.DocumentItem docData = new LobbyParamsHolder.DocumentItem();
                        // optString returns an empty string when "id" is absent, so such a
                        // document is still sent, with an empty id.
                        docData.setId(doc.optString("id"));
                        docs.add(docData);
                    }

                    imf.doUpdateActivateDocumentItems(docs);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged. No partial update reaches the service because the
                // list is sent after the loop.
                Logger2.error(TAG, "handleSidecarActionData updateDocumentsStatus = > error:", e.toString());
            }
        } else if (SidecarJson.ACTION_UPDATE_DOCUMENTS_CHANGE.equals(actionId)) {

            try {
                JSONObject res = new JSONObject(data);
                JSONArray docsArray = res.optJSONArray("docs");
                // A missing "action" becomes an empty string, which parseDocumentStatus maps to 0.
                String actionStr = res.optString("action");
                if (docsArray != null) {
                    // The status is computed once for the whole batch. For example,
                    // {"action":"deleted","docs":[{"id":"d1"},{"id":"d2"}]} calls
                    // doUpdateDocumentInfo("d1", 2) and then ("d2", 2).
                    int status = SidecarJson.parseDocumentStatus(actionStr);
                    for (int i = 0; i < docsArray.length(); i++) {
                        JSONObject doc = docsArray.optJSONObject(i);
                        String id = doc.optString("id");
                        imf.doUpdateDocumentInfo(id, status);
                    }
                }
            } catch (JSONException e) {
                // Documents handled before the parse error have already been sent, because each
                // one is sent inside the loop.
                Logger2.error(TAG, "handleSidecarActionData updateDocumentsStatus = > error:", e.toString());
            }

        } else if (SidecarJson.ACTION_SHOW_SPEAKER.equals(actionId)) {

            // handle showSpeaker
            try {
                JSONObject res = new JSONObject(data);
                JSONArray speakersArr = res.optJSONArray("speakers");
                if (speakersArr != null) {
                    ArrayList<LobbyParamsHolder.SpeakerItem> speakerList = new ArrayList<>();
                    for (int i = 0; i < speakersArr.length(); i++) {
                        JSONObject speaker = speakersArr.optJSONObject(i);
                        String speakerId = speaker.optString("id");
                        LobbyParamsHolder.SpeakerItem speakerItem = new LobbyParamsHolder.SpeakerItem();
                        speakerItem.setId(speakerId);
                        speakerList.add(speakerItem);
                    }
                    // The collected speakers are sent in a single call.
                    imf.updateActivateSpeakerItems(speakerList);
                }

            } catch (JSONException e) {
                Logger2.error(TAG, "handleSidecarActionData showSpeaker = > error:", e.toString());
            }

        } else if (SidecarJson.ACTION_UPDATE_SPEAKER.equals(actionId)) {

            // handle updateSpeaker
            try {
                JSONObject res = new JSONObject(data);
                JSONArray speakersArr = res.optJSONArray("speakers");
                String actionStr = res.optString("action");
                if (speakersArr != null) {
                    // Uses parseCtaType, where "edit" gives 3 and "delete" gives 2. For example,
                    // {"action":"edit","speakers":[{"id":"s1"}]} calls doUpdateSpeakerInfo("s1",
                    // 3).
                    int type = SidecarJson.parseCtaType(actionStr);
                    for (int i = 0; i < speakersArr.length(); i++) {

                        JSONObject speaker = speakersArr.optJSONObject(i);
                        String id = speaker.optString("id");
                        imf.doUpdateSpeakerInfo(id, type);
                    }
                }

            } catch (JSONException e) {
                Logger2.error(TAG, "handleSidecarActionData updateSpeaker = > error:", e.toString());
            }
        }
    }

    /**
     * Tracks one confirm dialog at a time, together with its confirm id and positive label. The
     * dismiss triggers below all rely on these fields.
     */
    public static class ConfirmDialogHelper {

        @Nullable
        private ZmAlertDialog dialog;
        @Nullable
        private String confirmId;

        @Nullable
        private String positiveLabel;

        public void showConfirm(@NonNull Activity activity,
                                @NonNull ZappProtos.ZappSidecarConfirmInfo info) {

            // The dialog is shown only when the host is a ZMActivity, the sidecar fragment is
            // attached under its tag, and no dialog is already showing. Otherwise the info is
            // dropped.
            if (activity instanceof ZMActivity
                    && ((ZMActivity) activity).getSupportFragmentManager().findFragmentByTag(ZappFragmentMapper.getFragmentTag(ZmZappMsgType.OPEN_SIDECAR_CONTEXT)) != null
                    && (dialog == null || !dialog.isShowing())) { // check the sidecar is active,then update UI

                // A one-element array lets the button listeners set a flag that the dismiss
                // listener reads. Both buttons set it, so "negative" is reported on dismiss only
                // when no button was pressed, for example on cancel.
                final boolean[] isPositive = new boolean[]{false};

                // build popup widget
                ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
                // The cast selects the CharSequence overload of setTitle.
                builder.setTitle((CharSequence) info.getTitle()).setMessage(info.getInfo());

                // The listeners read this field at click time through getConfirmId instead of
                // capturing it.
                confirmId = info.getId();

                String positiveStr = info.getPositiveStr();
                String negativeStr = info.getNegativeStr();
                // An empty label adds no button. A dialog with neither label can still be closed
                // because it is cancelable.
                if (!TextUtils.isEmpty(positiveStr)) {
                    builder.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            isPositive[0] = true;
                            ZappModule module = ZappFragmentMapper.getSidecarModule();
                            if (module instanceof SideCarModule) {
                                if (getConfirmId() != null) {
                                    ((SideCarModule) module).getApp().userConfirmDialogResult(getConfirmId(), "positive");
                                }
                            }
                        }
                    });
                }

                if (!TextUtils.isEmpty(negativeStr)) {
                    builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets the same flag as the positive button, so the dismiss listener
                            // does not send a second result.
                            isPositive[0] = true;
                            ZappModule module = ZappFragmentMapper.getSidecarModule();
                            if (module instanceof SideCarModule) {
                                if (getConfirmId() != null) {
                                    ((SideCarModule) module).getApp().userConfirmDialogResult(getConfirmId(), "negative");
                                }
                            }
                        }
                    });
                }

                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        // The reference is cleared first so that a later showConfirm is allowed
                        // again. confirmId and positiveLabel are kept.
                        clearDialog();
                        if (!isPositive[0]) {
                            ZappModule module = ZappFragmentMapper.getSidecarModule();
                            if (module instanceof SideCarModule) {
                                if (getConfirmId() != null) {
                                    ((SideCarModule) module).getApp().userConfirmDialogResult(getConfirmId(), "negative");
                                }
                            }
                        }
                    }
                });
                builder.setCancelable(true);

                dialog = builder.create();
                dialog.show();

                // Stored only after the dialog is shown. dismissIfDelete reads it.
                positiveLabel = positiveStr;

            }

        }

        private String getConfirmId() {
            return confirmId;
        }

        /**
         * The match ignores case, so a label of "Delete" also dismisses. Closing without a button
         * press reports "negative" through the dismiss listener.
         */
        public void dismissIfDelete() {
            if (!StringUtils.isEmpty(positiveLabel)) {
                if (dialog != null
                        && positiveLabel.equalsIgnoreCase("delete")) {
                    dialog.dismiss();
                }
            }

        }

        /**
         * Dismissing runs the dismiss listener, which clears the reference and may report
         * "negative".
         */
        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * For example, with confirmId "s2" and keyList ["s1"], the dialog is dismissed.
         */
        public void dismissIfSpeakerRemoved(@NonNull List<String> keyList) {
            if (!StringUtils.isEmpty(confirmId)) {
                if (dialog != null
                        && !keyList.contains(confirmId)) {
                    dialog.dismiss();
                }
            }
        }

        private void clearDialog() {
            dialog = null;
        }
    }

    /**
     * Holds the JSON keys and action names exchanged with the sidecar, plus static builders and
     * parsers. Builders log a JSONException and return whatever was built so far instead of
     * throwing.
     */
    public static class SidecarJson {
        public static final String KEY_ID = "id";
        public static final String ACTION_ACTIVATE = "activate";
        public static final String ACTION_DEACTIVATE = "deactivate";
        public static final String CTA_TYPE_CREATE = "create";
        public static final String CTA_TYPE_EDIT = "edit";
        public static final String CTA_TYPE_DELETE = "delete";
        public static final String ACTION_CLOSE_SIDECAR = "closeSidecar";
        public static final String ACTION_OPEN_REQ_ID = "openReqIdSidecar";
        public static final String ACTION_GET_STATUS = "getSidecarActionStatus";

        public static final String DOC_STATUS_CREATE = "create";
        public static final String DOC_STATUS_UPDATE = "update";
        public static final String DOC_STATUS_DELETED = "deleted";
        public static final String ACTION_UPDATE_DOCUMENTS_STATUS = "updateDocumentsStatus";
        public static final String ACTION_UPDATE_DOCUMENTS_CHANGE = "updateDocumentsChange";
        public static final String RESOURCES_DOCUMENTS_DIR = "resources_documents";

        public static final String SPEAKER_CREATE = "create";
        public static final String SPEAKER_EDIT = "edit";
        public static final String SPEAKER_DELETE = "delete";

        public static final String ACTION_SHOW_SPEAKER = "showSpeaker";
        public static final String ACTION_UPDATE_SPEAKER = "updateSpeaker";

        /**
         * The id array is stored as a string value, not as a nested array. For example, ["a"]
         * gives {"activate":"[{\"id\":\"a\"}]"}.
         */
        @NonNull
        public static String buildActivateJson(@NonNull List<String> list) {
            JSONObject json = new JSONObject();
            try {
                String array = SidecarJson.buildIdArrayJson(list);
                json.put(ACTION_ACTIVATE, array);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e);
            }
            return json.toString();
        }

        /**
         * Same string-valued shape as buildActivateJson, under the "deactivate" key.
         */
        @NonNull
        public static String buildDeactivateJson(@NonNull List<String> list) {
            JSONObject json = new JSONObject();
            try {
                String array = SidecarJson.buildIdArrayJson(list);
                json.put(ACTION_DEACTIVATE, array);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e);
            }
            return json.toString();
        }

        /**
         * Types 1, 2 and 3 map to create, edit and delete. For example, type 2 with id "c1" gives
         * {"edit":{"id":"c1"}}. A null id or any other type gives "".
         */
        @NonNull
        public static String buildCtaActionJson(@NonNull LobbyParamsHolder.CtaMoreActionData cta) {
            String id = cta.getId();
            if (id != null) {
                int type = cta.getType();
                if (type == 1) {
                    return SidecarJson.buildSingleIdJson(SidecarJson.CTA_TYPE_CREATE, id);
                } else if (type == 2) {
                    return SidecarJson.buildSingleIdJson(SidecarJson.CTA_TYPE_EDIT, id);
                } else if (type == 3) {
                    return SidecarJson.buildSingleIdJson(SidecarJson.CTA_TYPE_DELETE, id);
                }
            }

            return "";
        }

        /**
         * Maps create to 1, edit to 3, delete to 2 and anything else to 0. ctaTypeToString
         * reverses this same mapping.
         */
        public static int parseCtaType(@NonNull String key) {
            switch (key) {
                case CTA_TYPE_CREATE:
                    return 1;
                case CTA_TYPE_EDIT:
                    return 3;
                case CTA_TYPE_DELETE:
                    return 2;
            }
            return 0;
        }

        @NonNull
        public static String ctaTypeToString(int type) {
            switch (type) {
                case 1:
                    return CTA_TYPE_CREATE;
                case 2:
                    return CTA_TYPE_DELETE;
                case 3:
                    return CTA_TYPE_EDIT;
            }

            return "";
        }

        /**
         * For example, ("delete", "x") gives {"delete":{"id":"x"}}.
         */
        @NonNull
        private static String buildSingleIdJson(@NonNull String type, @NonNull String id) {
            JSONObject json = new JSONObject();
            try {
                JSONObject obj = new JSONObject();
                obj.put(KEY_ID, id);
                json.put(type, obj);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e);
            }

            return json.toString();
        }

        /**
         * @return the sharing document directory, or an empty string when it is unavailable
         */
        @NonNull
        public static String buildDocumentsDir() {
            // With no application instance, or no data path, the result is "".
            if (ZmBaseApplication.getInstance() == null) {
                return "";
            }
            String filesDir = FileUtils.getDataPath(
                    ZmBaseApplication.getInstance(), false, true);
            if (filesDir == null) {
                return "";
            }
            // A data path D gives D, then the platform separator, then resources_documents.
            return filesDir + File.separator + RESOURCES_DOCUMENTS_DIR;
        }

        /**
         * Maps create to 1, deleted to 2 and update to 3; note the key is "deleted", not "delete".
         * Unknown keys, including "", give 0. documentStatusToString reverses this mapping.
         */
        public static int parseDocumentStatus(@NonNull String key) {
            switch (key) {
                case DOC_STATUS_CREATE:
                    return 1;
                case DOC_STATUS_DELETED:
                    return 2;
                case DOC_STATUS_UPDATE:
                    return 3;
            }
            return 0;
        }

        @NonNull
        public static String documentStatusToString(int status) {
            switch (status) {
                case 1:
                    return DOC_STATUS_CREATE;
                case 2:
                    return DOC_STATUS_DELETED;
                case 3:
                    return DOC_STATUS_UPDATE;
            }

            return "";
        }

        /**
         * @return activate document json: {"showing_docs":[{"id":"id1"}]}
         */
        @NonNull
        public static String buildShowingDocsJson(@NonNull List<String> list) {
            // Produces the same shape that handleActionData reads for updateDocumentsStatus, with
            // a real nested array.
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            try {

                for (String id : list) {
                    JSONObject obj = new JSONObject();
                    obj.put(KEY_ID, id);
                    array.put(obj);
                }

                json.put("showing_docs", array);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e);
            }
            return json.toString();
        }

        /**
         * @return json: {"speakers":[{"id":"id1"}]}
         */
        @NonNull
        public static String buildSpeakersJson(@NonNull List<String> list) {
            // Matches the "speakers" shape that handleActionData reads for showSpeaker.
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            try {

                for (String id : list) {
                    JSONObject obj = new JSONObject();
                    obj.put(KEY_ID, id);
                    array.put(obj);
                }

                json.put("speakers", array);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e);
            }
            return json.toString();
        }

        @NonNull
        private static String buildIdArrayJson(@NonNull List<String> list) {
            // On a JSONException, the ids added before the failure are still returned.
            JSONArray array = new JSONArray();
            try {
                for (String id : list) {
                    JSONObject obj = new JSONObject();
                    obj.put(KEY_ID, id);
                    array.put(obj);
                }
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e);
            }
            return array.toString();
        }
    }


}
