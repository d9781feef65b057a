/*
 * Static one-call wrappers around Android platform media, camera, rendering, translation and text
 * selection APIs. The capability helpers take and return an ApplicationMediaCapabilities.Builder,
 * so a caller can start with newMediaCapabilitiesBuilder and chain withHevcVideo and the HDR
 * helpers before building. The remaining methods construct or configure a single platform object
 * and return it, or change the builder passed in. The two noOp methods do nothing.
 */
package app.callaudio;

import android.content.Context;
import android.graphics.RenderEffect;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.ApplicationMediaCapabilities;
import android.media.MediaRecorder;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextSelection;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class MediaApiCompat {
    /**
     * Empty body, so calling it has no effect.
     */
    public static void noOpS() {
    }

    public static RenderEffect createOffsetEffect() {
        // Both offsets are zero, so the effect shifts content by nothing.
        return RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    /**
     * Arguments pass straight to the platform constructor in the same order.
     */
    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int width, int height, String physicalCameraId) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static ApplicationMediaCapabilities.Builder newMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    /**
     * Adds the HEVC video MIME type and returns the same builder for chaining.
     */
    public static ApplicationMediaCapabilities.Builder withHevcVideo(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    public static ApplicationMediaCapabilities.Builder withHlg(ApplicationMediaCapabilities.Builder builder) {
        // Each HDR helper adds one feature string for an HDR format to the supported set.
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }

    public static ApplicationMediaCapabilities.Builder withHdr10(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }

    public static ApplicationMediaCapabilities.Builder withHdr10Plus(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }

    public static ApplicationMediaCapabilities.Builder withDolbyVision(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }

    /**
     * Uses the MediaRecorder constructor that takes a Context.
     */
    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    /**
     * Reads the response value stored under the "android:text" key.
     */
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }

    public static void noOpZ() {
    }

    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    /**
     * Changes the builder in place and returns nothing, so callers keep their own reference.
     */
    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // Stores the value under the platform's text key, ID_TEXT.
        builder.setValue(ViewTranslationRequest.ID_TEXT, translationRequestValue);
    }
}
