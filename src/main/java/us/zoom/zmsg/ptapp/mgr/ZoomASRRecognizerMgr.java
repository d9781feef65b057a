package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ASRRecognizer;

/**
 * ASR recognizer manager, delegating to the native recognizer
 */
public class ZoomASRRecognizerMgr {
    /**
     * This class holds no state. Every method looks up the recognizer again through getNative(),
     * so calls always go to whatever recognizer the chat data source currently returns.
     */
    final static private String TAG = "ZoomASRRecognizerMgr";

    /**
     * Sets audio capture format
     * */
    public void setAudioCaptureFormat(int format) {
        getNative().setAudioCaptureFormat(format);
    }

    /**
     * Connects to the recognizer service
     */
    public boolean connect() {
        return getNative().connect();
    }

    /**
     * Releases the recognizer connection
     */
    public boolean disConnect() {
        return getNative().disconnect();
    }

    /**
     * Checks if the recognizer is connected
     */
    public boolean isConnected() {
        return getNative().isConnected();
    }

    /**
     * Register UI sink
     */
    public void registerASRRecognizerUISink() {
        getNative().registerASRRecognizerUISink();
    }

    /**
     * Unregister UI sink
     */
    public void unregisterASRRecognizerUISink() {
        getNative().unregisterASRRecognizerUISink();
    }

    /**
     * Sends the data of the specified length to the recognizer
     */
    public boolean sendAudioChunk(@NonNull byte[] bytes, int length) {
        // The length is passed through as is, so it decides how much of the buffer the recognizer
        // reads.
        return getNative().sendAudioChunk(bytes, length);
    }

    /**
     * Sets specified language as recognition target
     */
    public void setLanguage(int language) {
        getNative().setLanguage(language);
    }

    /**
     * Gets the current language
     * @return         current language
     */
    public int getLanguage() {
        return getNative().getLanguage();
    }

    /**
     * Checks if the recognizer service is available
     *
     * @return         true if available
     */
    public boolean isServiceAvailable() {
        return getNative().isServiceAvailable();
    }

    /**
     * Request an ASR recognizing
     */
    public boolean startContinuousRecognition(@NonNull String reconizedID) {
        // The recognition id is handed to the recognizer unchanged, without any check here.
        return getNative().startContinuousRecognition(reconizedID);
    }

    /**
     * Stops current recognition
     */
    public boolean stopContinuousRecognition() {
        return getNative().stopContinuousRecognition();
    }

    /**
     * @return         true if recognizer is recognizing
     */
    public boolean isRecognizing() {
        return getNative().isRecognizing();
    }

    /**
     * This is looked up from the SDK singleton on every call and is never cached.
     */
    private ASRRecognizer getNative() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getAsrRecognizer();
    }

}
