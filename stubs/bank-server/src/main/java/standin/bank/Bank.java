package standin.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in bank's state, in memory: the tables of bank-data.json (users, clients, accounts,
 * operations, documents, ...) as JSON trees whose field names are those of the app's beans, plus
 * the gateway tokens, the sessions and the SMS messages sent. Dates in the data file may be written
 * "@N" or "@NThh:mm" (N days from today, Minsk time), or "@ND" (that day as dd.MM.yyyy, the form of
 * the documents' DatePlt and Date), so the seeded history follows the run's date.
 */
public final class Bank {
    static final ZoneId MINSK = ZoneId.of("Europe/Minsk");
    /** The app's BMobileDateFormat.COMMON, in GMT. */
    static final DateTimeFormatter COMMON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ZONED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Pattern RELATIVE = Pattern.compile("@(-?\\d+)(?:T(\\d\\d:\\d\\d)|(D))?");
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject data;
    /**
     * The gateway's access tokens. They outlive a fresh bank state (each start()), as a real
     * gateway's do: the app keeps its token in a static store for the whole process and only
     * asks for another when it has none.
     */
    static final Map<String, Instant> tokens = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Long, Sms> smsChallenges = new HashMap<>();
    final List<Sms> smsSent = new ArrayList<>();
    final Map<String, SimOperation> simOperations = new HashMap<>();
    final java.util.Set<String> simTokens = new java.util.HashSet<>();

    /** An open (or closed) session of one user of one client. */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        final JsonObject user;
        final JsonObject client;
        boolean closed;
        boolean aCodeChecked;
        int aCodeFailures;
        /** The bank has answered -5032 (SIM not registered): the next certificate request registers the SIM. */
        boolean simOffered;

        Session(JsonObject user, JsonObject client) {
            this.user = user;
            this.client = client;
        }

        long userId() {
            return user.get("userId").getAsLong();
        }

        long clientId() {
            return client.get("clientId").getAsLong();
        }
    }

    /** A signature asked of the user's SIM card for one document, confirmed on the SIM web page. */
    static final class SimOperation {
        final String id = UUID.randomUUID().toString();
        final long docId;
        final String sessionId;
        boolean confirmed;

        SimOperation(long docId, String sessionId) {
            this.docId = docId;
            this.sessionId = sessionId;
        }
    }

    /** An SMS code sent for signing documents, with the message as the phone got it. */
    public static final class Sms {
        public final long mCodeId;
        public final String phone;
        public final String code;
        public final String text;
        final List<Long> queryIds;
        final String sessionId;
        int attempts;

        Sms(long mCodeId, String phone, String code, List<Long> queryIds, String sessionId) {
            this.mCodeId = mCodeId;
            this.phone = phone;
            this.code = code;
            this.text = "Код подтверждения подписи документов: " + code;
            this.queryIds = queryIds;
            this.sessionId = sessionId;
        }
    }

    Bank() {
        try (Reader reader = new InputStreamReader(
                Bank.class.getResourceAsStream("/bank-data.json"), StandardCharsets.UTF_8)) {
            data = resolveDates(JsonParser.parseReader(reader)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("bank-data.json can't be read", e);
        }
    }

    // ---- tables ----

    JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> select(String table, String key, Object value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value)))) {
                result.add(o);
            }
        }
        return result;
    }

    long nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) {
                max = Math.max(max, o.get(key).getAsLong());
            }
        }
        return max + 1;
    }

    JsonObject account(long clientId, String number) {
        for (JsonObject a : select("accounts", "clientId", clientId)) {
            if (a.get("number").getAsString().equalsIgnoreCase(number.trim())) {
                return a;
            }
        }
        return null;
    }

    /** A client's own account of the given number, or -5002 "no such account". */
    JsonObject requireAccount(Session s, String number) {
        JsonObject a = number == null ? null : account(s.clientId(), number);
        if (a == null) {
            throw new ApiError(-5002, "Счет " + number + " не найден среди счетов клиента");
        }
        return a;
    }

    // ---- sessions and tokens ----

    String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Instant.now().plusSeconds(3600));
        return token;
    }

    boolean tokenValid(String token) {
        Instant expiry = tokens.get(token);
        return expiry != null && expiry.isAfter(Instant.now());
    }

    Session openSession(JsonObject user, JsonObject client) {
        Session s = new Session(user, client);
        sessions.put(s.id, s);
        return s;
    }

    Sms sendSms(Session s, List<Long> queryIds) {
        long mCodeId = smsChallenges.size() + 1L;
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Sms sms = new Sms(mCodeId, s.user.get("phone").getAsString(), code, queryIds, s.id);
        smsChallenges.put(mCodeId, sms);
        smsSent.add(sms);
        System.out.println("[bank-server] SMS to " + sms.phone + ": " + sms.text);
        return sms;
    }

    // ---- dates and amounts ----

    static String format(Instant instant) {
        return COMMON.format(instant);
    }

    static String now() {
        return format(Instant.now());
    }

    /** Reads the app's date forms: COMMON (GMT), ISO with a zone offset, or a bare date. */
    static Instant parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Instant.from(COMMON.parse(text));
        } catch (DateTimeParseException ignored) {
            // not COMMON
        }
        try {
            return Instant.from(ZONED.parse(text));
        } catch (DateTimeParseException ignored) {
            // not with an offset
        }
        try {
            return LocalDate.parse(text.substring(0, Math.min(10, text.length()))).atStartOfDay(MINSK).toInstant();
        } catch (DateTimeParseException e) {
            throw new ApiError(-3021, "Неверный формат даты: " + text);
        }
    }

    static LocalDate day(Instant instant) {
        return instant.atZone(MINSK).toLocalDate();
    }

    static BigDecimal money(JsonElement e) {
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate day = LocalDate.now(MINSK).plusDays(Long.parseLong(m.group(1)));
                if (m.group(3) != null) {
                    return new JsonPrimitive(DocumentApi.DAY.format(day));
                }
                LocalTime time = m.group(2) == null ? LocalTime.of(10, 0) : LocalTime.parse(m.group(2));
                return new JsonPrimitive(format(day.atTime(time).atZone(MINSK).toInstant()));
            }
        }
        return e;
    }
}
