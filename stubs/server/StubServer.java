// Stand-in for the app's REST server (not part of this project): answers under /api/coup-api/ on 127.0.0.1,
// keeps its data in memory, starting from stubs/server/seed.json (system property "stub.seed" overrides it).
// Envelope {"code","msg","data"}, code 0 = success; paged lists take offset as a page index.
// Seed login: phone 13800000000, password 123456 (the other seed users have password 123456 too).
// SMS: user/sendCode prints the 6-digit code to System.out; lastCode(phone) returns it (msgType 1 register, 2 password).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    static final String ROOT = "/api/coup-api/";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface Api { JSONObject call(Req r); }

    /** Request parameters (query, form, JSON body or multipart text parts); "_" is the last path segment. */
    static class Req extends HashMap<String, String> {
        byte[] file;
        String fileName;
        String s(String k) { String v = get(k); return v == null ? "" : v.trim(); }
        int i(String k) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return 0; } }
    }

    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Random random = new Random();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(ROOT, this::handle);
        load();
        routes();
    }

    public void start() { http.start(); }

    public void stop() { http.stop(0); }

    public int getPort() { return http.getAddress().getPort(); }

    /** The last SMS code made for this phone, or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** A copy of a table's rows (what the server now holds). */
    public synchronized List<JSONObject> rows(String table) { return new ArrayList<>(t(table)); }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        s.start();
        System.out.println("StubServer at " + s.base());
    }

    String base() { return "http://127.0.0.1:" + getPort() + ROOT; }

    // ---- seed: {base} becomes the base address, {day0}/{day+N}/{day-N} a date relative to today; img/*.png get tiny PNGs

    private void load() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"))), UTF_8);
        text = text.replace("{base}", base());
        Matcher m = Pattern.compile("\\{day([+-]?\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        m.appendTail(sb);
        m = Pattern.compile("img/[\\w-]+\\.png").matcher(sb);
        while (m.find()) files.computeIfAbsent(m.group(), StubServer::png);
        JSONObject seed = JSON.parseObject(sb.toString());
        for (String k : seed.keySet()) db.put(k, seed.getJSONArray(k).toJavaList(JSONObject.class));
    }

    static byte[] png(String name) {
        BufferedImage im = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) im.setRGB(x, y, name.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(im, "png", out); } catch (IOException e) { throw new RuntimeException(e); }
        return out.toByteArray();
    }

    // ---- transport

    private synchronized void handle(HttpExchange x) throws IOException {
        String m = x.getRequestMethod(), path = x.getRequestURI().getPath().substring(ROOT.length());
        if (m.equals("GET") && files.containsKey(path)) {
            send(x, path.endsWith(".png") ? "image/png" : "application/octet-stream", files.get(path));
            return;
        }
        JSONObject res;
        try {
            Req r = new Req();
            form(x.getRequestURI().getRawQuery(), r);
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(body, ct, r);
            else if (ct.contains("json")) JSON.parseObject(new String(body, UTF_8)).forEach((k, v) -> r.put(k, v == null ? "" : v.toString()));
            else form(new String(body, UTF_8), r);
            Api a = routes.get(m + " " + path);
            int i = path.lastIndexOf('/');
            if (a == null && i > 0) {
                a = routes.get(m + " " + path.substring(0, i) + "/*");
                r.put("_", path.substring(i + 1));
            }
            res = a == null ? env(404, "无此接口", null) : a.call(r);
            System.out.println("[StubServer] " + m + " " + path + " " + r + " -> " + res.get("code") + " " + res.get("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            res = fail("服务器错误");
        }
        send(x, "application/json; charset=utf-8", JSON.toJSONString(res, SerializerFeature.WriteMapNullValue).getBytes(UTF_8));
    }

    static void send(HttpExchange x, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) r.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    static void multipart(byte[] body, String ct, Req r) {
        String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) {
                r.file = val.getBytes(ISO_8859_1);
                r.fileName = f.group(1);
            } else if (n.find()) r.put(n.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
    }

    // ---- helpers

    static JSONObject env(int code, String msg, Object data) { return o("code", code, "msg", msg, "data", data); }

    static JSONObject ok(String msg, Object data) { return env(0, msg, data); }

    static JSONObject ok(Object data) { return env(0, "成功", data); }

    static JSONObject fail(String msg) { return env(1, msg, null); }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject copy(JSONObject j) { return new JSONObject(new LinkedHashMap<>(j)); }

    static String now() { return LocalDateTime.now().format(DT); }

    List<JSONObject> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    List<JSONObject> all(String table, Predicate<JSONObject> f) { return t(table).stream().filter(f).collect(Collectors.toList()); }

    JSONObject one(String table, Predicate<JSONObject> f) { return t(table).stream().filter(f).findFirst().orElse(null); }

    JSONObject get(String table, int id) { return one(table, j -> j.getIntValue("id") == id); }

    static Predicate<JSONObject> eq(String k, int v) { return j -> j.getIntValue(k) == v; }

    JSONObject add(String table, JSONObject j) {
        j.put("id", ids.merge(table, t(table).stream().mapToInt(x -> x.getIntValue("id")).max().orElse(0) + 1, (a, b) -> a + 1));
        j.putIfAbsent("createTime", now());
        t(table).add(j);
        return j;
    }

    static List<JSONObject> page(List<JSONObject> l, Req r) {
        int lim = r.i("limit") > 0 ? r.i("limit") : 10, from = Math.max(r.i("offset"), 0) * lim;
        return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + lim, l.size())));
    }

    static List<JSONObject> sort(List<JSONObject> l, Comparator<JSONObject> c) { l.sort(c); return l; }

    static final Comparator<JSONObject> NEWEST = Comparator.comparingInt((JSONObject j) -> j.getIntValue("id")).reversed();
    static final Comparator<JSONObject> BY_TIME = Comparator.comparing((JSONObject j) -> j.getString("planTime"));

    void inc(JSONObject j, String k, int d) { j.put(k, Math.max(j.getIntValue(k) + d, 0)); }

    String name(int uid) { JSONObject u = get("users", uid); return u == null ? "" : u.getString("name"); }

    void message(int uid, int type, int from, String title, String content) {
        if (uid != from) add("messages", o("uid", uid, "msgType", type, "fromUid", from, "title", title, "content", content));
    }

    /** Checks a code made for (phone, msgType) and uses it up. */
    boolean checkCode(String phone, int type, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone + "/" + type)) && codes.remove(phone + "/" + type) != null;
    }

    static String planTime(String t) {
        t = t.trim();
        if (t.length() == 10) t += " 00:00:00";
        else if (t.length() == 16) t += ":00";
        try { LocalDateTime.parse(t, DT); return t; } catch (Exception e) { return null; }
    }

    static String tag(String t) { return t.equals("-1") ? "" : t; }

    // ---- views: stored rows joined with what the client reads

    JSONObject user(JSONObject u) {
        JSONObject j = copy(u);
        int id = u.getIntValue("id");
        j.remove("pwd");
        j.put("fensNum", all("focus", eq("focusUserId", id)).size());
        j.put("focusNum", all("focus", eq("uid", id)).size());
        return j;
    }

    JSONObject coup(JSONObject c) {
        JSONObject j = copy(c), u = get("users", c.getIntValue("uid"));
        j.put("userName", u == null ? "" : u.getString("name"));
        j.put("photo", u == null ? "" : u.getString("photo"));
        j.put("userPhoto", j.get("photo"));
        return j;
    }

    List<JSONObject> coups(List<JSONObject> l) { return l.stream().map(this::coup).collect(Collectors.toList()); }

    JSONObject classify(JSONObject c) {
        JSONObject j = copy(c);
        j.put("imgUrl", sort(all("collects", eq("collectClassifyId", c.getIntValue("id"))), NEWEST).stream()
                .map(x -> x.getString("headImage")).filter(s -> s != null && !s.isEmpty()).collect(Collectors.joining(",")));
        return j;
    }

    JSONObject plan(JSONObject p) {
        JSONObject j = copy(p), c = get("coups", p.getIntValue("coupId"));
        j.put("coupName", c == null ? "" : c.getString("coupName"));
        j.put("tagName", Arrays.stream(p.getString("tag").split(",")).map(v -> one("tags", x -> x.getString("tagValue").equals(v)))
                .filter(Objects::nonNull).map(x -> x.getString("tagName")).collect(Collectors.joining(",")));
        return j;
    }

    List<JSONObject> plans(List<JSONObject> l, Req r) { return page(sort(l, BY_TIME), r).stream().map(this::plan).collect(Collectors.toList()); }

    JSONObject dynamic(JSONObject d, int viewer) {
        JSONObject j = copy(d), u = get("users", d.getIntValue("uid"));
        j.put("name", u == null ? "" : u.getString("name"));
        j.put("photo", u == null ? "" : u.getString("photo"));
        j.put("like", one("dynamicLikes", x -> x.getIntValue("dynamicId") == d.getIntValue("id") && x.getIntValue("fromUid") == viewer) != null);
        return j;
    }

    JSONObject channel(JSONObject type, int id, int typeId, int number) {
        return o("id", id, "typeId", typeId, "number", number, "typeValue", type.getString("typeValue"), "typeName", type.getString("typeName"));
    }

    void on(String route, Api a) { routes.put(route, a); }

    // ---- endpoints

    private void routes() {
        // users
        on("POST user/login", r -> {
            JSONObject u = one("users", j -> j.getString("phone").equals(r.s("phone")));
            return u != null && u.getString("pwd").equals(r.s("pwd")) ? ok("登录成功", user(u)) : fail("账号或密码错误");
        });
        on("GET user/sendCode", r -> {
            String phone = r.s("phone");
            boolean known = one("users", j -> j.getString("phone").equals(phone)) != null;
            if (!phone.matches("\\d{11}")) return fail("请输入正确的手机号");
            if (r.i("msgType") == 2 && !known) return fail("该手机号未注册");
            if (r.i("msgType") == 1 && known) return fail("该手机号已注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "/" + r.i("msgType"), code);
            lastCodes.put(phone, code);
            System.out.println("[StubServer] SMS code for " + phone + " (msgType " + r.i("msgType") + "): " + code);
            return ok("发送成功", null);
        });
        on("POST user/register", r -> {
            String phone = r.s("phone");
            if (one("users", j -> j.getString("phone").equals(phone)) != null) return fail("该手机号已注册");
            if (r.s("pwd").isEmpty() || !checkCode(phone, 1, r.s("code"))) return fail("验证码错误");
            return ok("注册成功", user(add("users", o("phone", phone, "pwd", r.s("pwd"), "name", "用户" + phone.substring(phone.length() - 4),
                    "photo", "", "sex", 0, "birthday", "", "job", 0, "hometown", "", "addr", "", "recommend", "", "ip", ""))));
        });
        on("POST user/updatePhoneOrPwd", r -> {
            JSONObject u = get("users", r.i("id"));
            if (u == null || !u.getString("phone").equals(r.s("phone"))) return fail("手机号与账号不符");
            if (r.s("pwd").isEmpty() || !checkCode(r.s("phone"), r.i("msgType"), r.s("code"))) return fail("验证码错误");
            u.put("pwd", r.s("pwd"));
            return ok("修改成功", null);
        });
        on("POST user/updateAccout", r -> {
            JSONObject u = get("users", r.i("id"));
            if (u == null) return fail("更新失败");
            for (String k : new String[]{"ip", "birthday", "name", "recommend", "addr", "hometown"}) u.put(k, r.s(k));
            u.put("job", r.i("job"));
            u.put("sex", r.i("sex"));
            return ok("更新成功", user(u));
        });
        on("GET user/getUserDetails", r -> {
            JSONObject u = get("users", r.i("id"));
            return u == null ? fail("用户不存在") : ok(user(u));
        });
        on("POST user/updateUserPhoto", r -> {
            JSONObject u = get("users", r.i("uid"));
            if (u == null || r.file == null || r.file.length == 0) return fail("更换失败");
            String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".png";
            String path = "upload/" + u.getIntValue("id") + "_" + System.currentTimeMillis() + ext;
            files.put(path, r.file);
            u.put("photo", path);
            return ok("更换成功", path);
        });
        on("POST user/delUser", r -> {
            int id = r.i("id");
            JSONObject u = get("users", id);
            if (u == null || !u.getString("phone").equals(r.s("phone"))) return fail("注销失败");
            t("users").remove(u);
            String[][] owned = {{"focus", "uid", "focusUserId"}, {"messages", "uid", "fromUid"}, {"collects", "uid"}, {"collectClassifies", "uid"},
                    {"baskets", "uid"}, {"plans", "uid"}, {"dynamics", "uid"}, {"userTypes", "uid"}, {"coupLikes", "fromUid"}, {"dynamicLikes", "fromUid"}};
            for (String[] o : owned)
                for (int k = 1; k < o.length; k++) t(o[0]).removeIf(eq(o[k], id));
            return ok("注销成功", null);
        });

        // follows
        on("POST focus/user", r -> {
            int uid = r.i("uid"), fid = r.i("focusUserId");
            if (uid == fid || get("users", uid) == null || get("users", fid) == null) return fail("关注失败");
            JSONObject f = one("focus", j -> j.getIntValue("uid") == uid && j.getIntValue("focusUserId") == fid);
            if (f != null) {
                t("focus").remove(f);
                return ok("已取消关注", 0);
            }
            add("focus", o("uid", uid, "focusUserId", fid));
            message(fid, 5, uid, "新的关注", name(uid) + "关注了你");
            return ok("关注成功", 1);
        });
        on("GET focus/isFocus", r -> ok(one("focus", j -> j.getIntValue("uid") == r.i("uid") && j.getIntValue("focusUserId") == r.i("focusUserId")) == null ? 0 : 1));
        on("GET focus/getFocusUserList/*", r -> ok(all("focus", eq("uid", r.i("_"))).stream().map(f -> get("users", f.getIntValue("focusUserId")))
                .filter(Objects::nonNull).map(this::user).collect(Collectors.toList())));
        on("GET focus/getFansList/*", r -> ok(all("focus", eq("focusUserId", r.i("_"))).stream().map(f -> get("users", f.getIntValue("uid")))
                .filter(Objects::nonNull).map(this::user).collect(Collectors.toList())));

        // messages
        on("GET msg/getList/*", r -> ok(page(sort(all("messages", eq("uid", r.i("_"))), NEWEST), r).stream()
                .map(m -> { JSONObject j = copy(m); j.put("fromName", m.getIntValue("fromUid") > 0 ? name(m.getIntValue("fromUid")) : "系统"); return j; })
                .collect(Collectors.toList())));

        // recipes
        on("GET coup/getCoupDetails/*", r -> {
            JSONObject c = get("coups", r.i("_"));
            if (c == null) return fail("妙招不存在");
            inc(c, "browseNum", 1);
            // ArticleDetailsActivity reads the recipe as an article: description and an HTML body of the steps
            JSONObject j = coup(c);
            j.put("description", c.getString("coupDescription"));
            j.put("content", c.getJSONArray("steps").stream().map(s -> "<p>" + ((JSONObject) s).getString("stepContent") + "</p>").collect(Collectors.joining()));
            return ok(j);
        });
        on("GET coup/recommend", r -> ok(coups(page(sort(new ArrayList<>(t("coups")), NEWEST), r))));
        on("POST coup/add", r -> {
            if (get("users", r.i("uid")) == null || r.s("coupName").isEmpty()) return fail("发布失败");
            JSONArray materials = r.s("materials").startsWith("[") ? JSON.parseArray(r.s("materials")) : new JSONArray();
            JSONArray steps = r.s("steps").startsWith("[") ? JSON.parseArray(r.s("steps")) : new JSONArray();
            return ok("发布成功", coup(add("coups", o("uid", r.i("uid"), "coupName", r.s("coupName"), "coupDescription", r.s("coupDescription"),
                    "type", r.s("type"), "headIsImg", r.i("headIsImg"), "headImgVideoUrl", r.s("headImgVideoUrl"), "coverImg", r.s("coverImg"),
                    "prompt", r.s("prompt"), "browseNum", 0, "virtualBrowseNum", 0, "likeNum", 0, "collectNum", 0, "materials", materials, "steps", steps))));
        });
        on("POST coup/del/*", r -> {
            int id = r.i("_");
            if (!t("coups").removeIf(eq("id", id))) return fail("删除失败");
            for (String k : new String[]{"coupLikes", "collects", "baskets", "informs"}) t(k).removeIf(eq("coupId", id));
            all("plans", eq("coupId", id)).forEach(p -> p.put("coupId", -1));
            return ok("删除成功", null);
        });
        on("GET coup/getByTypeCoupList", r -> ok(coups(page(sort(all("coups", c -> c.getString("type").equals(r.s("type"))), NEWEST), r))));
        on("GET coup/searche", r -> ok(coups(page(sort(all("coups", c -> !r.s("key").isEmpty() && c.getString("coupName").contains(r.s("key"))), NEWEST), r))));
        on("GET coup/getUserCoupList", r -> ok(coups(page(sort(all("coups", eq("uid", r.i("uid"))), NEWEST), r))));
        on("GET coup/getDetaisRecommend", r -> ok(coups(page(sort(all("coups", c -> c.getString("type").equals(r.s("type"))),
                Comparator.comparingInt((JSONObject c) -> c.getIntValue("browseNum") + c.getIntValue("virtualBrowseNum")).reversed()), r))));
        on("POST coup/inform", r -> {
            if (get("coups", r.i("coupId")) == null || get("informTypes", r.i("typeId")) == null) return fail("提交失败");
            add("informs", o("uid", r.i("uid"), "coupId", r.i("coupId"), "typeId", r.i("typeId"), "informContent", r.s("informContent")));
            return ok("提交成功", null);
        });

        // recipe types and the user's channels
        on("GET coup/getAllType", r -> ok(sort(new ArrayList<>(t("types")), Comparator.comparingInt(j -> j.getIntValue("number"))).stream()
                .map(j -> channel(j, j.getIntValue("id"), j.getIntValue("id"), j.getIntValue("number"))).collect(Collectors.toList())));
        on("GET coup/getUserType/*", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject u : sort(all("userTypes", eq("uid", r.i("_"))), Comparator.comparingInt(j -> j.getIntValue("number")))) {
                JSONObject type = get("types", u.getIntValue("typeId"));
                if (type != null) mine.add(channel(type, u.getIntValue("id"), type.getIntValue("id"), u.getIntValue("number")));
            }
            List<JSONObject> every = sort(new ArrayList<>(t("types")), Comparator.comparingInt(j -> j.getIntValue("number"))).stream()
                    .map(j -> channel(j, j.getIntValue("id"), 0, j.getIntValue("number"))).collect(Collectors.toList());
            return ok(o("userChannl", mine, "allChannl", every));
        });
        on("POST coup/updataCoupType/*", r -> {
            int uid = r.i("_");
            if (get("users", uid) == null || !r.s("coupTypes").startsWith("[")) return fail("修改失败");
            t("userTypes").removeIf(eq("uid", uid));
            int n = 0;
            for (JSONObject c : JSON.parseArray(r.s("coupTypes")).toJavaList(JSONObject.class)) {
                int typeId = c.getIntValue("typeId") != 0 ? c.getIntValue("typeId") : c.getIntValue("id");
                if (get("types", typeId) != null) add("userTypes", o("uid", uid, "typeId", typeId, "number", n++));
            }
            return ok("修改成功", null);
        });

        // recipe likes
        on("POST coup/like", r -> {
            JSONObject c = get("coups", r.i("coupId"));
            int from = r.i("fromUid");
            if (c == null || get("users", from) == null) return fail("点赞失败");
            if (one("coupLikes", j -> j.getIntValue("coupId") == c.getIntValue("id") && j.getIntValue("fromUid") == from) != null) return fail("已点赞");
            add("coupLikes", o("coupId", c.getIntValue("id"), "fromUid", from, "targetUid", c.getIntValue("uid")));
            inc(c, "likeNum", 1);
            message(c.getIntValue("uid"), 3, from, "点赞", name(from) + "点赞了你的妙招「" + c.getString("coupName") + "」");
            return ok("点赞成功", c.getIntValue("likeNum"));
        });
        on("POST coup/unLike", r -> {
            JSONObject c = get("coups", r.i("coupId"));
            if (c == null || !t("coupLikes").removeIf(j -> j.getIntValue("coupId") == r.i("coupId") && j.getIntValue("fromUid") == r.i("uid"))) return fail("未点赞");
            inc(c, "likeNum", -1);
            return ok("取消点赞", c.getIntValue("likeNum"));
        });
        on("GET coup/isLike", r -> one("coupLikes", j -> j.getIntValue("coupId") == r.i("coupId") && j.getIntValue("fromUid") == r.i("uid")) != null
                ? ok("已点赞", 1) : fail("未点赞"));

        // collects and folders
        on("POST coup/collect", r -> {
            JSONObject c = get("coups", r.i("coupId")), f = get("collectClassifies", r.i("collectClassifyId"));
            int uid = r.i("uid");
            if (c == null || f == null || f.getIntValue("uid") != uid) return fail("收藏失败");
            if (one("collects", j -> j.getIntValue("coupId") == c.getIntValue("id") && j.getIntValue("collectClassifyId") == f.getIntValue("id")) != null) return fail("已收藏");
            add("collects", o("uid", uid, "coupId", c.getIntValue("id"), "collectClassifyId", f.getIntValue("id"), "headImage", r.s("headImage"), "fromUid", c.getIntValue("uid")));
            inc(c, "collectNum", 1);
            message(c.getIntValue("uid"), 4, uid, "收藏", name(uid) + "收藏了你的妙招「" + c.getString("coupName") + "」");
            return ok("收藏成功", null);
        });
        on("POST coup/unCollect", r -> {
            List<JSONObject> rows = all("collects", j -> j.getIntValue("uid") == r.i("uid") && j.getIntValue("coupId") == r.i("coupId"));
            JSONObject c = get("coups", r.i("coupId"));
            if (rows.isEmpty() || c == null) return fail("未收藏");
            t("collects").removeAll(rows);
            inc(c, "collectNum", -rows.size());
            return ok("取消收藏成功", null);
        });
        on("GET coup/isCollect", r -> one("collects", j -> j.getIntValue("uid") == r.i("uid") && j.getIntValue("coupId") == r.i("coupId")) != null
                ? ok("已收藏", 1) : fail("未收藏"));
        on("GET collect/getClassify", r -> ok(page(all("collectClassifies", eq("uid", r.i("uid"))), r)
                .stream().map(this::classify).collect(Collectors.toList())));
        on("GET collect/getDetailsList", r -> ok(coups(page(sort(all("collects", eq("collectClassifyId", r.i("collectClassifyId"))), NEWEST), r)
               .stream().map(j -> get("coups", j.getIntValue("coupId"))).filter(Objects::nonNull).collect(Collectors.toList()))));
        on("POST collect/addClassify", r -> {
            String n = r.s("collectClassifyName");
            if (get("users", r.i("uid")) == null || n.isEmpty()) return fail("创建失败");
            if (one("collectClassifies", j -> j.getIntValue("uid") == r.i("uid") && j.getString("collectClassifyName").equals(n)) != null) return fail("收藏夹已存在");
            return ok("创建成功", classify(add("collectClassifies", o("uid", r.i("uid"), "collectClassifyName", n, "collectClassifyDesc", r.s("collectClassifyDesc")))));
        });
        on("POST collect/updateClassify", r -> {
            JSONObject f = get("collectClassifies", r.i("id"));
            if (f == null || r.s("collectClassifyName").isEmpty()) return fail("修改失败");
            f.put("collectClassifyName", r.s("collectClassifyName"));
            f.put("collectClassifyDesc", r.s("collectClassifyDesc"));
            return ok("修改成功", classify(f));
        });
        on("POST collect/delClassify/*", r -> {
            int id = r.i("_");
            if (!t("collectClassifies").removeIf(eq("id", id))) return fail("删除失败");
            for (JSONObject j : all("collects", eq("collectClassifyId", id))) {
                JSONObject c = get("coups", j.getIntValue("coupId"));
                if (c != null) inc(c, "collectNum", -1);
                t("collects").remove(j);
            }
            return ok("删除成功", null);
        });

        // basket
        on("GET basket/getList/*", r -> ok(page(sort(all("baskets", eq("uid", r.i("_"))), NEWEST), r).stream().map(b -> {
            JSONObject j = copy(b), c = get("coups", b.getIntValue("coupId"));
            if (c != null) j.put("coupName", c.getString("coupName"));
            return j;
        }).collect(Collectors.toList())));
        on("POST basket/add", r -> {
            JSONObject c = get("coups", r.i("coupId"));
            if (c == null || get("users", r.i("uid")) == null) return fail("加入失败");
            return ok("加入成功", add("baskets", o("uid", r.i("uid"), "coupId", c.getIntValue("id"), "coupName", c.getString("coupName"), "isUse", 0,
                    "materialVOS", JSON.parseArray(JSON.toJSONString(c.get("materials"))))));
        });
        on("POST basket/del/*", r -> t("baskets").removeIf(eq("id", r.i("_"))) ? ok("删除成功", null) : fail("删除失败"));
        on("POST basket/useBaket", r -> {
            JSONObject b = get("baskets", r.i("id"));
            if (b == null) return fail("操作失败");
            b.put("isUse", r.i("isUse") == 1 ? 1 : 0);
            return ok("操作成功", null);
        });

        // plans
        on("POST plan/add", r -> {
            String time = planTime(r.s("planTime"));
            if (get("users", r.i("uid")) == null || time == null || r.s("planName").isEmpty()) return fail("添加失败");
            int grade = r.i("grade") >= 1 && r.i("grade") <= 5 ? r.i("grade") : 5;
            return ok("添加成功", plan(add("plans", o("uid", r.i("uid"), "coupId", get("coups", r.i("coupId")) == null ? -1 : r.i("coupId"), "planTime", time,
                    "planName", r.s("planName"), "planContent", r.s("planContent"), "grade", grade, "tag", tag(r.s("tag")), "isComplete", 0))));
        });
        on("POST plan/updata", r -> {
            JSONObject p = get("plans", r.i("id"));
            String time = planTime(r.s("planTime"));
            if (p == null || p.getIntValue("uid") != r.i("uid") || time == null) return fail("修改失败");
            p.put("planTime", time);
            p.put("planName", r.s("planName"));
            p.put("planContent", r.s("planContent"));
            p.put("grade", r.i("grade") >= 1 && r.i("grade") <= 5 ? r.i("grade") : 5);
            p.put("tag", tag(r.s("tag")));
            return ok("修改成功", plan(p));
        });
        on("POST plan/del/*", r -> t("plans").removeIf(eq("id", r.i("_"))) ? ok("删除成功", null) : fail("删除失败"));
        on("POST plan/complete", r -> {
            JSONObject p = get("plans", r.i("id"));
            if (p == null) return fail("操作失败");
            p.put("isComplete", r.i("isComplete") == 1 ? 1 : 0);
            return ok("操作成功", null);
        });
        on("GET plan/getPlanList/*", r -> ok(plans(all("plans", eq("uid", r.i("_"))), r)));
        on("POST plan/getTodayPlanList", r -> {
            String day = r.s("planTime").length() >= 10 ? r.s("planTime").substring(0, 10) : "";
            return ok(plans(all("plans", p -> p.getIntValue("uid") == r.i("uid") && p.getString("planTime").startsWith(day) && !day.isEmpty()), r));
        });
        on("GET plan/getTagPlanList/*", r -> {
            String v = r.s("tagValue");
            return ok(plans(all("plans", p -> p.getIntValue("uid") == r.i("_") && (v.isEmpty() || v.equals("-1")
                    || (v.equals("-2") ? p.getIntValue("coupId") > 0 : Arrays.asList(p.getString("tag").split(",")).contains(v)))), r));
        });
        on("GET plan/getListGradebyUid", r -> {
            LocalDate d = LocalDate.now(), from, to;
            switch (r.s("type")) {
                case "1": from = to = d; break;
                case "2": from = to = d.plusDays(1); break;
                case "3": from = d.with(DayOfWeek.MONDAY); to = from.plusDays(6); break;
                case "4": from = d.withDayOfMonth(1); to = d.withDayOfMonth(d.lengthOfMonth()); break;
                default: return fail("时间类型错误");
            }
            String first = from.toString(), last = to + " 23:59:59";
            return ok(sort(all("plans", p -> p.getIntValue("uid") == r.i("uid") && (r.i("grade") == 0 || p.getIntValue("grade") == r.i("grade"))
                    && p.getString("planTime").compareTo(first) >= 0 && p.getString("planTime").compareTo(last) <= 0), BY_TIME)
                    .stream().map(this::plan).collect(Collectors.toList()));
        });
        on("GET plan/getAllPlanTime", r -> ok(t("plans").stream().map(p -> p.getString("planTime").substring(0, 10) + " 00:00:00")
                .distinct().sorted().collect(Collectors.toList())));
        on("GET plan/getUserPlanCount/*", r -> ok(all("plans", p -> p.getIntValue("uid") == r.i("_") && p.getIntValue("isComplete") == 0).size()));

        // plan tags (shared: the requests carry no uid)
        on("GET plan/getTags", r -> ok(t("tags")));
        on("POST plan/addTag", r -> {
            String n = r.s("tagName");
            if (n.isEmpty() || one("tags", j -> j.getString("tagName").equals(n)) != null) return fail("标签已存在");
            JSONObject tag = add("tags", o("tagName", n));
            tag.put("tagValue", tag.getString("id"));
            return ok("添加成功", tag);
        });
        on("POST plan/updataTag", r -> {
            JSONObject tag = get("tags", r.i("id"));
            String n = r.s("tagName");
            if (tag == null || n.isEmpty() || one("tags", j -> j.getString("tagName").equals(n) && j != tag) != null) return fail("修改失败");
            tag.put("tagName", n);
            return ok("修改成功", tag);
        });
        on("POST plan/delTag/*", r -> {
            JSONObject tag = get("tags", r.i("_"));
            if (tag == null) return fail("删除失败");
            t("tags").remove(tag);
            for (JSONObject p : t("plans")) {
                List<String> l = new ArrayList<>(Arrays.asList(p.getString("tag").split(",")));
                if (l.remove(tag.getString("tagValue"))) p.put("tag", String.join(",", l));
            }
            return ok("删除成功", null);
        });

        // posts
        on("POST dynamic/add", r -> {
            if (get("users", r.i("uid")) == null || r.s("dynamicContent").isEmpty() && r.s("imgUrl").isEmpty()) return fail("发布失败");
            return ok("发布成功", dynamic(add("dynamics", o("uid", r.i("uid"), "dynamicContent", r.s("dynamicContent"), "imgUrl", r.s("imgUrl"), "likeNum", 0)), r.i("uid")));
        });
        on("GET dynamic/getFocusDynamic/*", r -> {
            int uid = r.i("_");
            Set<Integer> seen = all("focus", eq("uid", uid)).stream().map(f -> f.getIntValue("focusUserId")).collect(Collectors.toSet());
            seen.add(uid);
            return ok(page(sort(all("dynamics", d -> seen.contains(d.getIntValue("uid"))), NEWEST), r)
                    .stream().map(d -> dynamic(d, uid)).collect(Collectors.toList()));
        });
        on("GET dynamic/del/*", r -> {
            JSONObject d = get("dynamics", r.i("_"));
            if (d == null || d.getIntValue("uid") != r.i("uid")) return fail("删除失败");
            t("dynamics").remove(d);
            t("dynamicLikes").removeIf(eq("dynamicId", r.i("_")));
            return ok("删除成功", null);
        });
        on("GET dynamic/getUserDynamicList", r -> ok(page(sort(all("dynamics", eq("uid", r.i("uid"))), NEWEST), r)
                .stream().map(d -> dynamic(d, r.i("uid"))).collect(Collectors.toList())));
        on("POST dynamic/like", r -> {
            JSONObject d = get("dynamics", r.i("dynamicId"));
            int from = r.i("fromUid");
            if (d == null || get("users", from) == null) return fail("点赞失败");
            if (t("dynamicLikes").removeIf(j -> j.getIntValue("dynamicId") == d.getIntValue("id") && j.getIntValue("fromUid") == from)) {
                inc(d, "likeNum", -1);
                return ok("取消点赞", dynamic(d, from));
            }
            add("dynamicLikes", o("dynamicId", d.getIntValue("id"), "fromUid", from, "targetUid", d.getIntValue("uid")));
            inc(d, "likeNum", 1);
            message(d.getIntValue("uid"), 3, from, "点赞", name(from) + "点赞了你的动态");
            return ok("点赞成功", dynamic(d, from));
        });

        // app, banners, feedback, uploads
        on("GET banner/getList", r -> ok(sort(new ArrayList<>(t("banners")), Comparator.comparingInt(j -> j.getIntValue("sort")))));
        on("GET app/version", r -> {
            JSONObject v = one("versions", eq("type", r.i("type")));
            return v == null ? fail("暂无版本信息") : ok(v);
        });
        on("GET app/appConfig", r -> {
            JSONObject c = one("configs", eq("type", r.i("type")));
            return c == null ? fail("暂无配置") : ok(c);
        });
        on("POST feedback/add", r -> {
            if (r.s("content").isEmpty()) return fail("请输入反馈内容");
            add("feedbacks", o("uid", r.i("uid"), "content", r.s("content")));
            return ok("反馈成功", null);
        });
        // A Qiniu upload token is signed with the account's secret key, but this one is only
        // URL-safe Base64 of "bucket:phone:expiry", with the expiry one hour ahead in epoch
        // seconds and no signature, so Qiniu's upload service would reject it.
        on("POST qiniu/authon", r -> r.s("bucke").isEmpty() ? fail("获取失败") : ok(Base64.getUrlEncoder().encodeToString(
                (r.s("bucke") + ":" + r.s("phone") + ":" + (System.currentTimeMillis() / 1000 + 3600)).getBytes(UTF_8))));
    }
}
