package standin.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

/**
 * Logins, sessions, A-codes, SIM registration, certificates, devices and push settings, users,
 * client attributes, audit records and global settings.
 */
final class AuthApi {
    private static final int MAX_FAILURES = 3;

    private AuthApi() {
    }

    static void register(Map<String, Call.Handler> routes) {
        routes.put("openSession", AuthApi::openSession);
        routes.put("closeSession", AuthApi::closeSession);
        routes.put("isAcodeChecked", c -> state(c.session().aCodeChecked ? 1 : 0));
        routes.put("isACodeValid", c -> {
            checkAcode(c, c.session());
            return new JsonObject();
        });
        routes.put("validateByACode", AuthApi::validateByACode);
        routes.put("initSim", AuthApi::initSim);
        routes.put("requestRegisterCertificate", AuthApi::registerCertificate);
        routes.put("setActiveCert", AuthApi::setActiveCert);
        routes.put("list", AuthApi::certificates);
        routes.put("getCertList", AuthApi::certificates);
        routes.put("checkDevice", AuthApi::checkDevice);
        routes.put("registerDevice", AuthApi::registerDevice);
        routes.put("getDeviceList", AuthApi::deviceList);
        routes.put("unregisterDevice", c -> removeDevices(c, "id", String.valueOf(c.has("deviceId") ? c.lng("deviceId") : c.id())));
        routes.put("unregisterDeviceByToken", c -> removeDevices(c, "token", c.required("token")));
        routes.put("changeDevice", AuthApi::changeDevice);
        routes.put("getUserPushInfo", c -> pushSettings(c.bank, c.session()));
        routes.put("updateUserPushInfo", AuthApi::updatePushSettings);
        routes.put("getClientAttr", AuthApi::clientAttr);
        routes.put("setClientAttr", AuthApi::setClientAttr);
        routes.put("acceptPersonalDataAgreement", c -> {
            c.session().client.addProperty("isNeedAgreementPersonalData", false);
            return new JsonObject();
        });
        routes.put("getUserList", AuthApi::userList);
        routes.put("getAuditReport", AuthApi::auditReport);
        routes.put("getAuditCategoryList", c -> {
            c.session();
            JsonObject o = new JsonObject();
            o.add("categories", c.bank.table("auditCategories"));
            return o;
        });
        routes.put("getAuditCategories", routes.get("getAuditCategoryList"));
        routes.put("getSetting", AuthApi::setting);
        routes.put("checkSmp", AuthApi::checkSmp);
        routes.put("requestAdminPasswordRestore", AuthApi::passwordRestore);
    }

    // ---- login ----

    private static Object openSession(Call c) {
        String login = c.str("login");
        JsonObject user = null;
        for (JsonElement e : c.bank.table("users")) {
            if (login != null && e.getAsJsonObject().get("login").getAsString().equalsIgnoreCase(login.trim())) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            throw new ApiError(-20802, "Неверный логин или пароль");
        }
        if (user.get("locked").getAsBoolean()) {
            throw new ApiError(-20500, "Пользователь заблокирован. Обратитесь в банк");
        }
        if (!user.get("passwordSignature").getAsString().equals(c.str("password"))) {
            int failures = user.get("loginFailures").getAsInt() + 1;
            user.addProperty("loginFailures", failures);
            if (failures >= MAX_FAILURES) {
                user.addProperty("locked", true);
                throw new ApiError(-20500, "Пользователь заблокирован после " + failures + " неверных попыток входа");
            }
            throw new ApiError(-20802, "Неверный логин или пароль. Осталось попыток: " + (MAX_FAILURES - failures));
        }
        user.addProperty("loginFailures", 0);
        JsonObject client = c.bank.find("clients", "clientId", user.get("clientId").getAsLong());
        Bank.Session s = c.bank.openSession(user, client);
        JsonObject answer = new JsonObject();
        answer.addProperty("userSession", s.id);
        for (String key : new String[]{"userId", "userName", "regName", "login", "email", "isAdmin", "loginLockType", "smsSignType"}) {
            answer.add(key, user.get(key));
        }
        for (String key : new String[]{"clientId", "clientName", "unp", "address", "isIp", "isISO", "isNeedAgreementPersonalData", "dateOfReceiving"}) {
            answer.add(key, client.get(key));
        }
        answer.addProperty("lang", "RUS");
        answer.addProperty("isExsistPhoneNum", user.has("phone") && !user.get("phone").getAsString().isEmpty() ? 1 : 0);
        answer.add("lastAuthDate", user.has("lastAuthDate") ? user.get("lastAuthDate") : null);
        user.addProperty("lastAuthDate", Bank.now());
        audit(c.bank, s, 1, "Вход в систему");
        return answer;
    }

