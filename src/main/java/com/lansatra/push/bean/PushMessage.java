/*
 * Holds a push's title and body; the title can be set but is read back only through toString,
 * which prints both fields.
 */
package com.lansatra.push.bean;

/**
 * Title and body taken from a push's Pinpoint data keys.
 */
public class PushMessage {
    private String title;
    private String body;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
