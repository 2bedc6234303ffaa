/*
 * Robolectric tests of StartActivity: each builds it, lets time pass with idle, and checks that
 * HomeActivity is started and what Constant.TOKEN and the "userInfo" preferences then hold. The
 * token cases wait through startUntilHome, since their outcome depends on a backend round trip
 * rather than on a fixed delay.
 */
package com.calnovex.zicai;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnovex.zicai.activity.HomeActivity;
import com.calnovex.zicai.activity.StartActivity;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.calnovex.zicai.Robo.idle;
import static com.calnovex.zicai.Robo.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen, with no token, a known one, an unknown one, and no server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SharedPreferences userInfo;

    @Before
    public void setUp() throws Exception {
        Robo.startBackend();
        // TOKEN is static and keeps its value between tests in one run, so each test starts from
        // an empty one.
        Constant.TOKEN = "";
        userInfo = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * Starts StartActivity and waits for the screen it opens, which must be HomeActivity.
     */
    private void startUntilHome() throws Exception {
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Robo.until(() -> {
            idle(100);
            // peek leaves the intent queued, unlike getNextStartedActivity, so next still finds
            // it.
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        next(start, HomeActivity.class);
    }

    @Test
    public void withoutTokenOpensHomeAfterTwoSeconds() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 1900 plus the later 100 make the two seconds of the test's name: nothing may have
        // started before the last 100.
        idle(1900);
        assertNull(shadowOf(start).getNextStartedActivity());
        idle(100);
        next(start, HomeActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        idle(1000);
        // Leaving at 1000 and idling 2000 more runs past the two seconds, so a start left pending
        // after destroy would show below.
        controller.pause().stop().destroy();
        idle(2000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void knownTokenIsRenewed() throws Exception {
        String old = Robo.login("start-known");
        // Cleared again so that any TOKEN seen after startUntilHome comes from the start screen.
        Constant.TOKEN = "";
        userInfo.edit().putString("token", old).commit();
        startUntilHome();
        assertNotEquals(old, Constant.TOKEN);
        assertEquals(Constant.TOKEN, userInfo.getString("token", null));
        // Backend answers 4010 for a token it does not know, and its login drops a user's previous
        // token when it issues a new one.
        assertTrue(Robo.post(ApiConfigs.TOKEN_LOGIN, "", "token", old).contains("4010"));
    }

    @Test
    public void unknownTokenLogsInAgainWithTheSavedWechatUser() throws Exception {
        userInfo.edit().putString("token", "stale").putString("wx_openId", "start-relogin")
                .putString("wx_name", "再登录").putString("wx_headimg", "").commit();
        startUntilHome();
        assertNotEquals("", Constant.TOKEN);
        assertEquals(Constant.TOKEN, userInfo.getString("token", null));
        // Backend answers this list with 2000 only for a token it knows, so the new token is live.
        assertTrue(Robo.post(ApiConfigs.COLLECTION_LIST, Constant.TOKEN, "picCateId", "1").contains("2000"));
    }

    @Test
    public void serverNotAnsweringStillOpensHome() throws Exception {
        userInfo.edit().putString("token", "any").commit();
        Robo.replaceBackend(null);
        try {
            startUntilHome();
            assertEquals("", Constant.TOKEN);
        } finally {
            // In finally, so later tests find a backend even if this one fails.
            Robo.startBackend();
        }
    }
}
