// Replacement for the app's backend server (not available): a small working server for the
// operations the app calls under /api/<Controller>/<action> (form POSTs), the Qiniu upload hop
// (zone query, form and block uploads) and file downloads, on a loopback port, with the JDK's
// com.sun.net.httpserver. State lives in memory; catalogue data (prices, banners, switches, music
// list ...) comes from server.properties beside this file. On the next port it also replaces
// DashScope's speech-synthesis service for the cloned voices (ApiServer.Speech: WebSocket, espeak-ng).
// Start: see README.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    static final String OK = "10000", FAIL = "10001";

    final Properties conf = new Properties();
    final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();   // member id -> user
    final Map<String, String> accounts = new ConcurrentHashMap<>();            // login key -> member id
    final Map<String, String> codes = new ConcurrentHashMap<>();               // type + ":" + key -> code
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();             // stored files by key
    final Map<String, String> tokens = new ConcurrentHashMap<>();              // upload token -> key
    final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> audios = new ConcurrentHashMap<>(); // qn_key -> cloud audio
    final Map<String, Map<String, Object>> calls = new ConcurrentHashMap<>();  // qn_key -> call record
    final Map<String, Map<String, Object>> voices = new ConcurrentHashMap<>(); // voice_id -> voice
    final Map<String, Map<String, Object>> praises = new ConcurrentHashMap<>();// cmt_id -> request
    final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>(); // order id -> order
    final Map<String, Map<String, Object>> tasks = new ConcurrentHashMap<>();  // transcription tasks
    final Map<String, Map<String, Object>> realtime = new ConcurrentHashMap<>();
    final Map<String, Integer> plays = new ConcurrentHashMap<>();
    final Map<String, String> favourites = new ConcurrentHashMap<>();           // member:music -> "1"
    final Random random = new Random();
    int nextId = 1000;
    HttpServer http;
    Speech speech;

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("api server on http://localhost:" + port + "/api/  (commands: codes, users, "
                + "coins <member_id> <n>, approve <cmt_id>, delete <member_id>, quit)");
        System.out.println("speech synthesis on ws://localhost:" + server.speech.socket.getLocalPort() + "/api-ws/v1/inference/");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("codes")) System.out.println(server.codes);
            else if (w[0].equals("users")) System.out.println(server.users.values());
            else if (w[0].equals("coins") && w.length == 3) server.grantCoins(w[1], Integer.parseInt(w[2]));
            else if (w[0].equals("approve") && w.length == 2) server.approvePraise(w[1]);
            else if (w[0].equals("delete") && w.length == 2 && server.users.containsKey(w[1])) server.users.get(w[1]).put("deleting", now() + 7 * 86400);
            else if (w[0].equals("quit")) break;
        }
        server.stop();
    }

    /** Starts on the loopback interface (port 0 = any free port) and returns the port; the speech service takes
     *  the next port (any free one with 0). */
    public int start(int port) throws IOException {
        Path file = Paths.get(System.getProperty("server.properties", "stubs/server/server.properties"));
        InputStream props = Files.exists(file) ? Files.newInputStream(file) : ApiServer.class.getResourceAsStream("server.properties");
        if (props != null) try (InputStream p = props) { conf.load(new InputStreamReader(p, StandardCharsets.UTF_8)); }
        Path dir = Paths.get(conf.getProperty("music.dir", "stubs/server/music"));
        if (Files.isDirectory(dir)) try (var files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) objects.put("music/" + f.getFileName(), Files.readAllBytes(f));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        speech = new Speech(port == 0 ? 0 : port + 1);
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try { speech.socket.close(); } catch (IOException e) { /* already closed */ }
    }

    /** The code last 'sent' by SMS for this key (type getMsgCode = login, bindPhone = binding). */
    public String sentCode(String type, String key) { return codes.get(type + ":" + key); }

    /** Console/admin action: an operator credits coins (purchases never do). */
    public void grantCoins(String memberId, int coins) {
        Map<String, Object> u = users.get(memberId);
        if (u != null) u.put("currency", num(u.get("currency")) + coins);
    }

    /** Console/admin action: a reviewer accepts an app-store review screenshot. */
    public void approvePraise(String cmtId) {
        Map<String, Object> p = praises.get(cmtId);
        if (p != null && num(p.get("status")) == 1) p.put("status", 2);
    }

    // ---- transport ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            Object reply;
            if (path.startsWith("/files/")) { download(ex, path.substring(7)); return; }
            else if (path.endsWith("/v2/query") || path.endsWith("/v4/query")) reply = zone(ex);
            else if (path.startsWith("/mkblk/") || path.startsWith("/bput/") || path.startsWith("/mkfile/")) reply = block(ex, path, body);
            else if (path.equals("/") && ex.getRequestMethod().equals("POST")) reply = formUpload(ex, body);
            else {
                int i = path.indexOf("/api/");
                if (i < 0) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
                Map<String, String> p = form(new String(body, StandardCharsets.UTF_8));
                if (ex.getRequestURI().getRawQuery() != null) p.putAll(form(ex.getRequestURI().getRawQuery()));
                reply = api(path.substring(i + 5), p, base(ex));
            }
            if (reply == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
            send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", json(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    static String base(HttpExchange ex) { return "http://" + ex.getRequestHeaders().getFirst("Host") + "/"; }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- replies ----

    static Map<String, Object> ok(String slot, Object data) {
        Map<String, Object> m = obj("result", true, "code", OK, "msg", "ok");
        if (slot != null) m.put(slot, data);
        return m;
    }

    static Map<String, Object> fail(String msg) { return obj("result", false, "code", FAIL, "msg", msg); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A JSON text taken from server.properties, written into replies as it is. */
    record Raw(String text) { }

    Raw raw(String key, String fallback) { return new Raw(conf.getProperty(key, fallback)); }

    static int num(Object o) {
        if (o instanceof Number n) return n.intValue();
        try { return o == null ? 0 : Integer.parseInt(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Raw r) return r.text();
        if (o instanceof Boolean || o instanceof Number) return o.toString();
        if (o instanceof Map<?, ?> m) {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<?, ?> e : m.entrySet()) b.append(b.length() > 1 ? "," : "").append(json(e.getKey().toString())).append(':').append(json(e.getValue()));
            return b.append('}').toString();
        }
        if (o instanceof Iterable<?> list) {
            StringBuilder b = new StringBuilder("[");
            for (Object x : list) b.append(b.length() > 1 ? "," : "").append(json(x));
            return b.append(']').toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    synchronized String newId() { return String.valueOf(++nextId); }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** The request signature as the app computes it (MD5Test.createRequestSig): mobileNo is signed in plain text.
     *  channel is signed by some callers (the review reward's) and added after signing by others (the clone
     *  reading's pay): a signature with or without it is taken. */
    boolean signed(Map<String, String> p) {
        String sign = p.get("sign"), ts = p.get("timestamp");
        if (sign == null || ts == null || ts.isEmpty()) return false;
        Map<String, String> m = new LinkedHashMap<>(p);
        m.remove("sign");
        m.remove("timestamp");
        if (m.containsKey("mobileNo")) m.put("mobileNo", b64(m.get("mobileNo")));
        return sign.equals(sign(m, ts)) || m.remove("channel") != null && sign.equals(sign(m, ts));
    }

    String sign(Map<String, String> m, String ts) {
        List<String> keys = new ArrayList<>(m.keySet());
        Collections.sort(keys);
        StringBuilder b = new StringBuilder();
        for (String k : keys) b.append(k).append('=').append(m.get(k)).append('&');
        b.append("key=").append(conf.getProperty("sig_key", "YOUR_SIG_KEY"));
        String md5 = md5(Base64.getEncoder().encodeToString(b.toString().getBytes()) + ts);
        return md5.substring(ts.charAt(ts.length() - 1) - '0', 22).toUpperCase();
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes())) b.append(String.format("%02x", x & 0xFF));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Base64 text as the app sends phone numbers; text that is not Base64 is kept. */
    static String b64(String s) {
        try { return s == null ? null : new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8); }
        catch (IllegalArgumentException e) { return s; }
    }

    Map<String, Object> member(Map<String, String> p) {
        String id = p.getOrDefault("member_id", p.get("user_id"));
        return id == null ? null : users.get(id);
    }

    boolean isVip(Map<String, Object> u) {
        Object info = u.get("vipInfo");
        return "4".equals(u.get("vipStatus")) && info instanceof Map<?, ?> m && num(m.get("end_time")) > now();
    }

    /** Takes coins from the user's balance; false when the balance is short. */
    synchronized boolean spend(Map<String, Object> u, int coins) {
        int have = num(u.get("currency"));
        if (have < coins) return false;
        u.put("currency", have - coins);
        return true;
    }

    /** Converts the audio to 16 kHz mono WAV (ffmpeg), charges its started minutes (voice_time, then coins but
     *  for VIP users) and transcribes it in the background (pocketsphinx_continuous, Debian's en-us model):
     *  the task ends in state 4 with the words, or 5. False when the user can't pay. */
    boolean transcribe(Map<String, Object> u, Map<String, Object> task, byte[] audio) {
        try {
            Path in = Files.createTempFile("a2t", ".audio"), wav = Paths.get(in + ".wav");
            Files.write(in, audio);
            int converted = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", in.toString(), "-ar", "16000", "-ac", "1", wav.toString())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
            Files.delete(in);
            if (converted != 0) throw new IOException("ffmpeg failed");
            int minutes = (int) Math.ceil((Files.size(wav) - 44) / 32000.0 / 60), have = num(u.get("voice_time"));
            synchronized (this) {
                if (!isVip(u) && !spend(u, Math.max(0, minutes - have) * num(conf.getProperty("cost.translate_minute", "1")))) return false;
                u.put("voice_time", Math.max(0, have - minutes));
            }
            new Thread(() -> {
                try {
                    Process ps = new ProcessBuilder("pocketsphinx_continuous", "-infile", wav.toString()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                    String text = new String(ps.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().replaceAll("\\s*\n\\s*", " ");
                    task.put("content", text);
                    task.put("state", ps.waitFor() == 0 ? "4" : "5");
                    Files.delete(wav);
                } catch (Exception e) { task.put("state", "5"); }
            }).start();
        } catch (Exception e) { task.put("state", "5"); }
        return true;
    }

    /** Issues an upload token in Qiniu's form (access key, signature, URL-safe Base64 policy) for key. */
    String uploadToken(String key) {
        String policy = Base64.getUrlEncoder().encodeToString(json(obj("scope", "audio:" + key, "deadline", now() + 3600)).getBytes());
        String token = "local:" + md5(policy + random.nextInt()).substring(0, 27) + ":" + policy;
        tokens.put(token, key);
        return token;
    }

    List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> p, int limit) {
        int page = Math.max(1, num(p.getOrDefault("page", "1")));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static int pages(int size, int limit) { return (size + limit - 1) / limit; }

    // ---- the API: /api/<Controller>/<action> ----

    Object api(String op, Map<String, String> p, String base) {
        Map<String, Object> u = member(p);
        switch (op) {
            // account
            case "Message/getMsgCode", "Message/bindPhone" -> {
                String type = op.substring(8), key = p.get("key");
                if (key == null || key.isEmpty()) return fail("key missing");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(type + ":" + key, code);
                System.out.println("SMS code for " + key + " (" + type + "): " + code);
                return ok(null, null);
            }
            case "Message/verifyCode" -> {
                String code = codes.get(p.getOrDefault("type", "getMsgCode") + ":" + p.get("key"));
                if (code == null || !code.equals(p.get("code"))) return fail("wrong code");
                codes.remove(p.getOrDefault("type", "getMsgCode") + ":" + p.get("key"));
                return ok(null, null);
            }
            case "Member/login" -> {
                String key = p.get("key");
                if (key == null || key.isEmpty()) return fail("key missing");
                String id = accounts.computeIfAbsent(p.getOrDefault("isOpenId", "0") + ":" + key, k -> {
                    String nid = newId();
                    boolean phone = "0".equals(p.getOrDefault("isOpenId", "0"));
                    users.put(nid, obj("id", nid, "mobile", phone ? b64(key) : "", "nickname", p.getOrDefault("nickname", "user" + nid),
                            "avatar", p.getOrDefault("avatar", ""), "sex", p.getOrDefault("sex", "0"), "qq", "", "email", "", "address", "",
                            "currency", 0, "voice_time", 0, "vipStatus", "1", "vipInfo", obj("end_time", 0), "deleting", 0));
                    return nid;
                });
                return ok("data", users.get(id));
            }
            case "Member/oneClickLogin" -> { return fail("carrier one-click login is not available on this server"); }
            case "Member/verifyKey" -> {
                if (u == null) return fail("not logged in");
                u.put("mobile", b64(p.get("key")));
                return ok("data", u);
            }
            case "Member/info" -> { return u == null ? fail("no such user") : ok("data", u); }
            case "Member/update" -> {
                if (u == null) u = users.get(p.getOrDefault("id", ""));   // the profile screens name the user by id
                if (u == null) return fail("no such user");
                for (String f : new String[]{"nickname", "qq", "email", "address", "sex"}) if (p.containsKey(f)) u.put(f, p.get(f));
                return ok("data", u);
            }
            case "Member/uploadAvatar" -> {
                if (u == null) return fail("no such user");
                String name = "avatar/" + u.get("id") + "-" + newId();
                return ok("AData", obj("token", uploadToken(name), "name", name));
            }
            case "Member/updateAvatar", "Member/saveAvatar" -> {
                if (u == null) return fail("no such user");
                String name = p.getOrDefault("name", "");
                u.put("avatar", name.startsWith("http") ? name : base + "files/" + name);
                return ok("data", u);
            }
            case "Member/avatars" -> {
                List<Map<String, Object>> all = new ArrayList<>();
                for (String k : new ArrayList<>(objects.keySet())) if (k.startsWith("avatar/")) all.add(obj("avatar", base + "files/" + k));
                return ok("data", obj("list", page(all, p, 20), "imageUrl", base + "files/", "page_count", pages(all.size(), 20)));
            }
            // Account deletion state: "00" pending until deadline (seconds), "02" gone, "01" none. The app
            // sends the same request for its status query and its delete button, so this call
            // only reports; a pending deletion is set with the console command "delete <member_id>".
            case "Member/unregister" -> {
                if (u == null) return fail("no such user");
                long deadline = num(u.get("deleting"));
                Map<String, Object> m = ok(null, null);
                m.put("status", deadline == 0 ? "01" : deadline > now() ? "00" : "02");
                m.put("deadline", String.valueOf(deadline));
                return m;
            }
            case "Member/cancelDelete" -> {
                if (u == null) return fail("no such user");
                if (num(u.get("deleting")) != 0 && num(u.get("deleting")) <= now()) return fail("account already deleted");
                u.put("deleting", 0);
                return ok(null, null);
            }
            // configuration and content
            case "Config/appInfo" -> {
                return ok("data", obj("qq", raw("qq", "{}"), "bug", raw("bug", "{}"), "cancellation", raw("cancellation", "{}"),
                        "ads_control", raw("ads_control", "{}"), "questionnaire", raw("questionnaire", "{}"),
                        "discover_new", raw("discover_new", "[]"), "start_ad_sort", raw("start_ad_sort", "[]"),
                        "voiceover_entrance", num(conf.getProperty("voiceover_entrance")), "cosy_voice", num(conf.getProperty("cosy_voice")),
                        "send_way", num(conf.getProperty("send_way", "1")), "csj_init", num(conf.getProperty("csj_init"))));
            }
            case "Config/adSort" -> { return ok("data", raw("ad_sort." + p.getOrDefault("channel", "FM"), conf.getProperty("ad_sort", "[]"))); }
            case "Config/banner" -> { return ok("data", raw("banner." + p.getOrDefault("position", "1"), "[]")); }
            case "Config/version" -> {
                List<Object> newer = new ArrayList<>();
                String cur = p.getOrDefault("current_version", "0");
                String v = conf.getProperty("version.version_str", "0");
                if (compareVersions(v, cur) > 0) newer.add(obj("version_str", v, "url", conf.getProperty("version.url", ""),
                        "change_log", conf.getProperty("version.change_log", ""), "update_flag", conf.getProperty("version.update_flag", "0"),
                        "update_url", conf.getProperty("version.url", "")));
                return ok("data", newer);
            }
            case "Config/botPrice" -> { return ok("data", raw("sell_info", "{}")); }
            // VIP, coins, payment: orders are created and stay unpaid; nothing here grants VIP or coins
            case "Vip/status" -> {
                Map<String, Object> m = obj("result", true, "msg", "ok", "title", conf.getProperty("vip.title", ""), "serviceQQ", conf.getProperty("service_qq", ""),
                        "vipOptionMenu", raw("vip.options", "[]"), "payRechargeWay", raw("pay_ways", "[]"), "privilegeInfo", raw("vip.privileges", "[]"));
                return m;
            }
            case "Vip/packages" -> { return ok("data", raw("vip.sales", "{}")); }
            case "Pay/vipOrder", "Pay/coinOrder", "Pay/monthOrder", "Pay/defrostOrder" -> {
                if (u == null) return fail("not logged in");
                String id = newId();
                orders.put(id, obj("id", id, "member_id", u.get("id"), "kind", op, "price", p.get("price"), "pay_type", p.get("pay_type"), "paid", false));
                if (op.equals("Pay/monthOrder")) return ok("data", obj("info", base + "api/Pay/order?id=" + id));
                return obj("result", true, "data", obj("appId", "", "nonce", id, "pack", "order=" + id, "sign", "", "timestamp", String.valueOf(now()),
                        "alipay", "order_id=" + id, "bargainorId", "", "pubAcc", "", "tokenId", id), "order", obj("order_id", id, "status", "unpaid"));
            }
            case "Pay/order" -> { Map<String, Object> o = orders.get(p.get("id")); return o == null ? fail("no such order") : ok("data", o); }
            case "Coin/list" -> {
                return obj("result", true, "title", conf.getProperty("coin.title", ""), "exchangeRate", num(conf.getProperty("coin.rate", "1")),
                        "optionMemu", raw("coin.options", "[]"), "payRechargeWay", raw("pay_ways", "[]"), "privilegeInfo", raw("coin.privileges", "[]"));
            }
            case "Coin/toolCost" -> {
                if (u == null) return fail("not logged in");
                int cost = num(conf.getProperty("cost." + p.getOrDefault("type", ""), conf.getProperty("cost.default", "1")));
                Map<String, Object> m = ok("data", obj("costRule", cost + " coins a use", "currency", String.valueOf(u.get("currency")),
                        "currencyText", u.get("currency") + " coins", "costText", cost + " coins", "cost", String.valueOf(cost)));
                m.put("result", num(u.get("currency")) >= cost);
                return m;
            }
            case "Coin/pay", "Coin/deduct" -> {
                if (u == null) return fail("not logged in");
                if (!signed(p)) return fail("bad signature");
                int cost = op.equals("Coin/deduct") ? 2 * Math.max(1, num(p.get("time_length")))
                        : p.containsKey("wordage") ? num(p.get("wordage")) / num(conf.getProperty("cost.read_chars", "20")) + 1
                        : num(conf.getProperty("cost." + p.getOrDefault("type", ""), conf.getProperty("cost.default", "1")));
                if (!spend(u, cost)) return fail("not enough coins");
                Map<String, Object> m = ok("data", u);
                m.put("currency", String.valueOf(u.get("currency")));
                return m;
            }
            case "Pay/defrostInfo" -> {
                return ok("data", obj("title", conf.getProperty("defrost.title", ""), "priceMenu", raw("defrost.price", "{}"), "payRechargeWay", raw("pay_ways", "[]")));
            }
            // a review's status as the app reads it: 0 none, 1 uploaded, 2 passed, 3 rejected, 4 reward taken
            case "Praise/info" -> {
                if (u == null) return fail("no such user");
                Map<String, Object> last = null;
                for (Map<String, Object> x : praises.values())   // the user's latest request (ids count up)
                    if (x.get("member_id").equals(u.get("id")) && (last == null || Long.parseLong((String) x.get("cmt_id")) > Long.parseLong((String) last.get("cmt_id")))) last = x;
                int days = num(conf.getProperty("praise.reward_days", "0"));
                Map<String, Object> m = ok("data", obj("tutorial", conf.getProperty("praise.tutorial", ""), "entry_open", num(conf.getProperty("praise.entry_open", "0")),
                        "tip", conf.getProperty("praise.tip", ""), "detail", obj("pic", last == null ? "" : last.get("pic"), "reward_days", days,
                                "status", last == null ? 0 : last.get("status"), "reason", "")));
                m.put("result", !isVip(u));   // the free trial is offered to users who are not VIP
                return m;
            }
            case "Praise/uploadSign" -> {
                if (u == null) return fail("no such user");
                String id = newId(), key = "praise/" + id;
                praises.put(id, obj("cmt_id", id, "member_id", u.get("id"), "pic", base + "files/" + key, "status", 0));
                return ok("data", obj("uploadtoken", uploadToken(key), "qn_key", key, "cmt_id", id));
            }
            case "Praise/upload" -> {
                Map<String, Object> x = praises.get(p.get("cmt_id"));
                if (x == null) return fail("no such request");
                if (num(x.get("status")) == 0 && "1".equals(p.get("is_success")) && objects.containsKey("praise/" + x.get("cmt_id"))) x.put("status", 1);
                return ok("data", x);
            }
            case "Praise/result" -> {
                if (u == null) return fail("no such user");
                if (p.containsKey("sign") && !signed(p)) return fail("bad signature");
                for (Map<String, Object> x : praises.values()) {
                    if (x.get("member_id").equals(u.get("id")) && num(x.get("status")) == 2) {
                        x.put("status", 4);
                        long from = Math.max(now(), num(((Map<?, ?>) u.get("vipInfo")).get("end_time")));
                        u.put("vipStatus", "4");
                        u.put("vipInfo", obj("end_time", from + 86400L * num(conf.getProperty("praise.reward_days", "0"))));
                        return ok("data", u);
                    }
                }
                return fail("no accepted review");
            }
            // cloud audio
            case "Audio/uploadToken" -> {
                if (u == null) return fail("not logged in");
                if (String.valueOf(u.get("mobile")).isEmpty()) return fail("bind a phone number first");
                String key = "audio/" + u.get("id") + "/" + newId(), temp = newId();
                String token = uploadToken(key);
                audios.put(key, obj("audio_id", temp, "temp_id", temp, "qn_key", key, "member_id", u.get("id"), "title", p.getOrDefault("audio_title", ""),
                        "time_length", p.getOrDefault("time_length", "0"), "type", p.getOrDefault("type", ""), "size", p.getOrDefault("size", "0"),
                        "is_private", "0", "state", "0", "uptime", String.valueOf(now()), "calendar", String.valueOf(System.currentTimeMillis()), "audioUrl", base + "files/" + key, "published", false));
                return ok("data", obj("qn_key", key, "uploadtoken", token, "audiouploadtoken", token, "voiceuploadtoken", token, "audio_id", temp, "temp_id", temp));
            }
            case "Audio/uploadResult" -> {
                for (Map<String, Object> a : audios.values()) {
                    if (a.get("temp_id").equals(p.get("temp_id")) || a.get("audio_id").equals(p.get("audio_id"))) {   // audio to text reports the temp id, the lists the audio id
                        boolean done = "1".equals(p.get("is_success")) && objects.containsKey((String) a.get("qn_key"));
                        a.put("published", done);
                        return done ? ok("data", obj("temp_id", a.get("temp_id"), "audio_id", a.get("audio_id"), "is_success", "1", "member_id", a.get("member_id"))) : fail("file not uploaded");
                    }
                }
                return fail("no such upload");
            }
            case "Audio/list" -> {
                if (u == null) return fail("not logged in");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> a : audios.values())
                    if (a.get("member_id").equals(u.get("id")) && Boolean.TRUE.equals(a.get("published")) && a.get("is_private").equals(p.getOrDefault("is_private", "0"))) all.add(a);
                all.sort((a, b) -> ((String) b.get("uptime")).compareTo((String) a.get("uptime")));
                int limit = Math.max(1, num(p.getOrDefault("limit", "20")));
                return ok("data", obj("list", page(all, p, limit), "page_count", String.valueOf(pages(all.size(), limit))));
            }
            case "Audio/private" -> {
                Map<String, Map<String, Object>> table = "call_recorder".equals(p.get("type")) ? calls : audios;
                // id may name several items, comma-separated (the private-space chooser ends it with a comma)
                List<String> ids = Arrays.asList(p.getOrDefault("id", "").split(","));
                Map<String, Object> found = null;
                for (Map<String, Object> a : table.values())
                    if (ids.contains(String.valueOf(a.get("audio_id"))) || ids.contains(String.valueOf(a.get("id"))) || p.getOrDefault("qn_key", "").equals(a.get("qn_key"))) {
                        a.put("is_private", p.getOrDefault("is_private", "0"));
                        found = a;
                    }
                return found == null ? fail("no such audio") : ok("data", found);
            }
            case "Audio/delete" -> {
                int n = 0;
                for (String key : p.getOrDefault("qn_key", "").split(",")) {
                    Map<String, Object> a = audios.containsKey(key) ? audios.get(key) : calls.get(key);
                    if (a == null || (u != null && !String.valueOf(a.get("member_id")).equals(u.get("id")))) continue;
                    audios.remove(key);
                    calls.remove(key);
                    objects.remove(key);
                    n++;
                }
                // no data: the lists read a result's data as a down state; they show the message and reload
                return n > 0 ? obj("result", true, "code", OK, "msg", "删除成功") : fail("nothing deleted");
            }
            case "Audio/downState" -> { return ok("data", obj("down", objects.containsKey(p.getOrDefault("qn_key", "")) ? 1 : 0)); }
            // audio to text: quota in minutes (voice_time), then coins (cost.translate_minute a started minute);
            // pocketsphinx transcribes (lang 2, English, its one model here); task state 3 converting, 4 done, 5 failed
            case "Translate/quota" -> {
                if (u == null) return fail("not logged in");
                int need = num(p.get("time_length")), have = num(u.get("voice_time"));
                boolean coins = num(u.get("currency")) >= (need - have) * num(conf.getProperty("cost.translate_minute", "1"));
                return ok("data", obj("state", have >= need && need > 0 ? "1" : isVip(u) || coins && need > 0 ? "2" : "3"));
            }
            case "Translate/post" -> {
                String id = p.getOrDefault("fileId", "");
                Map<String, Object> a = audios.values().stream().filter(x -> id.equals(x.get("audio_id"))).findFirst().orElse(null);
                if (u == null || a == null || !objects.containsKey((String) a.get("qn_key"))) return fail("no such audio");
                Map<String, Object> t = obj("TaskId", id, "content", "", "state", "2".equals(p.get("lang")) ? "3" : "5", "fileId", id);
                if ("2".equals(p.get("lang")) && !transcribe(u, t, objects.get((String) a.get("qn_key")))) return fail("not enough minutes or coins");
                tasks.put(id, t);
                return ok("data", t);
            }
            case "Translate/query" -> {
                Map<String, Object> t = tasks.get(p.getOrDefault("TaskId", p.getOrDefault("task_id", p.getOrDefault("temp_id", p.getOrDefault("fileId", "")))));
                return t == null ? fail("no such task") : ok("data", t);
            }
            // voice clone
            case "Voice/list" -> {
                if (u == null) return fail("not logged in");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> v : voices.values()) if (v.get("member_id").equals(u.get("id")) && !"".equals(v.get("voice_id"))) list.add(v);
                return ok("data", obj("voice_list", list));
            }
            case "Voice/auth" -> {
                if (u == null) return fail("not logged in");
                Map<String, Object> m = ok("data", obj("status", u.containsKey("clone_consent") ? 1 : 0, "cost", num(conf.getProperty("cost.clone", "0"))));
                m.put("result", u.containsKey("clone_consent"));
                return m;
            }
            case "Voice/uploadToken" -> {
                if (u == null) return fail("not logged in");
                String key = "voice/" + u.get("id") + "/" + newId();
                voices.put(key, obj("voice_id", "", "name", p.getOrDefault("voice_title", ""), "target_model", "", "type", p.getOrDefault("type", ""), "member_id", u.get("id"), "qn_key", key));
                return ok("data", obj("qn_key", key, "voiceuploadtoken", uploadToken(key), "uploadtoken", tokens.keySet().stream().filter(t -> key.equals(tokens.get(t))).findFirst().orElse("")));
            }
            case "Voice/uploadResult" -> {
                Map<String, Object> v = voices.get(p.getOrDefault("qn_key", ""));
                if (v == null || !objects.containsKey(p.get("qn_key"))) return fail("file not uploaded");
                if (p.getOrDefault("qn_key", "").contains("/consent/") || "consent".equals(v.get("type")) || "commitment".equals(v.get("name"))) users.get(v.get("member_id")).put("clone_consent", v.get("qn_key"));
                return ok("data", v);
            }
            case "Voice/submit" -> {
                Map<String, Object> v = voices.get(p.getOrDefault("qn_key", ""));
                if (v == null || u == null || !objects.containsKey(p.get("qn_key"))) return fail("file not uploaded");
                if (!spend(u, num(conf.getProperty("cost.clone", "0")))) return fail("not enough coins");
                String id = "v" + newId();
                v.put("voice_id", id);
                v.put("target_model", p.getOrDefault("target_model", "2"));
                voices.put(id, voices.remove(p.get("qn_key")));
                Map<String, Object> m = ok("data", v);
                m.put("voice_id", id);
                return m;
            }
            case "Voice/query" -> { Map<String, Object> v = voices.get(p.getOrDefault("voice_id", "")); return v == null ? fail("no such voice") : ok("data", v); }
            case "Voice/rename" -> {
                Map<String, Object> v = voices.get(p.getOrDefault("voice_id", ""));
                if (v == null) return fail("no such voice");
                v.put("name", p.getOrDefault("name", ""));
                return ok("data", v);
            }
            case "Voice/delete" -> { return voices.remove(p.getOrDefault("voice_id", "")) == null ? fail("no such voice") : ok(null, null); }
            // call-back calls: the server records the call; placing it on the phone network is not possible here
            case "Call/currency" -> {
                if (u == null) return fail("not logged in");
                if (!signed(p)) return fail("bad signature");
                Map<String, Object> m = ok("data", obj("currency", String.valueOf(u.get("currency"))));
                m.put("currency", String.valueOf(u.get("currency")));
                return m;
            }
            case "Call/start" -> {
                if (u == null) return fail("not logged in");
                // the recent-calls screen sends this signed, with no callee: the precheck of the caller's line
                if (!p.containsKey("vCalleeNbr")) return api("Call/currency", p, base);
                // a call needs a minute's coins; the app's own timer counts its minutes (10 a minute from
                // the first whole minute), and billing bridged minutes is the telephony back end's
                if (num(u.get("currency")) < num(conf.getProperty("cost.call_minute", "10"))) return fail("not enough coins");
                String key = "call/" + u.get("id") + "/" + newId();
                String callee = b64(p.getOrDefault("vCalleeNbr", ""));
                calls.put(key, obj("id", newId(), "qn_key", key, "srcTel", b64(p.getOrDefault("mobileNo", "")), "descTel", callee, "member_id", num(u.get("id")),
                        "requestTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "hangupTime", "", "duration", "0时0分0秒", "fileName", key, "fileSize", "0", "fsize", "0",
                        "audioUrl", base + "files/" + key, "is_private", "0", "translate", "", "callDetailId", key, "profileId", String.valueOf(u.get("id"))));
                Map<String, Object> m = ok("data", calls.get(key));
                m.put("call_back_number", conf.getProperty("call_back_number", ""));
                m.put("currency", String.valueOf(u.get("currency")));
                return m;
            }
            case "Call/records" -> {
                if (u == null) return fail("not logged in");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> c : calls.values())
                    if (String.valueOf(c.get("member_id")).equals(u.get("id")) && c.get("is_private").equals(p.getOrDefault("is_private", "0"))
                            && (p.getOrDefault("descTel", "").isEmpty() || c.get("descTel").equals(b64(p.get("descTel"))))) all.add(c);
                all.sort((a, b) -> ((String) b.get("requestTime")).compareTo((String) a.get("requestTime")));
                return ok("data", obj("list", page(all, p, 20), "page_count", pages(all.size(), 20)));
            }
            // music library, listed in server.properties (music.N=id|name|singer|type_id|file)
            case "Music/home" -> {
                List<Object> fav = new ArrayList<>(), rec = new ArrayList<>();
                for (Map<String, Object> m : music(base, u)) { rec.add(m); if (Boolean.TRUE.equals(m.get("isCollect"))) fav.add(m); }
                rec.sort((a, b) -> plays.getOrDefault((String) ((Map<?, ?>) b).get("music_id"), 0) - plays.getOrDefault((String) ((Map<?, ?>) a).get("music_id"), 0));
                return ok("data", obj("music_type", raw("music.types", "[]"), "music_favorite", fav, "music_recommend", rec));
            }
            case "Music/list" -> {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> m : music(base, u)) if (m.get("type_id").equals(p.getOrDefault("type_id", ""))) all.add(m);
                return ok("data", obj("list", page(all, p, 20), "page_count", pages(all.size(), 20)));
            }
            case "Music/collect" -> {
                if (u == null) return fail("not logged in");
                String k = u.get("id") + ":" + p.getOrDefault("music_id", "");
                if ("add".equals(p.get("mark"))) favourites.put(k, "1"); else favourites.remove(k);   // mark: add / remove
                return ok("data", obj("music_id", p.get("music_id"), "isCollect", favourites.containsKey(k)));
            }
            case "Music/play" -> {
                int n = plays.merge(p.getOrDefault("music_id", ""), 1, Integer::sum);
                return ok("data", obj("music_id", p.get("music_id"), "plays", n));
            }
            // realtime transcription records
            case "Realtime/query" -> {   // the member's profile: the app starts when the coins cover a minute
                if (u == null) return fail("not logged in");
                return ok("data", u);
            }
            case "Realtime/submit" -> {
                if (u == null) return fail("not logged in");
                String id = newId();
                Map<String, Object> r = new LinkedHashMap<>(p);
                r.put("id", id);
                r.put("member_id", u.get("id"));
                realtime.put(id, r);
                return ok("data", r);
            }
            default -> { return null; }
        }
    }

    List<Map<String, Object>> music(String base, Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; conf.containsKey("music." + i); i++) {
            String[] f = conf.getProperty("music." + i).split("\\|");
            list.add(obj("music_id", f[0], "name", f[1], "singer", f[2], "type_id", f[3], "music_url", base + "files/music/" + f[4],
                    "size", String.valueOf(objects.containsKey("music/" + f[4]) ? objects.get("music/" + f[4]).length : 0), "upload_time", "",
                    "iconUrl", "", "isCollect", u != null && favourites.containsKey(u.get("id") + ":" + f[0])));
        }
        return list;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    // ---- object storage (the Qiniu hop) ----

    Object zone(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        Map<String, Object> hosts = obj("main", List.of(host));
        return obj("ttl", 86400, "up", obj("acc", hosts, "old_acc", hosts, "src", hosts, "old_src", hosts), "io", obj("src", hosts));
    }

    /** A form upload: multipart fields token, key and file. */
    Object formUpload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return fail("multipart expected");
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int head = at + sep.length + 2, end = indexOf(body, "\r\n\r\n".getBytes(), head), next = indexOf(body, sep, head);
            if (end < 0 || next < 0) break;
            String headers = new String(body, head, end - head, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) parts.put(headers.substring(n + 6, headers.indexOf('"', n + 6)), java.util.Arrays.copyOfRange(body, end + 4, next - 2));
            at = next;
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = tokens.get(token);
        if (key == null || !parts.containsKey("file")) return fail("bad token");
        objects.put(key, parts.get("file"));
        return obj("key", key, "hash", md5(key + parts.get("file").length));
    }

    /** Block uploads: mkblk/bput collect the bytes, mkfile joins the blocks named in the body. */
    Object block(HttpExchange ex, String path, byte[] body) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String key = auth == null ? null : tokens.get(auth.replaceFirst("^UpToken ", ""));
        if (key == null) return fail("bad token");
        if (path.startsWith("/mkblk/") || path.startsWith("/bput/")) {
            String ctx = path.startsWith("/bput/") ? path.split("/")[2] : "blk" + newId();
            ByteArrayOutputStream block = blocks.computeIfAbsent(ctx, c -> new ByteArrayOutputStream());
            block.writeBytes(body);
            return obj("ctx", ctx, "checksum", md5(ctx), "crc32", 0, "offset", block.size(), "host", base(ex));
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream block = blocks.remove(ctx.trim());
            if (block != null) all.writeBytes(block.toByteArray());
        }
        objects.put(key, all.toByteArray());
        return obj("key", key, "hash", md5(key + all.size()));
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    void download(HttpExchange ex, String key) throws IOException {
        byte[] data = objects.get(dec(key));
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes());
        else send(ex, 200, "application/octet-stream", data);
    }

    // ---- speech synthesis ----

    /**
     * Replacement for DashScope's speech-synthesis service (its cloud can't be had), which the app's cloned-voice
     * preview and reading call through the served SDK (unnamed/SpeechSynthesizerWrapper): a minimal WebSocket
     * server (HTTP upgrade handshake; whole frames, ping and close) on its own loopback port, speaking the SDK's
     * duplex task protocol. run-task is answered with task-started; each continue-task's text is spoken by
     * espeak-ng (cmn for Chinese text, else en, with the task's rate, pitch and volume: the voice is espeak-ng's,
     * cloning can't be had), encoded by ffmpeg as the task asks (mp3, wav or pcm at its sample rate) and streamed
     * back in binary frames after a result-generated; finish-task is answered with task-finished, a failed text
     * with task-failed. No key is checked.
     */
    static final class Speech {
        static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|[-\\w.]+)");
        final ServerSocket socket;

        Speech(int port) throws IOException {
            socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (!socket.isClosed()) {
                    try { Socket s = socket.accept(); new Thread(() -> serve(s)).start(); } catch (IOException e) { /* closed */ }
                }
            }, "speech");
            accept.setDaemon(true);
            accept.start();
        }

        void serve(Socket socket) {
            try (socket; InputStream in = new java.io.BufferedInputStream(socket.getInputStream()); OutputStream out = socket.getOutputStream()) {
                String key = null;
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
                if (key == null) { out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes()); return; }
                byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes());
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes());
                Map<String, String> run = Map.of();
                int sentences = 0, characters = 0;
                while (true) {
                    int head = in.read(), len = in.read();
                    if (len < 0) return;
                    long n = len & 127;
                    if (n == 126) n = new java.io.DataInputStream(in).readUnsignedShort();
                    else if (n == 127) n = new java.io.DataInputStream(in).readLong();
                    byte[] mask = (len & 128) != 0 ? in.readNBytes(4) : new byte[4], data = in.readNBytes((int) n);
                    for (int i = 0; i < data.length; i++) data[i] ^= mask[i & 3];
                    if ((head & 15) == 8) { frame(out, 8, data, data.length); return; }
                    if ((head & 15) == 9) frame(out, 10, data, data.length);
                    if ((head & 15) != 1) continue;
                    Map<String, String> m = fields(new String(data, StandardCharsets.UTF_8));
                    String task = m.getOrDefault("task_id", ""), action = m.getOrDefault("action", "");
                    if (action.equals("run-task")) {
                        run = m;
                        sentences = characters = 0;
                        event(out, task, "task-started", obj());
                    } else if (action.equals("continue-task") && !m.getOrDefault("text", "").isBlank()) {
                        String text = m.get("text");
                        characters += text.length();
                        event(out, task, "result-generated", obj("output", obj("sentence", obj("index", sentences, "words", List.of())), "usage", obj("characters", characters)));
                        if (!speak(out, run, text, sentences++ == 0)) {
                            event(out, task, "task-failed", obj(), "error_code", "InternalError", "error_message", "speech synthesis failed");
                        }
                    } else if (action.equals("finish-task")) {
                        event(out, task, "task-finished", obj("output", obj(), "usage", obj("characters", characters)));
                    }
                }
            } catch (Exception e) { /* the connection ends */ }
        }

        /** Streams the text's speech in the task's format; false when espeak-ng or ffmpeg fails. */
        static boolean speak(OutputStream out, Map<String, String> run, String text, boolean first) throws IOException, InterruptedException {
            String format = run.getOrDefault("format", "mp3");
            if (!List.of("mp3", "wav", "pcm").contains(format)) return false;
            // a task's texts make one stream: mp3 frames without tags, a wav header before the first text's samples only
            String muxer = format.equals("mp3") ? "mp3 -write_xing 0 -id3v2_version 0" : format.equals("wav") && first ? "wav" : "s16le";
            String espeak = String.format("espeak-ng --stdin --stdout -v %s -s %d -p %d -a %d", text.matches("(?s).*\\p{IsHan}.*") ? "cmn" : "en",
                    Math.round(175 * number(run.get("rate"), 1)), Math.min(99, Math.round(50 * number(run.get("pitch"), 1))), Math.round(2 * number(run.get("volume"), 50)));
            Process p = new ProcessBuilder("sh", "-c", espeak + " | ffmpeg -v error -i - -ac 1 -ar " + Math.round(number(run.get("sample_rate"), 22050)) + " -f " + muxer + " -")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            new Thread(() -> {
                try (OutputStream o = p.getOutputStream()) { o.write(text.getBytes(StandardCharsets.UTF_8)); } catch (IOException e) { /* the process ended */ }
            }).start();
            byte[] buffer = new byte[16384];
            long sent = 0;
            for (int n; (n = p.getInputStream().readNBytes(buffer, 0, buffer.length)) > 0; sent += n) frame(out, 2, buffer, n);
            return p.waitFor() == 0 && sent > 0;
        }

        static void event(OutputStream out, String task, String name, Object payload, Object... error) throws IOException {
            Map<String, Object> header = obj("task_id", task, "event", name);
            for (int i = 0; i < error.length; i += 2) header.put((String) error[i], error[i + 1]);
            header.put("attributes", obj());
            byte[] data = json(obj("header", header, "payload", payload)).getBytes(StandardCharsets.UTF_8);
            frame(out, 1, data, data.length);
        }

        /** One unmasked frame, as a server sends them. */
        static void frame(OutputStream out, int opcode, byte[] data, int length) throws IOException {
            out.write(0x80 | opcode);
            if (length < 126) out.write(length);
            else if (length < 65536) out.write(new byte[] {126, (byte) (length >> 8), (byte) length});
            else out.write(java.nio.ByteBuffer.allocate(9).put((byte) 127).putLong(length).array());
            out.write(data, 0, length);
            out.flush();
        }

        /** The message's named values (the SDK's JSON names each one once: header, parameters, input). */
        static Map<String, String> fields(String json) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Matcher f = FIELD.matcher(json); f.find(); ) m.putIfAbsent(f.group(1), f.group(2).startsWith("\"") ? unescape(f.group(2)) : f.group(2));
            return m;
        }

        static String unescape(String quoted) {
            StringBuilder b = new StringBuilder();
            for (int i = 1; i < quoted.length() - 1; i++) {
                char c = quoted.charAt(i);
                if (c == '\\' && quoted.charAt(++i) == 'u') { b.append((char) Integer.parseInt(quoted.substring(i + 1, i + 5), 16)); i += 4; }
                else if (c == '\\') { int k = "bfnrt".indexOf(quoted.charAt(i)); b.append(k < 0 ? quoted.charAt(i) : "\b\f\n\r\t".charAt(k)); }
                else b.append(c);
            }
            return b.toString();
        }

        static double number(String s, double fallback) {
            try { return s == null ? fallback : Double.parseDouble(s); } catch (NumberFormatException e) { return fallback; }
        }

        static String readLine(InputStream in) throws IOException {
            StringBuilder b = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') b.append((char) c);
            return b.toString();
        }
    }
}
