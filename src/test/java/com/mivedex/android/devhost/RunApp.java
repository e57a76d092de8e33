package com.mivedex.android.devhost;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: hosts the app under Robolectric outside the test suite (Robolectric runs only inside a
 * JUnit runner, so this main() runs {@link AppSession} through JUnitCore). Screenshots, view dumps
 * and the app's log go to -Dscreenshot.dir (default target/app-run).
 *
 * <pre>mvn -q test-compile exec:exec@run-app</pre>
 */
public final class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app session finished OK" : "app session FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
