/*
 * A recording indicator: a layout whose width is interpolated between a fixed collapsed width and
 * the widest width this view has been measured at, plus a wave view fed with volume values. The
 * wave runs while the view is visible and stops otherwise. setStatus switches the pressed state
 * and wave colour between normal and cancel.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.R;

public class VoiceTalkingView extends LinearLayout {


  /**
   * Widest measured width so far; it never shrinks. Until the first measure it is 0, which makes
   * setWidthFraction a no-op.
   */
  private int maxWidthPx = 0;

  /**
   * 最小宽度
   */
  private static final int collapsedWidthPx = DisplayUtils.dip2px(180.0F);

  public enum STATUS {
    NORMAL, CANCEL
  }

  @Nullable
  private LinearLayout talkLayout;
  @Nullable
  private VoiceWaveView waveView;

  private STATUS status = STATUS.NORMAL;


  public VoiceTalkingView(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  public VoiceTalkingView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public VoiceTalkingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  public VoiceTalkingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews(context);
  }

  private void initViews(@NonNull Context context) {
    View.inflate(context, R.layout.zm_mm_voice_talking, this);
    this.waveView = findViewById(R.id.talkWave);
    talkLayout = findViewById(R.id.talkLinear);
    if (talkLayout != null) {
      talkLayout.setBackgroundTintList(
          ContextCompat.getColorStateList(getContext(), R.color.zm_btn_touch_mode_audio_talking_bg_color));
    }
  }

  public void setWidthFraction(float fraction) {
    // width = collapsed + (max - collapsed) * fraction. For example, collapsed 540 px, max 1080 px
    // and fraction 0.5 give 810 px. Negative fractions are ignored.
    if (talkLayout == null) {
      return;
    }
    if (fraction < 0 || maxWidthPx <= 0 || maxWidthPx <= collapsedWidthPx) {
      return;
    }
    ViewGroup.LayoutParams params = talkLayout.getLayoutParams();
    if (params != null) {
      params.width = (int) (collapsedWidthPx + (maxWidthPx - collapsedWidthPx) * fraction);
      talkLayout.setLayoutParams(params);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Keeps the largest width spec seen, so a later layout at a narrower width doesn't lower the
    // maximum.
    maxWidthPx = Math.max(MeasureSpec.getSize(widthMeasureSpec), maxWidthPx);
  }

  @Override
  public void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // VISIBLE starts the wave through hideWave; any other visibility stops it through showWave.
    if (visibility == VISIBLE) {
      hideWave();
    } else {
      showWave();
    }
  }

  private void showWave() {
    if (this.waveView != null) {
      this.waveView.stop();
    }
  }

  private void hideWave() {
    if (this.waveView != null) {
      this.waveView.start();
    }
  }

  /**
   * 设置音量。
   */
  public void setWaveLevel(float level) {
    // Passes a scaled level, while setWaveAmplitude passes a raw volume; both do nothing when the
    // layout has no wave view.
    if (this.waveView != null) {
      this.waveView.setVolumeScaled(level);
    }
  }
/**
     * 设置音量。
     */
    public void setWaveAmplitude(float amplitude) {
        if (this.waveView != null) {
            this.waveView.setVolume(amplitude);
        }
    }

  /**
   * 设置手势触发之后的view显示样式
   */
  public void setStatus(STATUS isCancel) {
    // Acts only on a change, so repeating the same status doesn't reapply colours. CANCEL sets the
    // pressed state and the default fill colour; NORMAL clears it and uses the primary colour.
    if (status != isCancel) {
      status = isCancel;
      if (isCancel == STATUS.NORMAL) {
        setPressed(false);
        if (waveView != null) {
          waveView.setWaveColor(ContextCompat.getColor(getContext(), R.color.fill_fill_primary));
        }
      } else {
        setPressed(true);
        if (waveView != null) {
          waveView.setWaveColor(ContextCompat.getColor(getContext(), R.color.fill_fill_default));
        }
      }
    }
  }
}
