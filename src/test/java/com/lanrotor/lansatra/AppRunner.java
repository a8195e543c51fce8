package com.lanrotor.lansatra;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test: its name is outside Surefire's includes). ./run STEPS_FILE calls
 *   mvn -q test -Dtest=AppRunner -Dsteps=STEPS_FILE
 * Steps, one a line: click ID | type ID TEXT | item ID N | back | wait SECONDS | shot NAME | restart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        Driver driver = new Driver();
        try {
            driver.launch();
            report(driver, "start");
            for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] p = line.split("\\s+", 3);
                switch (p[0]) {
                    case "click": driver.click(p[1]); break;
                    case "type": driver.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "item": driver.item(p[1], Integer.parseInt(p[2])); break;
                    case "back": driver.back(); break;
                    case "wait": driver.waitFor(Double.parseDouble(p[1])); break;
                    case "shot": System.out.println("shot: " + driver.shot(p[1]).getAbsolutePath()); break;
                    case "restart": driver.restart(); break;
                    default: throw new IllegalArgumentException("unknown step: " + line);
                }
                report(driver, line);
            }
        } finally {
            driver.stop();
        }
    }

    private static void report(Driver driver, String step) {
        System.out.println("== " + step);
        System.out.println("activity: " + (driver.current() == null ? "none" : driver.current().getClass().getName()));
        String toast = driver.newToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        for (String t : driver.dialogTexts()) {
            System.out.println("dialog: " + t);
        }
        for (String t : driver.screenTexts()) {
            System.out.println("text: " + t);
        }
    }
}
