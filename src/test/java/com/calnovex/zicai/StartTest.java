package com.calnovex.zicai;

import android.content.Context;

import com.calnovex.zicai.activity.HomeActivity;
import com.calnovex.zicai.activity.StartActivity;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calnovex.zicai.Robo.idle;
import static com.calnovex.zicai.Robo.next;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutTokenOpensHomeAfterTwoSeconds() {
        Constant.TOKEN = "";
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(1900);
        assertNull(org.robolectric.Shadows.shadowOf(start).getNextStartedActivity());
        idle(100);
        next(start, HomeActivity.class);
        assertTrue(start.isFinishing());
    }
}
