package com.belrozo.videobox.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The "send code" button beside a verification-code field. A tap asks the callback to send a code; when
 * it was sent, the button waits out {@link #RESEND_SECONDS} (showing the seconds left) before a new code
 * can be asked for. The host switches the button off for good (e.g. too many attempts) or on again.
 */
public class ZMVerifyCodeView extends LinearLayout {
    public static final int RESEND_SECONDS = 60;

    public interface VerifyCodeCallBack {
        /** Sends a code; true when the request went out (the countdown starts). */
        boolean onClickSendCode();
    }

    @NonNull
    private final Button mBtnSendCode;
    @Nullable
    private VerifyCodeCallBack mVerifyCodeCallBack;
    @Nullable
    private CountDownTimer mTimer;

    public ZMVerifyCodeView(@NonNull Context context) {
        this(context, null);
    }

    public ZMVerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBtnSendCode = new Button(context);
        mBtnSendCode.setText(R.string.zm_btn_send);
        addView(mBtnSendCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mBtnSendCode.setOnClickListener(v -> onClickSend());
    }

    public void setmVerifyCodeCallBack(@Nullable VerifyCodeCallBack callBack) {
        mVerifyCodeCallBack = callBack;
    }

    private void onClickSend() {
        if (mVerifyCodeCallBack != null && mVerifyCodeCallBack.onClickSendCode()) {
            startCountDown();
        }
    }

    private void startCountDown() {
        cancelCountDown();
        mBtnSendCode.setEnabled(false);
        mTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnSendCode.setText(getContext().getString(R.string.zm_description_resend_code_seconds_109213,
                        String.valueOf((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                mTimer = null;
                mBtnSendCode.setText(R.string.zm_btn_send);
                mBtnSendCode.setEnabled(true);
            }
        }.start();
    }

    private void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** true: a code may be asked for now (any countdown ends); false: the button stays off. */
    public void setSendCodeEnabled(boolean enabled) {
        cancelCountDown();
        mBtnSendCode.setText(R.string.zm_btn_send);
        mBtnSendCode.setEnabled(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            setSendCodeEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
