// Stand-in for the LeanCloud REST service (http://leancloud.sample-host.example/1.1/...): sign-up, login,
// SMS-code request and check, class saves and where-queries, with users and objects kept in memory.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

class Lean {
    /**
     * Every stored row gets this one fixed time for createdAt and updatedAt, while the service
     * stamps the time of each write.
     */
    private static final String DATE = "2024-01-01T00:00:00.000Z";
    private static final List<JSONObject> users = new ArrayList<>();
    private static final List<JSONObject> objects = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>(); // phone -> last SMS code sent
    private static final SecureRandom random = new SecureRandom();
    private static int nextId = 1;

    static synchronized MockResponse answer(String method, HttpUrl url, String body) {
        List<String> path = url.pathSegments();
        JSONObject in = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        if (path.size() < 2 || !path.get(0).equals("1.1")) {
            return null;
        }
        if (method.equals("POST") && path.size() == 2 && path.get(1).equals("users")) {
            if (find(users, "username", in.getString("username")) != null) {
                return StandIn.json(400, error(202, "Username has already been taken."));
            }
            if (in.getString("mobilePhoneNumber") != null && find(users, "mobilePhoneNumber", in.getString("mobilePhoneNumber")) != null) {
                return StandIn.json(400, error(214, "Mobile phone number has already been taken."));
            }
            JSONObject user = stored(in);
            // The token is built from the objectId, so it can be predicted, unlike the random
            // tokens the service issues.
            user.put("sessionToken", "session-" + user.getString("objectId"));
            users.add(user);
            return StandIn.json(201, publicUser(user));
        }
        if (method.equals("POST") && path.size() == 2 && path.get(1).equals("login")) {
            JSONObject user = in.containsKey("username") ? find(users, "username", in.getString("username"))
                    : find(users, "mobilePhoneNumber", in.getString("mobilePhoneNumber"));
            if (user == null) {
                return StandIn.json(400, error(211, "Could not find user."));
            }
            if (!String.valueOf(user.get("password")).equals(in.getString("password"))) {
                return StandIn.json(400, error(210, "The username and password mismatch."));
            }
            return StandIn.json(200, publicUser(user));
        }
        if (method.equals("POST") && path.size() == 2 && path.get(1).equals("requestMobilePhoneVerify")) {
            codes.put(in.getString("mobilePhoneNumber"), String.format("%06d", random.nextInt(1000000)));
            return StandIn.json(200, new JSONObject());
        }
        if (method.equals("POST") && path.size() == 3 && path.get(1).equals("verifyMobilePhone")) {
            if (!codes.values().remove(path.get(2))) {
                return StandIn.json(400, error(603, "Invalid SMS code."));
            }
            return StandIn.json(200, new JSONObject());
        }
        if (path.size() == 3 && path.get(1).equals("classes") && method.equals("POST")) {
            JSONObject object = stored(in);
            object.put("className", path.get(2));
            objects.add(object);
            JSONObject reply = new JSONObject(true);
            reply.put("objectId", object.getString("objectId"));
            reply.put("createdAt", DATE);
            return StandIn.json(201, reply);
        }
        // Only where and limit are read; skip, order, keys and count have no effect here, though
        // the service applies them.
        if (path.size() == 3 && path.get(1).equals("classes") && method.equals("GET")) {
            String where = url.queryParameter("where");
            JSONObject conditions = where == null ? new JSONObject() : JSON.parseObject(where);
            int limit = StandIn.num(url, "limit", 100);
            List<JSONObject> results = new ArrayList<>();
            for (JSONObject object : objects) {
                boolean match = path.get(2).equals(object.getString("className"));
                for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                    // A condition matches only when its string form equals the stored value's. An
                    // operator object such as {"$gt":1} therefore never matches, while the service
                    // evaluates it.
                    match = match && String.valueOf(condition.getValue()).equals(object.getString(condition.getKey()));
                }
                if (match && results.size() < limit) {
                    JSONObject result = new JSONObject(true);
                    result.putAll(object);
                    result.remove("className");
                    results.add(result);
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("results", results);
            return StandIn.json(200, reply);
        }
        return null;
    }

    /** The SMS code last sent to a phone (as the app sent it, "+86..."), null if none is pending. */
    static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    private static JSONObject stored(JSONObject in) {
        JSONObject object = new JSONObject(true);
        object.putAll(in);
        object.put("objectId", String.format("%024x", nextId++));
        object.put("createdAt", DATE);
        object.put("updatedAt", DATE);
        return object;
    }

    private static JSONObject publicUser(JSONObject user) {
        JSONObject reply = new JSONObject(true);
        reply.putAll(user);
        reply.remove("password");
        return reply;
    }

    private static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject row : rows) {
            if (value != null && value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject error(int code, String message) {
        JSONObject error = new JSONObject(true);
        error.put("code", code);
        error.put("error", message);
        return error;
    }
}
