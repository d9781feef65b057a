/*
 * Routes a clipboard result to one of two static handlers in UnifyWebViewUtil, handing on the web
 * view id, request parameters and preprocess callback captured at construction.
 */
package us.zoom.unify.webview;

import org.json.JSONObject;

import us.zoom.unify.webview.clipboard.UnifyWebViewClipboardUtil;

public final class UnifyWebViewClipboardCallback implements UnifyWebViewClipboardUtil.Callback2 {
    public final /* synthetic */ JSONObject params;
    public final /* synthetic */ UnifyWebViewUtil.PreprocessCallback preCallback;
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ String webViewId;

    public /* synthetic */ UnifyWebViewClipboardCallback(String str, JSONObject jSONObject, UnifyWebViewUtil.PreprocessCallback preprocessCallback, int i) {
        this.$r8$classId = i;
        this.webViewId = str;
        this.params = jSONObject;
        this.preCallback = preprocessCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        // A $r8$classId of 0 goes to onResult$lambda$8$lambda$7. Every other value goes to
        // preprocessClipboardReadParam$lambda$6, not just 1. Both receive the three captured
        // fields first, then the result string and flag unchanged.
        switch (this.$r8$classId) {
            case 0:
                UnifyWebViewUtil.onResult$lambda$8$lambda$7(this.webViewId, this.params, this.preCallback, str, z);
                return;
            default:
                UnifyWebViewUtil.preprocessClipboardReadParam$lambda$6(this.webViewId, this.params, this.preCallback, str, z);
                return;
        }
    }
}
