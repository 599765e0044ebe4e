package com.ss.android.games.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, as a launcher would: the replacement server first, then the
 * Application of the manifest and the launcher activity. Commands come from the arguments
 * (`click:id`, `shot:file.png` ...) or, when there are none, from standard input, one a line.
 * Run with: mvn -q test-compile exec:java [-Dexec.args="..."]
 */
public class Launch {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        System.setProperty("app.commands", String.join("\n", args));
        String server = LocalServer.start();
        System.out.println("replacement server at " + server);
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
