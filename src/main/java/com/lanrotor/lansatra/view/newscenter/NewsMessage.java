/*
 * Plain serializable bean for one push message, with a getter and setter for every field. Sorting
 * a list of them orders by createTime only.
 */
package com.lanrotor.lansatra.view.newscenter;

import java.io.Serializable;

/**
 * A push message as kept in the local message table.
 */
public class NewsMessage implements Serializable, Comparable<NewsMessage> {
    private long id;
    /**
     * Sort key; showTime is a separate string and is not derived from it here.
     */
    private long createTime;
    private String showTime;
    private String title;
    private String content;
    private String url;
    private String imageurl;
    private String type;
    private String messageType;
    private String messageId;
    private String customerId;
    /**
     * Both flags default to false until set.
     */
    private boolean category;
    private boolean read;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public boolean isCategory() {
        return category;
    }

    public void setCategory(boolean category) {
        this.category = category;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /** Newest first. */
    @Override
    public int compareTo(NewsMessage o) {
        // The arguments are swapped: with this.createTime 100 and o.createTime 200,
        // Long.compare(200, 100) returns 1, so this message sorts after the newer one.
        // Long.compare avoids the overflow that subtracting two longs can give. Equal times
        // compare as 0, so a stable sort keeps their order and a sorted set would hold only one of
        // them.
        return Long.compare(o.createTime, createTime);
    }
}
