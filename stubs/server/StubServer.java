/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement on
 * the JDK's HTTP server, answering the calls that network.HttpManager makes. It registers users and
 * logs them in, keeps feedback, backups and their files, serves the help and share texts, the
 * agreement and privacy pages, and the update APK with its version. The VIP check and every payment
 * are answered as unpaid. Answers to the app's protocol calls are Base64 of their UTF-8 JSON (the
 * rule utils.BaseCodeUtil decodes); backup list, delete and upload answer plain JSON.
 * The tests and the start command run it on this machine; Config.HOST reaches it through the
 * system property pigmoney.host (default http://127.0.0.1:18080/).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request goes through handle, which is synchronized, so requests use the shared maps one at
 * a time. A body that starts with '{' is read as a JSON object, and its userid picks the profile.
 * The path then chooses an answer that starts from code 1000 and is Base64-encoded unless its case
 * clears encoded. A path that matches no case is looked up in files and sent raw, or answered with
 * 404. Users, feedback, orders, backups and released APKs are kept only in these maps, so they
 * last only as long as the process.
 */
public class StubServer {

    private static StubServer running;

    private final Gson gson = new Gson();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /** userid → profile; openid → userid */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> openids = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** userid → that user's backups (data_key, data_value, text) */
    private final Map<String, JsonArray> backups = new HashMap<>();
    /** files served by GET, by path */
    private final Map<String, byte[]> files = new HashMap<>();
    private String version = "1.0.0";

    /** Starts the server on the port of pigmoney.host once; a port already taken is kept as it is. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            int port = URI.create(System.getProperty("pigmoney.host", "http://127.0.0.1:18080/")).getPort();
            StubServer server = new StubServer();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.createContext("/", server::handle);
                http.start();
            } catch (BindException e) {
                System.err.println("StubServer: port " + port + " is taken, using the server there");
            }
            running = server;
        }
        return running;
    }

    private StubServer() {
        files.put("agreement.html", page("用户服务协议", "欢迎使用萌兔记账。您在注册、登录和使用本应用时，即表示同意本协议。"
                + "账号仅供本人使用；会员服务在支付完成后开通；您的记账数据保存在本机，备份时上传到服务器，可随时删除。"));
        files.put("privacy.html", page("隐私政策", "萌兔记账只收集登录所需的手机号或第三方账号标识，以及您主动提交的反馈和备份数据。"
                + "这些信息仅用于提供服务，不会出售或提供给第三方。"));
    }

    private static byte[] page(String title, String text) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject req = body.length > 0 && body[0] == '{'
                ? gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
        JsonObject user = users.get(text(req, "userid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1000");
        boolean encoded = true;
        switch (path) {
            case "app/version":
                answer.addProperty("version", version);
                answer.addProperty("apkUrl", host + apk());
                answer.addProperty("desc", "萌兔记账 " + version + " 版");
                break;
            case "app/release":
                // publishes a new version: the query holds it, the body is its APK
                version = exchange.getRequestURI().getQuery().replace("version=", "");
                files.put(apk(), body);
                break;
            case "app/share":
                answer.addProperty("title", "萌兔记账");
                answer.addProperty("desc", "简单好用的记账本，记账、存钱计划一应俱全。下载地址：");
                answer.addProperty("apkUrl", host + apk());
                break;
            case "app/help":
                answer.addProperty("qq_num", "800012345");
                answer.addProperty("qq_group", "pigmoneyGroupKey");
                answer.add("data", gson.toJsonTree(new Object[]{
                        help("如何记一笔账？", "点击底部中间的按钮，输入金额，选择分类后点击完成。"),
                        help("如何备份数据？", "在“我的”页面点击数据备份，登录后即可把数据备份到服务器。"),
                        help("如何开通会员？", "在“我的”页面点击购买高级会员，选择套餐后支付。")}));
                break;
            case "app/report":
                break;
            case "user/register":
                String openid = text(req, "openid");
                user = users.get(openids.get(openid));
                if (user == null && !openid.isEmpty()) {
                    user = new JsonObject();
                    user.addProperty("userid", String.valueOf(10001 + users.size()));
                    user.addProperty("userName", text(req, "nickname"));
                    user.addProperty("userHeardUrl", text(req, "headimgurl"));
                    user.addProperty("vipStatus", "0");
                    // an unpaid account's VIP time is a date long past, in the past on every phone's zone and clock
                    user.addProperty("vipTime", "2000-01-01 00:00:00");
                    users.put(user.get("userid").getAsString(), user);
                    openids.put(openid, user.get("userid").getAsString());
                }
                answer = profile(user);
                break;
            case "user/login":
            case "user/checkVip":
                answer = profile(user);
                break;
            case "user/proposal":
                if (user == null || text(req, "content").isEmpty() || text(req, "contact").isEmpty()) {
                    answer.addProperty("code", "1001");
                } else {
                    req.addProperty("time", System.currentTimeMillis());
                    feedback.add(req);
                }
                break;
            case "vip/data":
                answer = profile(user);
                answer.add("vipData", gson.toJsonTree(new Object[]{offer(1, "月度会员", "12", "30天"),
                        offer(2, "年度会员", "68", "365天"), offer(3, "永久会员", "128", "永久")}));
                answer.addProperty("vipdesc", "开通会员，记账和存钱计划不受限制");
                answer.addProperty("show_pay", "0");
                break;
            case "vip/pay":
                // the order is kept, and no payment ever completes here
                req.addProperty("status", "unpaid");
                orders.add(req);
                answer.addProperty("code", "1001");
                answer.addProperty("msg", "支付未完成");
                break;
            case "backup/upload":
                encoded = false;
                if (user == null) {
                    answer.addProperty("code", "1001");
                    break;
                }
                long now = System.currentTimeMillis();
                String file = "backup/" + text(req, "userid") + "/" + now + ".txt";
                files.put(file, body);
                JsonObject bean = new JsonObject();
                bean.addProperty("data_key", "萌兔记账" + timeFormat.format(new Date(now)).replace(":", "-"));
                bean.addProperty("data_value", file);
                bean.addProperty("text", now);
                backups.computeIfAbsent(text(req, "userid"), k -> new JsonArray()).add(bean);
                answer.addProperty("data_key", bean.get("data_key").getAsString());
                answer.addProperty("data_value", file);
                break;
            case "backup/list":
                encoded = false;
                answer.add("beans", backups.getOrDefault(text(req, "userid"), new JsonArray()));
                break;
            case "backup/delete":
                encoded = false;
                JsonArray list = backups.getOrDefault(text(req, "userid"), new JsonArray());
                answer.addProperty("code", "1001");
                for (int i = 0; i < list.size(); i++) {
                    JsonObject b = list.get(i).getAsJsonObject();
                    if (text(b, "data_key").equals(text(req, "data_key")) && text(b, "data_value").equals(text(req, "data_value"))) {
                        list.remove(i);
                        files.remove(text(b, "data_value"));
                        answer.addProperty("code", "1000");
                        break;
                    }
                }
                break;
            default:
                byte[] data = files.get(path);
                exchange.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
                if (data != null) {
                    exchange.getResponseBody().write(data);
                }
                exchange.close();
                return;
        }
        byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        byte[] out = encoded ? Base64.getEncoder().encode(json) : json;
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private String apk() {
        return "apk/pigmoney-" + version + ".apk";
    }

    /** A user's profile and VIP state; unknown users get code 1001. */
    private JsonObject profile(JsonObject user) {
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("code", "1001");
            answer.addProperty("msg", "用户不存在");
            return answer;
        }
        answer = user.deepCopy();
        answer.addProperty("code", "1000");
        answer.addProperty("vip_desc", "2".equals(text(user, "vipStatus")) ? "您已开通永久会员"
                : "您还未开通VIP会员 开通会员后即可使用全部记账和存钱功能");
        answer.addProperty("examine", "1");
        return answer;
    }

    private static Map<String, Object> help(String title, String content) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("title", title);
        map.put("content", content);
        return map;
    }

    private static Map<String, Object> offer(int item, String text, String money, String date) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("item", item);
        map.put("viptext", text);
        map.put("momey", money);
        map.put("vipdate", date);
        return map;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** Feedback received so far, for the tests. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Payment orders received so far, for the tests. */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }
}
