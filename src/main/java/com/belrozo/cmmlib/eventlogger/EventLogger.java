/*
 * Sends event log entries to a native method, tagging each with the source given at construction;
 * entries are silently dropped until EventLogHelper reports it is initialized.
 */
package com.belrozo.cmmlib.eventlogger;

import androidx.annotation.Nullable;

import us.zoom.proguard.StringUtils;

/**
 * 事件日志记录器，要求在EventLogHelper  初始化后,才可以使用本类
 *
 */
public class EventLogger {
    private int source;
    public EventLogger(int source){
        this.source = source;
    }
    private native void addEntryImpl(int source,int level,int eventTyp,String entryContent);
    /**
     * 添加事件日志
     *
     * @param level
     *        事件日志等级
     * @param eventType
     *        事件类型
     */
    public void addEntry(final int level, int eventType) {
        this.addEntry(level,eventType,"");
    }
    /**
     * Content passes through StringUtils.safeString before reaching native code, and the
     * two-argument overload passes an empty string.
     */
    public void addEntry(final int level, int eventType,@Nullable String entryContent){
        if (EventLogHelper.isInit()){
            this.addEntryImpl(source,level,eventType, StringUtils.safeString(entryContent));
        }
    }
}
