/*
 * Test runner shared by the app's Robolectric tests. Building it starts a ShopBackend HTTP server
 * once per JVM on a port the OS picks, then publishes the server's address in a system property.
 * Before every test it sets ButterKnife's click flag inside that test's sandbox. idleUntil is the
 * polling helper the tests use to wait for work that finishes on other threads; it drains the main
 * looper between checks.
 */
package com.dalterix.whatbuytoday;

import com.sun.net.httpserver.HttpServer;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import shopbackend.ShopBackend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric, with ButterKnife's clicks enabled before each test, and with the backend stand-in started once per JVM on a free loopback port and the app's
 * base-URL setting pointed at it before any app class builds its client.
 */
public class BackendTestRunner extends RobolectricTestRunner {
    /**
     * Name of the system property that holds the server's base URL, ending in a slash. Tests
     * append paths such as a/help to it.
     */
    public static final String BASE_URL = "whatbuytoday.baseUrl";

    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    /**
     * ButterKnife's click debounce is a static flag that a main-looper post sets again; Robolectric
     * drops that post with a test's queue, which would leave every later click in the JVM dead.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // The field is looked up on the sandbox's bootstrapped copy of the class, because test
        // code sees that copy rather than the one loaded by the runner's own class loader.
        Field enabled = sandbox.bootstrappedClass(DebouncingOnClickListener.class).getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    public static synchronized void startBackend() {
        // The property doubles as the started flag, so a second runner instance, or a property
        // already set outside, skips starting another server. synchronized keeps two concurrent
        // constructors from both starting one.
        if (System.getProperty(BASE_URL) == null) {
            try {
                HttpServer server = ShopBackend.start(0, ShopBackend.DEFAULT_DATA);
                System.setProperty(BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds (network and Rx work finish on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked after each idle and before the deadline
        // assertion, so a condition met on the last pass still passes. The 20 ms sleep gives
        // background threads time to post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
