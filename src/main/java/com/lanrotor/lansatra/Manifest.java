/*
 * Holds the custom cloud-to-device message permission name as a constant.
 */
package com.lanrotor.lansatra;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.intertec.xlgo.permission.C2D_MESSAGE";
  }
}
