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
 * Steps, one a line: click ID | type ID TEXT | item ID N | back | wait SECONDS | shot NAME | restart | scan TEXT (the QR view's camera sees TEXT)
 *   | allow | deny (answers the system's permission dialog)
 *   | user CODE PWD ISO2 (an activated account in the backend stand-in; ISO2 "-" = no home country)
 *   | sms ID PHONE (types the last SMS code the stand-in sent to PHONE, e.g. +62812345678)
 *   | mail EMAIL [QUERY] (opens the last link mailed to EMAIL, QUERY such as password=x added)
 *   | link ID N (taps the Nth link in text view ID, from 0)
 *   | expire CODE (the stand-in stops accepting the tokens user CODE holds)
 *   | version V [force] (the update stand-in offers version V, forced with "force")
 *   | hold ID N (long-presses item N of list ID)
 *   | push JSON (a Firebase push to the app, JSON the BaseMessage body; then 1 s passes)
 *   | package CODE GOODSCODE [DAYS_AGO] (gives user CODE a package of the catalogue, as if bought DAYS_AGO days ago)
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
                    case "hold": driver.hold(p[1], Integer.parseInt(p[2])); break;
                    case "back": driver.back(); break;
                    case "scan": driver.scan(line.substring(5).trim()); break;
                    case "allow": case "deny": driver.permissions(p[0].equals("allow")); break;
                    case "wait": driver.waitFor(Double.parseDouble(p[1])); break;
                    case "shot": System.out.println("shot: " + driver.shot(p[1]).getAbsolutePath()); break;
                    case "restart": driver.restart(); break;
                    case "version": driver.backend.setLatestVersion(p[1], p.length > 2 && p[2].equals("force")); break;
                    case "push": driver.push(line.substring(4).trim()).waitFor(1); break;
                    case "sms": driver.type(p[1], driver.backend.lastSmsCode(p[2])); break;
                    case "link": driver.link(p[1], Integer.parseInt(p[2])); break;
                    case "expire": driver.backend.expireToken(p[1]); break;
                    case "mail": System.out.println("page: " + driver.followMail(p[1], p.length > 2 ? p[2] : null)); break;
                    case "user": String[] u = line.split("\\s+"); driver.backend.createUser(u[1], u[2], u[3].replace("-", ""), true); break;
                    case "package": String[] k = line.split("\\s+"); driver.backend.givePackage(k[1], k[2], k.length > 3 ? Integer.parseInt(k[3]) : 0); break;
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
