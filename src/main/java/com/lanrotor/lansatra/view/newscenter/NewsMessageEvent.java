/*
 * RxBus event carrying one flag; only true makes the message list reload.
 */
package com.lanrotor.lansatra.view.newscenter;

public class NewsMessageEvent {
    public boolean isNews;//是否是新信息

    public NewsMessageEvent(boolean isNews) {
        this.isNews = isNews;
    }
}
