/*
 * An error panel inflated into this layout over a white background. showError fills the title,
 * info, code and button text from a ShowErrorPageParam, shows the panel, and binds the refresh
 * button. A refresh click runs the given action unless the interceptor vetoes it, then always
 * hides the panel and notifies the after-refresh listener. Each constructor calls initViews, so
 * the child references exist before showError.
 */
package us.zoom.unite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class ZmUniteWebErrorView extends ConstraintLayout {
    private static final String TAG = "ZmUniteWebErrorView";

    private TextView errorTitleView;
    private TextView errorInfoView;
    private TextView errorCodeView;
    private Button refreshButton;
    /**
     * Optional; when null, nothing is notified after a refresh click.
     */
    private AfterRefreshListener afterRefreshListener;
    /**
     * Optional; when null, a refresh click always runs the action.
     */
    private RefreshInterceptor refreshInterceptor;

    /**
     * Returning true skips only the refresh action. The panel still hides and the after-refresh
     * listener still fires.
     */
    public interface RefreshInterceptor {
        boolean shouldIntercept();
    }

    public interface AfterRefreshListener {
        void onAfterRefresh();
    }

    public ZmUniteWebErrorView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ZmUniteWebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZmUniteWebErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.zm_unite_web_error_view, this);
        this.setBackgroundResource(R.color.zm_white);

        errorTitleView = findViewById(R.id.zm_unite_tv_error_title);
        errorInfoView = findViewById(R.id.zm_unite_tv_error_info);
        errorCodeView = findViewById(R.id.zm_unite_tv_error_code);
        refreshButton = findViewById(R.id.zm_unite_btn_refresh);
    }

    public void showError(ZmHybridProtos.ShowErrorPageParam errorStatus,
            Runnable refreshAction) {
        setVisibility(View.VISIBLE);
        // The button keeps its previous text, from the layout or an earlier call, unless the param
        // sets one.
        if (errorStatus.hasButtonText()) {
            refreshButton.setText(errorStatus.getButtonText());
        }

        errorTitleView.setText(errorStatus.getTitle());

        // INVISIBLE rather than GONE keeps the row's space, so the other texts do not shift. The
        // text is still set even when it is empty.
        errorInfoView.setVisibility(StringUtils.isEmpty(errorStatus.getErrorInfo())
                ? INVISIBLE : VISIBLE);
        errorInfoView.setText(errorStatus.getErrorInfo());

        String errorCodeMsg = errorStatus.getErrorCodeMsg();
        if (StringUtils.isEmpty(errorCodeMsg)) {
            errorCodeView.setVisibility(INVISIBLE);
        } else {
            errorCodeView.setVisibility(VISIBLE);
            // The message is passed as the format argument of the error-code string resource.
            errorCodeView.setText(getContext().getString(R.string.unifywebview_error_code_display, errorCodeMsg));
        }

        // Each call replaces the click listener, so only the latest refreshAction runs.
        refreshButton.setOnClickListener(v -> onRefreshClicked(refreshAction, v));
    }

    private void onRefreshClicked(Runnable refreshAction, View v) {
        Logger2.log(TAG, "click refresh");
        boolean isInterceptRefresh = false;
        if (refreshInterceptor != null) {
            isInterceptRefresh = refreshInterceptor.shouldIntercept();
        }

        if (isInterceptRefresh) {
            Logger2.log(TAG, "intercept refresh");
        } else {
            refreshAction.run();
        }
        // Hiding happens whether or not the refresh was intercepted, before the after-refresh
        // listener runs.
        setVisibility(View.GONE);
        if (afterRefreshListener != null) {
            afterRefreshListener.onAfterRefresh();
        }
    }

    /**
     * The getters return the inflated child views, so callers can restyle them after showError.
     */
    public TextView getErrorCode() {
        return errorCodeView;
    }

    public TextView getErrorInfo() {
        return errorInfoView;
    }

    public TextView getErrorTitle() {
        return errorTitleView;
    }

    public Button getRefresh() {
        return refreshButton;
    }

    public void setAfterRefreshClickListener(AfterRefreshListener listener) {
        this.afterRefreshListener = listener;
    }

    public void setRefreshInterceptor(RefreshInterceptor refreshInterceptor) {
        this.refreshInterceptor = refreshInterceptor;
    }
}
