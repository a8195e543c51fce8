/*
 * String constants naming the update server's version check, version description and combined
 * check-and-describe operations.
 */
package com.ixvonia.glocalmesdk.business_update.updateconstants;

public class UpdateServerUrls {

    public static final String UPGRADE_VERSIONCHECK_AND_DESCRIBE = "VersionCheckAndDesc";

    public static final String VERSION_CHECK = "VersionCheck";
    public static final String VERSION_DESCRIBE = "VersionDescribe";
}
