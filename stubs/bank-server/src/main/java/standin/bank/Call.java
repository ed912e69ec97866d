package standin.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request to the bank's services: its method name (the last segment of the path), query, JSON
 * body, and the session it names in the body ("userSession") or, failing that, in the Session
 * header.
 */
final class Call {
    /** Handles one method of the services. */
    interface Handler {
        Object handle(Call c);
    }

    final Bank bank;
    final String name;
    final String origin;
    final Map<String, String> query;
    final Headers headers;
    final JsonObject body;

    Call(Bank bank, String name, String origin, Map<String, String> query, Headers headers, JsonObject body) {
        this.bank = bank;
        this.name = name;
        this.origin = origin;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    /** The session named by the call; an unknown, closed or missing one is the app's -20752. */
    Bank.Session session() {
        Bank.Session s = sessionOrNull();
        if (s == null) {
            throw new ApiError(-20752, "Сессия завершена. Войдите в приложение снова");
        }
        return s;
    }

    /** The session the call names, if it is open; checks it when one is named. */
    Bank.Session sessionOrNull() {
        String id = namedSession();
        if (id == null) {
            return null;
        }
        Bank.Session s = bank.sessions.get(id);
        if (s == null || s.closed) {
            throw new ApiError(-20752, "Сессия завершена. Войдите в приложение снова");
        }
        return s;
    }

    String namedSession() {
        String id = str("userSession");
        if (id == null || id.isEmpty()) {
            id = headers.getFirst("Session");
        }
        return id == null || id.isEmpty() ? null : id;
    }

    boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    String str(String key) {
        return has(key) ? body.get(key).getAsString() : null;
    }

    String required(String key) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(-3021, "Не задан параметр " + key);
        }
        return value;
    }

    long lng(String key) {
        try {
            return Long.parseLong(required(key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(-3021, "Неверное значение параметра " + key);
        }
    }

    int num(String key, int otherwise) {
        return has(key) ? (int) lng(key) : otherwise;
    }

    boolean flag(String key) {
        if (!has(key)) {
            return false;
        }
        JsonElement e = body.get(key);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()) || "true".equals(e.getAsString());
    }

    JsonObject obj(String key) {
        return has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key) : new JsonObject();
    }

    JsonArray arr(String key) {
        return has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    /** The document id of the call, under "id". */
    long id() {
        return lng("id");
    }

    /** Ids from a list of numbers, numeric strings or objects that hold one (id, queryId, value). */
    static List<Long> ids(JsonArray array) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject()) {
                for (String key : new String[]{"id", "queryId", "value", "docId", ""}) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has(key) && o.get(key).isJsonPrimitive()) {
                        e = o.get(key);
                        break;
                    }
                }
            }
            if (e.isJsonPrimitive()) {
                try {
                    ids.add(Long.parseLong(e.getAsString().trim()));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return ids;
    }
}
