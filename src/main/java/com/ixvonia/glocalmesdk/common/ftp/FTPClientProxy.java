package com.ixvonia.glocalmesdk.common.ftp;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;
import java.io.InputStream;

/**
 * One FTP session with the server of an FTPCfg (passive, binary).
 */
public class FTPClientProxy {
    private final FTPCfg cfg;
    private final FTPClient ftpClient = new FTPClient();

    public FTPClientProxy(FTPCfg cfg) {
        this.cfg = cfg;
    }

    public boolean connect() {
        try {
            ftpClient.connect(cfg.host, cfg.port);
            return FTPReply.isPositiveCompletion(ftpClient.getReplyCode());
        } catch (IOException e) {
            return false;
        }
    }

    public boolean login() {
        try {
            if (!ftpClient.login(cfg.user, cfg.password)) {
                return false;
            }
            ftpClient.enterLocalPassiveMode();
            return ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Makes dir the working directory and lists it; null when it does not exist.
     */
    public FTPFile[] getFTPFiles(String dir) throws IOException {
        if (dir != null && !dir.isEmpty() && !ftpClient.changeWorkingDirectory(dir)) {
            return null;
        }
        return ftpClient.listFiles();
    }

    /**
     * Stream of a file in the working directory.
     */
    public InputStream getRemoteFileStream(String file) throws IOException {
        return ftpClient.retrieveFileStream(file);
    }

    public void close() {
        try {
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.logout();
                } finally {
                    ftpClient.disconnect();
                }
            }
        } catch (IOException ignored) {
        }
    }
}
