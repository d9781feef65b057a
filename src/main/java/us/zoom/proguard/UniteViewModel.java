package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import us.zoom.hybrid.protos.ZmHybridProtos;

/**
 * The unite page's requests to its screen, kept across configuration changes: the error page, reloads, scripts
 * to run, resource domains and local (offline) apps. The page's host (WebViewHost) is set on it by the logic and
 * observes the events.
 */
public class UniteViewModel extends ViewModel {
    @NonNull
    public final Event<ErrorPageEvent> showErrorPageEvent = new Event<>();
    @NonNull
    public final Event<Boolean> hideErrorPageEvent = new Event<>();
    @NonNull
    public final Event<Boolean> reloadEvent = new Event<>();
    @NonNull
    public final Event<String> evaluateJsEvent = new Event<>();
    @NonNull
    public final Event<WebViewHost.DomainsConfig> domainsEvent = new Event<>();
    @NonNull
    public final Event<ZmHybridProtos.LocalPathInfo> localPathEvent = new Event<>();

    @Nullable
    private WebViewHost webViewHost;

    public void setWebViewHost(@Nullable WebViewHost webViewHost) {
        this.webViewHost = webViewHost;
    }

    @Nullable
    public WebViewHost getWebViewHost() {
        return webViewHost;
    }

    public void showErrorPage(@NonNull ZmHybridProtos.ShowErrorPageParam param) {
        showErrorPage(param, null);
    }

    /** refresh: what the error page's retry runs (null: reload the page). */
    public void showErrorPage(@NonNull ZmHybridProtos.ShowErrorPageParam param, @Nullable Runnable refresh) {
        showErrorPageEvent.setValue(new ErrorPageEvent(param, refresh));
    }

    public void hideErrorPage() {
        hideErrorPageEvent.setValue(true);
    }

    public void reload() {
        reloadEvent.setValue(true);
    }

    public void evaluateJs(@NonNull String jsText) {
        evaluateJsEvent.setValue(jsText);
    }

    public void setDomains(@NonNull WebViewHost.DomainsConfig config) {
        domainsEvent.setValue(config);
    }

    public void loadLocalPath(@NonNull ZmHybridProtos.LocalPathInfo info) {
        localPathEvent.setValue(info);
    }

    /** Loads the page through the host (nothing before the logic has set it). */
    public void navigate(@NonNull ZmHybridProtos.NavigateParam param) {
        if (webViewHost != null) {
            webViewHost.navigate(param);
        }
    }

    public static class ErrorPageEvent {
        @NonNull
        public final ZmHybridProtos.ShowErrorPageParam param;
        @Nullable
        public final Runnable refresh;

        public ErrorPageEvent(@NonNull ZmHybridProtos.ShowErrorPageParam param, @Nullable Runnable refresh) {
            this.param = param;
            this.refresh = refresh;
        }
    }

    /** A one-shot request: observeEvent delivers only the values set after it (a returning screen does not act twice). */
    public static class Event<T> extends MutableLiveData2<T> {
        @NonNull
        public Observer<T> observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            return subscribe(owner, observer);
        }
    }
}
