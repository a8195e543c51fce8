package com.ixvonia.glocalmesdk.common.basebean;

import com.ixvonia.glocalmesdk.common.util.StreamNoUtil;

import java.io.Serializable;

/**
 * Parent of every request body: each request carries its own stream number.
 */
public class BaseRequest implements Serializable {
    private String streamNo = StreamNoUtil.getStreamNo();

    public String getStreamNo() {
        return streamNo;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    @Override
    public String toString() {
        return "BaseRequest{streamNo='" + streamNo + "'}";
    }
}
