/*
 * Receives calendar and meeting callbacks as a CalendarContext and forwards them to the PTUI
 * singleton, or, for scheduled meetings, to the IZCalendarService found through ServiceLocator2.
 * startObserve and stopObserve add and remove this singleton with ZmCalendarUISink. Each public
 * callback calls a private Impl method inside try/catch and gives any Throwable to the default
 * uncaught-exception handler of the thread instead of letting it reach the caller. The Impl
 * methods drop empty meeting ids, empty event maps and missing services, and they decode meeting
 * item bytes as MeetingInfoProto before forwarding.
 */
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.component.sdk.premeetingsdk.sink.ZmCalendarUISink;
import us.zoom.proguard.CalendarContext;
import us.zoom.proguard.CalendarDataManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;

public class CalendarEventsUI
  implements CalendarContext
{
  private static final String TAG = "CalendarEventsUI";
  @Nullable
  private static CalendarEventsUI instance;
  
  private CalendarEventsUI() {}
  
  private void notifyCalendarEventsUpdatedImpl(int type)
  {
    PTUI.getInstance().notifyCalendarUpdated(type);
  }
  
  private void notifyHistoryMeetingUpdatedImpl(String meetingId)
  {
    // An id that StringUtils.isEmpty reports as empty is dropped without notifying PTUI. The two
    // meeting-id methods below use the same check.
    if (!StringUtils.isEmpty(meetingId)) {
      PTUI.getInstance().notifyHistoryMeetingUpdated(meetingId);
    }
  }
  
  private void notifyInMeetingUsersUpdatedImpl(@Nullable String meetingId)
  {
    if (!StringUtils.isEmpty(meetingId)) {
      PTUI.getInstance().notifyInMeetingUsersUpdated(meetingId);
    }
  }
  
  private void notifyMeetingItemDataResultFromCalendar(@NonNull String requestId, int result, byte[] data)
  {
    // Null or zero-length data skips parsing and goes on as a null MeetingInfoProto, so listeners
    // still receive the request id and the result.
    if ((data == null) || (data.length == 0))
    {
      PTUI.getInstance().notifyMeetingItemDataResultFromCalendar(requestId, result, null);
      return;
    }
    // meetingInfo stays null unless parsing succeeds. A malformed payload is logged and then
    // forwarded as null, which PTUI cannot tell apart from empty data.
    MeetingInfoProtos.MeetingInfoProto meetingInfo = null;
    try
    {
      meetingInfo = MeetingInfoProtos.MeetingInfoProto.parseFrom(data);
    }
    catch (InvalidProtocolBufferException e)
    {
      Logger2.error("MeetingInfoProto", e, "notifyMeetingItemDataResultFromCalendar, parse MeetingInfoProto failed!");
    }
    PTUI.getInstance().notifyMeetingItemDataResultFromCalendar(requestId, result, meetingInfo);
  }
  
  private void notifyMeetingLifeCycleUpdatedImpl(int state, @Nullable String meetingId)
  {
    if (!StringUtils.isEmpty(meetingId)) {
      PTUI.getInstance().notifyMeetingLifeCycleUpdated(state, meetingId);
    }
  }
  
  private void notifyRequestDataFailed(@NonNull String requestId, int errorCode, @NonNull String errorMessage)
  {
    PTUI.getInstance().notifyRequestDataFailedFromCalendar(requestId, errorCode, errorMessage);
  }
  
  private void notifyScheduleMeetingDoneImpl(@Nullable byte[] data)
  {
    // Nothing happens when no IZCalendarService is registered. Otherwise data is passed on as
    // given, null included.
    IZCalendarService calendarService = ServiceLocator2.getInstance().getService(IZCalendarService.class);
    if (calendarService != null) {
      calendarService.notifyScheduleMeetingDone(data);
    }
  }
  
  private void onRequestCalendarEventsResultImpl(int result, @Nullable HashMap<String, HashMap<String, byte[]>> events)
  {
    // The ready flag is set for every result, failures and empty maps included, before the
    // emptiness check. Only a non-empty map reaches PTUI, and the result code is not passed on.
    CalendarDataManager.getInstance().setCalendarEventsReady(true);
    if ((events != null) && (!events.isEmpty())) {
      PTUI.getInstance().onRequestCalendarEventsResultImpl(events);
    }
  }
  
  private void onRequestNoFixTimeMeetingsResultImpl(@NonNull String requestId, int result, @Nullable byte[] data)
  {
    PTUI.getInstance().onRequestNoFixMeetingsResultImpl(requestId, result, data);
  }
  
  /**
   * synchronized, so concurrent first calls still create only one instance.
   */
  @NonNull
  public static synchronized CalendarEventsUI getInstance()
  {
    if (instance == null) {
      instance = new CalendarEventsUI();
    }
    return instance;
  }
  
  @Override
  public long getStartTimeOfDay(long time, @NonNull String timeZoneId)
  {
    return 0L;
  }
  
  @Override
  public void notifyCalendarEventsUpdated(int type)
  {
    try
    {
      notifyCalendarEventsUpdatedImpl(type);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void notifyHistoryMeetingUpdated(@NonNull String meetingId)
  {
    try
    {
      notifyHistoryMeetingUpdatedImpl(meetingId);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void notifyInMeetingUsersUpdated(@Nullable String meetingId)
  {
    try
    {
      notifyInMeetingUsersUpdatedImpl(meetingId);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void notifyMeetingLifeCycleUpdated(int state, @Nullable String meetingId)
  {
    try
    {
      notifyMeetingLifeCycleUpdatedImpl(state, meetingId);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void notifyScheduleMeetingDone(@Nullable byte[] data)
  {
    try
    {
      notifyScheduleMeetingDoneImpl(data);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void onRequestCalendarEventsResult(String requestId, int result, @Nullable HashMap<String, HashMap<String, byte[]>> events)
  {
    try
    {
      // requestId is not forwarded; only the result and the events reach the Impl.
      onRequestCalendarEventsResultImpl(result, events);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void onRequestDataFailed(@NonNull String requestId, int errorCode, @NonNull String errorMessage)
  {
    try
    {
      notifyRequestDataFailed(requestId, errorCode, errorMessage);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void onRequestMeetingItemDataResult(@NonNull String requestId, int result, byte[] data)
  {
    try
    {
      notifyMeetingItemDataResultFromCalendar(requestId, result, data);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  @Override
  public void onRequestNoFixTimeMeetingsResult(@NonNull String requestId, int result, @Nullable byte[] data)
  {
    try
    {
      onRequestNoFixTimeMeetingsResultImpl(requestId, result, data);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
  
  /**
   * Registers this singleton with ZmCalendarUISink. Call stopObserve to undo the registration.
   */
  public void startObserve()
  {
    ZmCalendarUISink.INSTANCE.observe(this);
  }
  
  public void stopObserve()
  {
    ZmCalendarUISink.INSTANCE.unobserve(this);
  }
}
