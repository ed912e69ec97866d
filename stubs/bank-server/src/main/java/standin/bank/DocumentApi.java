package standin.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Documents (payment orders and other "queries"): drafts, checks and storage, lists, visa, SMS and
 * SIM signing, sending, recall and deletion with their statuses changing, the money moving when a
 * document is sent, print forms; and deposits (list, products, operation drafts, maximum amounts).
 */
final class DocumentApi {
    /** A document the app has just stored; like one that needs a further signature, it is signed. */
    static final int PREPARED = 16;
    static final int NEED_SIGN = 18;
    static final int READY_TO_SEND = 17;
    static final int ACCEPTED = 4;
    static final int NOT_ACCEPTED = 5;
    static final int EXECUTED = 6;
    static final int RECALLED = 7;
    private static final int OPENING = 1;
    private static final int REPLENISHMENT = 2;
    private static final int WITHDRAWAL = 3;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** Types that take money from the payer's account when sent. */
    private static final List<Integer> PAYMENTS = List.of(9, 18, 48, 49, 61, 62, 73);
    /** The types of the app's currency forms. */
    private static final List<Integer> CURRENCY_FORMS = List.of(18, 48, 49);

    private DocumentApi() {
    }

    static void register(Map<String, Call.Handler> routes) {
        routes.put("createQuery", DocumentApi::createQuery);
        routes.put("insertQuery", c -> {
            requireNoAcode(c.bank, c.session(), check(c.bank, c.session(), c.body));
            JsonObject doc = insert(c.bank, c.session(), c.body);
            JsonObject o = new JsonObject();
            o.add("id", doc.get("id"));
            return o;
        });
        routes.put("getQuery", c -> view(c.bank, document(c.bank, c.session(), c.id())));
        routes.put("getQueryList", DocumentApi::journal);
        routes.put("customPlatList", DocumentApi::paymentList);
        routes.put("platWithoutSalary", DocumentApi::paymentList);
        routes.put("sendQueryList", c -> forEach(c, DocumentApi::send));
        routes.put("sendQuery", c -> {
            send(c.bank, c.session(), document(c.bank, c.session(), c.id()));
            return new JsonObject();
        });
        routes.put("visaQueryList", c -> forEach(c, DocumentApi::visa));
        routes.put("visaQuery", c -> {
            visa(c.bank, c.session(), document(c.bank, c.session(), c.id()));
            return new JsonObject();
        });
        routes.put("deleteQueryList", c -> forEach(c, DocumentApi::delete));
        routes.put("recallQuery", c -> {
            recall(c.bank, c.session(), document(c.bank, c.session(), c.id()));
            return new JsonObject();
        });
        routes.put("startSignQuerySms", DocumentApi::startSmsSign);
        routes.put("finishSignQuerySms", DocumentApi::finishSmsSign);
        routes.put("startSignQuery", DocumentApi::startSimSign);
        routes.put("finishSignQuery", DocumentApi::finishSimSign);
        routes.put("getDepositList", DocumentApi::deposits);
        routes.put("getDepositContracts", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", c.bank.table("depositContracts").size());
            o.add("contracts", c.bank.table("depositContracts"));
            return o;
        });
        routes.put("getDepositQueryParams", DocumentApi::depositDraft);
        routes.put("getMaxOperationAmount", DocumentApi::maxDepositAmount);
    }

    // ---- drafts and storage ----

    /** A draft of the type asked: the next number, today's date, the payer's requisites. */
    private static Object createQuery(Call c) {
        Bank.Session s = c.session();
        int type = (int) c.lng("type");
        JsonObject account = c.bank.select("accounts", "clientId", s.clientId()).get(0);
        for (JsonObject a : c.bank.select("accounts", "clientId", s.clientId())) {
            if (a.get("isMain").getAsBoolean()) {
                account = a;
            }
        }
        return draft(c.bank, s, type, account, null);
    }

    private static JsonObject draft(Bank bank, Bank.Session s, int type, JsonObject account, Map<String, String> values) {
        JsonArray template = bank.data.getAsJsonObject("templates").getAsJsonArray(String.valueOf(type));
        if (template == null) {
            throw new ApiError(-3021, "Документы вида " + type + " не поддерживаются");
        }
        JsonObject bankInfo = bank.data.getAsJsonObject("bank");
        JsonArray params = new JsonArray();
        for (JsonElement e : template) {
            String name = e.getAsString();
            String value;
            switch (name) {
                case "N_plt":
                case "N_sp":
                case "Number": value = String.valueOf(nextNumber(bank, s)); break;
                case "DatePlt": value = DAY.format(LocalDate.now(Bank.MINSK)); break;
                case "Acc":
                case "ClientAcc": value = account.get("number").getAsString(); break;
                case "ISO": value = account.get("currCode").getAsString(); break;
                case "Name": value = s.client.get("clientName").getAsString(); break;
                case "UNN": value = s.client.get("unp").getAsString(); break;
                case "MFO1": value = bankInfo.get("bic").getAsString(); break;
                case "Bank1": value = bankInfo.get("name").getAsString(); break;
                default: value = values != null && values.containsKey(name) ? values.get(name) : "";
            }
            params.add(param(name, value));
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("id", 0);
        doc.addProperty("type", type);
        doc.addProperty("typeName", typeName(bank, type));
        doc.add("account", account.get("number"));
        doc.add("isVal", account.get("isVal"));
        doc.add("currCode", account.get("currCode"));
        doc.add("currIso", account.get("currIso"));
        doc.addProperty("amount", 0);
        doc.addProperty("dateTimeIn", Bank.now());
        doc.addProperty("lastStatus", 74);
        doc.addProperty("lastStatusName", statusName(74));
        doc.addProperty("enabledSignType", 1);
        doc.addProperty("signGroupCode", 0);
        doc.addProperty("signType", 0);
        doc.add("params", params);
        doc.add("actions", new JsonArray());
        return doc;
    }

    private static JsonObject param(String name, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("type", "param");
        p.addProperty("name", name);
        p.addProperty("value", value);
        return p;
    }

    private static long nextNumber(Bank bank, Bank.Session s) {
        long max = 0;
        for (JsonObject d : bank.select("documents", "clientId", s.clientId())) {
            try {
                max = Math.max(max, Long.parseLong(value(d, "N_plt")));
            } catch (NumberFormatException ignored) {
                // a number that is not numeric does not count
            }
        }
        return max + 1;
    }

    /**
     * Checks what the app leaves to the bank and builds the document: the payer's account is the
     * client's and open, the amount is positive and covered by the balance, the payee's account has
     * the right form, a recall names a document that can be recalled, a deposit operation stays in
     * the deposit's bounds.
     */
    static JsonObject check(Bank bank, Bank.Session s, JsonObject query) {
        int type = query.get("type").getAsInt();
        String typeName = typeName(bank, type);
        String number = query.has("account") && !query.get("account").isJsonNull() ? query.get("account").getAsString()
                : value(query, type == 70 ? "ClientAcc" : type == 61 ? "MainPPDebetAcc" : "Acc");
        if (type == 70 && number.isEmpty()) {
            // a recall names no account of its own: it is the recalled document's
            number = document(bank, s, number(required(query, "IdDoc"))).get("account").getAsString();
        }
        JsonObject account = bank.requireAccount(s, number);
        if (!account.get("isOpen").getAsBoolean()) {
            throw new ApiError(-5002, "Счет " + number + " закрыт");
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("type", type);
        doc.addProperty("typeName", typeName);
        doc.add("account", account.get("number"));
        doc.add("isVal", account.get("isVal"));
        doc.add("currCode", account.get("currCode"));
        doc.add("currIso", account.get("currIso"));
        doc.add("params", query.has("params") ? query.getAsJsonArray("params").deepCopy() : new JsonArray());
        if (CURRENCY_FORMS.contains(type)) { // the currency forms keep the draft's ISO (the main account's)
            setValue(doc, "ISO", account.get("currCode").getAsString());
        }
        BigDecimal amount = BigDecimal.ZERO;
        if (type == 70) {
            JsonObject recalled = document(bank, s, number(required(doc, "IdDoc")));
            if (recalled.get("lastStatus").getAsInt() != ACCEPTED) {
                throw new ApiError(-5092, "Документ " + recalled.get("id").getAsLong() + " нельзя отозвать: он " + statusName(recalled.get("lastStatus").getAsInt()).toLowerCase());
            }
        } else if (type != 73) { // an obligation statement carries statuses and a period, no amount
            amount = amount(required(doc, type == 200 && value(doc, "004").isEmpty() ? "Amount" : amountKey(type)));
            if (amount.signum() <= 0) {
                throw new ApiError(-3021, "Сумма документа должна быть больше нуля");
            }
            String payee = payee(doc);
            if (!payee.isEmpty() && !payeeAccountValid(type, payee)) {
                throw new ApiError(-3021, "Счет получателя " + payee + " указан неверно");
            }
            if (depositOperation(doc)) {
                checkDepositOperation(bank, s, doc, amount);
            } else if (PAYMENTS.contains(type) && amount.compareTo(Bank.money(account.get("amount"))) > 0) {
                throw new ApiError(-8231, "Недостаточно средств на счете " + number + ": остаток "
                        + Bank.money(account.get("amount")) + " " + account.get("currIso").getAsString());
            }
        }
        doc.addProperty("amount", amount);
        return doc;
    }

    /**
     * What the bank takes only with the A-code (validateByACode): a deposit operation (-20262), and
     * a payment from aCodeLimit BYN up to a payee that is neither in the client's payee dictionary
     * nor the client's own account (-20261).
     */
    private static void requireNoAcode(Bank bank, Bank.Session s, JsonObject doc) {
        int type = doc.get("type").getAsInt();
        if (depositOperation(doc)) {
            throw new ApiError(-20262, "Подтвердите операцию по депозиту кодом авторизации");
        }
        String payee = payee(doc).replace(" ", "").toUpperCase();
        if (!PAYMENTS.contains(type) || payee.isEmpty() || bank.account(s.clientId(), payee) != null) {
            return;
        }
        for (JsonObject k : bank.select("contractors", "clientId", s.clientId())) {
            if (k.get("account").getAsString().equalsIgnoreCase(payee)) {
                return;
            }
        }
        BigDecimal limit = bank.data.getAsJsonObject("bank").get("aCodeLimit").getAsBigDecimal();
        BigDecimal amount = AccountApi.toByn(bank, Bank.money(doc.get("amount")), doc.get("currCode").getAsInt(), LocalDate.now(Bank.MINSK));
        if (amount.compareTo(limit) >= 0) {
            throw new ApiError(-20261, "Платеж от " + limit + " BYN новому получателю подтвердите кодом авторизации");
        }
    }

    static JsonObject insert(Bank bank, Bank.Session s, JsonObject query) {
        JsonObject doc = check(bank, s, query);
        doc.addProperty("id", Math.max(bank.nextId("documents", "id"), 1000));
        doc.addProperty("clientId", s.clientId());
        doc.addProperty("createdBy", s.userId());
        doc.addProperty("dateTimeIn", Bank.now());
        doc.addProperty("lastStatus", PREPARED);
        doc.addProperty("visaed", false);
        doc.addProperty("enabledSignType", 1);
        doc.addProperty("signGroupCode", 0);
        doc.addProperty("signType", 0);
        if (value(doc, "N_plt").isEmpty()) {
            setValue(doc, "N_plt", String.valueOf(nextNumber(bank, s)));
        }
        bank.table("documents").add(doc);
        AuthApi.audit(bank, s, 2, "Создание документа " + value(doc, "N_plt"));
        return doc;
    }

    /** A Belarusian account: BY, two check digits, a bank code, 4 digits, 16 signs, mod 97 = 1. */
    static boolean payeeAccountValid(int type, String account) {
        String iban = account.replace(" ", "").toUpperCase();
        boolean national = type == 9 || type == 61 || type == 73;
        if (national && !iban.matches("BY\\d{2}[A-Z0-9]{4}\\d{4}[A-Z0-9]{16}")) {
            return false;
        }
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")) {
            return !national && iban.matches("[A-Z0-9]{5,34}");
        }
        return mod97(iban) == 1;
    }

    private static int mod97(String iban) {
        StringBuilder digits = new StringBuilder();
        for (char ch : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            digits.append(Character.digit(ch, 36));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue();
    }

    // ---- lists ----

    /** The documents journal: the period, one type (0: all), one status (0 or -1: all) and the status chip (auditType, 0: all). */
    private static Object journal(Call c) {
        Bank.Session s = c.session();
        process(c.bank);
        Instant from = Bank.parseDate(c.required("dateFrom"));
        Instant to = Bank.parseDate(c.required("dateTo"));
        int type = first(c, "type", "queryType", "docType", "documentType");
        int status = first(c, "status", "documentStatus");
        int group = first(c, "auditType");
        JsonArray result = new JsonArray();
        for (JsonObject d : sorted(c.bank, s)) {
            Instant date = Bank.parseDate(d.get("dateTimeIn").getAsString());
            if (!date.isBefore(from) && !date.isAfter(to)
                    && (type == 0 || d.get("type").getAsInt() == type)
                    && (status <= 0 || d.get("lastStatus").getAsInt() == status)
                    && (group <= 0 || d.get("lastStatus").getAsInt() == group)) {
                result.add(view(c.bank, d));
            }
        }
        return documents(result);
    }

    private static int first(Call c, String... keys) {
        for (String key : keys) {
            if (c.has(key)) {
                return (int) c.lng(key);
            }
        }
        return 0;
    }

    /** customPlatList (queryTypes) and platWithoutSalary (queryType, amount, currCode, account). */
    private static Object paymentList(Call c) {
        Bank.Session s = c.session();
        process(c.bank);
        JsonObject filter = c.obj("filter");
        Instant from = Bank.parseDate(filter.get("dateTimeINFrom").getAsString());
        Instant to = Bank.parseDate(filter.get("dateTimeINTo").getAsString());
        List<Integer> types = new ArrayList<>();
        if (filter.has("queryTypes")) {
            filter.getAsJsonArray("queryTypes").forEach(t -> types.add(t.getAsInt()));
        }
        if (filter.has("queryType")) {
            types.add(filter.get("queryType").getAsInt());
        }
        JsonArray result = new JsonArray();
        for (JsonObject d : sorted(c.bank, s)) {
            Instant date = Bank.parseDate(d.get("dateTimeIn").getAsString());
            // the app sends the period's last day at its midnight: that day counts whole
            if (date.isBefore(from) || Bank.day(date).isAfter(Bank.day(to)) || !types.isEmpty() && !types.contains(d.get("type").getAsInt())) {
                continue;
            }
            if (filter.has("account") && !filter.get("account").getAsString().isEmpty()
                    && !d.get("account").getAsString().equals(filter.get("account").getAsString())) {
                continue;
            }
            if (filter.has("currCode") && filter.get("currCode").getAsInt() != 0 && d.get("currCode").getAsInt() != filter.get("currCode").getAsInt()) {
                continue;
            }
            if (filter.has("amount") && Bank.money(d.get("amount")).compareTo(Bank.money(filter.get("amount"))) < 0) {
                continue;
            }
            result.add(view(c.bank, d));
        }
        return documents(result);
    }

    private static JsonObject documents(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("documents", list);
        return o;
    }

    private static List<JsonObject> sorted(Bank bank, Bank.Session s) {
        List<JsonObject> docs = bank.select("documents", "clientId", s.clientId());
        docs.sort((a, b) -> b.get("dateTimeIn").getAsString().compareTo(a.get("dateTimeIn").getAsString()));
        return docs;
    }

    static JsonObject document(Bank bank, Bank.Session s, long id) {
        for (JsonObject d : bank.select("documents", "clientId", s.clientId())) {
            if (d.get("id").getAsLong() == id) {
                return d;
            }
        }
        throw new ApiError(-3021, "Документ " + id + " не найден");
    }

    /** The document as the app reads it (DocumentBean): with its status name and the actions it allows. */
    static JsonObject view(Bank bank, JsonObject doc) {
        process(bank);
        JsonObject v = doc.deepCopy();
        int status = doc.get("lastStatus").getAsInt();
        v.addProperty("lastStatusName", statusName(status));
        v.addProperty("typeName", typeName(bank, doc.get("type").getAsInt()));
        JsonArray actions = new JsonArray();
        if (status == NEED_SIGN || status == PREPARED) {
            if (!doc.get("visaed").getAsBoolean()) {
                actions.add("visa");
            }
            for (String a : new String[]{"sign", "signSim", "signSms", "sign_send", "delete"}) {
                actions.add(a);
            }
        } else if (status == READY_TO_SEND) {
            actions.add("send");
            actions.add("delete");
        } else if (status == ACCEPTED && doc.get("type").getAsInt() != 70) {
            actions.add("recall");
        }
        actions.add("copy");
        v.add("actions", actions);
        return v;
    }

    static String statusName(int status) {
        switch (status) {
            case PREPARED: return "Подготовлен";
            case NEED_SIGN: return "Требует подписи";
            case READY_TO_SEND: return "Готов к отправке";
            case ACCEPTED: return "Принят банком";
            case NOT_ACCEPTED: return "Не прошел контроль";
            case EXECUTED: return "Исполнен";
            case RECALLED: return "Отозван";
            default: return "Черновик";
        }
    }

    static String typeName(Bank bank, int type) {
        JsonObject t = bank.find("documentTypes", "type", type);
        if (t == null) {
            throw new ApiError(-3021, "Неизвестный вид документа " + type);
        }
        return t.get("typeName").getAsString();
    }

    // ---- actions ----

    interface Action {
        void apply(Bank bank, Bank.Session s, JsonObject doc);
    }

    /** One action over a list of ids ("queries"); what fails is listed per document (id, code, text). */
    private static Object forEach(Call c, Action action) {
        Bank.Session s = c.session();
        JsonArray errors = new JsonArray();
        List<Long> ids = Call.ids(c.has("queries") ? c.arr("queries") : c.arr("ids"));
        if (ids.isEmpty()) {
            throw new ApiError(-3021, "Не выбраны документы");
        }
        for (long id : ids) {
            try {
                action.apply(c.bank, s, document(c.bank, s, id));
            } catch (ApiError e) {
                JsonObject error = new JsonObject();
                error.addProperty("id", id);
                error.addProperty("code", e.code);
                error.addProperty("text", e.getMessage());
                errors.add(error);
            }
        }
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return o;
    }

    private static void requireStatus(JsonObject doc, String action, int... allowed) {
        int status = doc.get("lastStatus").getAsInt();
        for (int a : allowed) {
            if (status == a) {
                return;
            }
        }
        throw new ApiError(-5092, "Документ " + doc.get("id").getAsLong() + " нельзя " + action + ": он " + statusName(status).toLowerCase());
    }

    private static void visa(Bank bank, Bank.Session s, JsonObject doc) {
        requireStatus(doc, "визировать", PREPARED, NEED_SIGN);
        if (doc.get("visaed").getAsBoolean()) {
            throw new ApiError(-5092, "Документ " + doc.get("id").getAsLong() + " уже завизирован");
        }
        doc.addProperty("visaed", true);
        AuthApi.audit(bank, s, 2, "Виза документа " + value(doc, "N_plt"));
    }

    private static void delete(Bank bank, Bank.Session s, JsonObject doc) {
        requireStatus(doc, "удалить", PREPARED, NEED_SIGN, READY_TO_SEND, 74);
        for (Iterator<JsonElement> it = bank.table("documents").iterator(); it.hasNext(); ) {
            if (it.next() == doc) {
                it.remove();
            }
        }
        AuthApi.audit(bank, s, 2, "Удаление документа " + value(doc, "N_plt"));
    }

    private static void sign(Bank bank, Bank.Session s, JsonObject doc) {
        requireStatus(doc, "подписать", PREPARED, NEED_SIGN);
        doc.addProperty("lastStatus", READY_TO_SEND);
        doc.addProperty("signedBy", s.userId());
        AuthApi.audit(bank, s, 2, "Подпись документа " + value(doc, "N_plt"));
    }

    /**
     * Sending: the bank accepts the document and the money moves at once (a payment leaves the
     * payer's account and reaches a payee's account in this bank; a recall returns the recalled
     * document's money; a deposit operation moves money between the deposit and the account).
     * Without the money the document fails the bank's control.
     */
    static void send(Bank bank, Bank.Session s, JsonObject doc) {
        requireStatus(doc, "отправить", READY_TO_SEND);
        int type = doc.get("type").getAsInt();
        BigDecimal amount = Bank.money(doc.get("amount"));
        JsonObject account = bank.requireAccount(s, doc.get("account").getAsString());
        boolean debit = depositOperation(doc) ? !"3".equals(value(doc, "OperationType")) : PAYMENTS.contains(type);
        if (debit && amount.compareTo(Bank.money(account.get("amount"))) > 0) {
            doc.addProperty("lastStatus", NOT_ACCEPTED);
            doc.addProperty("answer", "Недостаточно средств на счете " + account.get("number").getAsString());
            throw new ApiError(-8231, doc.get("answer").getAsString());
        }
        if (type == 70) {
            JsonObject recalled = document(bank, s, number(value(doc, "IdDoc")));
            recall(bank, s, recalled);
        } else if (type == 200 && opening(doc)) {
            JsonObject deposit = openDeposit(bank, s, doc, amount, true);
            move(bank, doc, account, amount, deposit.get("docNum").getAsString(), "Открытие депозита " + deposit.get("docNum").getAsString());
        } else if (depositOperation(doc)) {
            JsonObject deposit = deposit(bank, s, value(doc, "DepositAcc"));
            BigDecimal rest = Bank.money(deposit.get("rest"));
            deposit.addProperty("rest", debit ? rest.add(amount) : rest.subtract(amount));
            move(bank, doc, account, debit ? amount : amount.negate(), deposit.get("docNum").getAsString(), "Операция по депозиту " + deposit.get("docNum").getAsString());
        } else if (debit) {
            move(bank, doc, account, amount, payee(doc), value(doc, "NaznText"));
            JsonObject payee = bank.find("accounts", "number", payee(doc));
            if (payee != null && payee.get("currCode").getAsInt() == account.get("currCode").getAsInt()) {
                move(bank, doc, payee, amount.negate(), account.get("number").getAsString(), value(doc, "NaznText"));
            }
        }
        doc.addProperty("lastStatus", ACCEPTED);
        doc.addProperty("sentAt", Bank.now());
        doc.remove("answer");
        AuthApi.audit(bank, s, 2, "Отправка документа " + value(doc, "N_plt"));
    }

    /** Recalls a document the bank has accepted and not yet executed; its money comes back. */
    static void recall(Bank bank, Bank.Session s, JsonObject doc) {
        requireStatus(doc, "отозвать", ACCEPTED);
        for (JsonObject op : new ArrayList<>(bank.select("operations", "docId", doc.get("id").getAsString()))) {
            JsonObject account = bank.find("accounts", "number", op.get("account").getAsString());
            BigDecimal back = Bank.money(op.get("dbAmount")).subtract(Bank.money(op.get("crAmount")));
            move(bank, doc, account, back.negate(), op.get("corrAccount").getAsString(), "Возврат по отзыву документа " + value(doc, "N_plt"));
        }
        doc.addProperty("lastStatus", RECALLED);
        AuthApi.audit(bank, s, 2, "Отзыв документа " + value(doc, "N_plt"));
    }

    /** Books an operation: a positive amount leaves the account, a negative one comes in. */
    private static void move(Bank bank, JsonObject doc, JsonObject account, BigDecimal amount, String corrAccount, String purpose) {
        account.addProperty("amount", Bank.money(account.get("amount")).subtract(amount));
        BigDecimal nat = AccountApi.toByn(bank, amount.abs(), account.get("currCode").getAsInt(), LocalDate.now(Bank.MINSK));
        JsonObject op = new JsonObject();
        op.addProperty("docId", doc.get("id").getAsString());
        op.add("account", account.get("number"));
        op.add("isVal", account.get("isVal"));
        op.add("currCode", account.get("currCode"));
        op.add("currIso", account.get("currIso"));
        op.addProperty("acceptDate", Bank.now());
        op.addProperty("docDate", Bank.now());
        op.addProperty("docN", value(doc, "N_plt"));
        op.addProperty("operCode", 1);
        op.addProperty("dbAmount", amount.signum() > 0 ? amount : BigDecimal.ZERO);
        op.addProperty("dbAmountNat", amount.signum() > 0 ? nat : BigDecimal.ZERO);
        op.addProperty("crAmount", amount.signum() < 0 ? amount.negate() : BigDecimal.ZERO);
        op.addProperty("crAmountNat", amount.signum() < 0 ? nat : BigDecimal.ZERO);
        JsonObject owner = bank.find("clients", "clientId", account.get("clientId").getAsLong());
        boolean outgoing = amount.signum() > 0;
        op.addProperty("corrName", outgoing ? value(doc, "KorName") : owner.get("clientName").getAsString());
        op.addProperty("corrAccount", corrAccount);
        op.addProperty("corrUnp", outgoing ? value(doc, "UNNRec") : owner.get("unp").getAsString());
        op.addProperty("corrBankCode", outgoing ? value(doc, "MFO2") : bank.data.getAsJsonObject("bank").get("bic").getAsString());
        op.addProperty("corrBankName", outgoing ? value(doc, "Bank2") : bank.data.getAsJsonObject("bank").get("name").getAsString());
        op.addProperty("naznText", purpose);
        bank.table("operations").add(op);
    }

    /** The bank executes what it accepted once processingSeconds have passed. */
    static void process(Bank bank) {
        long seconds = bank.data.getAsJsonObject("bank").get("processingSeconds").getAsLong();
        for (JsonElement e : bank.table("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("lastStatus").getAsInt() == ACCEPTED && d.has("sentAt")
                    && Bank.parseDate(d.get("sentAt").getAsString()).plusSeconds(seconds).isBefore(Instant.now())) {
                d.addProperty("lastStatus", EXECUTED);
            }
        }
    }

    // ---- SMS signing ----

    /** Sends an SMS code for the signable documents; the others are answered with their error at once. */
    private static Object startSmsSign(Call c) {
        Bank.Session s = c.session();
        JsonObject setting = c.bank.find("settings", "code", 10013);
        if (setting != null && setting.get("value").getAsInt() == 1 && !s.aCodeChecked) {
            AuthApi.checkAcode(c, s);
        }
        if (s.user.get("phone").getAsString().isEmpty()) {
            throw new ApiError(-20510, "Для подписи по SMS в банке не указан номер телефона");
        }
        JsonArray signedList = new JsonArray();
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : c.arr("signedQueryInfos")) {
            JsonObject info = e.getAsJsonObject();
            long id = number(info.get("queryId").getAsString());
            JsonObject item = info.deepCopy();
            item.addProperty("queryId", id);
            item.addProperty("dateTime", Bank.now());
            boolean ok = outcome(item, () -> {
                JsonObject doc = document(c.bank, s, id);
                requireStatus(doc, "подписать", PREPARED, NEED_SIGN);
                item.addProperty("signedData", text(c.bank, doc));
                item.addProperty("signedDataId", id);
            });
            if (ok) {
                ids.add(id);
            }
            signedList.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("signedList", signedList);
        o.addProperty("alive", !ids.isEmpty());
        if (!ids.isEmpty()) {
            o.addProperty("mCodeId", c.bank.sendSms(s, ids).mCodeId);
        }
        return o;
    }

    /** Checks the SMS code (its id under mCodeId) and signs the documents. */
    private static Object finishSmsSign(Call c) {
        Bank.Session s = c.session();
        JsonObject data = c.obj("data");
        Bank.Sms sms = data.has("mCodeId") ? c.bank.smsChallenges.get(data.get("mCodeId").getAsLong()) : null;
        if (sms == null || !sms.sessionId.equals(s.id)) {
            throw new ApiError(-20511, "Код подтверждения не найден. Запросите новый код");
        }
        if (!sms.code.equals(c.str("mcode"))) {
            if (++sms.attempts >= 3) {
                c.bank.smsChallenges.remove(sms.mCodeId);
                throw new ApiError(-20511, "Неверный код. Попытки исчерпаны, запросите новый код");
            }
            throw new ApiError(-20511, "Неверный код подтверждения");
        }
        c.bank.smsChallenges.remove(sms.mCodeId);
        JsonArray signedList = new JsonArray();
        for (long id : sms.queryIds) {
            JsonObject item = new JsonObject();
            item.addProperty("queryId", id);
            item.addProperty("dateTime", Bank.now());
            outcome(item, () -> sign(c.bank, s, document(c.bank, s, id)));
            signedList.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("signedList", signedList);
        o.addProperty("alive", false);
        o.addProperty("mCodeId", sms.mCodeId);
        return o;
    }

    /** Runs one document's step and writes its outcome into the list item (isOK, errorCode, errorMessage). */
    private static boolean outcome(JsonObject item, Runnable step) {
        try {
            step.run();
            item.addProperty("isOK", 1);
            item.addProperty("errorCode", 0);
            return true;
        } catch (ApiError error) {
            item.addProperty("isOK", 0);
            item.addProperty("errorCode", error.code);
            item.addProperty("errorMessage", error.getMessage());
            return false;
        }
    }

    // ---- SIM signing ----

    /** -5032 for a SIM not registered, -5084 (with the token page) for one without a token, else the sign page. */
    private static Object startSimSign(Call c) {
        Bank.Session s = c.session();
        JsonObject doc = document(c.bank, s, c.lng("id"));
        requireStatus(doc, "подписать", PREPARED, NEED_SIGN);
        int sim = s.user.get("simState").getAsInt();
        if (sim < 2) {
            throw simNotReady(c, s, sim);
        }
        Bank.SimOperation op = new Bank.SimOperation(doc.get("id").getAsLong(), s.id);
        c.bank.simOperations.put(op.id, op);
        JsonObject o = new JsonObject();
        JsonObject operation = new JsonObject(); // as the app's DocumentStatus2.DocumentSignMode
        operation.addProperty("signedData", op.id);
        o.add("operationId", operation);
        o.addProperty("signUrl", c.origin + "sim/sign?op=" + op.id);
        o.addProperty("callbackUrl", c.origin + "sim/callback");
        return o;
    }

    /** -5032 for a SIM not registered (its registration is offered), -5084 with the token page for one without a token. */
    static ApiError simNotReady(Call c, Bank.Session s, int sim) {
        if (sim == 0) {
            s.simOffered = true;
            return new ApiError(-5032, "SIM-карта не зарегистрирована для мобильной подписи");
        }
        return new ApiError(-5084, "Требуется доступ к мобильной подписи")
                .value("$RequestUrl", c.origin + "sim/token?session=" + s.id)
                .value("$CallbackUrl", c.origin + "sim/callback");
    }

    private static Object finishSimSign(Call c) {
        Bank.Session s = c.session();
        JsonObject doc = document(c.bank, s, c.lng("id"));
        for (Iterator<Bank.SimOperation> it = c.bank.simOperations.values().iterator(); it.hasNext(); ) {
            Bank.SimOperation op = it.next();
            if (op.docId == doc.get("id").getAsLong() && op.sessionId.equals(s.id) && op.confirmed) {
                it.remove();
                sign(c.bank, s, doc);
                return new JsonObject();
            }
        }
        throw new ApiError(-5092, "Подпись документа " + doc.get("id").getAsLong() + " не подтверждена на SIM-карте");
    }

    /** The SIM web pages the app's WebView shows: the sign page, its confirmation, the token page. */
    static String simPage(Bank bank, String page, Map<String, String> query) {
        synchronized (bank) {
            switch (page) {
                case "sign": {
                    Bank.SimOperation op = bank.simOperations.get(query.get("op"));
                    if (op == null) {
                        return html("Операция не найдена", "<a href=\"callback?execute=cancel\">Закрыть</a>");
                    }
                    return html("Подпись документа " + op.docId, "<p>Подтвердите подпись документа на SIM-карте.</p>"
                            + "<a id=\"confirm\" href=\"confirm?op=" + op.id + "\">Подписать</a> "
                            + "<a id=\"cancel\" href=\"callback?op=" + op.id + "&execute=cancel\">Отмена</a>");
                }
                case "confirm": {
                    Bank.SimOperation op = bank.simOperations.get(query.get("op"));
                    if (op != null) {
                        op.confirmed = true;
                    }
                    return redirect("callback?op=" + query.get("op") + "&execute=" + (op == null ? "cancel" : "done"));
                }
                case "token":
                    return html("Доступ к мобильной подписи", "<a id=\"grant\" href=\"grant?session=" + query.get("session")
                            + "\">Разрешить</a> <a id=\"cancel\" href=\"callback#execute=cancel\">Отмена</a>");
                case "grant": {
                    Bank.Session s = bank.sessions.get(query.get("session"));
                    if (s == null || s.closed) {
                        return redirect("callback#execute=cancel");
                    }
                    String token = bank.issueToken();
                    bank.simTokens.add(token);
                    return redirect("callback#access_token=" + token + "&execute=done");
                }
                default:
                    return html("Готово", "<p>Можно вернуться в приложение.</p>");
            }
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String redirect(String to) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0; url=" + to
                + "\"></head><body><a id=\"next\" href=\"" + to + "\">Продолжить</a></body></html>";
    }

    // ---- deposits ----

    private static Object deposits(Call c) {
        Bank.Session s = c.session();
        JsonArray result = new JsonArray();
        for (JsonObject d : c.bank.select("deposits", "clientId", s.clientId())) {
            JsonObject v = d.deepCopy();
            v.addProperty("serverDate", Bank.now());
            result.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("deposits", result);
        return o;
    }

    static JsonObject deposit(Bank bank, Bank.Session s, String docNum) {
        for (JsonObject d : bank.select("deposits", "clientId", s.clientId())) {
            if (d.get("docNum").getAsString().equals(docNum)) {
                return d;
            }
        }
        throw new ApiError(-3021, "Депозит " + docNum + " не найден");
    }

    /** Replenishment: up to the deposit's maximum, when it may be topped up; withdrawal: down to the irreducible rest (all of it after the end date). */
    static BigDecimal maxAmount(JsonObject deposit, int operationType) {
        BigDecimal rest = Bank.money(deposit.get("rest"));
        boolean ended = !Bank.parseDate(deposit.get("endDate").getAsString()).isAfter(Instant.now());
        if (operationType == REPLENISHMENT) {
            return ended || deposit.get("ddReplenishmentRight").getAsInt() == 0
                    ? BigDecimal.ZERO.setScale(2) : Bank.money(deposit.get("maxDepositSum")).subtract(rest).max(BigDecimal.ZERO);
        }
        if (operationType == WITHDRAWAL) {
            return ended ? rest : rest.subtract(Bank.money(deposit.get("irreducibleRest"))).max(BigDecimal.ZERO);
        }
        throw new ApiError(-3021, "Неизвестная операция по депозиту " + operationType);
    }

    private static Object maxDepositAmount(Call c) {
        JsonObject deposit = deposit(c.bank, c.session(), c.required("docNum"));
        JsonObject o = new JsonObject();
        o.addProperty("amount", maxAmount(deposit, (int) c.lng("operationType")));
        o.add("currency", deposit.get("currISO"));
        return o;
    }

    /**
     * The draft of a deposit operation for the account and amount given: an opening (type 200), or
     * a top-up or withdrawal as the payment the app stores (9 in BYN, 18 in currency) to the
     * deposit's account, with its purpose.
     */
    private static Object depositDraft(Call c) {
        Bank.Session s = c.session();
        int operation = (int) c.lng("operationType");
        JsonObject params = c.obj("depositParams");
        JsonObject account = c.bank.requireAccount(s, params.get("currentAccount").getAsString());
        Map<String, String> values = new java.util.HashMap<>();
        values.put("004", params.has("amount") && !params.get("amount").isJsonNull() ? params.get("amount").getAsString() : "");
        values.put("OperationType", String.valueOf(operation));
        if (operation == OPENING) {
            JsonObject product = product(c.bank, params.has("contractType") ? params.get("contractType").getAsString() : "");
            if (account.get("currCode").getAsInt() != product.get("contractCurrId").getAsInt()) {
                throw new ApiError(-3021, "Валюта счета " + account.get("number").getAsString() + " не совпадает с валютой депозита");
            }
            values.put("DepositType", product.get("contractType").getAsString());
            values.put("KindDeposit", product.get("contractTypeName").getAsString());
            values.put("PercRate", product.get("rate").getAsString());
            return draft(c.bank, s, 200, account, values);
        }
        JsonObject deposit = deposit(c.bank, s, params.get("docNum").getAsString());
        if (account.get("currCode").getAsInt() != deposit.get("currCode").getAsInt()) {
            throw new ApiError(-3021, "Валюта счета " + account.get("number").getAsString() + " не совпадает с валютой депозита");
        }
        maxAmount(deposit, operation);
        values.put("DepositAcc", deposit.get("docNum").getAsString());
        values.put("KindDeposit", deposit.get("stdCntrKindName").getAsString());
        values.put("PercRate", deposit.get("percRate").getAsString());
        boolean byn = !account.get("isVal").getAsBoolean();
        values.put(byn ? "KorAcc" : "AccRec", deposit.get("account").getAsString());
        values.put(byn ? "NaznText" : "OrderOfPayment", (operation == REPLENISHMENT ? "Пополнение" : "Частичное изъятие")
                + " депозита по договору " + deposit.get("docNum").getAsString());
        values.put(byn ? "currISO" : "026I", deposit.get("currISO").getAsString());
        values.put(byn ? "004" : "005", values.get("004"));
        JsonObject draft = draft(c.bank, s, byn ? 9 : 18, account, values);
        values.forEach((name, value) -> setValue(draft, name, value)); // the names a payment's template has not
        return draft;
    }

    private static JsonObject product(Bank bank, String contractType) {
        JsonObject product = bank.find("depositContracts", "contractType", contractType);
        if (product == null) {
            throw new ApiError(-3021, "Вид депозита " + contractType + " не найден");
        }
        return product;
    }

    /** Opening: the product's bounds and currency; the deposit is made when the document is sent. */
    private static JsonObject openDeposit(Bank bank, Bank.Session s, JsonObject doc, BigDecimal amount, boolean make) {
        JsonObject product = product(bank, value(doc, "ContractType").isEmpty() ? required(doc, "DepositType") : value(doc, "ContractType"));
        if (doc.get("currCode").getAsInt() != product.get("contractCurrId").getAsInt()) {
            throw new ApiError(-3021, "Валюта счета не совпадает с валютой депозита");
        }
        if (amount.compareTo(Bank.money(product.get("contractMinSum"))) < 0 || amount.compareTo(Bank.money(product.get("contractMaxSum"))) > 0) {
            throw new ApiError(-8233, "Сумма депозита должна быть от " + product.get("contractMinSum").getAsString()
                    + " до " + product.get("contractMaxSum").getAsString());
        }
        if (!make) {
            return null;
        }
        Instant now = Instant.now();
        JsonObject deposit = new JsonObject();
        long id = bank.nextId("deposits", "entityID");
        deposit.addProperty("entityID", id);
        deposit.addProperty("clientId", s.clientId());
        deposit.addProperty("docNum", "Д-" + id);
        // its account: the bank's code, the deposit balance account 3414, the deposit's id and currency
        String bban = bank.data.getAsJsonObject("bank").get("bic").getAsString().substring(0, 4)
                + String.format("3414%012d%04d", id, doc.get("currCode").getAsInt());
        deposit.addProperty("account", String.format("BY%02d", 98 - mod97("BY00" + bban)) + bban);
        deposit.add("currCode", doc.get("currCode"));
        deposit.add("currISO", doc.get("currIso"));
        deposit.addProperty("rest", amount);
        deposit.add("percRate", product.get("rate"));
        deposit.addProperty("docDate", Bank.format(now));
        deposit.addProperty("beginDate", Bank.format(now));
        deposit.addProperty("endDate", Bank.format(now.plus(java.time.Duration.ofDays(product.get("contractTermDays").getAsLong()))));
        deposit.addProperty("partialWithdrawallDate", Bank.format(now));
        deposit.add("stdCntrKind", product.get("contractType"));
        deposit.add("stdCntrKindName", product.get("contractTypeName"));
        deposit.add("maxDepositSum", product.get("contractMaxSum"));
        deposit.add("irreducibleRest", product.get("contractMinSum"));
        deposit.add("ddReplenishmentRight", product.get("replanishPossibility"));
        deposit.addProperty("isGoodAccount", true);
        deposit.addProperty("isGoodDocNum", true);
        deposit.addProperty("endWarning", "");
        bank.table("deposits").add(deposit);
        return deposit;
    }

    /** A deposit operation: an opening (type 200), or a top-up or withdrawal, which names its deposit in DepositAcc. */
    private static boolean depositOperation(JsonObject doc) {
        return doc.get("type").getAsInt() == 200 || !value(doc, "DepositAcc").isEmpty();
    }

    /** An opening: OperationType 1, or the new-deposit form's document, which names its product in ContractType. */
    private static boolean opening(JsonObject doc) {
        String operation = value(doc, "OperationType");
        return operation.isEmpty() ? !value(doc, "ContractType").isEmpty() : Integer.parseInt(operation) == OPENING;
    }

    private static void checkDepositOperation(Bank bank, Bank.Session s, JsonObject doc, BigDecimal amount) {
        if (opening(doc)) {
            openDeposit(bank, s, doc, amount, false);
            return;
        }
        JsonObject deposit = deposit(bank, s, required(doc, "DepositAcc"));
        int operation = Integer.parseInt(required(doc, "OperationType"));
        BigDecimal max = maxAmount(deposit, operation);
        if (amount.compareTo(max) > 0) {
            throw new ApiError(-8233, "Сумма превышает допустимую для операции: не более " + max + " " + deposit.get("currISO").getAsString());
        }
    }

    // ---- params and texts ----

    /** Where the app's form of the type writes the amount: the currency forms "005", the salary lists "AccountCUR". */
    static String amountKey(int type) {
        return CURRENCY_FORMS.contains(type) ? "005" : type == 61 || type == 61000 ? "AccountCUR" : "004";
    }

    /** The payee's account: KorAcc, or AccRec where the currency forms write it. */
    static String payee(JsonObject doc) {
        String korAcc = value(doc, "KorAcc");
        return korAcc.isEmpty() ? value(doc, "AccRec") : korAcc;
    }

    static String value(JsonObject doc, String name) {
        for (JsonElement e : doc.has("params") ? doc.getAsJsonArray("params") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("name") && name.equals(p.get("name").getAsString())) {
                return p.has("value") && !p.get("value").isJsonNull() ? p.get("value").getAsString() : "";
            }
        }
        return "";
    }

    private static String required(JsonObject doc, String name) {
        String value = value(doc, name);
        if (value.trim().isEmpty()) {
            throw new ApiError(-3021, "Не заполнено поле " + name);
        }
        return value;
    }

    private static void setValue(JsonObject doc, String name, String value) {
        for (JsonElement e : doc.getAsJsonArray("params")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                e.getAsJsonObject().addProperty("value", value);
                return;
            }
        }
        doc.getAsJsonArray("params").add(param(name, value));
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(-3021, "Неверный номер документа: " + text);
        }
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.replace(" ", "").replace("\u00a0", "").replace(',', '.')).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(-3021, "Сумма указана неверно: " + text);
        }
    }

    /** The document's text: what is signed and printed. */
    static String text(Bank bank, JsonObject doc) {
        StringBuilder text = new StringBuilder(typeName(bank, doc.get("type").getAsInt()));
        text.append(" N ").append(value(doc, "N_plt")).append('\n');
        for (JsonElement e : doc.getAsJsonArray("params")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("value") && !p.get("value").isJsonNull() && !p.get("value").getAsString().isEmpty()) {
                text.append(p.get("name").getAsString()).append(": ").append(p.get("value").getAsString()).append('\n');
            }
        }
        return text.toString();
    }

    static Object print(Call c, long id, String fileType) {
        JsonObject doc = document(c.bank, c.session(), id);
        return AccountApi.printForm("document_" + id, fileType,
                text(c.bank, doc) + "Статус: " + statusName(doc.get("lastStatus").getAsInt()) + '\n');
    }
}
