/*
 * Builds each log message from the caller's stack frame, an optional border and head, and the
 * formatted contents, then sends it to logcat and, when file output is on, queues it for an append
 * to a dated text file. Every logging method ends in log with a level and a tag. log reads the
 * shared Config at call time, so a setter takes effect on the next call. File writes run on one
 * worker thread, so they keep call order but may finish after the call returns.
 */
package com.ixvonia.utils.utilcode;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App log: to logcat and, when switched on, appended to a file per day in the configured
 * directory. The tag is the given one, else the global tag, else the calling class's name.
 */
public final class LogUtils {
    /**
     * Single settings object, returned by getConfig and read by every log call; no call can
     * override it for itself.
     */
    private static final Config CONFIG = new Config();
    /**
     * One worker thread, so queued file appends run one at a time in submission order and each
     * line is written whole before the next one starts.
     */
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String LINE = "────────────────────────────────────────";

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, null, contents);
    }

    public static void vTag(String tag, Object... contents) {
        log(Log.VERBOSE, tag, contents);
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, null, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    /**
     * Logs content as indented JSON: a JSON string is reformatted, any other object serialized.
     */
    public static void json(Object content) {
        json(null, content);
    }

    public static void json(String tag, Object content) {
        String text;
        try {
            // A String is parsed first so text that is already JSON gets re-indented rather than
            // quoted; if parsing or serializing throws, the raw value is logged unchanged at
            // DEBUG.
            Object value = content instanceof String ? JSON.parse((String) content) : content;
            text = JSON.toJSONString(value, true);
        } catch (Exception e) {
            text = String.valueOf(content);
        }
        log(Log.DEBUG, tag, text);
    }

    private static void log(int level, String tag, Object... contents) {
        Config c = CONFIG;
        // The master switch is checked before anything else, so a disabled log walks no stack and
        // builds no text.
        if (!c.logSwitch) {
            return;
        }
        boolean console = c.consoleSwitch && level >= c.consoleFilter;
        // File output also needs a non-empty directory; with dir unset nothing is written even
        // when log2FileSwitch is on.
        boolean file = c.log2FileSwitch && level >= c.fileFilter && c.dir != null && !c.dir.isEmpty();
        if (!console && !file) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int first = 0;
        // Skips the frames of LogUtils itself (log, d, json and the like) to reach the first frame
        // of the calling code; the loop never passes the last frame.
        while (first < stack.length - 1 && LogUtils.class.getName().equals(stack[first].getClassName())) {
            first++;
        }
        // stackOffset moves further out, for callers that wrap LogUtils in a helper of their own;
        // a negative offset counts as 0 and the index is clamped to the last frame. For example,
        // with frames log, d, MainActivity.onCreate the caller index is 2, and an offset of 1
        // makes it 3.
        first = Math.min(first + Math.max(c.stackOffset, 0), stack.length - 1);
        StackTraceElement caller = stack[first];
        if (tag == null || tag.trim().isEmpty()) {
            tag = c.globalTag != null && !c.globalTag.trim().isEmpty() ? c.globalTag : simpleName(caller.getClassName());
        }
        StringBuilder msg = new StringBuilder();
        if (c.borderSwitch) msg.append(LINE).append('\n');
        if (c.logHeadSwitch) {
            // Prints stackDeep frames starting at the caller, at least one and never past the end
            // of the stack; each line shows the thread name, method, file and line number.
            for (int i = first; i < Math.min(first + Math.max(c.stackDeep, 1), stack.length); i++) {
                StackTraceElement e = stack[i];
                msg.append(Thread.currentThread().getName()).append(", ").append(e.getMethodName())
                        .append('(').append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
            }
        }
        msg.append(body(contents));
        if (c.borderSwitch) msg.append('\n').append(LINE);
        String text = msg.toString();
        if (console) {
            Log.println(level, tag, text);
        }
        if (file) {
            // Only the finished text is handed on; writeFile takes the timestamp on this thread
            // before queueing.
            writeFile(level, tag, text, c.dir, c.filePrefix);
        }
    }

    /**
     * Joins the contents with newlines; a Throwable becomes its full stack trace and anything else
     * goes through String.valueOf, so a null element prints as null. A null array, as from
     * d((Object[]) null), gives the text null.
     */
    private static String body(Object... contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) sb.append(contents.length > 1 ? "\n" : "");
            Object o = contents[i];
            sb.append(o instanceof Throwable ? ThrowableUtils.getFullStackTrace((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    private static String simpleName(String className) {
        // Drops the package and any nested-class suffix, so com.example.MainActivity$1 becomes
        // MainActivity; a name that starts with $ is kept whole.
        String name = className.substring(className.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }

    private static void writeFile(final int level, final String tag, final String text, final String dir, final String prefix) {
        // The time is captured before queueing, so the line records when log was called rather
        // than when the worker reached it.
        final Date now = new Date();
        FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File folder = new File(dir);
                // If the directory is missing and cannot be created, the line is dropped without
                // any report.
                if (!folder.exists() && !folder.mkdirs()) {
                    return;
                }
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
                String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
                // One file per day, named prefix, then yyyy-MM-dd, then .txt; a null prefix means
                // none. The writer appends, so earlier lines of the same day are kept.
                File file = new File(folder, (prefix == null ? "" : prefix) + day + ".txt");
                try (FileWriter writer = new FileWriter(file, true)) {
                    // The level letter is indexed from Log.VERBOSE, e.g. Log.WARN minus
                    // Log.VERBOSE is 3, which picks W; write failures are ignored.
                    writer.write(time + " " + "VDIWEA".charAt(level - Log.VERBOSE) + "/" + tag + ": " + text + "\n");
                } catch (IOException ignored) {
                }
            }
        });
    }

    /**
     * Log settings; each setter returns the config for chaining.
     */
    public static final class Config {
        /**
         * When false, every log call returns at once, including its file output.
         */
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag;
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch = false;
        private String dir;
        private String filePrefix = "util";
        private boolean borderSwitch = true;
        private boolean singleTagSwitch = true;
        /**
         * Lowest level sent to logcat, compared with the android.util.Log constants; Log.WARN, for
         * example, keeps VERBOSE, DEBUG and INFO off the console.
         */
        private int consoleFilter = Log.VERBOSE;
        /**
         * Same kind of threshold for the file, checked separately from the console filter.
         */
        private int fileFilter = Log.VERBOSE;
        /**
         * Number of stack frames in the head; values below 1 count as 1.
         */
        private int stackDeep = 1;
        /**
         * Frames to skip outward past the first frame outside LogUtils when picking the caller and
         * the default tag.
         */
        private int stackOffset = 0;

        private Config() {
        }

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

        /**
         * Each call always makes one logcat entry under one tag; the value is kept for toString.
         */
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
            return "switch: " + logSwitch
                    + "\nconsole: " + consoleSwitch
                    + "\ntag: " + (globalTag == null ? "null" : globalTag)
                    + "\nhead: " + logHeadSwitch
                    + "\nfile: " + log2FileSwitch
                    + "\ndir: " + dir
                    + "\nfilePrefix: " + filePrefix
                    + "\nborder: " + borderSwitch
                    + "\nsingleTag: " + singleTagSwitch
                    + "\nconsoleFilter: " + consoleFilter
                    + "\nfileFilter: " + fileFilter
                    + "\nstackDeep: " + stackDeep
                    + "\nstackOffset: " + stackOffset;
        }
    }
}
