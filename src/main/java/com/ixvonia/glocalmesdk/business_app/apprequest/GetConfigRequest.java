/*
 * Unlike most of the request classes beside it, it extends no base class, so it carries only its
 * three strings: version, app_version and channel_code.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

public class GetConfigRequest {
    private String version;
    /**
     * The snake_case field names give the bean properties app_version and channel_code.
     */
    private String app_version;
    private String channel_code;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }
}
