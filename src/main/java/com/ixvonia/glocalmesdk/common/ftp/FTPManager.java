/*
 * Downloads one file from an FTP server into app-private storage as a cold Observable of Progress.
 * Each subscription connects and logs in through the shared FTPClientProxy and checks the remote
 * listing. It then streams the file in reads of up to 8192 bytes, emitting progress at most every
 * 500 ms plus one final finished report. Afterwards it closes the streams and the FTP connection
 * and completes. Work runs on an IO thread and is observed on the main thread; since one proxy
 * serves every subscription and is closed after each, downloads from one manager should not
 * overlap.
 */
package com.ixvonia.glocalmesdk.common.ftp;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.apache.commons.net.ftp.FTPFile;

public class FTPManager {

    private FTPClientProxy ftpProxy;

    public FTPManager(FTPCfg ftpCfg) {
        ftpProxy = new FTPClientProxy(ftpCfg);
    }

    public Observable<Progress> downloadFile(final String ftpFileDir, final String downloadFile, final Context context) {
        return Observable.create(new ObservableOnSubscribe<Progress>() {
            @Override
            public void subscribe(ObservableEmitter<Progress> e) throws Exception {
                FileOutputStream fileOutputStream = null;
                BufferedSink sink = null;
                BufferedSource source = null;
                try {
                    // Connect or login failure ends with an error before any local file is opened.
                    if (!ftpProxy.connect() || !ftpProxy.login()) {
                        e.onError(new Throwable("server is not connect"));
                        return;
                    }
                    // Opened before the remote listing is checked, so a missing remote file still
                    // leaves an empty local file behind.
                    fileOutputStream = context.openFileOutput(downloadFile, Context.MODE_WORLD_READABLE);
                    long fileSizes = 0;
                    // The listing must hold exactly one entry: none is reported as a missing file
                    // and more than one as a directory.
                    FTPFile[] ftpFiles = ftpProxy.getFTPFiles(ftpFileDir);
                    if (ftpFiles == null || ftpFiles.length == 0) {
                        e.onError(new Throwable("remote file is not exists "));
                        return;
                    } else {
                        if (ftpFiles.length > 1) {
                            e.onError(new Throwable("\"remote file is dir \""));
                            return;
                        }
                    }

                    // The size is taken only if that single entry's name matches downloadFile
                    // ignoring case; otherwise fileSizes stays 0.
                    if (ftpFiles != null) {
                        for (FTPFile ftpFile : ftpFiles) {
                            if (downloadFile.equalsIgnoreCase(ftpFile.getName())) {
                                fileSizes = ftpFile.getSize();
                            }
                        }
                    }

                    source = Okio.buffer(Okio.source(ftpProxy.getRemoteFileStream(downloadFile)));
                    sink = Okio.buffer(Okio.sink(fileOutputStream));

                    // Reading straight into the sink's own buffer avoids a copy; emit then pushes
                    // each chunk to the file.
                    Buffer buffer = sink.buffer();
                    long totalRead = 0;
                    long bytesRead = 0;
                    long date = System.currentTimeMillis();
                    while ((bytesRead = source.read(buffer, 8192)) != -1) {
                        sink.emit();
                        totalRead += bytesRead;
                        long thisReadDate = System.currentTimeMillis();
                        // Throttles intermediate reports: e.g. reads ending 100, 300 and 600 ms
                        // after the last report emit only at 600 ms, and the timer restarts then.
                        if (thisReadDate - date >= 500) {
                            e.onNext(new Progress(totalRead, fileSizes, false));
                            date = System.currentTimeMillis();
                        }
                    }
                    sink.flush();
                    // The final report always carries finished true, even when it follows the
                    // previous report within 500 ms.
                    e.onNext(new Progress(totalRead, fileSizes, true));
                } catch (FileNotFoundException e1) {
                    // The original exception is replaced by a message-only Throwable, so its path
                    // detail is lost.
                    e.onError(new Throwable("file is not exists "));
                } catch (Throwable e1) {
                    e.onError(e1);
                } finally {
                    try {
                        // Closing the sink also closes the FileOutputStream it wraps, so the
                        // stream is closed directly only when no sink was created.
                        if (sink != null) {
                            sink.close();
                        } else if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (source != null) {
                            source.close();
                        }
                        FTPManager.this.close();
                        e.onComplete();
                    } catch (Throwable e2) {
                        e.onError(e2);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void close() {
        ftpProxy.close();
    }
}
