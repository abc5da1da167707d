/*
 * Checks that the five request helpers in OkHttpUtils and OkhttpUntils each send the expected
 * method and body, and pass the reply body to their callback. Every call adds a different via
 * value to the same team-list URL. The requests that StandIn recorded can then be traced back to
 * the helper that sent them.
 */
package com.fenrelia.dianjing.APP.utils;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.fenrelia.dianjing.APP.AppTestBase;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.mockwebserver.RecordedRequest;
import standin.StandIn;

public class HttpUtilsTest extends AppTestBase {
    /**
     * Stores either the body text or the failure text under name. A failed call still adds an
     * entry, so the wait below ends, and the JSON checks then fail on that entry.
     */
    private static Callback into(Map<String, String> answers, String name) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answers.put(name, "failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answers.put(name, response.body().string());
            }
        };
    }

    @Test
    public void helpersSendMethodAndBodyAndGetTheAnswer() throws Exception {
        String url = "http://open.taiesport.com/d2Client/odTeamList?gid=1&via=";
        // A concurrent map is used because the callbacks may run on threads other than the test's.
        Map<String, String> answers = new ConcurrentHashMap<>();
        // requests() holds every request since the server started, so only the ones after this
        // count belong to this test.
        int before = StandIn.requests().size();
        OkHttpUtils.get(url + "get", into(answers, "get"));
        OkHttpUtils.post(url + "post", "{\"a\":1}", into(answers, "post"));
        OkHttpUtils.dopost(url + "dopost", "张三", "pw1", into(answers, "dopost"));
        OkhttpUntils.OkHttpGet(url + "OkHttpGet", into(answers, "OkHttpGet"));
        OkhttpUntils.OkHttpPost(url + "OkHttpPost", "{\"b\":2}", into(answers, "OkHttpPost"));
        waitFor(() -> answers.size() == 5);
        for (String body : answers.values()) {
            assertEquals(body, "星火战队", JSONObject.parseObject(body).getJSONArray("data").getJSONObject(0).getString("name"));
        }
        Map<String, String> sent = new HashMap<>();
        for (RecordedRequest r : StandIn.requests().subList(before, StandIn.requests().size())) {
            // The via query parameter in the request target says which helper sent the request.
            // The body is read from a clone so that the recorded buffer is not consumed.
            sent.put(HttpUrl.parse(r.getRequestLine().split(" ")[1]).queryParameter("via"), r.getMethod() + " " + r.getBody().clone().readUtf8());
        }
        // A GET carries no body, which leaves only the method and a trailing space.
        assertEquals("GET ", sent.get("get"));
        assertEquals("POST {\"a\":1}", sent.get("post"));
        // The non-ASCII username is sent form-encoded as UTF-8 percent escapes, with username
        // first and then password.
        assertEquals("POST username=%E5%BC%A0%E4%B8%89&password=pw1", sent.get("dopost"));
        assertEquals("GET ", sent.get("OkHttpGet"));
        assertEquals("POST {\"b\":2}", sent.get("OkHttpPost"));
    }
}
