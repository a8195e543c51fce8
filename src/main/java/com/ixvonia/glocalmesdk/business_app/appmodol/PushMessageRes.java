/*
 * Holds two String settings, receivePushMessage and receiveEmail, with one getter and setter each.
 * Both stay null until set, and no defaults or checks are applied.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class PushMessageRes {

    private String receivePushMessage;
    private String receiveEmail;

    public String getReceivePushMessage() {
        return receivePushMessage;
    }

    public void setReceivePushMessage(String receivePushMessage) {
        this.receivePushMessage = receivePushMessage;
    }

    public String getReceiveEmail() {
        return receiveEmail;
    }

    public void setReceiveEmail(String receiveEmail) {
        this.receiveEmail = receiveEmail;
    }
}
