// Stand-in for the app's remote hosts (www.wanplus.com over https, apis.zhanqi.com, prod2-app.api.dianjingquan.cn,
// open.taiesport.com, LeanCloud, api.sample-host.example): two MockWebServers set as the JVM's http and https proxies.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import okio.Okio;

public class StandIn {
    private static boolean started;
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            MockWebServer httpsProxy = new MockWebServer();
            httpsProxy.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return request.getMethod().equals("CONNECT") ? peek() : route(request);
                }

                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            });
            httpsProxy.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            httpsProxy.useHttps(serverContext().getSocketFactory(), true);
            httpsProxy.start();
            MockWebServer http = new MockWebServer();
            http.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return route(request);
                }
            });
            http.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(httpsProxy.getPort()));
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every request the stand-in answered (CONNECT excluded), oldest first; read a body with getBody().clone(). */
    public static List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** What the LeanCloud stand-in texted to a phone: the SMS code a user would type. */
    public static String smsCode(String phone) {
        return Lean.smsCode(phone);
    }

    // The certificate for the https hosts, signed by a throw-away CA that a PKCS12 trust store names. Conscrypt serves
    // the TLS side whenever it is on the classpath: once Robolectric has put it first among the providers, a SunJSSE
    // server picks up Conscrypt's EC and XDH classes during the handshake and fails.
    private static SSLContext serverContext() throws Exception {
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in CA").build();
        HeldCertificate server = new HeldCertificate.Builder().signedBy(ca).commonName("www.wanplus.com")
                .addSubjectAlternativeName("www.wanplus.com").build();
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .heldCertificate(server, ca.certificate()).build();
        Provider conscrypt = Security.getProvider("Conscrypt");
        try {
            conscrypt = conscrypt != null ? conscrypt : (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            conscrypt = null;
        }
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        context.init(new KeyManager[]{certificates.keyManager()}, new TrustManager[]{certificates.trustManager()}, new SecureRandom());

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin-ca", ca.certificate());
        File file = File.createTempFile("standin-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, "standin".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return context;
    }

    // http requests arrive in absolute form ("GET http://host/path?q HTTP/1.1"); tunnelled https ones carry only
    // the path, and the host is in the Host header.
    // A request is recorded once answered, so what it changed (a user signed up) is there when a test sees it.
    private static MockResponse route(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("http://") ? target : "https://" + request.getHeader("Host") + target);
        MockResponse response = null;
        switch (url.host()) {
            case "www.wanplus.com":
                response = wanplus(url);
                break;
            case "apis.zhanqi.com":
                response = zhanqi(url);
                break;
            case "prod2-app.api.dianjingquan.cn":
                response = dianjingquan(url);
                break;
            case "open.taiesport.com":
                response = taiesport(url);
                break;
            case "leancloud.sample-host.example":
                response = Lean.answer(request.getMethod(), url, request.getBody().clone().readUtf8());
                break;
            case "api.sample-host.example":
                response = update(url);
                break;
        }
        requests.add(request);
        return response != null ? response : new MockResponse().setResponseCode(404).setBody("not found");
    }

    private static MockResponse wanplus(HttpUrl url) {
        if (!url.encodedPath().equals("/api.php")) {
            return null;
        }
        // Answers come from wanplus.json, read again on every request, so the same query always
        // returns the same rows rather than live content.
        JSONObject data = file("wanplus.json");
        String call = param(url, "c") + "." + param(url, "m");
        if (call.equals("App_Club.indexThrough")) {
            List<Object> rows = new ArrayList<>();
            for (JSONObject row : rows(data, "club")) {
                if (param(url, "gm").isEmpty() || param(url, "gm").equals(row.getString("gm"))) {
                    rows.add(pick(row, "articleid", "title", "created", "banner"));
                }
            }
            return json(200, obj("ret", 0, "data", obj("list", page(rows, num(url, "page", 1), num(url, "perpage", 20)))));
        }
        if (call.equals("App_Article.detail")) {
            JSONObject row = find(rows(data, "club"), "articleid", param(url, "aid"));
            return json(200, row == null ? obj("ret", -1, "msg", "not found")
                    : obj("ret", 0, "data", pick(row, "articleid", "title", "created", "banner", "content")));
        }
        if (call.equals("App_Event.schdListThrough")) {
            List<String> eids = Arrays.asList(param(url, "eids").split(","));
            List<Object> rows = new ArrayList<>();
            String day = null;
            for (JSONObject row : rows(data, "schedule")) {
                if (eids.contains(row.getString("eid"))) {
                    JSONObject match = pick(row, row.keySet().toArray(new String[0]));
                    if (row.getString("date").equals(day)) {
                        match.remove("date");
                        match.remove("dateStr");
                    }
                    day = row.getString("date");
                    rows.add(match);
                }
            }
            return json(200, obj("ret", 0, "code", 0, "msg", "", "data", obj("schdList", rows)));
        }
        return null;
    }

    private static MockResponse zhanqi(HttpUrl url) {
        List<JSONObject> news = rows(file("zhanqi.json"), "news");
        if (url.encodedPath().equals("/esports/v1/recommend/4/collection/mixture")) {
            List<Object> rows = new ArrayList<>();
            for (JSONObject row : news) {
                rows.add(pick(row, "id", "title", "watch_count", "pic"));
            }
            return json(200, obj("data", obj("recommended", page(rows, num(url, "page", 1), num(url, "size", 20)))));
        }
        if (url.encodedPath().equals("/esports/v1/news/detail")) {
            JSONObject row = find(news, "id", param(url, "id"));
            return json(200, row == null ? obj("code", 404, "msg", "not found") : obj("data", row));
        }
        return null;
    }

    private static MockResponse dianjingquan(HttpUrl url) {
        List<JSONObject> matches = rows(file("dianjingquan.json"), "matchs");
        if (url.encodedPath().equals("/v1/match/app/query")) {
            List<Object> rows = new ArrayList<>();
            for (JSONObject row : matches) {
                rows.add(pick(row, "id", "name", "enroll_count", "max_enroll_count", "team", "total_reward",
                        "enroll_start_time", "status", "banner_url", "icon_url"));
            }
            return json(200, obj("matchs", page(rows, num(url, "page", 1), num(url, "page_count", 20))));
        }
        if (url.encodedPath().equals("/v1/match/app/detail")) {
            JSONObject row = find(matches, "id", param(url, "id"));
            if (row == null) {
                return json(200, obj("code", 404, "msg", "not found"));
            }
            List<Object> enrolled = new ArrayList<>();
            // At most eight enrolled entries are generated from the match id and a counter,
            // however large enroll_count is; no real enrollees are returned.
            for (int i = 1; i <= Math.min(row.getIntValue("enroll_count"), 8); i++) {
                enrolled.add(obj("avatar_url", "http://img.dianjingquan.cn/avatar/" + i + ".png",
                        "enroll_id", row.getString("id") + "-" + i, "uid", String.valueOf(50000 + i)));
            }
            JSONObject detail = pick(row, "id", "name", "total_reward", "address");
            detail.put("bg_url", row.getString("banner_url"));
            detail.put("enroll_show_list", enrolled);
            return json(200, obj("data", detail));
        }
        return null;
    }

    private static MockResponse taiesport(HttpUrl url) {
        JSONObject game = file("taiesport.json").getJSONObject("games").getJSONObject(param(url, "gid"));
        List<JSONObject> teams = game == null ? new ArrayList<JSONObject>() : rows(game, "teams");
        List<JSONObject> players = game == null ? new ArrayList<JSONObject>() : rows(game, "players");
        List<Object> list = new ArrayList<>();
        switch (url.encodedPath()) {
            case "/d2Client/odTeamList":
                for (JSONObject team : teams) {
                    list.add(pick(team, "team_id", "name", "short_name", "logo", "onedata"));
                }
                return json(200, obj("data", list));
            case "/d2Client/odPlayerList":
                for (JSONObject player : players) {
                    list.add(pick(player, "player_id", "nick_name", "team_name", "avatar", "onedata"));
                }
                return json(200, obj("data", list));
            case "/d2Client/odHeroList":
                return json(200, obj("data", game == null ? list : rows(game, "heroes")));
            case "/d2Client/odTeamInfo":
                JSONObject team = find(teams, "team_id", param(url, "team_id"));
                if (team == null) {
                    return json(200, obj("code", 404, "msg", "not found"));
                }
                for (JSONObject player : players) {
                    if (player.getString("team_name").equals(team.getString("name"))) {
                        list.add(obj("avatar", player.getString("avatar"), "name", player.getString("nick_name")));
                    }
                }
                JSONObject info = pick(team, "logo", "name", "introduction");
                info.put("players", list);
                return json(200, obj("data", info));
            case "/d2Client/odPlayerInfo":
                JSONObject player = find(players, "player_id", param(url, "player_id"));
                if (player == null) {
                    return json(200, obj("code", 404, "msg", "not found"));
                }
                JSONObject own = find(teams, "name", player.getString("team_name"));
                JSONObject profile = pick(player, "avatar", "country", "real_name", "introduction", "team_name");
                profile.put("nickname", player.getString("nick_name"));
                profile.put("team_logo", own == null ? "" : own.getString("logo"));
                return json(200, obj("data", profile));
        }
        return null;
    }

    private static MockResponse update(HttpUrl url) {
        JSONObject latest = file("update.json");
        if (url.encodedPath().equals("/api.php") && param(url, "action").equals("update")) {
            boolean newer = num(url, "version", 0) < latest.getIntValue("latest");
            return json(200, obj("data", obj("apkurl", newer ? latest.getString("apkurl") : "",
                    "tips", newer ? latest.getString("tips") : latest.getString("upToDate"))));
        }
        if (url.encodedPath().equals("/download/app.apk")) {
            // The download is the same 4096 computed bytes for every request, not a build of the
            // app.
            byte[] apk = new byte[4096];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + 7);
            }
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk));
        }
        return null;
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJSONString(body));
    }

    static int num(HttpUrl url, String name, int fallback) {
        try {
            return Integer.parseInt(param(url, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String param(HttpUrl url, String name) {
        String value = url.queryParameter(name);
        return value == null ? "" : value;
    }

    private static List<Object> page(List<Object> rows, int page, int size) {
        int from = (page - 1) * size;
        return page < 1 || size < 1 || from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JSONObject file(String name) {
        try (InputStream in = StandIn.class.getResourceAsStream(name)) {
            return JSON.parseObject(Okio.buffer(Okio.source(in)).readUtf8());
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static List<JSONObject> rows(JSONObject data, String key) {
        return data.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject row : rows) {
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject picked = new JSONObject(true);
        for (String key : keys) {
            picked.put(key, row.get(key));
        }
        return picked;
    }

    private static JSONObject obj(Object... pairs) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }
}
