/*
 * Tests for the feedback, about and Find screens, each reached by clicking its entry on a newly
 * built home screen. fromHome builds the target from the very intent the home screen started, so
 * extras such as webUrl arrive as they would in the app. The feedback test checks both the refusal
 * of empty text and that sent text reaches the backend's advices, and the Find test fetches the
 * page itself, since the shadow WebView only records the URL it was given.
 */
package com.calnovex.zicai;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.zicai.activity.AboutActivity;
import com.calnovex.zicai.activity.FeedBackActivity;
import com.calnovex.zicai.activity.FindDetailsActivity;
import com.calnovex.zicai.activity.HomeActivity;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calnovex.zicai.Robo.click;
import static com.calnovex.zicai.Robo.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback, about and the Find page, each opened from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        Robo.startBackend();
        Constant.TOKEN = "";
    }

    private <T extends Activity> T fromHome(int entry, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(entry));
        // Robo.next fails here if the click starts no activity, or a different one.
        return Robolectric.buildActivity(screen, next(home, screen)).setup().get();
    }

    private String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString();
    }

    @Test
    public void feedbackIsSentOrRefusedWhenEmpty() throws Exception {
        final FeedBackActivity feedback = fromHome(R.id.tv_home_feedback, FeedBackActivity.class);
        // Empty feedback is refused at once: a toast, no dialog, and the screen stays open.
        click(feedback.findViewById(R.id.tv_submit_feedback));
        assertEquals("请输入您宝贵的意见!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望多些风景壁纸");
        click(feedback.findViewById(R.id.tv_submit_feedback));
        // After a successful submit the screen finishes itself, so waiting for isFinishing covers
        // the network answer.
        Robo.until(feedback::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(Robo.backend.advices.contains("希望多些风景壁纸"));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = fromHome(R.id.tv_home_about, AboutActivity.class);
        assertEquals("关于我们", title(about));
        assertEquals("当前版本:1.0.0", ((TextView) about.findViewById(R.id.ab_vs)).getText().toString());
    }

    @Test
    public void findDetailsLoadsThePageWithItsTitle() throws Exception {
        FindDetailsActivity find = fromHome(R.id.tv_home_find, FindDetailsActivity.class);
        assertEquals("发现", title(find));
        WebView web = find.findViewById(R.id.web_find_details);
        // The URL comes from the webUrl extra that the home screen sets.
        assertEquals(ApiConfigs.FIND_PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(Robo.post(ApiConfigs.FIND_PAGE, "").contains("<title>发现</title>"));
    }
}
