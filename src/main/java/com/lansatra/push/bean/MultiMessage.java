/*
 * Serializable holder for one message's title, content, image address, type and link, exposed
 * through getters only; no code in this class sets the fields.
 */
package com.lansatra.push.bean;

import java.io.Serializable;

/*
    消息内容: title, content, imageurl, type, url
 */
public class MultiMessage implements Serializable {
    /**
     * A fixed value keeps serialized copies readable as long as the fields stay compatible,
     * instead of relying on a computed default.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String imageurl;
    private String type;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "MultiMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
