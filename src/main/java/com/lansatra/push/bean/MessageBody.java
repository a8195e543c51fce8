/*
 * Serializable payload that BaseMessage carries: customer and endpoint identifiers, a Baidu token,
 * an int message type and a MultiMessage holding the actual content.
 */
package com.lansatra.push.bean;

import java.io.Serializable;

public class MessageBody implements Serializable {
    private static final long serialVersionUID = -10009835591425128L;

    private String customerId;
    /**
     * This is a plain int with no constants defined for it here, so it is 0 until setMessagetype
     * is called.
     */
    private int messagetype;
    //消息内容
    private MultiMessage message;
    private String endpointId;
    private String baidutoken;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }


    public int getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getBaidutoken() {
        return baidutoken;
    }

    public void setBaidutoken(String baidutoken) {
        this.baidutoken = baidutoken;
    }

    public MultiMessage getMessage() {
        return message;
    }

    public void setMessage(MultiMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // All fields, including customerId and baidutoken, print as stored; none goes through
        // LogUtil.getPrivacyString as the event classes' user codes do.
        return "MessageBody{" +
                ", customerId='" + customerId + '\'' +
                ", messagetype='" + messagetype + '\'' +
                ", message='" + message + '\'' +
                ", endpointId='" + endpointId + '\'' +
                ", baidutoken='" + baidutoken + '\'' +
                '}';
    }
}
