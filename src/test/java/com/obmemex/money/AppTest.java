/*
 * Base class for the app's Robolectric tests. Loading the class starts one shared server, and
 * every subclass talks to it. Before each test a ProgressBar is created, and after each test the
 * server is told to answer every path again. The rest are helpers that build on each other.
 * waitUntil drives the main looper and polls with a deadline, and waitForToast and waitForStart
 * are conditions on top of it. ask sends a GET to the server and parses the JSON reply. loginAs,
 * newUser and smsCode use ask and the server log to put a user into the same preferences the app
 * reads.
 */
package com.obmemex.money;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.money.utils.UserUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the app's tests: starts the stand-in server before Api is first loaded, and offers the
 * waits and look-ups that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * One server serves every test in the JVM, so users, passwords, nicknames and log lines carry
     * over from test to test. Tests that change them set them back or use a phone number of their
     * own.
     */
    protected static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.ensureStarted();
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the IOException is
            // wrapped. The class then fails to load, and every test in every subclass errors
            // instead of running without a server.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Host work-around: AppCompat 23's TintResources loads framework drawables through the system
     * class loader, which holds an uninstrumented android-all. Inflating a ProgressBar through the
     * application first caches the right drawable classes, as a device never needs.
     */
    @Before
    public void cacheFrameworkDrawables() {
        // The new ProgressBar is thrown away; only the side effect of creating it matters. It runs
        // before every test, not once, because the @Before method is an instance method.
        new ProgressBar(RuntimeEnvironment.getApplication());
    }

    @After
    public void answerEverythingAgain() {
        // Without this, a test that fails after calling setFailing would leave the server refusing
        // paths in the tests that run after it.
        SERVER.setFailing(null);
    }

    /** Runs the main looper and lets the network threads answer until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds on nanoTime, which is monotonic, so a change of the wall
        // clock cannot shorten or stretch the wait.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Idling first runs the callbacks that network threads have posted to the paused main
            // looper, so a result delivered in a callback is visible before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is checked once more before the deadline assert, so a result that
            // arrives just at the deadline still passes.
            assertTrue("timed out waiting", System.nanoTime() < end);
            // The real sleep gives background threads time to do their HTTP work. The paused
            // looper's clock does not move during it.
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // showedToast matches any toast shown since the test began, not only the latest
                // one, so a toast that was followed by another one still counts.
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Waits until the activity asks for another screen, and returns that request. */
    protected static Intent waitForStart(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Started intents without a component, such as implicit ones, are taken off the
                // queue and skipped, so only an explicit screen request is returned. The skipped
                // ones are gone for later checks.
                do {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                } while (next[0] != null && next[0].getComponent() == null);
                // When the queue is empty this returns false, and waitUntil runs the looper and
                // asks again until the deadline.
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Taps the view and runs what the tap posts. */
    protected static void click(View view) {
        view.performClick();
        // performClick runs the listener at once. Idling then runs what it posted to the main
        // looper, but not the work on other threads, which needs waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible. Tests pass a null intent when the screen needs no extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        // This throws ClassCastException if the id is not a TextView, and NullPointerException if
        // the activity has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Asks the stand-in server directly, as the app would, for what it now holds. */
    protected static JSONObject ask(String path, String... keysAndValues) throws IOException {
        // Keys are appended as given and only values are URL-encoded. A '?' and a trailing '&' are
        // always left in, so ask("/p", "a", "1") requests base + "/p?a=1&" and ask("/p") requests
        // base + "/p?". An odd number of strings throws ArrayIndexOutOfBoundsException at i + 1.
        StringBuilder url = new StringBuilder(SERVER.baseUrl()).append(path).append('?');
        for (int i = 0; i < keysAndValues.length; i += 2) {
            url.append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8")).append('&');
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            // The "\\A" delimiter makes the whole body one token, so next() returns all of it. An
            // empty body makes next() throw NoSuchElementException.
            return JSON.parseObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    /** Logs in on the server and saves the user as LoginActivity does after a right password. */
    protected static JSONObject loginAs(String phone, String password) throws IOException {
        // The server's login reply is saved as it comes. The password is not taken from the reply:
        // it is written separately under "password" in "login_info", the value other tests
        // overwrite to make a later login be refused.
        JSONObject user = ask("/Money/useruserlogin", "user.name", phone, "user.passWord", password);
        Context context = RuntimeEnvironment.getApplication();
        UserUtil.saveUserInfo(context, user);
        // commit() writes synchronously, so the password is in place before the test starts any
        // screen that reads it.
        context.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().putString("password", password).commit();
        return user;
    }

    /** Registers a new user on the server, logs in and saves it, as a user would. */
    protected static JSONObject newUser(String phone) throws IOException {
        // The code has to be requested first so that the server logs an SMS line for smsCode to
        // read. The password is "pw" plus the phone, so phone "123" gets "pw123".
        ask("/Money/userpassWordSendCode", "user.name", phone);
        ask("/Money/userregist", "user.name", phone, "user.passWord", "pw" + phone, "code", smsCode(phone));
        return loginAs(phone, "pw" + phone);
    }

    /** The last SMS code that the server logged for the phone. */
    protected static String smsCode(String phone) {
        String code = null;
        for (String line : SERVER.log()) {
            // The ':' in the prefix keeps phone "1" from matching a line for phone "12". The loop
            // does not stop at a match, so the last matching line wins.
            if (line.startsWith("SMS to " + phone + ":")) {
                // The code is taken as the last six characters of the line. With no matching line,
                // for example for a phone the app refused to send to, the method returns null.
                code = line.substring(line.length() - 6);
            }
        }
        return code;
    }
}
