/*
 * Holds four int values and a target so that one of two unrelated calls can be made later, with
 * kind fixed by which constructor was used. The first constructor sets kind 0 and a platform view
 * target, and run then calls notifyScrollChanged with the ints in order. The second sets kind 1
 * and a String target, which run passes to dispatchIndicateOnASREvent.
 */
package io.flutter.plugins.webviewflutter;

import us.zoom.component.sdk.messagesdk.sink.message.ZmASRRecognizerUISink;

/** Runs either a platform view callback or a recognizer event with four int values. */
public final class DeferredCallRunnable implements Runnable {
    public final int kind;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    /**
     * Typed as Object because it holds either the platform view or the String. Run casts it back
     * according to kind, so the two must stay paired as the constructors set them.
     */
    public final Object target;

    public DeferredCallRunnable(WebViewProxyApi.WebViewPlatformView platformView, int firstValue, int secondValue, int thirdValue, int fourthValue) {
        this.kind = 0;
        this.target = platformView;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    public DeferredCallRunnable(int firstValue, int secondValue, int thirdValue, String target, int fourthValue) {
        this.kind = 1;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.target = target;
        // fourthValue is the argument after the string, preserving dispatch order.
        this.fourthValue = fourthValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewProxyApi.WebViewPlatformView.notifyScrollChanged((WebViewProxyApi.WebViewPlatformView) this.target, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue);
                break;
            default:
                ZmASRRecognizerUISink.dispatchIndicateOnASREvent(this.firstValue, this.secondValue, this.thirdValue, (String) this.target, this.fourthValue);
                break;
        }
    }
}