    private static Object closeSession(Call c) {
        String id = c.namedSession();
        Bank.Session s = id == null ? null : c.bank.sessions.get(id);
        if (s != null && !s.closed) {
            s.closed = true;
            audit(c.bank, s, 1, "Выход из системы");
        }
        return new JsonObject();
    }

    // ---- A-code ----

    /** Compares the A-code signature sent with the user's; three wrong ones in a row are -20736. */
    static void checkAcode(Call c, Bank.Session s) {
        if (s.aCodeFailures >= MAX_FAILURES) {
            throw new ApiError(-20736, "Исчерпано количество попыток ввода кода авторизации");
        }
        if (!s.user.get("aCodeSignature").getAsString().equals(c.str("acode"))) {
            s.aCodeFailures++;
            if (s.aCodeFailures >= MAX_FAILURES) {
                throw new ApiError(-20736, "Исчерпано количество попыток ввода кода авторизации");
            }
            throw new ApiError(-20802, "Неверный код авторизации");
        }
        s.aCodeFailures = 0;
        s.aCodeChecked = true;
    }

    /** validateType 1: a payment ("query") inserted once the A-code is right; 4 and 5: a payee added or edited. */
    private static Object validateByACode(Call c) {
        Bank.Session s = c.session();
        checkAcode(c, s);
        long id;
        if (c.has("query")) {
            id = DocumentApi.insert(c.bank, s, c.obj("query")).get("id").getAsLong();
        } else if (c.has("contractor")) {
            id = DictionaryApi.saveContractor(c.bank, s, c.obj("contractor"), c.num("validateType", 4) == 5);
        } else {
            throw new ApiError(-3021, "Не задано действие для подтверждения");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return answer;
    }

    // ---- SIM signing and certificates ----

    private static Object initSim(Call c) {
        Bank.Session s = c.session();
        String token = c.required("accessToken");
        if (!c.bank.simTokens.remove(token)) {
            throw new ApiError(-3021, "Токен доступа мобильной подписи недействителен");
        }
        s.user.addProperty("simState", 2);
        return new JsonObject();
    }

    /**
     * A SIM not registered gets -5032 and, asked again, is registered; a SIM without a token gets
     * -5084 (the token page); a SIM with one gets a new certificate of the user, valid for a year
     * and not active yet.
     */
    private static Object registerCertificate(Call c) {
        Bank.Session s = c.session();
        int sim = s.user.get("simState").getAsInt();
        if (sim == 1 || sim == 0 && !s.simOffered) {
            throw DocumentApi.simNotReady(c, s, sim);
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", c.bank.nextId("userRequests", "id"));
        request.addProperty("userId", s.userId());
        request.addProperty("type", "registerCertificate");
        request.addProperty("date", Bank.now());
        request.addProperty("status", "accepted");
        c.bank.table("userRequests").add(request);
        if (sim == 0) {
            s.user.addProperty("simState", 1);
            return new JsonObject();
        }
        JsonObject cert = new JsonObject();
        cert.addProperty("certId", c.bank.nextId("certificates", "certId"));
        cert.addProperty("openKeyId", String.format("%08X", Bank.RANDOM.nextInt()));
        cert.addProperty("userId", s.userId());
        cert.addProperty("abonentId", s.user.get("surname").getAsString() + " " + s.user.get("userName").getAsString()
                + " " + s.user.get("secondName").getAsString());
        cert.add("dateRequest", request.get("date"));
        cert.add("dateCertIssue", request.get("date"));
        cert.addProperty("dateCertExp", Bank.format(Instant.now().plus(365, ChronoUnit.DAYS)));
        cert.addProperty("isActive", 0);
        cert.addProperty("isExternal", 0);
        cert.addProperty("sdboStatus", 1);
        cert.addProperty("strStatus", "OK");
        cert.addProperty("textStatus", "Действует");
        c.bank.table("certificates").add(cert);
        return new JsonObject();
    }

    private static Object setActiveCert(Call c) {
        Bank.Session s = c.session();
        String key = c.required("openKeyId");
        JsonObject chosen = null;
        for (JsonObject cert : c.bank.select("certificates", "userId", s.userId())) {
            if (cert.get("openKeyId").getAsString().equals(key)) {
                chosen = cert;
            }
        }
        if (chosen == null) {
            throw new ApiError(-3021, "Сертификат " + key + " не найден");
        }
        if (Bank.parseDate(chosen.get("dateCertExp").getAsString()).isBefore(Instant.now())) {
            throw new ApiError(-3021, "Срок действия сертификата " + key + " истек");
        }
        for (JsonObject cert : c.bank.select("certificates", "userId", s.userId())) {
            cert.addProperty("isActive", cert == chosen ? 1 : 0);
        }
        return new JsonObject();
    }

    private static Object certificates(Call c) {
        Bank.Session s = c.session();
        JsonObject o = new JsonObject();
        o.add("certificates", array(c.bank.select("certificates", "userId", s.userId())));
        o.add("requests", array(c.bank.select("userRequests", "userId", s.userId())));
        return o;
    }

    // ---- devices and push ----

    private static Object checkDevice(Call c) {
        Bank.Session s = c.session();
        JsonObject device = c.bank.find("devices", "token", c.str("token"));
        JsonObject o = new JsonObject();
        o.addProperty("registered", device != null && device.get("userId").getAsLong() == s.userId());
        if (device != null) {
            device.addProperty("lastCheckDate", Bank.now());
        }
        return o;
    }

    private static Object registerDevice(Call c) {
        Bank.Session s = c.session();
        String token = c.required("token");
        JsonObject device = null;
        for (JsonObject d : c.bank.select("devices", "userId", s.userId())) {
            if (d.get("token").getAsString().equals(token)) {
                device = d;
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", c.bank.nextId("devices", "id"));
            device.addProperty("userId", s.userId());
            device.addProperty("token", token);
            c.bank.table("devices").add(device);
        }
        String model = c.str("model") == null ? "" : c.str("model").trim();
        int space = model.indexOf(' ');
        device.addProperty("brand", space < 0 ? model : model.substring(0, space));
        device.addProperty("model", space < 0 ? "" : model.substring(space + 1));
        device.addProperty("osType", c.num("osType", 2));
        device.addProperty("osVersion", c.str("osVersion"));
        device.addProperty("timeZone", c.str("timeZone"));
        device.addProperty("registerDate", Bank.now());
        pushSettings(c.bank, s).addProperty("pushEnabled", true);
        JsonObject o = new JsonObject();
        o.add("deviceId", device.get("id"));
        o.add("id", device.get("id"));
        return o;
    }

    private static Object deviceList(Call c) {
        Bank.Session s = c.session();
        JsonArray devices = new JsonArray();
        for (JsonObject d : c.bank.select("devices", "userId", s.userId())) {
            JsonObject copy = d.deepCopy();
            copy.remove("token");
            devices.add(copy);
        }
        JsonObject o = new JsonObject();
        o.add("devices", devices);
        return o;
    }

    private static Object removeDevices(Call c, String key, String value) {
        Bank.Session s = c.session();
        int removed = 0;
        for (Iterator<JsonElement> it = c.bank.table("devices").iterator(); it.hasNext(); ) {
            JsonObject d = it.next().getAsJsonObject();
            if (d.get("userId").getAsLong() == s.userId() && d.get(key).getAsString().equals(value)) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            throw new ApiError(-3021, "Устройство не найдено");
        }
        if (c.bank.select("devices", "userId", s.userId()).isEmpty()) {
            pushSettings(c.bank, s).addProperty("pushEnabled", false);
        }
        return new JsonObject();
    }

    /** The user's push notices move to the device of this token: the user's other devices are dropped. */
    private static Object changeDevice(Call c) {
        Bank.Session s = c.session();
        String token = c.str("token");
        for (Iterator<JsonElement> it = c.bank.table("devices").iterator(); it.hasNext(); ) {
            JsonObject d = it.next().getAsJsonObject();
            if (d.get("userId").getAsLong() == s.userId() && !d.get("token").getAsString().equals(token)) {
                it.remove();
            }
        }
        pushSettings(c.bank, s).addProperty("pushEnabled", false);
        return new JsonObject();
    }

    static JsonObject pushSettings(Bank bank, Bank.Session s) {
        JsonObject settings = bank.find("pushSettings", "userId", s.userId());
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("userId", s.userId());
            settings.addProperty("pushEnabled", false);
            settings.addProperty("signEnabled", false);
            settings.addProperty("sendEnabled", false);
            settings.addProperty("rejectEnabled", false);
            settings.add("accounts", new JsonArray());
            bank.table("pushSettings").add(settings);
        }
        return settings;
    }

    private static Object updatePushSettings(Call c) {
        JsonObject settings = pushSettings(c.bank, c.session());
        JsonObject sent = c.has("pushSettings") ? c.obj("pushSettings") : c.body;
        for (String name : new String[]{"signEnabled", "sendEnabled", "rejectEnabled"}) {
            if (c.has(name)) {
                settings.addProperty(name, c.flag(name));
            } else if (sent.has(name)) {
                settings.add(name, sent.get(name));
            }
        }
        if (sent.has("accounts") && sent.get("accounts").isJsonArray()) {
            JsonArray accounts = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray("accounts")) {
                String acc = e.getAsJsonObject().get("acc").getAsString();
                c.bank.requireAccount(c.session(), acc);
                accounts.add(e);
            }
            settings.add("accounts", accounts);
        }
        return new JsonObject();
    }

    // ---- client, users, audit, settings ----

    private static Object clientAttr(Call c) {
        JsonObject attrs = c.session().client.getAsJsonObject("attrs");
        String id = c.required("attrId");
        JsonObject o = new JsonObject();
        o.addProperty("attrId", id);
        o.add("value", attrs.get(id));
        return o;
    }

    private static Object setClientAttr(Call c) {
        c.session().client.getAsJsonObject("attrs").addProperty(c.required("attrId"), c.str("attrValue"));
        return new JsonObject();
    }

    private static Object userList(Call c) {
        Bank.Session s = c.session();
        boolean activeOnly = c.flag("activeOnly");
        long userId = c.has("userId") ? c.lng("userId") : 0;
        JsonArray users = new JsonArray();
        for (JsonObject u : c.bank.select("users", "clientId", s.clientId())) {
            if ((!activeOnly || u.get("status").getAsInt() == 1) && (userId == 0 || u.get("userId").getAsLong() == userId)) {
                JsonObject copy = u.deepCopy();
                for (String secret : new String[]{"passwordSignature", "aCodeSignature", "loginFailures", "simState"}) {
                    copy.remove(secret);
                }
                users.add(copy);
            }
        }
        JsonObject o = new JsonObject();
        o.add("users", users);
        return o;
    }

    /** Audit records of the client in the period, of one user (0: all) and one category (0: all). */
    private static Object auditReport(Call c) {
        Bank.Session s = c.session();
        Instant from = Bank.parseDate(c.required("dateFrom"));
        Instant to = Bank.parseDate(c.required("dateTo"));
        long userId = c.has("userId") ? c.lng("userId") : 0;
        int category = c.num("categoryType", 0);
        if (s.user.get("isAdmin").getAsInt() == 0) {
            userId = s.userId();
        }
        JsonArray audits = new JsonArray();
        for (JsonObject r : c.bank.select("audit", "clientId", s.clientId())) {
            Instant date = Bank.parseDate(r.get("date").getAsString());
            if (!date.isBefore(from) && !date.isAfter(to)
                    && (userId == 0 || r.get("userId").getAsLong() == userId)
                    && (category == 0 || r.get("categoryType").getAsInt() == category)) {
                audits.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("audits", audits);
        return o;
    }

    static void audit(Bank bank, Bank.Session s, int categoryType, String action) {
        JsonObject r = new JsonObject();
        r.addProperty("id", bank.nextId("audit", "id"));
        r.addProperty("clientId", s.clientId());
        r.add("userId", s.user.get("userId"));
        r.addProperty("date", Bank.now());
        r.addProperty("categoryType", categoryType);
        r.addProperty("action", action);
        r.addProperty("status", 1);
        r.add("login", s.user.get("login"));
        r.add("lastName", s.user.get("surname"));
        r.add("firstName", s.user.get("userName"));
        r.add("middleName", s.user.get("secondName"));
        bank.table("audit").add(r);
    }

    private static Object setting(Call c) {
        int code = (int) c.lng("code");
        for (JsonElement e : c.bank.table("settings")) {
            JsonObject setting = e.getAsJsonObject();
            if (setting.get("code").getAsInt() == code
                    && (!c.has("type") || !setting.has("type") || setting.get("type").getAsInt() == c.lng("type"))) {
                return setting;
            }
        }
        throw new ApiError(-3021, "Настройка " + code + " не задана");
    }

    /** Checks that every parameter sent has a value. */
    private static Object checkSmp(Call c) {
        c.session();
        c.lng("type");
        for (JsonElement e : c.arr("params")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("value") || p.get("value").isJsonNull() || p.get("value").getAsString().trim().isEmpty()) {
                throw new ApiError(-3021, "Не заполнено поле " + p.get("name").getAsString());
            }
        }
        return new JsonObject();
    }

    /** An administrator's password restore: the request is registered and its form given back as a file. */
    private static Object passwordRestore(Call c) {
        if (c.body.size() == 0) {
            throw new ApiError(-3021, "Не заданы данные клиента");
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", c.bank.nextId("userRequests", "id"));
        request.addProperty("type", "adminPasswordRestore");
        request.addProperty("date", Bank.now());
        request.add("profile", c.body);
        c.bank.table("userRequests").add(request);
        StringBuilder form = new StringBuilder("Заявление на восстановление пароля администратора\n");
        for (Map.Entry<String, JsonElement> field : c.body.entrySet()) {
            if (!field.getKey().isEmpty()) {
                form.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
            }
        }
        JsonObject o = new JsonObject();
        o.add("reqNumber", request.get("id"));
        o.addProperty("fileName", "restore_" + request.get("id").getAsLong() + ".txt");
        o.add("dateReq", request.get("date"));
        o.addProperty("fileData", Base64.getEncoder().encodeToString(form.toString().getBytes(StandardCharsets.UTF_8)));
        return o;
    }

    // ---- helpers ----

    static JsonObject state(int state) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        return o;
    }

    static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
