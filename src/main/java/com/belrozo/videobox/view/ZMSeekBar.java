/*
 * Draws a horizontal slider: a line that is active-colored left of a circular thumb and
 * inactive-colored to its right. The user changes a float value between min and max by dragging
 * the thumb or through accessibility actions. onMeasure fixes the track endpoints in pixels,
 * onDraw maps progressValue onto that track, and touch handling maps the thumb position back into
 * a value with positionToValue. Value, range and thumb position are shared fields, so a measure
 * pass must set trackLength before the draw and touch math give real positions. Listeners receive
 * the same value both rounded to an int and rounded to one decimal.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.math.BigDecimal;

import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.AppResources;

public class ZMSeekBar extends View {

  private int thumbColor;

  public interface OnProgressChangedListener {

    void onStopTrackingTouch(ZMSeekBar zmSeekBar, int progress, float progressFloat);

    void onTrackingTouchMove(ZMSeekBar zmSeekBar, int progress, float progressFloat);

    void onProgressChanged(ZMSeekBar zmSeekBar, int progress, float progressFloat);
  }

  private OnProgressChangedListener progressListener;

  /**
   * Defaults give 0..100; validateRange and setmMax reset equal bounds or swap reversed ones, and
   * range caches max - min for the pixel/value mapping.
   */
  private float min = 0.0f;
  private float max = 100.0f;

  private float progressValue = 0.0f;

  private Paint paint;
  private int activeColor;
  private int inactiveColor;
  /**
   * Pixel x of the thumb centre, recomputed from progressValue in onDraw except while dragging,
   * when touch events set it directly.
   */
  private float thumbX;
  private int strokeWidth;
  private float trackStart;
  private float trackEnd;
  private int thumbRadius;
  private int touchRadius;
  private float trackLength; 
  private float range;
  private boolean dragging;
  /**
   * Gap between the touch-down x and the thumb centre, added to later touch x values so the thumb
   * keeps its offset from the finger instead of jumping under it.
   */
  float touchOffset;

  public ZMSeekBar(@NonNull Context context) {
      this(context, null);
  }

  public ZMSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
  }

  public ZMSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      
      strokeWidth = DisplayUtils.dip2px(context, 2.0f);
      // With a 2 dp stroke the thumb is 4 dp in radius and grows to 8 dp while dragging;
      // touchRadius also insets the track ends and sets half the view height.
      thumbRadius = strokeWidth * 2;
      touchRadius = strokeWidth * 4;

      activeColor = ContextCompat.getColor(context, AppResources.color.zm_btn_background_blue);
      inactiveColor = ContextCompat.getColor(context, AppResources.color.zm_ui_kit_color_gray_747487);
      thumbColor = activeColor;
      setEnabled(isEnabled());

      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setTextAlign(Paint.Align.CENTER);
      // With the default bounds this clamps progressValue into 0..100 and sets range to 100 before
      // the first draw.
      validateRange();
      ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
      setFocusable(true);
      setFocusableInTouchMode(false);
      setClickable(true);
  }

  private float roundToOneDecimal(float value) {
      // HALF_UP at one decimal place, e.g. 2.25 becomes 2.3 and 2.24 becomes 2.2.
      return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
  }

  @Override
  public void onDraw(@NonNull Canvas canvas) { 
      super.onDraw(canvas);
      float left = getPaddingLeft();
      float right = getMeasuredWidth() - getPaddingRight();
      // With no top padding this is the vertical middle of the fixed 2 * touchRadius height.
      float centerY = getPaddingTop() + touchRadius;

      float startX = left + touchRadius;
      float endX = right - touchRadius;

      if (!dragging) {
          // Map the current value onto the track
          thumbX = (progressValue - min) * (trackLength / range) + startX;
      }
      paint.setStrokeWidth(strokeWidth);

      paint.setColor(activeColor);
      // The two segments are drawn before the thumb so the circle covers the point where they
      // meet.
      canvas.drawLine(startX, centerY, thumbX, centerY, paint);

      paint.setColor(inactiveColor);
      canvas.drawLine(thumbX, centerY, endX, centerY, paint);

      paint.setColor(thumbColor);
      canvas.drawCircle(thumbX, centerY, dragging ? touchRadius : thumbRadius, paint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Height ignores heightMeasureSpec and is always 2 * touchRadius; width defaults to 180 dp
      // unless the parent's spec limits it.
      int height = touchRadius * 2;
      int width = resolveSize(DisplayUtils.dip2px(getContext(), 180.0f), widthMeasureSpec);
      setMeasuredDimension(width, height);

      // These endpoints are what touch handling clamps thumbX to; onDraw derives the same ends
      // from the measured width and padding.
      trackStart = getPaddingLeft() + touchRadius;
      trackEnd =  getMeasuredWidth() - getPaddingRight() - touchRadius;
      trackLength = trackEnd - trackStart;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
      if (state instanceof Bundle) {
          Bundle bundle = (Bundle) state;
          // The saved value is re-applied through setProgress, which only stores it and redraws,
          // so restoring sends no listener callbacks.
          progressValue = bundle.getFloat("progress");
          super.onRestoreInstanceState(bundle.getParcelable("save_instance"));
          setProgress(progressValue);
      } else {
          super.onRestoreInstanceState(state);
      }
  }

  @Override
  public Parcelable onSaveInstanceState() {
      Bundle args = new Bundle();
      // The superclass state is nested under "save_instance", the shape onRestoreInstanceState
      // expects when it unpacks a Bundle.
      args.putParcelable("save_instance", super.onSaveInstanceState());
      args.putFloat("progress", progressValue);
      return args;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      switch (action) {
          case MotionEvent.ACTION_DOWN:
              performClick();
              // Keeps parent views such as scroll containers from taking over the gesture while
              // the finger is down.
              getParent().requestDisallowInterceptTouchEvent(true);
              // A drag starts only when the touch lands inside the hit area around the thumb;
              // other touches leave dragging false and fall through to the default handling.
              dragging = isTouchOnThumb(event);
              if (dragging) {
                  invalidate();
              }
              touchOffset = thumbX - event.getX();
              break;
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_UP:
              getParent().requestDisallowInterceptTouchEvent(false);
              if (dragging) {
                  // The lift or cancel position is applied too, clamped to the track ends so
                  // positionToValue stays between min and max.
                  thumbX = event.getX() + touchOffset;
                  if (thumbX < trackStart) {
                      thumbX = trackStart;
                  }
                  if (thumbX > trackEnd) {
                      thumbX = trackEnd;
                  }
                  progressValue = positionToValue();
                  dragging = false;
                  invalidate();
              }
              // Fires on every up or cancel, including touches that never started a drag.
              if (progressListener != null) {
                  progressListener.onStopTrackingTouch(this, getProgress(), getProgressFloat());
              }
              break;
          case MotionEvent.ACTION_MOVE:
              if (dragging) {
                  thumbX = event.getX() + touchOffset;
                  if (thumbX < trackStart) {
                      thumbX = trackStart;
                  }
                  if (thumbX > trackEnd) {
                      thumbX = trackEnd;
                  }
                  progressValue = positionToValue();
                  invalidate();
                  if (progressListener != null) {
                      progressListener.onTrackingTouchMove(this, getProgress(), getProgressFloat());
                  }
              }
              break;
      }
      // Returning true while dragging keeps the rest of the gesture coming here; after up,
      // dragging is false and the default handling decides.
      return dragging || super.onTouchEvent(event);
  }

  private boolean isTouchOnThumb(@NonNull MotionEvent event) {
      if (!isEnabled()) {
          return false;
      }
      // Finds the thumb centre from progressValue rather than thumbX, and uses the view's vertical
      // centre for y; comparing squared distances avoids a square root.
      float progress = trackLength / range;
      float positionX = (progressValue - min) * progress;

      float thumbCenterX = trackStart + positionX;
      float centerY = getMeasuredHeight() / 2.0f;

      float dxSq  = ((event.getX() - thumbCenterX) * (event.getX() - thumbCenterX));
      float dySq = ((event.getY() - centerY) * (event.getY() - centerY));
      float distanceSq = dxSq + dySq;

      return distanceSq <= (DisplayUtils.dip2px(getContext(), 8.0f) + trackStart)
              * (trackStart + DisplayUtils.dip2px(getContext(), 8.0f));
  }

  private float positionToValue() {
      // Inverse of the onDraw mapping: thumbX 120, trackStart 20, range 100, trackLength 400 give
      // 0 + 100 * 100 / 400 = 25.
      return min + (thumbX - trackStart) * range / trackLength;
  }

  private void setProgressInternal(float progress, boolean notify) {
      // Exact float equality, so setting the current value sends no callbacks and no accessibility
      // event.
      if (progressValue == progress) {
          return;
      }
      progressValue = progress;
      postInvalidate();
      // Programmatic changes report both onProgressChanged and onStopTrackingTouch, in that order.
      if (notify && progressListener != null) {
         progressListener.onProgressChanged(this, getProgress(), getProgressFloat());
         progressListener.onStopTrackingTouch(this, getProgress(), getProgressFloat());
      }
      sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
  }

  private void validateRange() {
      // Equal bounds would make range zero, the divisor in the pixel/value mapping, so they fall
      // back to 0..100.
      if (min == max) {
          min = 0.0f;
          max = 100.0f;
      }
      if (min > max) {
          float temp = max;
          max = min;
          min = temp;
      }
      if (progressValue < min) {
          progressValue = min;
      }
      if (progressValue > max) {
          progressValue = max;
      }
      range = max - min;
  }

  private float getProgressRaw() {
      return progressValue;
  }

  public float getMax() {
      return max;
  }

  public float getMin() {
      return min;
  }

  public OnProgressChangedListener getOnProgressChangedListener() {
      return progressListener;
  }

  public int getProgress() {
      // Math.round rounds halves up, e.g. 24.5 becomes 25.
      return Math.round(getProgressRaw());
  }

  public float getProgressFloat() {
      return roundToOneDecimal(getProgressRaw());
  }

  @Override
  public void onInitializeAccessibilityEvent(@NonNull AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(event);
      event.setClassName(ZMSeekBar.class.getName());
      event.setContentDescription(getContentDescription());
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo accessibilityNodeInfo) {
      super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
      final AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
      // The node is reported with the platform SeekBar class name, while accessibility events
      // carry this class's own name.
      info.setClassName("android.widget.SeekBar");
      if (isEnabled()) {
          // Range type 1 is the float type, so services see the fractional min, max and current
          // value.
          info.setRangeInfo(AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(1, min, max, progressValue));
          // Scroll actions are advertised only when the value can still move in that direction.
          if (progressValue < max) {
              info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
              info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
          }
          if (progressValue > min) {
              info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
              info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
          }
          info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS);
      }
      info.setFocusable(true);
      info.setClickable(true);
  }

  @Override
  public boolean performAccessibilityAction(int action, Bundle args) {
      if (super.performAccessibilityAction(action, args)) {
          return true;
      }
      if (!isEnabled()) {
          return false;
      }
      // Each scroll step is a twentieth of the range, at least 1: range 100 steps by 5, range 10
      // would give 0.5 and is raised to 1.
      float range = this.range / 20.0f;
      if (range < 1.0f) {
          range = 1.0f;
      }
      if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
          if (progressValue < max) {
              setProgressInternal(Math.min(progressValue + range, max), true);
              return true;
          }
      } else if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
          if (progressValue > min) {
              setProgressInternal(Math.max(progressValue - range, min), true);
              return true;
          }
      } else if (action == AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS.getId()
              && args != null && args.containsKey(AccessibilityNodeInfoCompat.ACTION_ARGUMENT_PROGRESS_VALUE)) {

          final float value = args.getFloat(AccessibilityNodeInfoCompat.ACTION_ARGUMENT_PROGRESS_VALUE);
          // A requested value outside min..max is ignored and the method returns false.
          if (value >= min && value <= max) {
              setProgressInternal(value, true);
              return true;
          }
      }
      return false;
  }

  public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
      this.progressListener = onProgressChangedListener;
  }

  public void setProgress(float progress) {
      // Stores the value as given, with no clamping, listener call or accessibility event; onDraw
      // maps it onto the track on the next frame.
      progressValue = progress;
      postInvalidate();
  }

  /**
   * Applies the same reset and swap rules as validateRange and refreshes range, but leaves
   * progressValue unchanged.
   */
  public void setmMax(float progress) {
      max = progress;
      if (min == max) {
          min = 0.0f;
          max = 100.0f;
      }
      if (min > max) {
          float temp = max;
          max = min;
          min = temp;
      }
      range = max - min;
  }

  public float getmMax() {
      return max;
  }
}
