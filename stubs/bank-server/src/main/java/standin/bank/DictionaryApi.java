package standin.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Dictionaries (analytics by type, banks, SWIFT codes with paging and search, payment kinds, budget
 * codes), banners, news, the app's last version, the payee dictionary, salary employees and
 * accounts, and the trade platform (quotes from the national bank's rates, deals).
 */
final class DictionaryApi {
    private DictionaryApi() {
    }

    static void register(Map<String, Call.Handler> routes) {
        routes.put("getAnalytic", c -> {
            JsonArray items = c.bank.data.getAsJsonObject("analytics").getAsJsonArray(String.valueOf(c.lng("type")));
            if (items == null) {
                throw new ApiError(-3021, "Справочник " + c.lng("type") + " не найден");
            }
            return list("items", items);
        });
        routes.put("ipsMembersGetAll", c -> {
            JsonArray banks = new JsonArray();
            for (JsonObject b : c.bank.select("banks", "isIpsMember", true)) {
                banks.add(b);
            }
            return list("items", banks);
        });
        routes.put("getSwiftList", DictionaryApi::swiftList);
        routes.put("getPayKindList", c -> list("kinds", c.bank.table("payKinds")));
        routes.put("getPayCodes", DictionaryApi::payCodes);
        routes.put("getOcherList", c -> list("items", c.bank.table("ocher")));
        routes.put("getBannerList", DictionaryApi::banners);
        routes.put("getNewsList", c -> {
            JsonArray news = new JsonArray();
            for (JsonObject n : c.bank.select("news", "status", 1)) {
                news.add(n);
            }
            return list("news", news);
        });
        routes.put("last-version", DictionaryApi::lastVersion);
        routes.put("getContractorList", c -> list("contractors", AuthApi.array(c.bank.select("contractors", "clientId", c.session().clientId()))));
        // a payee is added (the app sends id 0) or changed only with the A-code: validateByACode 4 or 5
        routes.put("addContractor", DictionaryApi::acodeFirst);
        routes.put("updateContractor", DictionaryApi::acodeFirst);
        routes.put("deleteContractor", DictionaryApi::deleteContractors);
        routes.put("getEmployeesList", c -> list("employees", AuthApi.array(c.bank.select("employees", "clientId", c.session().clientId()))));
        routes.put("getEmployeeSetList", c -> {
            JsonArray sets = new JsonArray();
            for (JsonObject set : c.bank.select("employeeSets", "clientId", c.session().clientId())) {
                sets.add(withEmployees(c.bank, set));
            }
            return list("lists", sets);
        });
        routes.put("getEmployeeSet", DictionaryApi::employeeSet);
        routes.put("getSalaryAccountList", c -> {
            Bank.Session s = c.session();
            JsonArray accounts = new JsonArray();
            for (JsonObject a : c.bank.select("salaryAccounts", "contractId", c.lng("contractId"))) {
                if (a.get("clientId").getAsLong() == s.clientId()) {
                    accounts.add(a);
                }
            }
            return list("accounts", accounts);
        });
        routes.put("quotes", c -> {
            c.session();
            return list("quotesList", quotes(c.bank));
        });
        routes.put("propose", DictionaryApi::proposeDeal);
        routes.put("refuse", c -> dealStatus(c, "$deal_state.refused", "Отказ от сделки"));
        routes.put("accept", c -> dealStatus(c, "$deal_state.accepted", "Подтверждена"));
        routes.put("deals", DictionaryApi::deals);
    }

    static JsonObject list(String name, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(name, items);
        return o;
    }

    // ---- dictionaries ----

    /** SWIFT codes, pageRowCount a page from pageNo (1 first), whose code or name holds the search text. */
    private static Object swiftList(Call c) {
        int page = Math.max(c.num("pageNo", 1), 1);
        int rows = Math.max(c.num("pageRowCount", 20), 1);
        String search = c.str("search") == null ? "" : c.str("search").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : c.bank.table("swift")) {
            JsonObject bank = e.getAsJsonObject();
            if (bank.get("bic").getAsString().toLowerCase().contains(search) || bank.get("name").getAsString().toLowerCase().contains(search)) {
                found.add(bank);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            pageItems.add(found.get(i));
        }
        JsonObject o = list("swiftCodes", pageItems);
        o.addProperty("totalCount", found.size());
        return o;
    }

    /** Budget payment codes; with the payee's account, only those open to it (a code naming no accounts is open to all). */
    private static Object payCodes(Call c) {
        c.session();
        String account = c.str("account");
        JsonArray codes = new JsonArray();
        for (JsonElement e : c.bank.table("payCodes")) {
            JsonObject code = e.getAsJsonObject();
            JsonArray accounts = code.getAsJsonArray("accounts");
            boolean open = account == null || account.isEmpty() || accounts.size() == 0;
            for (JsonElement a : accounts) {
                open |= a.getAsString().equals(account);
            }
            if (open) {
                JsonObject item = new JsonObject();
                item.add("code", code.get("code"));
                item.add("name", code.get("name"));
                codes.add(item);
            }
        }
        return list("codes", codes);
    }

    private static Object banners(Call c) {
        int channel = c.num("channelType", 0);
        int status = c.num("status", 0);
        JsonArray banners = new JsonArray();
        for (JsonElement e : c.bank.table("banners")) {
            JsonObject b = e.getAsJsonObject();
            if ((channel == 0 || b.get("channelType").getAsInt() == channel) && (status == 0 || b.get("status").getAsInt() == status)) {
                banners.add(b);
            }
        }
        return list("banners", banners);
    }

    /**
     * The last version when it is newer than the caller's code, with the size of the package its
     * url names; otherwise an answer without one.
     */
    private static Object lastVersion(Call c) {
        String current = c.query.get("currentCode");
        if (current == null || !current.matches("-?\\d+")) {
            throw new ApiError(-3021, "Не задан параметр currentCode");
        }
        JsonObject latest = c.bank.data.getAsJsonObject("appVersion").deepCopy();
        String url = latest.get("url").getAsString();
        latest.addProperty("fileSize", appPackage(url.substring(url.lastIndexOf('/') + 1)).length);
        return latest.get("code").getAsInt() > Integer.parseInt(current) ? latest : new JsonObject();
    }

    /** The app's update package of this name, from the stand-in's resources; null when there is none. */
    static byte[] appPackage(String name) {
        try (InputStream in = DictionaryApi.class.getResourceAsStream("/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- payees ----

    private static Object acodeFirst(Call c) {
        c.session();
        throw new ApiError(-20263, "Подтвердите изменение справочника получателей кодом авторизации");
    }

    /** Adds a payee, or changes the client's payee of the id sent; returns its id. */
    static long saveContractor(Bank bank, Bank.Session s, JsonObject sent, boolean edit) {
        for (String key : new String[]{"name", "account"}) {
            if (!sent.has(key) || sent.get(key).isJsonNull() || sent.get(key).getAsString().trim().isEmpty()) {
                throw new ApiError(-3021, "Не заполнено поле " + key);
            }
        }
        String account = sent.get("account").getAsString().replace(" ", "").toUpperCase();
        if (!DocumentApi.payeeAccountValid(account.startsWith("BY") ? 9 : 18, account)) {
            throw new ApiError(-3021, "Счет получателя " + account + " указан неверно");
        }
        JsonObject contractor = null;
        if (edit) {
            for (JsonObject k : bank.select("contractors", "clientId", s.clientId())) {
                if (k.get("id").getAsLong() == sent.get("id").getAsLong()) {
                    contractor = k;
                }
            }
            if (contractor == null) {
                throw new ApiError(-3021, "Получатель " + sent.get("id").getAsString() + " не найден");
            }
        } else {
            contractor = new JsonObject();
            contractor.addProperty("id", bank.nextId("contractors", "id"));
            contractor.addProperty("clientId", s.clientId());
            bank.table("contractors").add(contractor);
        }
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("clientId")) {
                contractor.add(field.getKey(), field.getValue());
            }
        }
        contractor.addProperty("account", account);
        return contractor.get("id").getAsLong();
    }

    private static Object deleteContractors(Call c) {
        Bank.Session s = c.session();
        List<Long> ids = Call.ids(c.arr("ids"));
        int removed = 0;
        for (Iterator<JsonElement> it = c.bank.table("contractors").iterator(); it.hasNext(); ) {
            JsonObject k = it.next().getAsJsonObject();
            if (k.get("clientId").getAsLong() == s.clientId() && ids.contains(k.get("id").getAsLong())) {
                it.remove();
                removed++;
            }
        }
        if (removed < ids.size() || ids.isEmpty()) {
            throw new ApiError(-3021, "Получатель не найден");
        }
        return new JsonObject();
    }

    // ---- salary ----

    /** A set of employees, by the id the app sends, with its employees. */
    private static Object employeeSet(Call c) {
        Bank.Session s = c.session();
        long id = c.id();
        for (JsonObject set : c.bank.select("employeeSets", "clientId", s.clientId())) {
            if (set.get("id").getAsLong() == id) {
                return withEmployees(c.bank, set);
            }
        }
        throw new ApiError(-3021, "Набор сотрудников " + id + " не найден");
    }

    /** A set of employees as EmployeeSetBean reads it: the set with its employees. */
    private static JsonObject withEmployees(Bank bank, JsonObject set) {
        JsonObject result = set.deepCopy();
        JsonArray employees = new JsonArray();
        for (JsonElement e : set.getAsJsonArray("employeeIds")) {
            employees.add(bank.find("employees", "id", e.getAsLong()));
        }
        result.add("employees", employees);
        return result;
    }

    // ---- trade platform ----

    /** Each pair's buying and selling rates: the national bank's cross rate of today, less and plus the spread; better from 10 000. */
    static JsonArray quotes(Bank bank) {
        Map<Integer, BigDecimal> rates = AccountApi.ratesInForce(bank, LocalDate.now(Bank.MINSK));
        rates.put(933, BigDecimal.ONE);
        JsonArray quotes = new JsonArray();
        for (JsonElement e : bank.table("currencyPairs")) {
            JsonObject pair = e.getAsJsonObject();
            BigDecimal cross = rates.get(pair.get("baseCurrencyCode").getAsInt())
                    .divide(rates.get(pair.get("quoteCurrencyCode").getAsInt()), 6, RoundingMode.HALF_UP);
            BigDecimal spread = pair.get("spread").getAsBigDecimal();
            JsonObject quote = pair.deepCopy();
            quote.remove("spread");
            JsonObject r = new JsonObject();
            r.add("buyingRates", tiers(cross, spread.negate()));
            r.add("sellingRates", tiers(cross, spread));
            quote.add("rates", r);
            quotes.add(quote);
        }
        return quotes;
    }

    private static JsonArray tiers(BigDecimal cross, BigDecimal spread) {
        JsonArray tiers = new JsonArray();
        for (int i = 0; i < 2; i++) {
            BigDecimal s = i == 0 ? spread : spread.divide(BigDecimal.valueOf(2), 6, RoundingMode.HALF_UP);
            JsonObject tier = new JsonObject();
            tier.addProperty("minAmount", i == 0 ? 0 : 10000);
            tier.addProperty("rate", cross.multiply(BigDecimal.ONE.add(s)).setScale(4, RoundingMode.HALF_UP));
            tier.addProperty("volatility", 0);
            tiers.add(tier);
        }
        return tiers;
    }

    /** The rate the bank gives for the amount: its tier of the pair's buying or selling rates. */
    private static BigDecimal rate(JsonObject quote, boolean bankSellsBase, BigDecimal baseAmount) {
        BigDecimal rate = null;
        for (JsonElement e : quote.getAsJsonObject("rates").getAsJsonArray(bankSellsBase ? "sellingRates" : "buyingRates")) {
            if (baseAmount == null || baseAmount.compareTo(e.getAsJsonObject().get("minAmount").getAsBigDecimal()) >= 0) {
                rate = e.getAsJsonObject().get("rate").getAsBigDecimal();
            }
        }
        return rate;
    }

    /** A deal registered at the current quote: the client sells one currency and buys the other, one amount given. */
    private static Object proposeDeal(Call c) {
        Bank.Session s = c.session();
        int sell = (int) c.lng("currCodeSell");
        int buy = (int) c.lng("currCodeBuy");
        JsonObject quote = null;
        for (JsonElement e : quotes(c.bank)) {
            JsonObject q = e.getAsJsonObject();
            int base = q.get("baseCurrencyCode").getAsInt();
            int other = q.get("quoteCurrencyCode").getAsInt();
            if (base == sell && other == buy || base == buy && other == sell) {
                quote = q;
            }
        }
        if (quote == null) {
            throw new ApiError(-3021, "Нет котировки для пары " + sell + "/" + buy);
        }
        boolean clientBuysBase = quote.get("baseCurrencyCode").getAsInt() == buy;
        boolean sellEntered = c.has("amountSell");
        BigDecimal entered = DocumentApi.amount(sellEntered ? c.required("amountSell") : c.required("amountBuy"));
        if (entered.signum() <= 0) {
            throw new ApiError(-3021, "Сумма сделки должна быть больше нуля");
        }
        boolean enteredIsBase = sellEntered != clientBuysBase;
        BigDecimal rate = rate(quote, clientBuysBase, enteredIsBase ? entered : null);
        BigDecimal other = enteredIsBase ? entered.multiply(rate) : entered.divide(rate, 2, RoundingMode.HALF_UP);
        other = other.setScale(2, RoundingMode.HALF_UP);
        BigDecimal amountSell = sellEntered ? entered : other;
        BigDecimal amountBuy = sellEntered ? other : entered;
        JsonObject sellAccount = null;
        for (JsonObject a : c.bank.select("accounts", "clientId", s.clientId())) {
            if (a.get("currCode").getAsInt() == sell && (sellAccount == null || Bank.money(a.get("amount")).compareTo(Bank.money(sellAccount.get("amount"))) > 0)) {
                sellAccount = a;
            }
        }
        if (sellAccount == null) {
            throw new ApiError(-3021, "У клиента нет счета в валюте продажи " + sell);
        }
        if (amountSell.compareTo(Bank.money(sellAccount.get("amount"))) > 0) {
            throw new ApiError(-8231, "Недостаточно средств на счете " + sellAccount.get("number").getAsString());
        }
        JsonObject deal = new JsonObject();
        long id = c.bank.nextId("deals", "fxDealId");
        deal.addProperty("fxDealId", id);
        deal.addProperty("dealId", id);
        deal.addProperty("id", id); // the registration's answer (RegisterBean) names the deal by id
        deal.addProperty("clientId", s.clientId());
        deal.addProperty("dealNum", id);
        deal.addProperty("regDate", Bank.now());
        deal.addProperty("dealDate", Bank.now());
        deal.addProperty("status", "$deal_state.registered");
        deal.addProperty("statusName", "Зарегистрирована");
        deal.add("refuseStatus", null);
        deal.add("refuseStatusName", null);
        deal.addProperty("currCodeSell", sell);
        deal.addProperty("currISOSell", sellAccount.get("currIso").getAsString());
        deal.addProperty("currCodeBuy", buy);
        deal.addProperty("currISOBuy", clientBuysBase ? quote.get("baseCurrencyISO").getAsString() : quote.get("quoteCurrencyISO").getAsString());
        deal.add("baseCurrCode", quote.get("baseCurrencyCode"));
        deal.addProperty("precision", 4);
        deal.addProperty("rate", rate);
        deal.addProperty("amountSell", amountSell);
        deal.addProperty("amountBuy", amountBuy);
        deal.addProperty("operationType", clientBuysBase ? "CURRENCY_BUY" : "CURRENCY_SELL");
        deal.addProperty("isSellAmountEntered", sellEntered);
        c.bank.table("deals").add(deal);
        return deal;
    }

    private static JsonObject deal(Call c, Bank.Session s, long id) {
        for (JsonObject d : c.bank.select("deals", "clientId", s.clientId())) {
            if (d.get("fxDealId").getAsLong() == id) {
                return d;
            }
        }
        throw new ApiError(-3021, "Сделка " + id + " не найдена");
    }

    /** Refuses or accepts a registered (or accepted) deal not refused before. */
    private static Object dealStatus(Call c, String status, String name) {
        Bank.Session s = c.session();
        JsonObject deal = deal(c, s, c.has("dealId") ? c.lng("dealId") : c.id());
        String now = deal.get("status").getAsString();
        boolean refusing = status.endsWith("refused");
        if (!deal.get("refuseStatus").isJsonNull() || !(now.endsWith("registered") || refusing && now.endsWith("accepted"))) {
            throw new ApiError(-3021, "Сделка " + deal.get("fxDealId").getAsLong() + " в статусе \"" + deal.get("statusName").getAsString() + "\"");
        }
        if (refusing) {
            deal.addProperty("refuseStatus", status);
            deal.addProperty("refuseStatusName", name);
        } else {
            deal.addProperty("status", status);
            deal.addProperty("statusName", name);
        }
        return deal;
    }

    /** One deal (GET .../deals/ID), or the deals of the period (dateFrom, dateTo) and status, query or body. */
    private static Object deals(Call c) {
        Bank.Session s = c.session();
        String id = c.query.get("id");
        if (id != null) {
            return deal(c, s, Long.parseLong(id));
        }
        String from = c.query.getOrDefault("dateFrom", c.str("dateFrom"));
        String to = c.query.getOrDefault("dateTo", c.str("dateTo"));
        String status = c.query.getOrDefault("status", c.str("status"));
        // a date alone takes in its whole day, so the deals of dateTo's day are listed
        Instant until = to == null ? null : to.length() <= 10
                ? Bank.parseDate(to).plus(1, java.time.temporal.ChronoUnit.DAYS).minusMillis(1) : Bank.parseDate(to);
        JsonArray deals = new JsonArray();
        for (JsonObject d : c.bank.select("deals", "clientId", s.clientId())) {
            Instant date = Bank.parseDate(d.get("regDate").getAsString());
            if ((from == null || !date.isBefore(Bank.parseDate(from))) && (until == null || !date.isAfter(until))
                    && (status == null || status.isEmpty() || d.get("status").getAsString().equals(status))) {
                deals.add(d);
            }
        }
        return list("deals", deals);
    }
}
