/*
 * Runs the app under Robolectric from a plain main method. main runs this class through JUnitCore,
 * prints any failure traces, and exits with 0 on success or 1 otherwise. The single test launches
 * MainActivity and pumps the main looper for about five seconds so backend responses can arrive.
 * It then prints the server address and an indented dump of every visible, non-empty TextView.
 */
package com.dalterix.whatbuytoday;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.whatbuytoday.module.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The host's part, as README's start command runs it: Robolectric starts the app through its own
 * MyApplication and launches MainActivity against the backend stand-in, then prints what the main
 * screen shows. Not a test (surefire leaves it out).
 */
@RunWith(BackendTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showMainScreen() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed wait of 50 passes of 100 ms, about five seconds, is used instead of a condition.
        // Each pass idles the looper so results posted from other threads are applied.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Backend stand-in: " + System.getProperty(BackendTestRunner.BASE_URL));
        print(activity.findViewById(android.R.id.content), 0);
    }

    /**
     * Recursion stops at any view that is not visible, so hidden subtrees print nothing.
     * Indentation is one space per level, starting at 0 for the content view.
     */
    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(new String(new char[depth]).replace('\0', ' ') + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }
}
