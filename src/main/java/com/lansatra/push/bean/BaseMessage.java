/*
 * Serializable push envelope that pairs a message id and an int push type with a MessageBody; it
 * only holds data and checks none of its values.
 */
package com.lansatra.push.bean;

import java.io.Serializable;

/*
    messageId  消息ID
    pushtype  消息类型
    messageBody 消息内容
 */
public class BaseMessage implements Serializable {
    private static final long serialVersionUID = 8414732301848538283L;
    /**
     * These are the candidate values for pushtype, but setPushtype accepts any int, so other
     * numbers can be stored unchecked.
     */
    public static final int PUSH_TYPE_APP = 1;
    public static final int PUSH_TYPE_SMS = 2;
    public static final int PUSH_TYPE_EMAIL = 3;

    private String messageId;
    private int pushtype;
    private MessageBody messageBody;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getPushtype() {
        return pushtype;
    }

    public void setPushtype(int pushtype) {
        this.pushtype = pushtype;
    }

    public MessageBody getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(MessageBody messageBody) {
        this.messageBody = messageBody;
    }

    @Override
    public String toString() {
        // Every field, including the int pushtype, is wrapped in single quotes, and messageBody
        // prints through MessageBody's own toString.
        return "BaseMessage{" +
                "messageId='" + messageId + '\'' +
                ", pushtype='" + pushtype + '\'' +
                ", messageBody='" + messageBody + '\'' +
                '}';
    }
}
