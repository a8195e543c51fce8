package com.lansatra.push;

import android.app.Application;

import com.amazonaws.services.pinpoint.model.ChannelType;

/**
 * Settings handed to LansaTraPushManager.init. An awsRawId of -1 means no AWS configuration
 * resource. Logging is off until initLog turns it on; no proxy is used unless a host and port are set.
 */
public class LansaTraPushConfig {
    private int awsRawId;
    private String baiduApiKey;
    private Application app;
    private ChannelType channelType;
    private boolean consoleLogSwitch;
    private boolean fileLogSwitch;
    private String proxyHost;
    private int proxyPort;

    public LansaTraPushConfig(int awsRawId, String baiduApiKey, Application app, ChannelType channelType) {
        this.awsRawId = awsRawId;
        this.baiduApiKey = baiduApiKey;
        this.app = app;
        this.channelType = channelType;
    }

    public int getAwsRawId() {
        return awsRawId;
    }

    public String getBaiduApiKey() {
        return baiduApiKey;
    }

    public Application getApp() {
        return app;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    public boolean getConsoleLogSwitch() {
        return consoleLogSwitch;
    }

    public boolean getFileLogSwitch() {
        return fileLogSwitch;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }
}
