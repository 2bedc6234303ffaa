package com.calnovex.zicai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Test helpers: the backend stand-in on this machine, and the main looper idled until the
 * network's answers have arrived.
 */
public final class Robo {

    public static Backend backend;

    public static synchronized void startBackend() throws Exception {
        if (backend == null) {
            try {
                backend = new Backend(8818, "stubs/backend/catalogue.tsv").start();
            } catch (BindException e) {
                // already serving from another test sandbox of this run
            }
        }
    }

    /**
     * Idles the main looper until the condition holds, 10 s at most.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A click as ButterKnife's debouncing listener takes it, then the looper idled.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
