package com.lanrotor.lansatra.event;

/**
 * The country the phone is in, posted on RxBus once it is known.
 */
public class EventLocationItem {
    public String iso;

    public EventLocationItem(String iso) {
        this.iso = iso;
    }
}
