package com.ixvonia.glocalmesdk.common.ftp;

import java.net.URI;

/**
 * FTP server address parsed from a URL such as ftp://user:password@host:21. Without user info the
 * login is anonymous; without a port it is 21.
 */
public class FTPCfg {
    public String host;
    public int port = 21;
    public String user = "anonymous";
    public String password = "";

    public FTPCfg(String url) {
        URI uri = URI.create(url);
        host = uri.getHost();
        if (uri.getPort() > 0) {
            port = uri.getPort();
        }
        String userInfo = uri.getUserInfo();
        if (userInfo != null) {
            int colon = userInfo.indexOf(':');
            user = colon < 0 ? userInfo : userInfo.substring(0, colon);
            password = colon < 0 ? "" : userInfo.substring(colon + 1);
        }
    }
}
