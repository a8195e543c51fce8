package com.ixvonia.glocalmesdk.business_update.updatemodel;

import java.io.Serializable;

/**
 * Where the update package lies: the FTP server URL, the directory on it and the file name.
 */
public class FtpFileModel implements Serializable {
    private String ftpUrl;
    private String ftpWorkingDir;
    private String ftpFile;

    public String getFtpUrl() {
        return ftpUrl;
    }

    public void setFtpUrl(String ftpUrl) {
        this.ftpUrl = ftpUrl;
    }

    public String getFtpWorkingDir() {
        return ftpWorkingDir;
    }

    public void setFtpWorkingDir(String ftpWorkingDir) {
        this.ftpWorkingDir = ftpWorkingDir;
    }

    public String getFtpFile() {
        return ftpFile;
    }

    public void setFtpFile(String ftpFile) {
        this.ftpFile = ftpFile;
    }
}
