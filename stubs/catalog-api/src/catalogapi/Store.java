// Part of the catalog API stand-in: the in-memory store, seeded from seed.json and changed by the calls.
package catalogapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private static JSONObject db;
    private static int nextId;
    /** Verification codes sent to a phone, as a user would read them in the message. */
    public static final Map<String, String> codes = new HashMap<>();

    /** Lays the store anew from seed.json (path from -Dcatalogapi.seed, else stubs/catalog-api/seed.json). */
    public static synchronized void reset() {
        try {
            String path = System.getProperty("catalogapi.seed", "stubs/catalog-api/seed.json");
            db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        codes.clear();
        nextId = 1000;
    }

    /** The named list of the store (created empty when missing). */
    public static synchronized JSONArray list(String name) {
        JSONArray list = db.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            db.put(name, list);
        }
        return list;
    }

    /** The named object of the store (created empty when missing). */
    public static synchronized JSONObject object(String name) {
        JSONObject o = db.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            db.put(name, o);
        }
        return o;
    }

    /** The first item of a list whose key holds the value (compared as text), or null. */
    public static synchronized JSONObject find(String list, String key, Object value) {
        for (int i = 0; i < list(list).size(); i++) {
            JSONObject o = list(list).getJSONObject(i);
            if (String.valueOf(value).equals(String.valueOf(o.get(key)))) {
                return o;
            }
        }
        return null;
    }

    /** The objects of a JSON array (none for null), as a list. */
    public static List<JSONObject> items(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    /** One page of a list as the app asks for it: pageNo counts from 0, pageSize defaults to 10. */
    public static JSONArray page(List<?> all, CatalogApiServer.Request r) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.max(0, r.intParam("pageNo", 0)) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static synchronized String newId() {
        return String.valueOf(nextId++);
    }
}
