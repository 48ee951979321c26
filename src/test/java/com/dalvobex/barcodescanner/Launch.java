package com.dalvobex.barcodescanner;

import android.view.KeyEvent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * The start: mvn -q test -Dtest=Launch -Dpage=FILE. Plays the host for the app and reads FILE,
 * one event a line: key:TEXT (the gun types TEXT, then Enter), back, camera:TEXT (what the camera
 * sees from now on), brand:NAME (the device's brand), or else a message from the page.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        print(host);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("page")), StandardCharsets.UTF_8)) {
            System.out.println("> " + line);
            if (line.startsWith("key:")) {
                host.type(line.substring("key:".length()));
            } else if (line.equals("back")) {
                host.key(KeyEvent.KEYCODE_BACK);
            } else if (line.startsWith("camera:")) {
                System.setProperty("camera", line.substring("camera:".length()));
            } else if (line.startsWith("brand:")) {
                ShadowBuild.setBrand(line.substring("brand:".length()));
            } else {
                host.page(line);
            }
            print(host);
        }
    }

    private static void print(AppHost host) {
        for (String line : host.news()) {
            System.out.println("  " + line);
        }
    }
}
