package com.lanrotor.lansatra.model.beans;

/**
 * One banner: its image for Android and iOS and the page it links to.
 */
public class BannerUrlBean {
    private String androidUrl;
    private String IOSUrl;
    private String linkUrl;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getIOSUrl() {
        return IOSUrl;
    }

    public void setIOSUrl(String IOSUrl) {
        this.IOSUrl = IOSUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
