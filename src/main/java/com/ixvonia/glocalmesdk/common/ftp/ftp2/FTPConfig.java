package com.ixvonia.glocalmesdk.common.ftp.ftp2;

/**
 * Server address and login of an FTP2 session.
 */
public class FTPConfig {
    public String hostName;
    public int serverPort = 21;
    public String userName;
    public String password;
}
