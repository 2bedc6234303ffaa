/*
 * Robolectric tests that open the wallpaper details screen with the extras a category list sends,
 * then drive its collect, download, preview and share controls against the backend that Robo runs
 * on this machine. setUp makes sure that backend is up and clears Constant.TOKEN, so every test
 * starts logged out and logs in through Robo.login only where it needs a user. open stores the
 * activity it builds in the details field, which iconColour, share and the tests then read, so
 * open must come first. Answers that arrive from the network are awaited with Robo.until, by
 * polling the latest toast or a view, rather than asserted at once.
 */
package com.calnovex.zicai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calnovex.zicai.activity.WallPagerDetailsActivity;
import com.calnovex.zicai.activity.WechatLoginActivity;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.utils.SystemUtils;
import com.calnovex.zicai.utils.WechatShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.calnovex.zicai.Robo.click;
import static com.calnovex.zicai.Robo.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A wallpaper's details, and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * Replaced on each call to open, so after a second open the helpers act on the newer screen
     * only.
     */
    private WallPagerDetailsActivity details;

    @Before
    public void setUp() throws Exception {
        Robo.startBackend();
        // Clears a token that an earlier test's Robo.login may have left in this static field,
        // which would otherwise carry that login into the next test.
        Constant.TOKEN = "";
    }

    /**
     * The details of a wallpaper of category 3, as its list opens them.
     */
    private WallPagerDetailsActivity open(int id, int isCol) {
        // Same image URL form and extras as the category list sends: ListsTest checks HOST +
        // "img/2.png", id 2, cateId 3 and isCol 1 for its second item.
        Intent intent = new Intent().putExtra("imgUrl", ApiConfigs.HOST + "img/" + id + ".png")
                .putExtra("id", id).putExtra("cateId", 3).putExtra("isCol", isCol);
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before any findViewById.
        return details = Robolectric.buildActivity(WallPagerDetailsActivity.class, intent).setup().get();
    }

    private int iconColour() {
        ImageView icon = details.findViewById(R.id.iv_wall_pager_details_collection);
        // Compares one pixel of the icon instead of drawable resources, so the icon has to be a
        // BitmapDrawable at least 29 px on each side, or the cast or getPixel throws.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(28, 28);
    }

    private void toast(final String text) throws Exception {
        // The latest toast is checked, not any toast, so an older toast with the same text can
        // satisfy the wait; sharesToQqAndQzone resets the toasts for that reason.
        Robo.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheImageAndCollectsAndUncollects() throws Exception {
        final ImageView image = open(5, 1).findViewById(R.id.iv_wall_pager_details);
        // The baseline colour is sampled only once the image has loaded, so it is taken from the
        // settled screen.
        Robo.until(() -> image.getDrawable() != null);
        int notCollected = iconColour();
        // Logs in after the screen is open, so the click has to read the token at tap time and not
        // when the screen was created.
        String token = Robo.login("details-collector");
        click(details.findViewById(R.id.ll_wall_pager_details_collection));
        toast("收藏成功!");
        assertTrue(Robo.post(ApiConfigs.COLLECTION_LIST, token, "picCateId", "1").contains("\"id\":5,"));
        int collected = iconColour();
        // The collected icon must be more than 50 redder: a baseline red of 100 needs at least
        // 151.
        assertTrue(Color.red(collected) > Color.red(notCollected) + 50);
        // Reopened with isCol 0, the new screen must show the collected colour before any click.
        open(5, 0);
        assertEquals(collected, iconColour());
        click(details.findViewById(R.id.ll_wall_pager_details_collection));
        toast("取消收藏成功!");
        assertEquals(notCollected, iconColour());
        assertTrue(Robo.post(ApiConfigs.COLLECTION_LIST, token, "picCateId", "1").contains("\"data\":[]"));
    }

    @Test
    public void collectShowsTheServersMessageOrAsksForALogin() throws Exception {
        // Id 999 has no image on the backend, and no user is logged in yet.
        open(999, 1);
        click(details.findViewById(R.id.ll_wall_pager_details_collection));
        // Checked without waiting, because the login prompt comes without a network answer.
        assertEquals("当前未登录,请先登录！", ShadowToast.getTextOfLatestToast());
        next(details, WechatLoginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Robo.login("details-unknown");
        click(details.findViewById(R.id.ll_wall_pager_details_collection));
        // The toast text is whatever message the server returns for the unknown id.
        toast("图片不存在");
    }

    @Test
    public void downloadSavesAJpegThatTheGalleryLists() throws Exception {
        open(6, 1);
        click(details.findViewById(R.id.tv_wall_pager_details_download));
        toast("壁纸下载成功,可到相册查看!");
        // The first path handed to the media scanner is the saved file; FF D8 is the JPEG
        // start-of-image marker.
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void previewHidesTheBarsAndTwoTapsBringThemBack() {
        open(7, 1);
        View top = details.findViewById(R.id.rl_wall_pager_details_top);
        View time = details.findViewById(R.id.iv_wall_pager_details_preview_time);
        View icon = details.findViewById(R.id.iv_wall_pager_details_preview_icon);
        View spacer = details.findViewById(R.id.view_wallpager_details);
        // Before preview, the spacer's height is set to the status bar height.
        assertEquals(SystemUtils.getStatusBarHeight(details), spacer.getLayoutParams().height);
        click(details.findViewById(R.id.tv_wall_pager_details_preview));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rl_wall_pager_details_bottom).getVisibility());
        assertEquals(View.VISIBLE, time.getVisibility());
        // Each tap on the image moves one step: the first swaps the time for the icon, and the
        // second restores the bars and hides the spacer.
        click(details.findViewById(R.id.iv_wall_pager_details));
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(details.findViewById(R.id.iv_wall_pager_details));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.GONE, spacer.getVisibility());
    }

    /**
     * Opens the share popup and taps one of its targets.
     */
    private void share(int target) throws Exception {
        click(details.findViewById(R.id.iv_wall_pager_details_share));
        // The popup is private, so it is read by reflection; renaming the field makes this throw
        // NoSuchFieldException.
        Field field = WallPagerDetailsActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(details);
        assertTrue(popup.isShowing());
        // While the popup shows, the window is dimmed to alpha 0.5, and it must return to 1 once a
        // target is tapped.
        assertEquals(0.5f, details.getWindow().getAttributes().alpha, 0f);
        click(popup.getContentView().findViewById(target));
        assertFalse(popup.isShowing());
        assertEquals(1f, details.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void sharesToQqAndQzone() throws Exception {
        open(8, 1);
        share(R.id.ll_share_qq);
        toast("分享成功!");
        // Clears the first success toast so that the Qzone wait can only pass on a new one.
        ShadowToast.reset();
        share(R.id.ll_share_qzone);
        toast("分享成功!");
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // onActivityResult is protected, so it is called by reflection to feed back the error
        // extra as a share result; the toast is expected at once, as the prefix followed by that
        // message.
        result.invoke(details, Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_ERROR_MSG, "QQ未安装"));
        assertEquals("分享失败:QQ未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesToWechatAndMoments() throws Exception {
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Records every sendReq argument and answers true; every other method answers false.
        IWXAPI wechat = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0]));
        Field api = WechatShareUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        open(9, 1);
        // Injected after open and before any share tap, so both shares reach the proxy.
        api.set(WechatShareUtil.getInstance(), wechat);
        share(R.id.ll_share_wechat);
        Robo.until(() -> sent.size() == 1);
        share(R.id.ll_share_wechat_circle);
        Robo.until(() -> sent.size() == 2);
        // The first request goes to a chat session and the second to the timeline; each must pass
        // checkArgs and name an image file that exists.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        for (SendMessageToWX.Req req : sent) {
            assertTrue(req.checkArgs());
            assertTrue(new File(((WXImageObject) req.message.mediaObject).imagePath).isFile());
        }
    }
}
