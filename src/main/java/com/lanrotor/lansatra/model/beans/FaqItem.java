/*
 * Plain holder for one FAQ entry, filled through setters, so a field left unset reads as null.
 * Being Serializable, it can be put in an Intent or a Bundle.
 */
package com.lanrotor.lansatra.model.beans;

import java.io.Serializable;

/**
 * One question and its answer on the FAQ screen.
 */
public class FaqItem implements Serializable {
    private String title;
    private String content;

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
}
