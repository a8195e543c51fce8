package com.ixvonia.glocalmesdk.common.util;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StreamNoUtil {
    private static final Random RANDOM = new Random();

    /**
     * A request serial number: the configured prefix, the time to the millisecond and four random
     * digits, e.g. GCGRA202401311530001230042.
     */
    public static String getStreamNo() {
        LansaTraConfig config = LansaTraClient.getInstance().getConfig();
        String prefix = config == null || config.getStreamNoPrefix() == null ? "" : config.getStreamNoPrefix();
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return prefix + time + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }
}
