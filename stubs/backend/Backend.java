/*
 * Stand-in for the app's own backend server, which is gone: the seven addresses of ApiConfigs, the
 * pictures and the Find page, on a small catalogue (catalogue.tsv beside this file), plus a
 * stand-in of WeChat's two OAuth calls (access_token, userinfo) under /sns/. Users, tokens,
 * collections and feedback live in memory. Start: see the README.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Backend {

    static class Item {
        int id;
        int cateId;
        int kind;
        String[] words;
    }

    static class User {
        String openId;
        String token;
        Set<Integer> collected = new LinkedHashSet<>();
    }

    private final Gson gson = new Gson();
    private final String base;
    private final HttpServer server;
    private final List<Item> items = new ArrayList<>();
    private final Map<String, User> usersByOpenId = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> wechatTokens = new HashMap<>();
    public final List<String> advices = new ArrayList<>();

    public Backend(int port, String catalogue) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        for (String line : Files.readAllLines(Paths.get(catalogue), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split("\t");
            for (int n = 1; n <= Integer.parseInt(f[2]); n++) {
                Item item = new Item();
                item.id = items.size() + 1;
                item.cateId = Integer.parseInt(f[0]);
                item.kind = Integer.parseInt(f[1]);
                item.words = (f[3] + " " + n).split(" ");
                items.add(item);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8818, "stubs/backend/catalogue.tsv").start();
        System.out.println("backend on 127.0.0.1, port " + (args.length > 0 ? args[0] : "8818"));
    }

    public Backend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            User user = usersByToken.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            String path = ex.getRequestURI().getPath();
            switch (path) {
                case "/user/tokenLogin":
                    User known = usersByToken.get(p.get("token"));
                    json(ex, known == null ? result(4010, "登录已过期,请重新登录") : login(known));
                    break;
                case "/user/wechatLogin":
                    json(ex, p.getOrDefault("openId", "").isEmpty() ? result(4001, "缺少openId") : wechatLogin(p.get("openId")));
                    break;
                case "/content/list":
                    json(ex, page(p, user, "cateId", p.get("cateId")));
                    break;
                case "/content/search":
                    json(ex, page(p, usersByToken.get(p.get("token")), "keyWord", p.get("keyWord")));
                    break;
                case "/collection/toggle":
                    json(ex, toggle(user, p));
                    break;
                case "/collection/list":
                    json(ex, user == null ? result(4010, "登录已过期,请重新登录") : collected(user, Integer.parseInt(p.get("picCateId"))));
                    break;
                case "/advice/submit":
                    if (p.getOrDefault("content", "").isEmpty()) {
                        send(ex, 400, "text/plain", "empty content".getBytes(StandardCharsets.UTF_8));
                    } else {
                        advices.add(p.get("content"));
                        json(ex, result(2000, "ok"));
                    }
                    break;
                case "/find.html":
                    send(ex, 200, "text/html; charset=utf-8", "<html><head><title>发现</title></head><body><h1>发现</h1><p>每周精选壁纸</p></body></html>".getBytes(StandardCharsets.UTF_8));
                    break;
                case "/sns/oauth2/access_token":
                    json(ex, accessToken(p.get("code")));
                    break;
                case "/sns/userinfo":
                    json(ex, userInfo(p.get("access_token"), p.get("openid")));
                    break;
                default:
                    image(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> login(User user) {
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        Map<String, Object> answer = result(2000, "ok");
        answer.put("data", map("token", user.token));
        return answer;
    }

    private Map<String, Object> wechatLogin(String openId) {
        User user = usersByOpenId.get(openId);
        if (user == null) {
            user = new User();
            user.openId = openId;
            usersByOpenId.put(openId, user);
        }
        return login(user);
    }

    /**
     * One page of a category (key cateId) or of a search (key keyWord).
     */
    private Map<String, Object> page(Map<String, String> p, User user, String key, String value) {
        int page = Integer.parseInt(p.get("page"));
        int pageSize = Integer.parseInt(p.get("pageSize"));
        List<Map<String, Object>> list = new ArrayList<>();
        int skip = (page - 1) * pageSize;
        for (Item item : items) {
            if (key.equals("cateId") ? item.cateId == Integer.parseInt(value) : holds(item, value)) {
                if (skip-- <= 0 && list.size() < pageSize) {
                    Map<String, Object> row = row(item);
                    row.put("is_col", user != null && user.collected.contains(item.id) ? 0 : 1);
                    list.add(row);
                }
            }
        }
        Map<String, Object> answer = result(2000, "ok");
        answer.put("data", map("list", list));
        return answer;
    }

    private boolean holds(Item item, String keyWord) {
        for (String word : item.words) {
            if (!keyWord.isEmpty() && word.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> toggle(User user, Map<String, String> p) {
        if (user == null) {
            return result(4010, "登录已过期,请重新登录");
        }
        int id = Integer.parseInt(p.get("autoId"));
        if (id < 1 || id > items.size() || items.get(id - 1).cateId != Integer.parseInt(p.get("picCateId"))) {
            return result(4004, "图片不存在");
        }
        if (!user.collected.remove(id)) {
            user.collected.add(id);
        }
        return result(2000, "ok");
    }

    private Map<String, Object> collected(User user, int kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : user.collected) {
            if (items.get(id - 1).kind == kind) {
                list.add(row(items.get(id - 1)));
            }
        }
        Map<String, Object> answer = result(2000, "ok");
        answer.put("data", list);
        return answer;
    }

    /**
     * WeChat's own access_token call also requires the appid, secret and grant_type parameters,
     * which this stub never reads. WeChat also answers with expires_in, refresh_token and scope.
     * Here any non-empty code is accepted, and the openid is simply "o" plus the code.
     */
    private Map<String, Object> accessToken(String code) {
        if (code == null || code.isEmpty()) {
            return map("errcode", 40029, "errmsg", "invalid code");
        }
        String accessToken = UUID.randomUUID().toString();
        String openId = "o" + code;
        wechatTokens.put(accessToken, openId);
        return map("access_token", accessToken, "openid", openId);
    }

    /**
     * WeChat's userinfo answer also carries sex, province, city, country and privilege, which this
     * stub leaves out; its nickname is made from the openid rather than from a real profile.
     */
    private Map<String, Object> userInfo(String accessToken, String openId) {
        if (openId == null || !openId.equals(wechatTokens.get(accessToken))) {
            return map("errcode", 40001, "errmsg", "invalid access_token");
        }
        return map("openid", openId, "nickname", "微信用户" + openId.substring(1), "headimgurl", base + "img/1.png");
    }

    private Map<String, Object> row(Item item) {
        return map("id", item.id, "url", base + "img/" + item.id + ".png", "cateId", item.cateId);
    }

    private void image(HttpExchange ex, String path) throws IOException {
        int id = path.matches("/img/\\d+\\.png") ? Integer.parseInt(path.replaceAll("\\D", "")) : 0;
        if (id < 1 || id > items.size()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean avatar = items.get(id - 1).kind == 2;
        BufferedImage picture = new BufferedImage(90, avatar ? 90 : 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id * 0.137f % 1f, 0.6f, 0.9f);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private Map<String, Object> result(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * The query's and the form body's parameters together.
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        for (String raw : new String[]{query, body.toString("UTF-8")}) {
            if (raw == null || raw.isEmpty()) {
                continue;
            }
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return p;
    }

    private void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
