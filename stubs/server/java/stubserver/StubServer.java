// Stand-in for the app's backend, which cannot be had here: one JDK HttpServer on loopback that
// answers every /Money/... request the app sends, in memory, seeded from stubs/server/seed.json.
// It also stands in for the SMS gateway (codes go to its log), for billing (orders are made
// unpaid and nothing marks them paid) and for the quote service (GET /list=CODE).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** News items a page of userInfos and userAllVipInfos. */
    static final int PAGE_SIZE = 5;

    private static StubServer instance;

    private final HttpServer server;
    private final String base;
    private final Random random = new Random();
    private final List<String> log = new CopyOnWriteArrayList<>();

    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> news = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> stocks = new ArrayList<>();
    private final List<JSONObject> holdings = new ArrayList<>();
    private final List<JSONObject> vips = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> histories = new ArrayList<>();
    private final List<JSONObject> collections = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1;
    private volatile String failing;

    /**
     * Starts the server once and points the app at it through the system properties that Api
     * reads (money.base_url, money.quote_url); later calls return the same server.
     */
    public static synchronized StubServer ensureStarted() throws IOException {
        if (instance == null) {
            instance = new StubServer(Paths.get(System.getProperty("money.seed", "stubs/server/seed.json")));
            System.setProperty("money.base_url", instance.base);
            System.setProperty("money.quote_url", instance.base);
        }
        return instance;
    }

    private StubServer(java.nio.file.Path seedFile) throws IOException {
        seed(JSON.parseObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        say("stand-in server on " + base);
    }

    public String baseUrl() {
        return base;
    }

    /**
     * Requests whose path starts with the prefix get 503, as when the network or the server fails;
     * null answers everything again.
     */
    public void setFailing(String pathPrefix) {
        failing = pathPrefix;
    }

    /** What the server has logged, SMS codes included, oldest first. */
    public List<String> log() {
        return log;
    }

    private void say(String line) {
        log.add(line);
        System.out.println("[stub] " + line);
    }

    private int newId() {
        return nextId++;
    }

    // ------------------------------------------------------------------ seeding

    private void seed(JSONObject data) {
        for (JSONObject u : list(data, "users")) {
            addUser(u.getString("phone"), u.getString("password"), u);
        }
        for (JSONObject n : list(data, "news")) {
            addNews(n, false);
        }
        for (JSONObject n : list(data, "vipNews")) {
            addNews(n, true);
        }
        for (JSONObject c : list(data, "comments")) {
            addComment(news.get(c.getIntValue("news") - 1), users.get(c.getIntValue("user") - 1), c.getString("content"),
                    c.getIntValue("zan"), System.currentTimeMillis() - c.getLongValue("hoursAgo") * 3600000L);
        }
        for (JSONObject s : list(data, "stocks")) {
            s.put("id", newId());
            stocks.add(s);
        }
        for (JSONObject h : list(data, "holdings")) {
            addHolding(users.get(h.getIntValue("user") - 1), stocks.get(h.getIntValue("stock") - 1), h.getString("buyNum"), h.getString("buyPrice"));
        }
        for (JSONObject v : list(data, "vips")) {
            v.put("vipId", newId());
            vips.add(v);
        }
    }

    private static List<JSONObject> list(JSONObject data, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = data.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private JSONObject addUser(String phone, String password, JSONObject fields) {
        JSONObject user = new JSONObject();
        user.put("id", newId());
        user.put("phone", phone);
        user.put("password", password);
        user.put("userName", fields.getString("userName") == null ? "" : fields.getString("userName"));
        user.put("vipLeave", fields.getString("vipLeave") == null ? "0" : fields.getString("vipLeave"));
        user.put("count", fields.getString("count") == null ? "0" : fields.getString("count"));
        user.put("url", fields.getString("url") == null ? "" : fields.getString("url"));
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (find(users, "code", code) != null);
        user.put("code", code);
        users.add(user);
        return user;
    }

    private void addNews(JSONObject n, boolean vip) {
        n.put("id", newId());
        n.put("vip", vip);
        n.put("date", System.currentTimeMillis() - n.getLongValue("hoursAgo") * 3600000L);
        if (n.getString("vipLeave") == null) {
            n.put("vipLeave", "0");
        }
        news.add(n);
    }

    // ------------------------------------------------------------------ http

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, Object> params = new HashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equals(exchange.getRequestMethod())) {
                readBody(exchange, params);
            }
            if (failing != null && path.startsWith(failing)) {
                send(exchange, 503, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/list=")) {
                // The whole rest of the path is taken as one code, so a comma-separated list of
                // codes, which the feed this imitates answers with one line per code, gets a
                // single empty quote here.
                String code = path.substring("/list=".length());
                send(exchange, 200, "application/javascript; charset=UTF-8", quote(code).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/Money/images/")) {
                send(exchange, 200, "image/png", placeholder(path));
                return;
            }
            byte[] upload;
            synchronized (this) {
                upload = uploads.get(path.substring(path.indexOf('/', 1) + 1));
            }
            if (path.startsWith("/Money/") && upload != null) {
                send(exchange, 200, "image/jpeg", upload);
                return;
            }
            if (path.startsWith("/Money/news/")) {
                JSONObject item = byId(news, path.replaceAll("\\D", ""));
                send(exchange, item == null ? 404 : 200, "text/html; charset=UTF-8",
                        (item == null ? "" : "<h1>" + item.getString("title") + "</h1>" + item.getString("info")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject answer;
            synchronized (this) {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), params);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            say("error on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, Object> params) throws IOException {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Reads a url-encoded or multipart body; a file part is kept as its bytes. */
    private static void readBody(HttpExchange exchange, Map<String, Object> params) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
            return;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            params.put(name, headers.contains("filename=") ? content : new String(content, StandardCharsets.UTF_8));
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ answers

    private JSONObject answer(String name, Map<String, Object> p) {
        switch (name) {
            case "userpassWordSendCode":
                return sendCode(str(p, "user.name"));
            case "userregist":
                return register(p);
            case "useruserlogin":
                return login(str(p, "user.name"), str(p, "user.passWord"), str(p, "user.token"));
            case "userupdatePassword":
                return updatePassword(str(p, "user.name"), str(p, "user.passWord"), str(p, "user.code"));
            case "userupdateUserName":
                return updateUserName(str(p, "user.id"), str(p, "user.userName"));
            case "userupdateUserUrl":
                return updateUserUrl(str(p, "user.id"), p.get("doc"));
            case "userInfos":
                return newsPage(false, str(p, "page"));
            case "userAllVipInfos":
                return newsPage(true, str(p, "page"));
            case "usergetInfoById":
                return newsDetails(str(p, "id"));
            case "useraddReadNum":
                return addReadNum(str(p, "id"), str(p, "userId"));
            case "usergetAllReadHistoryByUserId":
                return listOf(histories, str(p, "userId"));
            case "useraddComment":
                return addComment(str(p, "userId"), str(p, "informationId"), str(p, "content"));
            case "useraddZan":
                return addZan(str(p, "id"), str(p, "type"));
            case "userdingyue":
                return collect(str(p, "userId"), str(p, "id"));
            case "usergetAlldingyueByUserId":
                return listOf(collections, str(p, "userId"));
            case "userdeleteSubScript":
                return removeFrom(collections, "id", str(p, "id"), "取消收藏成功", "收藏不存在");
            case "usersosuo":
                return searchStock(str(p, "param"));
            case "useraddMyGp":
                return addMyStock(str(p, "userId"), str(p, "guPiaoId"), str(p, "buyPrice"), str(p, "num"));
            case "userselectAllMyGuPiao":
                return myStocks(str(p, "user.id"));
            case "userremoveMyGP":
                return removeFrom(holdings, "myGPId", str(p, "myGPId"), "删除成功", "该自选股不存在");
            case "usergetAllVIPs":
                return allVips();
            case "usersoonBuy":
                return placeOrder(str(p, "userId"), str(p, "vipId"));
            case "usergetOrdersByUserId":
                return listOf(orders, str(p, "userId"));
            default:
                return null;
        }
    }

    private static String str(Map<String, Object> p, String key) {
        Object value = p.get(key);
        return value == null ? "" : value.toString();
    }

    private static JSONObject result(String code, String message) {
        JSONObject answer = new JSONObject();
        answer.put("result", code);
        answer.put("message", message);
        return answer;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) {
        for (JSONObject item : items) {
            if (value != null && value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    private static JSONObject byId(List<JSONObject> items, String id) {
        return find(items, "id", id);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JSONObject sendCode(String phone) {
        if (!isPhone(phone)) {
            return result("1", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        say("SMS to " + phone + ": 验证码 " + code);
        return result("0", "验证码已发送");
    }

    /** Takes the code sent to the phone if it matches, so that each code works once. */
    private boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private JSONObject register(Map<String, Object> p) {
        String phone = str(p, "user.name");
        String password = str(p, "user.passWord");
        if (!isPhone(phone) || password.isEmpty()) {
            return result("1", "手机号或密码不正确");
        }
        if (find(users, "phone", phone) != null) {
            return result("2", "该手机号已注册");
        }
        if (!takeCode(phone, str(p, "code"))) {
            return result("3", "验证码错误");
        }
        JSONObject user = addUser(phone, password, new JSONObject());
        JSONObject inviter = find(users, "code", str(p, "user.code"));
        if (inviter != null && inviter != user) {
            user.put("invitedBy", inviter.getIntValue("id"));
        }
        say("registered " + phone);
        return result("0", "注册成功");
    }

    private JSONObject login(String phone, String password, String token) {
        JSONObject user = find(users, "phone", phone);
        if (user == null || !user.getString("password").equals(password)) {
            return result("2", "用户名或密码错误");
        }
        user.put("token", token);
        JSONObject answer = result("0", "登录成功");
        answer.put("userId", user.getIntValue("id"));
        answer.put("phone", phone);
        answer.put("name", phone);
        for (String key : new String[]{"userName", "code", "url", "vipLeave", "count"}) {
            answer.put(key, user.getString(key));
        }
        return answer;
    }

    private JSONObject updatePassword(String phone, String password, String code) {
        JSONObject user = find(users, "phone", phone);
        if (user == null) {
            return result("1", "该手机号未注册");
        }
        if (!takeCode(phone, code)) {
            return result("5", "验证码错误");
        }
        user.put("password", password);
        return result("0", "修改成功");
    }

    private JSONObject updateUserName(String userId, String userName) {
        JSONObject user = byId(users, userId);
        if (user == null) {
            return result("1", "用户不存在");
        }
        user.put("userName", userName);
        return result("0", "修改成功");
    }

    private JSONObject updateUserUrl(String userId, Object doc) {
        JSONObject user = byId(users, userId);
        if (user == null || !(doc instanceof byte[])) {
            return result("1", "上传失败");
        }
        String path = "upload/avatar_" + userId + "_" + newId() + ".jpg";
        uploads.put(path, (byte[]) doc);
        user.put("url", path);
        JSONObject answer = result("0", "上传成功");
        answer.put("url", "/" + path);
        return answer;
    }

    private JSONObject newsItem(JSONObject item) {
        JSONObject out = new JSONObject();
        out.put("id", item.getIntValue("id"));
        out.put("title", item.getString("title"));
        out.put("date", String.valueOf(item.getLongValue("date")));
        out.put("commentNum", String.valueOf(commentsOf(item).size()));
        out.put("readNum", String.valueOf(item.getIntValue("readNum")));
        out.put("url", "images/" + item.getString("image"));
        out.put("hasvedio", item.getString("hasvedio"));
        out.put("vedio", video(item));
        out.put("vipLeave", item.getString("vipLeave"));
        return out;
    }

    private String video(JSONObject item) {
        return item.getString("vedio") == null ? "" : base + "/Money/" + item.getString("vedio");
    }

    private JSONObject newsPage(boolean vip, String page) {
        int number;
        try {
            number = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            return result("1", "页码不正确");
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : news) {
            if (item.getBooleanValue("vip") == vip) {
                items.add(item);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (number - 1) * PAGE_SIZE; i >= 0 && i < items.size() && i < number * PAGE_SIZE; i++) {
            list.add(newsItem(items.get(i)));
        }
        JSONObject answer = result("0", "");
        answer.put("list", list);
        return answer;
    }

    private List<JSONObject> commentsOf(JSONObject item) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject comment : comments) {
            if (comment.getIntValue("newsId") == item.getIntValue("id")) {
                out.add(comment);
            }
        }
        return out;
    }

    private JSONObject newsDetails(String id) {
        JSONObject item = byId(news, id);
        if (item == null) {
            return result("1", "该资讯不存在");
        }
        JSONObject answer = result("0", "");
        answer.put("title", item.getString("title"));
        answer.put("Date", String.valueOf(item.getLongValue("date")));
        answer.put("comeFrom", item.getString("comeFrom"));
        answer.put("readNum", item.getIntValue("readNum"));
        answer.put("info", item.getString("info"));
        answer.put("fileUrl", "1".equals(item.getString("hasvedio")) ? item.getString("vedio") : "news/" + id + ".html");
        JSONArray list = new JSONArray();
        for (JSONObject comment : commentsOf(item)) {
            JSONObject user = byId(users, comment.getString("userId"));
            JSONObject out = new JSONObject();
            out.put("id", comment.getIntValue("id"));
            out.put("userId", comment.getIntValue("userId"));
            out.put("name", user.getString("userName").isEmpty() ? user.getString("phone") : user.getString("userName"));
            out.put("url", user.getString("url"));
            out.put("content", comment.getString("content"));
            out.put("commentDate", comment.getString("commentDate"));
            out.put("zan", comment.getIntValue("zan"));
            list.add(out);
        }
        answer.put("commentNum", list.size());
        answer.put("comment", list);
        return answer;
    }

    /** A row of read history or of collections: the item as the lists of both show it. */
    private JSONObject entry(JSONObject user, JSONObject item) {
        JSONObject row = new JSONObject();
        row.put("id", String.valueOf(newId()));
        row.put("userId", user.getIntValue("id"));
        row.put("infoId", item.getString("id"));
        row.put("title", item.getString("title"));
        row.put("time", minutes(System.currentTimeMillis()));
        row.put("url", "images/" + item.getString("image"));
        row.put("hasVedio", item.getString("hasvedio"));
        row.put("vedio", video(item));
        return row;
    }

    private static JSONObject entryOf(List<JSONObject> rows, JSONObject user, JSONObject item) {
        for (JSONObject row : rows) {
            if (row.getIntValue("userId") == user.getIntValue("id") && row.getString("infoId").equals(item.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    private JSONObject addReadNum(String id, String userId) {
        JSONObject item = byId(news, id);
        JSONObject user = byId(users, userId);
        if (item == null || user == null) {
            return result("1", "资讯或用户不存在");
        }
        item.put("readNum", item.getIntValue("readNum") + 1);
        histories.remove(entryOf(histories, user, item));
        histories.add(0, entry(user, item));
        JSONObject answer = result("0", "");
        answer.put("readNum", item.getIntValue("readNum"));
        return answer;
    }

    private JSONObject listOf(List<JSONObject> rows, String userId) {
        if (byId(users, userId) == null) {
            return result("1", "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            if (row.getString("userId").equals(userId)) {
                list.add(row);
            }
        }
        JSONObject answer = result("0", "");
        answer.put("list", list);
        return answer;
    }

    private JSONObject addComment(String userId, String newsId, String content) {
        JSONObject user = byId(users, userId);
        JSONObject item = byId(news, newsId);
        if (user == null) {
            return result("1", "请先登录");
        }
        if (item == null || content.trim().isEmpty()) {
            return result("2", "评论失败");
        }
        addComment(item, user, content, 0, System.currentTimeMillis());
        return result("0", "评论成功");
    }

    private void addComment(JSONObject item, JSONObject user, String content, int zan, long time) {
        JSONObject comment = new JSONObject();
        comment.put("id", newId());
        comment.put("newsId", item.getIntValue("id"));
        comment.put("userId", user.getIntValue("id"));
        comment.put("content", content);
        comment.put("zan", zan);
        comment.put("commentDate", minutes(time));
        comments.add(comment);
    }

    private JSONObject addZan(String commentId, String type) {
        JSONObject comment = byId(comments, commentId);
        if (comment == null) {
            return result("1", "评论不存在");
        }
        int zan = comment.getIntValue("zan") + ("1".equals(type) ? -1 : 1);
        comment.put("zan", Math.max(zan, 0));
        JSONObject answer = result("0", "");
        answer.put("zan", String.valueOf(comment.getIntValue("zan")));
        return answer;
    }

    private JSONObject collect(String userId, String newsId) {
        JSONObject user = byId(users, userId);
        JSONObject item = byId(news, newsId);
        if (user == null) {
            return result("1", "请先登录");
        }
        if (item == null) {
            return result("2", "该资讯不存在");
        }
        JSONObject row = entryOf(collections, user, item);
        if (row != null) {
            collections.remove(row);
            return result("0", "取消收藏成功");
        }
        collections.add(0, entry(user, item));
        return result("0", "收藏成功");
    }

    private JSONObject removeFrom(List<JSONObject> rows, String key, String id, String done, String missing) {
        JSONObject row = find(rows, key, id);
        if (row == null) {
            return result("1", missing);
        }
        rows.remove(row);
        return result("0", done);
    }

    private JSONObject searchStock(String text) {
        String query = text.trim().toLowerCase();
        for (JSONObject stock : stocks) {
            if (!query.isEmpty() && (stock.getString("name").contains(query) || stock.getString("code").contains(query))) {
                JSONObject answer = result("0", "");
                answer.put("id", stock.getIntValue("id"));
                answer.put("name", stock.getString("name"));
                answer.put("code", stock.getString("code"));
                return answer;
            }
        }
        return result("1", "没有找到该股票");
    }

    private JSONObject addMyStock(String userId, String stockId, String buyPrice, String num) {
        JSONObject user = byId(users, userId);
        JSONObject stock = byId(stocks, stockId);
        if (user == null) {
            return result("1", "请先登录");
        }
        if (stock == null) {
            return result("2", "该股票不存在");
        }
        BigDecimal price;
        int count;
        try {
            price = new BigDecimal(buyPrice.trim());
            count = Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            return result("3", "请输入正确的成本和数量");
        }
        if (price.signum() < 0 || count < 0) {
            return result("3", "请输入正确的成本和数量");
        }
        for (JSONObject holding : holdings) {
            if (holding.getString("userId").equals(userId) && holding.getString("stockId").equals(stockId)) {
                holding.put("buyPrice", price.toPlainString());
                holding.put("buyNum", String.valueOf(count));
                return result("0", "修改成功");
            }
        }
        addHolding(user, stock, String.valueOf(count), price.toPlainString());
        return result("0", "添加成功");
    }

    private void addHolding(JSONObject user, JSONObject stock, String buyNum, String buyPrice) {
        JSONObject holding = new JSONObject();
        holding.put("myGPId", newId());
        holding.put("userId", user.getIntValue("id"));
        holding.put("stockId", stock.getIntValue("id"));
        holding.put("buyNum", buyNum);
        holding.put("buyPrice", buyPrice);
        holdings.add(holding);
    }

    private JSONObject myStocks(String userId) {
        if (byId(users, userId) == null) {
            return result("1", "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject holding : holdings) {
            if (holding.getString("userId").equals(userId)) {
                JSONObject stock = byId(stocks, holding.getString("stockId"));
                JSONObject row = new JSONObject();
                row.put("myGPId", holding.getString("myGPId"));
                row.put("name", stock.getString("name"));
                row.put("code", stock.getString("code"));
                row.put("GPId", stock.getString("id"));
                row.put("buyNum", holding.getString("buyNum"));
                row.put("buyPrice", holding.getString("buyPrice"));
                row.put("sumPrice", new BigDecimal(holding.getString("buyPrice")).multiply(new BigDecimal(holding.getString("buyNum"))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                list.add(row);
            }
        }
        JSONObject answer = result("0", "");
        answer.put("list", list);
        return answer;
    }


    private JSONObject allVips() {
        JSONArray list = new JSONArray();
        for (JSONObject vip : vips) {
            JSONObject row = new JSONObject();
            row.put("vipId", vip.getString("vipId"));
            row.put("content", vip.getString("content"));
            row.put("money", vip.getString("money"));
            row.put("mouth", vip.getString("mouth"));
            row.put("vipUrl", base + "/Money/images/" + vip.getString("image"));
            list.add(row);
        }
        JSONObject answer = result("0", "");
        answer.put("list", list);
        return answer;
    }

    private JSONObject placeOrder(String userId, String vipId) {
        JSONObject user = byId(users, userId);
        JSONObject vip = find(vips, "vipId", vipId);
        if (user == null) {
            return result("1", "请先登录");
        }
        if (vip == null) {
            return result("2", "该套餐不存在");
        }
        Date now = new Date();
        JSONObject order = new JSONObject();
        order.put("ORDER_CODE", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + newId());
        order.put("userId", user.getIntValue("id"));
        order.put("vipleave", vip.getString("vipLeave"));
        order.put("vipmonth", vip.getString("mouth"));
        order.put("money", vip.getString("money"));
        order.put("amount", vip.getString("money"));
        order.put("isPay", "0");
        order.put("payType", "");
        order.put("payDate", "");
        order.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + ".0");
        orders.add(order);
        say("order " + order.getString("ORDER_CODE") + " placed, unpaid");
        JSONObject answer = result("0", "下单成功");
        answer.put("orderCode", order.getString("ORDER_CODE"));
        return answer;
    }


    // ------------------------------------------------------------------ quotes and images

    /** The quote line for one code, or an empty quote for a code it does not know. */
    private synchronized String quote(String code) {
        JSONObject stock = find(stocks, "code", code.toLowerCase());
        String fields = "";
        if (stock != null) {
            // Only the first ten fields are sent, from the name through the traded amount; the
            // feed this imitates follows them with five levels of bids and asks and the date and
            // time, so a reader of those later fields finds none here.
            fields = String.join(",", stock.getString("name"), stock.getString("open"), stock.getString("prevClose"),
                    stock.getString("now"), stock.getString("high"), stock.getString("low"), stock.getString("bid"),
                    stock.getString("ask"), stock.getString("volume"), stock.getString("amount"));
        }
        return "var hq_str_" + code + "=\"" + fields + "\";\n";
    }

    private static String minutes(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** A plain 32×32 PNG of one colour, the colour taken from the image's name. */
    private static byte[] placeholder(String name) throws IOException {
        int rgb = name.hashCode() & 0xFFFFFF;
        byte[] row = new byte[1 + 32 * 3];
        for (int x = 0; x < 32; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 32; y++) {
            raw.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
