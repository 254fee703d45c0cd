/*
 * Rebuilds an Event from a database row. The type picks the concrete class (1 common, 2 error, 3
 * recycle), then the id and type are set and the stored JSON is parsed. Any other type yields
 * null, which StatisticsDbManager.getEvents skips.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;

/**
 * @hide 事件解析器
 */
public class EventParser {

    public static Event parse(Context context,long id,int eventType,String jsonStr){
        Event event = null;
        switch (eventType){
            case 1:// 普通事件
                event = new CommonEvent();
                break;
            case 2:// 错误事件
                event = new ErrorEvent();
                break;
            case 3:// 循环收听事件
                event = new RecycleEvent();
                break;
        }

        if(event != null){
            event.setId(id);
            event.setType(eventType);
            event.parse(jsonStr);
        }
        return event;
    }
}
