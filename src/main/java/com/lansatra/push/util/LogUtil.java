/*
 * Logs push SDK messages through one shared Config. Each call ends in log, which drops everything
 * while logSwitch is off, picks a tag, then writes to the console and, when file logging is on and
 * a directory is set, appends a timestamped line to that day's file. File writes are serialized by
 * locking CONFIG. The getPrivacy helpers build log strings for Pinpoint events and endpoint
 * requests with personal values masked. Config is changed in place through getConfig and its
 * chained setters, so new settings apply on the next call.
 */
package com.lansatra.push.util;

import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.amazonaws.services.pinpoint.model.EndpointRequest;
import com.amazonaws.services.pinpoint.model.UpdateEndpointRequest;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Push SDK log: console through android.util.Log and, when enabled, one file per day under
 * Config.dir named filePrefix + "-yyyyMMdd.txt". Nothing is written while logSwitch is off.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "pushSDK";
    /**
     * Single shared instance read at call time, so changes made through getConfig take effect
     * without any re-initialisation.
     */
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        // One argument prints as itself, so d(5) logs "5"; several are joined by Arrays.toString,
        // so d("a", 1) logs "[a, 1]". No tag is passed, so the global or default tag is used.
        log(Log.DEBUG, null, contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents));
    }

    public static void d(String tag, Object content) {
        log(Log.DEBUG, tag, String.valueOf(content));
    }

    public static void e(String msg) {
        log(Log.ERROR, null, msg);
    }

    private static void log(int level, String tag, String msg) {
        if (!CONFIG.logSwitch) {
            return;
        }
        // A null tag, or singleTagSwitch on, gives globalTag when set and "pushSDK" otherwise.
        if (CONFIG.singleTagSwitch || tag == null) {
            tag = CONFIG.globalTag != null ? CONFIG.globalTag : DEFAULT_TAG;
        }
        // Levels follow android.util.Log order (VERBOSE 2 up to ERROR 6), so a consoleFilter of
        // Log.WARN drops DEBUG lines.
        if (CONFIG.consoleSwitch && level >= CONFIG.consoleFilter) {
            Log.println(level, tag, msg);
        }
        // With log2FileSwitch on but no directory set, nothing reaches a file.
        if (CONFIG.log2FileSwitch && level >= CONFIG.fileFilter && CONFIG.dir != null) {
            Date now = new Date();
            // The day string picks the file, so entries after midnight start a new one named
            // prefix-yyyyMMdd.txt; Locale.US keeps the digits ASCII whatever the device locale.
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
            // Locking CONFIG keeps lines from concurrent threads from interleaving in the file.
            synchronized (CONFIG) {
                try {
                    File dir = new File(CONFIG.dir);
                    dir.mkdirs();
                    // Append mode adds a line to the day's file instead of replacing it.
                    FileWriter writer = new FileWriter(new File(dir, CONFIG.filePrefix + "-" + day + ".txt"), true);
                    try {
                        writer.write(time + " " + tag + ": " + msg + "\n");
                    } finally {
                        writer.close();
                    }
                } catch (Exception e) {
                    // Reports through Log.e directly, not through log, so a failing file write
                    // does not call back into the same write; the line is then missing from the
                    // file.
                    Log.e(DEFAULT_TAG, "log to file failed: " + e);
                }
            }
        }
    }

    /**
     * Masks the middle of a personal value, keeping its first and last two characters.
     */
    public static String getPrivacyString(String value) {
        // Worked cases: null gives null, "abcd" (four or fewer characters) gives "****", and
        // "abcdefgh" gives "ab****gh".
        if (value == null || value.length() <= 4) {
            return value == null ? null : "****";
        }
        return value.substring(0, 2) + "****" + value.substring(value.length() - 2);
    }

    public static String getPrivacyAnalyticsEvent(AnalyticsEvent event) {
        if (event == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("AnalyticsEvent{eventType=").append(event.getEventType());
        for (Map.Entry<String, String> entry : event.getAllAttributes().entrySet()) {
            String key = entry.getKey();
            // Only the imei, usercode and baidutoken attributes are masked; the event type and all
            // other attributes print as they are.
            boolean personal = "imei".equals(key) || "usercode".equals(key) || "baidutoken".equals(key);
            sb.append(", ").append(key).append('=').append(personal ? getPrivacyString(entry.getValue()) : entry.getValue());
        }
        return sb.append('}').toString();
    }

    public static String getPrivacyUpdateEndpointRequest(UpdateEndpointRequest request) {
        if (request == null) {
            return null;
        }
        // The endpoint part may be null; then only the application and endpoint ids are printed.
        EndpointRequest endpoint = request.getEndpointRequest();
        StringBuilder sb = new StringBuilder("UpdateEndpointRequest{applicationId=").append(request.getApplicationId())
                .append(", endpointId=").append(request.getEndpointId());
        if (endpoint != null) {
            // Only the address is masked; attributes print through their own toString.
            sb.append(", channelType=").append(endpoint.getChannelType())
                    .append(", address=").append(getPrivacyString(endpoint.getAddress()))
                    .append(", optOut=").append(endpoint.getOptOut())
                    .append(", attributes=").append(endpoint.getAttributes());
        }
        return sb.append('}').toString();
    }

    /**
     * Builder-style log settings; every setter returns this.
     */
    public static class Config {
        /**
         * Defaults: logging and console on, file off with no directory, prefix "pushSDK", and no
         * level filtering since VERBOSE is the lowest level.
         */
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag;
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch;
        private String dir;
        private String filePrefix = DEFAULT_TAG;
        private boolean borderSwitch = true;
        private boolean singleTagSwitch;
        private int consoleFilter = Log.VERBOSE;
        private int fileFilter = Log.VERBOSE;
        private int stackDeep = 1;
        private int stackOffset;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        @Override
        public String toString() {
            return "LogUtil.Config{logSwitch=" + logSwitch + ", consoleSwitch=" + consoleSwitch
                    + ", globalTag=" + globalTag + ", logHeadSwitch=" + logHeadSwitch
                    + ", log2FileSwitch=" + log2FileSwitch + ", dir=" + dir + ", filePrefix=" + filePrefix
                    + ", borderSwitch=" + borderSwitch + ", singleTagSwitch=" + singleTagSwitch
                    + ", consoleFilter=" + consoleFilter + ", fileFilter=" + fileFilter
                    + ", stackDeep=" + stackDeep + ", stackOffset=" + stackOffset + "}";
        }
    }
}
