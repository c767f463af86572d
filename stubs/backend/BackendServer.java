// Stand-in for the app's own backend, which can't be had here: a small HTTP server on 127.0.0.1
// that does its work for real (login, account, check-in, chat). Login codes are issued at random and written to its log, as an
// SMS gateway would send them; third-party logins and purchases it cannot verify are refused.
// Feeds that only an outside service has (hot lists, match scores, films, history) it serves from
// the files a user puts in its feeds folder, one <feed>.json each in the JSON the app reads.
// Alone: mvn -q compile exec:exec@server -Dargs="backend.BackendServer 8321 feeds"
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> accountsByPhone = new HashMap<>();
    private final Map<String, JsonObject> accountsByToken = new HashMap<>();
    /** Each user's check-in items ("id/items") and logs ("id/logs"). */
    private final Map<String, JsonObject> checkIns = new HashMap<>();
    /**
     * The chat: each user's open event streams, last message, account and partner, and the user
     * who waits for a partner.
     */
    private final Map<String, List<OutputStream>> chatStreams = new HashMap<>();
    private final Map<String, String> chatMessages = new HashMap<>();
    private final Map<String, JsonObject> chatUsers = new HashMap<>();
    private final Map<String, String> chatPartners = new HashMap<>();
    private String chatWaiting;
    /** What the server did, one line each, such as the login codes it sent. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** The folder of the feed files (property backend.feeds, default ./feeds). */
    public File feeds = new File(System.getProperty("backend.feeds", "feeds"));
    private HttpServer server;

    /** Starts on port (0: any free one) of 127.0.0.1; returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dialogwidget/", this::handle);
        server.start();
        // A ping every 20 s keeps idle chat streams inside the app's 60 s read timeout.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                JsonObject ping = new JsonObject();
                ping.addProperty("type", "ping");
                synchronized (BackendServer.this) {
                    chatStreams.values().forEach(streams -> chatEvent(streams, ping));
                }
            }
        }, 20_000, 20_000);
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/dialogwidget/".length());
        if (path.startsWith("feed/")) {
            feed(exchange, path.substring("feed/".length()));
            return;
        }
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
        JsonObject account = accountsByToken.get(exchange.getRequestHeaders().getFirst("token"));
        JsonObject reply;
        if (path.equals("user/send-code")) {
            String phone = body.get("area").getAsString() + body.get("phone").getAsString();
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(phone, code);
            log("SMS to " + phone + ": login code " + code);
            reply = resp(0, "验证码已发送");
        } else if (path.equals("user/login")) {
            String phone = body.get("area").getAsString() + body.get("phone").getAsString();
            if (!body.get("code").getAsString().equals(codes.get(phone))) {
                reply = resp(1, "验证码错误");
            } else {
                codes.remove(phone);
                account = accountsByPhone.computeIfAbsent(phone, p -> newAccount(p));
                String token = UUID.randomUUID().toString();
                accountsByToken.put(token, account);
                reply = resp(0, "登录成功");
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.add("account", account);
                reply.add("data", data);
            }
        } else if (path.equals("weather")) {
            reply = weather(exchange.getRequestURI().getQuery());
        } else if (path.equals("user/huawei-login") || path.equals("user/google-login")) {
            reply = resp(1, "无法验证第三方账号");
        } else if (account == null) {
            reply = resp(401, "请先登录");
        } else if (path.equals("user/info")) {
            reply = resp(0, "ok");
            reply.add("data", account);
        } else if (path.equals("user/nick")) {
            account.addProperty("strUserNick", body.get("nick").getAsString());
            reply = resp(0, "昵称已修改");
        } else if (path.equals("pay/google-check")) {
            reply = resp(1, "无法验证该购买");
        } else if (path.equals("pay/activate")) {
            reply = resp(1, "激活码无效");
        } else if (path.equals("chat-sse/connect")) {
            chatConnect(exchange, account);
            return;
        } else if (path.equals("chat-sse/send")) {
            reply = chatSend(account, body.get("selfMsg").getAsString());
        } else if (path.startsWith("check-in/")) {
            reply = checkIn(path.substring("check-in/".length()), account.get("strUserId").getAsString(), body);
        } else {
            reply = resp(404, "无此接口");
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Answers the feed name with the file feeds/name.json as it is. Without the file: the error
     * answer {code, msg, message} of the feeds that have one; Douban's film, which has none, fails
     * with the HTTP status.
     */
    private void feed(HttpExchange exchange, String name) throws IOException {
        File file = new File(feeds, name + ".json");
        int status = 200;
        byte[] bytes;
        if (file.isFile()) {
            bytes = Files.readAllBytes(file.toPath());
            log("feed " + name + " from " + file);
        } else {
            String msg = "没有数据: " + file;
            JsonObject reply = resp(404, msg);
            reply.addProperty("message", msg);
            bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            status = name.startsWith("douban") ? 404 : 200;
            log("feed " + name + ": no " + file);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The check-in calls of the user: items by id, and logs by id, one per item and year, whose
     * log is 12 comma-separated months of 32 chars, '1' at the index of each day checked in.
     */
    private JsonObject checkIn(String call, String userId, JsonObject body) {
        JsonObject items = checkIns.computeIfAbsent(userId + "/items", u -> new JsonObject());
        JsonObject logs = checkIns.computeIfAbsent(userId + "/logs", u -> new JsonObject());
        JsonObject item = body != null && body.has("itemId") ? items.getAsJsonObject(body.get("itemId").getAsString()) : null;
        JsonObject reply;
        if (call.equals("download")) {
            reply = resp(0, "ok");
            JsonArray data = new JsonArray();
            items.entrySet().forEach(e -> data.add(e.getValue()));
            JsonArray log = new JsonArray();
            logs.entrySet().forEach(e -> log.add(e.getValue()));
            reply.add("data", data);
            reply.add("log", log);
        } else if (call.equals("add")) {
            item = new JsonObject();
            item.addProperty("checkInItemId", UUID.randomUUID().toString());
            item.addProperty("checkInTitle", body.get("title").getAsString());
            item.addProperty("checkInStatus", 0);
            item.addProperty("checkInCreateTime", System.currentTimeMillis());
            item.addProperty("checkInFinishTime", 0L);
            items.add(item.get("checkInItemId").getAsString(), item);
            reply = resp(0, "添加成功");
            reply.add("data", item);
        } else if (item == null) {
            reply = resp(1, "打卡不存在");
        } else if (call.equals("check")) {
            String id = item.get("checkInItemId").getAsString();
            String[] date = body.get("date").getAsString().split("-");
            int year = Integer.parseInt(date[0]);
            JsonObject log = null;
            for (Map.Entry<String, JsonElement> e : logs.entrySet()) {
                JsonObject l = e.getValue().getAsJsonObject();
                if (l.get("checkInItemId").getAsString().equals(id) && l.get("checkInYear").getAsInt() == year) {
                    log = l;
                }
            }
            if (log == null) {
                log = new JsonObject();
                log.addProperty("checkInLogId", UUID.randomUUID().toString());
                log.addProperty("checkInItemId", id);
                log.addProperty("checkInYear", year);
                log.addProperty("checkInLog", String.join(",", Collections.nCopies(12, "0".repeat(32))));
                logs.add(log.get("checkInLogId").getAsString(), log);
            }
            String[] months = log.get("checkInLog").getAsString().split(",");
            char[] days = months[Integer.parseInt(date[1]) - 1].toCharArray();
            days[Integer.parseInt(date[2])] = '1';
            months[Integer.parseInt(date[1]) - 1] = new String(days);
            log.addProperty("checkInLog", String.join(",", months));
            reply = resp(0, "打卡成功");
            reply.add("data", log);
        } else if (call.equals("title")) {
            item.addProperty("checkInTitle", body.get("title").getAsString());
            reply = resp(0, "标题已修改");
        } else if (call.equals("finish")) {
            item.addProperty("checkInStatus", 1);
            item.addProperty("checkInFinishTime", System.currentTimeMillis());
            reply = resp(0, "打卡已完成");
            reply.add("finishTime", item.get("checkInFinishTime"));
        } else if (call.equals("delete")) {
            String id = item.get("checkInItemId").getAsString();
            items.remove(id);
            logs.entrySet().removeIf(e -> e.getValue().getAsJsonObject().get("checkInItemId").getAsString().equals(id));
            reply = resp(0, "打卡已删除");
        } else {
            reply = resp(404, "无此接口");
        }
        return reply;
    }

    /** Opens the user's event stream, which first gets the chat so far ("online"). */
    private void chatConnect(HttpExchange exchange, JsonObject account) throws IOException {
        String user = chatJoin(account);
        exchange.getResponseHeaders().add("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        chatStreams.computeIfAbsent(user, u -> new ArrayList<>()).add(exchange.getResponseBody());
        log("chat stream of " + user);
        chatPush(user, "online");
    }

    /** A message of the user, pushed to both sides ("send"). */
    private JsonObject chatSend(JsonObject account, String message) {
        if (message.isEmpty()) {
            return resp(1, "消息为空");
        }
        String user = chatJoin(account);
        chatMessages.put(user, message);
        log("chat message of " + user + ": " + message);
        chatPush(user, "send");
        if (chatPartners.containsKey(user)) {
            chatPush(chatPartners.get(user), "send");
        }
        return resp(0, "发送成功");
    }

    /**
     * The user's id. A user without a partner is paired with the one who waits (who is told,
     * "online"), or else waits.
     */
    private String chatJoin(JsonObject account) {
        String user = account.get("strUserId").getAsString();
        chatUsers.put(user, account);
        if (!chatPartners.containsKey(user) && !user.equals(chatWaiting)) {
            if (chatWaiting == null) {
                chatWaiting = user;
            } else {
                chatPartners.put(user, chatWaiting);
                chatPartners.put(chatWaiting, user);
                log("chat pairs " + user + " with " + chatWaiting);
                chatPush(chatWaiting, "online");
                chatWaiting = null;
            }
        }
        return user;
    }

    /** Tells the user's streams an event of type with the partner's last message and nick and the user's own. */
    private void chatPush(String user, String type) {
        String partner = chatPartners.get(user);
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        if (partner != null) {
            event.addProperty("otherMsg", chatMessages.get(partner));
            event.addProperty("otherNick", chatUsers.get(partner).get("strUserNick").getAsString());
        }
        event.addProperty("selfMsg", chatMessages.get(user));
        chatEvent(chatStreams.get(user), event);
    }

    /** Writes event to each stream; a closed one is dropped. */
    private void chatEvent(List<OutputStream> streams, JsonObject event) {
        if (streams == null) {
            return;
        }
        byte[] bytes = ("data: " + gson.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8);
        streams.removeIf(out -> {
            try {
                out.write(bytes);
                out.flush();
                return false;
            } catch (IOException e) {
                return true;
            }
        });
    }

    /**
     * The weather of a city from a server: the file weather/SERVER/CITY.json of the data folder, an
     * object of city, tem, wea, wea_img, win and air_level, as that server gives it.
     */
    private JsonObject weather(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        File file = new File(feeds, "weather/" + new File(params.get("server")).getName() + "/" + new File(params.get("city")).getName() + ".json");
        log("weather of " + params.get("city") + " from " + params.get("server"));
        if (!file.isFile()) {
            return resp(1, "没有" + params.get("city") + "的天气");
        }
        JsonObject reply = resp(0, "ok");
        reply.add("data", gson.fromJson(Files.readString(file.toPath()), JsonObject.class));
        return reply;
    }

    private JsonObject newAccount(String phone) {
        JsonObject account = new JsonObject();
        account.addProperty("strUserId", UUID.randomUUID().toString());
        account.addProperty("strUserNick", "用户" + phone.substring(phone.length() - 4));
        account.addProperty("int64VipExpiryDate", 0L);
        log("new account for " + phone);
        return account;
    }

    private static JsonObject resp(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        if (args.length > 1) {
            server.feeds = new File(args[1]);
        }
        System.out.println("backend at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8321));
    }
}
