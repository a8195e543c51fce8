package com.lanrotor.lansatra.event;

/**
 * A message posted on RxBus; receivers tell messages apart by tag and may read the data.
 */
public class EventMsg<T> {
    private String tag;
    private T data;

    public EventMsg(String tag) {
        this.tag = tag;
    }

    public EventMsg(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }
}
