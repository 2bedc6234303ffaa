package com.calnovex.zicai;

import com.calnovex.zicai.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the launcher activity under Robolectric against the running
 * backend and prints the screen it reaches. Not one of the tests (its name is not *Test).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Robo.until(() -> {
            Robo.idle(100);
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        System.out.println("screen reached: " + shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
