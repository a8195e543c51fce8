package com.ixvonia.glocalmesdk.common.ftp.ftp2;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reports upload progress of file as "UPLOAD_LOADING" with the percentage read, every 5%.
 */
public class ProgressInputStream extends FilterInputStream {
    private final FTP2.UploadProgressListener listener;
    private final File file;
    private long read;
    private long process;

    public ProgressInputStream(InputStream in, FTP2.UploadProgressListener listener, File file) {
        super(in);
        this.listener = listener;
        this.file = file;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) progress(1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = super.read(b, off, len);
        if (count > 0) progress(count);
        return count;
    }

    private void progress(int count) {
        read += count;
        long length = file.length();
        if (length <= 0 || listener == null) return;
        long now = read * 100 / length;
        if (now != process) {
            process = now;
            if (process % 5 == 0) {
                listener.onUploadProgress("UPLOAD_LOADING", process, file);
            }
        }
    }
}
