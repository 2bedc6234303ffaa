package com.calnovex.zicai;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import backend.Backend;

import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.sun.net.httpserver.HttpServer;

import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
    private static HttpServer standIn;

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
     * Takes the backend's place: with json, a server that answers every request with that text;
     * with null, nothing answers. startBackend() brings the backend back.
     */
    public static void replaceBackend(final String json) throws Exception {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        if (standIn != null) {
            standIn.stop(0);
            standIn = null;
        }
        if (json != null) {
            standIn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8818), 0);
            standIn.createContext("/", ex -> {
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            standIn.start();
        }
    }

    /**
     * A form POST to the backend, as the app sends it; returns the answer's text.
     */
    public static String post(String url, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(url).header("token", token).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * A new user of the backend, logged in by WeChat: its token, also put in Constant.TOKEN.
     */
    public static String login(String openId) throws Exception {
        String answer = post(ApiConfigs.WECHAT_LOGIN, "", "openId", openId, "nickName", openId, "headImgUrl", "");
        return Constant.TOKEN = answer.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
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

    /**
     * A finger pulling the list's layout down (or up) by 300 px, as the refresh layout takes it.
     */
    public static void pull(View layout, boolean down) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float to = down ? y + 300 : y - 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits until the list holds that many items.
     */
    public static void items(final RecyclerView list, final int count) throws Exception {
        until(() -> list.getAdapter().getItemCount() == count);
        idle(0);
    }

    /**
     * Taps the list's item at that position, scrolled into view.
     */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
