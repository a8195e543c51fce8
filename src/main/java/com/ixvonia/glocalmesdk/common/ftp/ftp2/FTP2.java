/*
 * Wraps one Apache Commons Net FTPClient to upload files into a single remote directory, download
 * a file with resume support, and delete a remote file. Each stage is reported to a listener as a
 * status string such as CONNECT_SUCCESS or DOWNLOAD_LOADING. Every public operation connects
 * through openConnect, does its work on the shared client and ends with closeConnect, so the
 * client is reused across calls but holds a connection only during one. An RxJava variant of the
 * download emits Progress objects on the io scheduler and then checks the finished file against an
 * MD5 hash computed by Md5Util2.
 */
package com.ixvonia.glocalmesdk.common.ftp.ftp2;

import android.text.TextUtils;

import com.ixvonia.glocalmesdk.common.ftp.Progress;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTP2 {

    /**
     * Shared by every operation; each one connects it at the start and logs out and disconnects it
     * at the end.
     */
    private FTPClient ftpClient;
    /**
     * Supplies the host, port, user name and password that openConnect uses.
     */
    private FTPConfig mFTPConfig;

    public FTP2(FTPConfig config) {
        this.mFTPConfig = config;
        ftpClient = new FTPClient();
    }

    /**
     * 开始上传
     *
     * @param singleFile       上传单个文件
     * @param remoteDirectory  服务器的目录  单层目录
     * @param uploadProgressListener  上传进度监听器
     * @throws IOException
     */
    public void uploadSingleFile(File singleFile, String remoteDirectory, UploadProgressListener uploadProgressListener) throws IOException {
        // Connects, then creates and enters remoteDirectory, so storeFile below writes into it by
        // bare file name.
        uploadBeforeOperate(remoteDirectory, uploadProgressListener);
        // SUCCESS or FAIL follows the result of storeFile; the 0 size argument carries no progress
        // here.
        if (uploadingSingle(singleFile, uploadProgressListener)) {
            uploadProgressListener.onUploadProgress("UPLOAD_SUCCESS", 0, singleFile);
        } else {
            uploadProgressListener.onUploadProgress("UPLOAD_FAIL", 0, singleFile);
        }
        uploadAfterOperate(uploadProgressListener);
    }

    /**
     * 开始上传
     *
     * @param fileList                上传多个文件
     * @param remoteDirectory               服务器的目录  单层目录
     * @param uploadProgressListener  上传进度监听器
     * @throws IOException
     */
    public void uploadMultiFile(LinkedList<File> fileList, String remoteDirectory, UploadProgressListener uploadProgressListener) throws IOException {
        uploadBeforeOperate(remoteDirectory, uploadProgressListener);
        // Files are sent one after another over the same connection; a failed file is reported and
        // the loop goes on to the next one.
        for (File file : fileList) {
            if (uploadingSingle(file, uploadProgressListener)) {
                uploadProgressListener.onUploadProgress("UPLOAD_SUCCESS", 0, file);
            } else {
                uploadProgressListener.onUploadProgress("UPLOAD_FAIL", 0, file);
            }
        }
        uploadAfterOperate(uploadProgressListener);
    }

    /**
     * Stores the file under its own name in the current working directory and returns the result
     * of storeFile; an IOException propagates after the local stream is closed.
     */
    private boolean uploadingSingle(File singleFile, UploadProgressListener uploadProgressListener) throws IOException {
        boolean flag;
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(singleFile));
        try {
            ProgressInputStream progressInputStream = new ProgressInputStream(inputStream, uploadProgressListener, singleFile);
            flag = ftpClient.storeFile(singleFile.getName(), progressInputStream);
        } finally {
            // Closing the buffered stream also closes the wrapped FileInputStream, even when
            // storeFile throws.
            inputStream.close();
        }
        return flag;
    }

    private void uploadBeforeOperate(String remoteDirectory, UploadProgressListener uploadProgressListener) throws IOException {
        //打开FTP服务
        try {
            openConnect();
            uploadProgressListener.onUploadProgress("CONNECT_SUCCESS", 0, null);
        } catch (IOException e1) {
            e1.printStackTrace();
            uploadProgressListener.onUploadProgress("CONNECT_FAIL", 0, null);
            // On connection failure the rest of the setup is skipped, and the caller learns of it
            // through CONNECT_FAIL instead of an exception.
            return;
        }
        //设置传输模式
        ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
        //创建服务器远程目录结构，创建失败代表已经存在
        ftpClient.makeDirectory(remoteDirectory);
        //转到FTP服务目录
        ftpClient.changeWorkingDirectory(remoteDirectory);
    }

    private void uploadAfterOperate(UploadProgressListener uploadProgressListener) throws IOException {
        //关闭FTP服务
        closeConnect();
        // Reported only after closeConnect returns; if logout or disconnect throws, the listener
        // never gets this step.
        uploadProgressListener.onUploadProgress("DISCONNECT_SUCCESS", 0, null);
    }

    /**
     * 下载单个文件
     *
     * @param remoteFile              远程文件路径（服务器端）
     * @param localFileDir                 本地保存目录
     * @param localFileName           本地保存文件名称
     * @param downLoadProgressListener 下载进度监听器
     * @throws Exception
     */
    public void downloadSingleFile(String remoteFile, String localFileDir, String localFileName, DownLoadProgressListener downLoadProgressListener) throws Exception {
        try {
            openConnect();
            downLoadProgressListener.onDownLoadProgress("CONNECT_SUCCESS", 0, null);
        } catch (IOException e1) {
            e1.printStackTrace();
            downLoadProgressListener.onDownLoadProgress("CONNECT_FAIL", 0, null);
            return;
        }

        // An empty listing is taken to mean the remote file does not exist; otherwise the size of
        // the first entry is used below.
        FTPFile[] files = ftpClient.listFiles(remoteFile);
        if (files.length == 0) {
            downLoadProgressListener.onDownLoadProgress("FILE_NOTEXISTS", 0, null);
            closeConnect();
            return;
        }
        //创建本地文件夹
        File mkFile = new File(localFileDir);
        if (!mkFile.exists()) {
            mkFile.mkdirs();
        }
        // No separator is inserted, so localFileDir must end with one, e.g. "/sdcard/dl/" +
        // "a.bin".
        String localFilePath = localFileDir + localFileName;
        long fileSize = files[0].getSize();
        File localFile = new File(localFilePath);
        long localSize = 0;
        if (localFile.exists()) {
            //本地文件存在
            localSize = localFile.length();
            // A local file at least as large as the remote one is deleted so the whole file is
            // fetched again; if the delete fails, localSize keeps its value and becomes the resume
            // offset.
            if (localSize >= fileSize) {
                File file = new File(localFilePath);
                if (file.delete()) localSize = 0;
            }
        }
        // Bytes per percent. For example, 2,000 bytes gives 20, while a file under 100 bytes gives
        // 0, so no percentage is reported for it.
        long oneSize = fileSize / 100;
        // 进度
        // 目标文件存在时，继续下载
        OutputStream out = null;
        InputStream in = null;
        try {
            // Append mode together with setRestartOffset(localSize) makes the server resume from
            // the bytes already on disk and adds the rest after them.
            out = new FileOutputStream(localFile, true);
            ftpClient.setRestartOffset(localSize);
            in = ftpClient.retrieveFileStream(remoteFile);
            byte[] bytes = new byte[1024];
            int c;
            long downloadSize = 0;
            long process = 0;
            while ((c = in.read(bytes)) != -1) {
                out.write(bytes, 0, c);
                downloadSize += c;
                // 文件小于100字节时不计算百分比进度
                if (oneSize > 0) {
                    // downloadSize counts only the bytes read in this call. With oneSize 20,
                    // reading 100 bytes gives 5, which is reported; 120 bytes gives 6, which
                    // updates process but is not reported, since only multiples of 5 are.
                    long nowProcess = downloadSize / oneSize;
                    if (nowProcess != process) {
                        process = nowProcess;
                        if (process % 5 == 0) {
                            downLoadProgressListener.onDownLoadProgress("DOWNLOAD_LOADING", process, null);
                        }
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            // The connection is dropped before rethrowing; the finally block still closes both
            // streams.
            ftpClient.disconnect();
            throw e;
        } finally {
            if (out != null) out.close();
            if (in != null) in.close();
        }
        // completePendingCommand reads the server's final reply to the transfer started by
        // retrieveFileStream, so it must come after that stream is closed.
        if (ftpClient.completePendingCommand()) {
            downLoadProgressListener.onDownLoadProgress("DOWNLOAD_SUCCESS", 0, new File(localFilePath));
        } else {
            downLoadProgressListener.onDownLoadProgress("DOWNLOAD_FAIL", 0, null);
        }
        closeConnect();
        downLoadProgressListener.onDownLoadProgress("DISCONNECT_SUCCESS", 0, null);
    }

    /**
     * 下载单个文件
     *
     * @param serverPath              远程文件路径（服务器端）
     * @param localPath              本地保存目录
     * @param fileName           本地保存文件名称
     * @param md5                文件的MD5校验值
     */
    public Observable<Progress> downloadSingleFile(String serverPath, String localPath, String fileName,String md5) {
        // Nothing runs until subscription. The body then runs on the io scheduler, and exceptions
        // thrown by openConnect or the transfer reach subscribers through onError.
        return Observable.create((ObservableOnSubscribe<Progress>) emitter -> {
            openConnect();
            // The remote path gets a "/" separator here, but the local path below gets none, so
            // localPath must end with a separator.
            String remoteFile = serverPath+"/"+fileName;

            FTPFile[] files = ftpClient.listFiles(remoteFile);
            if (files.length == 0) {
                closeConnect();
                emitter.onError(new Throwable("ftp file is not exists "));
                return;
            }

            //创建本地文件夹
            File mkFile = new File(localPath);
            if (!mkFile.exists()) {
                mkFile.mkdirs();
            }

            String localFilePath = localPath + fileName;
            long fileSize = files[0].getSize();
            File localFile = new File(localFilePath);
            long localSize = 0;
            if (localFile.exists()) {
                //本地文件存在
                localSize = localFile.length();
                // Only a strictly larger local file is deleted; a file of equal size is kept and
                // its length becomes the restart offset.
                if (localSize > fileSize) {//判断本地文件大小是否大于远程文件大小
                    File file = new File(localFilePath);
                    boolean delete = file.delete();//如果大於，那刪除本地文件
                    if(delete)localSize=0;
                }
            }


            OutputStream out = null;
            InputStream in = null;
            try {
                out = new FileOutputStream(localFile, true);
                ftpClient.setRestartOffset(localSize);
                in = ftpClient.retrieveFileStream(remoteFile);
                byte[] bytes = new byte[1024];
                long step = 0;
                int c;
                while ((c = in.read(bytes)) != -1) {
                    out.write(bytes, 0, c);
                    // localSize starts at the resume offset, so each Progress carries the absolute
                    // byte count measured against fileSize.
                    localSize += c;
                    step += c;
                    // Emits at most once per 1 MiB read: after 1,048,576 bytes, step resets to 0.
                    // A tail under 1 MiB is covered only by the final Progress.
                    if (step >= 1024 * 1024) {
                        emitter.onNext(new Progress(localSize, fileSize,false));
                        step = 0;
                    }
                }
                out.flush();
            } catch (IOException e) {
                ftpClient.disconnect();
                throw e;
            } finally {
                if (out != null) out.close();
                if (in != null) in.close();
            }
            // A final Progress flagged true is emitted whatever the server replied; success is
            // decided by the MD5 check below.
            if (ftpClient.completePendingCommand()) {
                emitter.onNext(new Progress(localSize, fileSize,true));
            } else {
                emitter.onNext(new Progress(localSize, fileSize,true));
            }

            closeConnect();

            // Runs after the connection is closed; a missing local file or a hash mismatch ends
            // the stream with onError.
            if(checkMd5(localFilePath,md5)){
                emitter.onComplete();
            }else {
                emitter.onError(new Throwable("file md5 error"));
            }


        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * Returns true only when both hashes are non-empty and equal after lower-casing and trimming,
     * so a null hash from Md5Util2 or an empty expected md5 counts as a mismatch.
     */
    private boolean checkMd5(String localFilePath, String md5) {
        String localMd5 = Md5Util2.getMD5(localFilePath);
        if(!TextUtils.isEmpty(localMd5)&&!TextUtils.isEmpty(md5)) return localMd5.toLowerCase().trim().equals(md5.toLowerCase().trim());
        return false;
    }

    /**
     * 删除单个文件
     *
     * @param remoteFile          远程文件路径
     * @param deleteFileProgressListener 删除进度监听器
     * @throws Exception
     */
    public void deleteSingleFile(String remoteFile, DeleteFileProgressListener deleteFileProgressListener) throws Exception {
        try {
            openConnect();
            deleteFileProgressListener.onDeleteProgress("CONNECT_SUCCESS");
        } catch (IOException e1) {
            e1.printStackTrace();
            deleteFileProgressListener.onDeleteProgress("CONNECT_FAIL");
            return;
        }
        // Existence is checked by listing first, so a missing file yields FILE_NOTEXISTS rather
        // than DELETEFILE_FAIL.
        FTPFile[] files = ftpClient.listFiles(remoteFile);
        if (files.length == 0) {
            deleteFileProgressListener.onDeleteProgress("FILE_NOTEXISTS");
            closeConnect();
            return;
        }
        boolean flag;
        flag = ftpClient.deleteFile(remoteFile);
        if (flag) {
            deleteFileProgressListener.onDeleteProgress("DELETEFILE_SUCCESS");
        } else {
            deleteFileProgressListener.onDeleteProgress("DELETEFILE_FAIL");
        }
        closeConnect();
        deleteFileProgressListener.onDeleteProgress("DISCONNECT_SUCCESS");
    }

    //打开FTP服务
    public void openConnect() throws IOException {
        //中文转码
        ftpClient.setControlEncoding("UTF-8");
        int reply; // 服务器响应值
        // 连接至服务器
        ftpClient.connect(mFTPConfig.hostName, mFTPConfig.serverPort);

        //获取响应值
        reply = ftpClient.getReplyCode();
        // A greeting that is not a positive completion reply disconnects and throws, so callers
        // see an IOException rather than a half-open client.
        if (!FTPReply.isPositiveCompletion(reply)) {
            // 断开连接
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        //登录到服务器
        ftpClient.login(mFTPConfig.userName, mFTPConfig.password);
        // 获取响应值
        reply = ftpClient.getReplyCode();
        // After a rejected login the client is disconnected. On success the parser is configured
        // from the first word of the system type, e.g. "UNIX" from "UNIX Type: L8", and then
        // passive mode and binary type are set for all later transfers.
        if (!FTPReply.isPositiveCompletion(reply)) {
            // 断开连接
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            // 按服务器系统类型配置
            FTPClientConfig config = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
            config.setServerLanguageCode("zh");
            ftpClient.configure(config);
            // 使用被动模式设为默认
            ftpClient.enterLocalPassiveMode();
            // 二进制文件支持
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        }
    }

    //关闭FTP服务
    public void closeConnect() throws IOException {
        // logout runs in try and disconnect in finally, so the socket is closed even when logout
        // throws; that exception still reaches the caller.
        if (ftpClient != null) {
            try {
                //退出FTP
                ftpClient.logout();
            } finally {
                //断开连接
                ftpClient.disconnect();
            }
        }
    }

    /**
     * currentStep is one of the status strings passed by the upload methods. uploadSize is always
     * 0 in those calls, and file is null for the connect and disconnect steps.
     */
    public interface UploadProgressListener {
        void onUploadProgress(String currentStep, long uploadSize, File file);
    }

    /**
     * downProcess is a percentage only with DOWNLOAD_LOADING, and file is set only with
     * DOWNLOAD_SUCCESS.
     */
    public interface DownLoadProgressListener {
        void onDownLoadProgress(String currentStep, long downProcess, File file);
    }


    public interface DeleteFileProgressListener {
        void onDeleteProgress(String currentStep);
    }
}
