/*
 * Defines the two SIM slot indexes, 0 and 1, used for IMEI lookup.
 */
package com.lanrotor.lansatra.util;

public class ImeiUtil {
    /**
     * 主IMEI的卡槽
     */
    public final static int SLOT_IMEI = 0;
    /**
     * 副IMEI所在的卡槽
     */
    public final static int SLOT_IMEI2 = 1;
}
