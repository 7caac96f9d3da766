package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.Router.Reply;
import standin.Router.Request;

/**
 * The endpoints of the SDK's clients (com.welronor.synchronysdk.interfaces and the kill-switch,
 * downtime, offers, GPS and AppBot clients), answered from the shared data. Paysol calls answer
 * with a status block (response code "0" is success); the Apigee and identity calls answer with
 * HTTP codes and {code, message, businessErrors} bodies. The v2 accounts list and summary and the
 * OAuth code exchange serve both clients and live in OneringRoutes. The Qualtrics stand-in's
 * survey page is here too.
 */
public final class SdkRoutes implements Routes {

    private static final String PAYSOL = "/paysol/{area}/api/rest/v1_0/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Data data;

    /** A paysol handler: the parsed body in, the answer's fields out (or a failure thrown). */
    private interface Paysol {
        JsonObject answer(JsonObject body) throws Failure;
    }

    /** A paysol business error: its response code and text. */
    private static final class Failure extends Exception {
        final String code;
        final JsonObject extra;

        Failure(String code, String desc) {
            this(code, desc, new JsonObject());
        }

        Failure(String code, String desc, JsonObject extra) {
            super(desc);
            this.code = code;
            this.extra = extra;
        }
    }

    @Override
    public void register(Router r, Data data) {
        this.data = data;
        registerPaysol(r);
        registerIdentity(r);
        registerApigee(r);
        registerContent(r);
        registerLocators(r);
    }

    // region Paysol (core client)

    private void paysol(Router r, String area, String call, Paysol handler) {
        r.post(PAYSOL.replace("{area}", area) + call, q -> {
            JsonObject body = q.json();
            JsonObject answer;
            try {
                answer = handler.answer(body);
                answer.add("status", status(body, "0", "Success"));
            } catch (Failure f) {
                answer = f.extra;
                answer.add("status", status(body, f.code, f.getMessage()));
            }
            return Reply.json(answer);
        });
    }

    private static JsonObject withStatus(JsonObject answer) {
        answer.add("status", status(new JsonObject(), "0", "Success"));
        return answer;
    }

    private static JsonObject status(JsonObject body, String code, String desc) {
        JsonObject status = new JsonObject();
        status.addProperty("response_code", code);
        status.addProperty("response_desc", desc);
        JsonObject header = body.getAsJsonObject("header");
        status.addProperty("trans_id", header == null ? null : Data.text(header, "trans_id"));
        return status;
    }

    private void registerPaysol(Router r) {
        paysol(r, "login", "login", this::login);
        paysol(r, "account", "multi_account_summary_details", b -> {
            JsonObject user = user(b);
            JsonArray list = new JsonArray();
            String alias = Data.text(b, "account_alias");
            for (JsonObject a : data.where("accounts", "username", Data.text(user, "username"))) {
                if (alias == null || alias.equals(Data.text(a, "account_alias"))) {
                    list.add(accountDetails(a));
                }
            }
            if (list.isEmpty()) {
                throw new Failure("10020", "No account found");
            }
            return obj("account_details", list);
        });
        paysol(r, "account", "transaction_history", this::transactionHistory);
        paysol(r, "payment", "fetch_banks", b -> {
            JsonArray banks = new JsonArray();
            data.where("banks", "username", Data.text(user(b), "username")).forEach(bank -> banks.add(pick(bank,
                    "bank_account_id", "nick_name", "last4_bank_acct_number", "bank_name", "bank_account_type")));
            return obj("fetch_bank_account_details", banks);
        });
        paysol(r, "payment", "add_bank", this::addBank);
        paysol(r, "payment", "make_payment", this::makePayment);
        paysol(r, "payment", "cancel_payment", this::cancelPayment);
        paysol(r, "accountstatementdetails", "accountstatementdetails", b -> {
            JsonArray list = new JsonArray();
            statements(account(b)).forEach(s -> list.add(pick(s, "statement_date", "is_disclosure_available", "is_insert_available")));
            return obj("statement_details", list);
        });
        paysol(r, "CLIEligibility", "clieligibility", b -> {
            boolean eligible = account(b).get("cli_eligible").getAsBoolean();
            if (!eligible) {
                throw new Failure("10060", "Account is not eligible for a credit line increase", obj("is_eligible", new JsonPrimitive(false)));
            }
            return obj("is_eligible", new JsonPrimitive(true));
        });
        paysol(r, "CreditLineIncrease", "CLI", this::creditLineIncrease);
        paysol(r, "PromoSummary", "getPromotionalPurchase", b -> {
            JsonArray list = new JsonArray();
            data.where("promotional_purchases", "account_alias", Data.text(account(b), "account_alias")).forEach(list::add);
            return obj("gpp", list);
        });
        paysol(r, "homerewards", "homerewards", b -> {
            JsonObject a = account(b);
            JsonObject balance = new JsonObject();
            balance.addProperty("id", "points");
            balance.addProperty("display_name", "Reward points");
            balance.add("value", a.get("rewards_balance"));
            JsonArray list = new JsonArray();
            list.add(balance);
            return obj("rewards_balance", list);
        });
        paysol(r, "digitalcard", "digitalcard", this::digitalCard);
        paysol(r, "OTP", "initiateOTP", this::initiateOtp);
        paysol(r, "OTP", "validateOTP", this::validateOtp);
        paysol(r, "OTP", "registerDevice", b -> {
            JsonObject session = otpSession(b);
            if (!session.get("validated").getAsBoolean()) {
                throw new Failure("10014", "The code has not been verified");
            }
            data.list("registered_devices").add(pick(session, "username", "device_id"));
            return new JsonObject();
        });
        paysol(r, "CVV", "CvvEligibility", b -> {
            // account_code carries the username: CVV entry is offered when one of the user's cards has it.
            boolean offered = data.where("accounts", "username", Data.text(b, "account_code")).stream().anyMatch(a -> "Y".equals(Data.text(a, "cvv_flag")));
            return obj("cvv_flag", new JsonPrimitive(offered ? "Y" : "N"));
        });
        paysol(r, "CVV", "verifyCVV", b -> {
            JsonObject a = account(b);
            if (!Data.text(a, "cvv").equals(Data.text(b, "cvv"))) {
                throw new Failure("10012", "The security code does not match");
            }
            // The right code verifies the device, as a validated one-time code does (registerDevice).
            JsonObject header = b.getAsJsonObject("header");
            JsonObject device = pick(a, "username");
            device.addProperty("device_id", header == null ? null : Data.text(header, "device_id"));
            data.list("registered_devices").add(device);
            return new JsonObject();
        });
        paysol(r, "plccdc", "accountverification_plccdc", b -> {
            // The app sends the card number's first 8 digits; the BIN is their first 6.
            String bin = Data.text(b, "iso_bin");
            JsonObject a = bin == null || bin.length() < 6 ? null : data.find("accounts", "iso_bin", bin.substring(0, 6));
            if (a == null) {
                throw new Failure("10021", "Unknown card");
            }
            return obj("account_type", a.get("account_type"));
        });
        paysol(r, "forgotusername", "forgotusername_verifyuserdetails", this::verifyUserDetails);
        paysol(r, "forgotpassword", "forgotpassword_verifyuserdetails", this::verifyUserDetails);
        paysol(r, "forgotusername", "forgotusername_validatesecurityanswer", this::validateSecurityAnswer);
        paysol(r, "forgotpassword", "forgotpassword_validatesecurityanswer", this::validateSecurityAnswer);
        paysol(r, "communication", "contactus_prelogin", b -> obj("customer_support_numbers", data.list("customer_support_numbers")));
        paysol(r, "communication", "contactus_postlogin", b -> {
            JsonArray numbers = new JsonArray();
            for (JsonObject a : data.where("accounts", "username", Data.text(user(b), "username"))) {
                JsonObject n = data.list("customer_support_numbers").get(0).getAsJsonObject().deepCopy();
                n.add("cc_program_name", a.get("cc_program_name"));
                n.add("last4_acct_number", a.get("last4_acct_number"));
                numbers.add(n);
            }
            return obj("customer_support_numbers", numbers);
        });
        // The SDK's account_past_due_flag is "0" for on; the data holds "1" for on, as the alert routes read it.
        paysol(r, "pushNotification", "getPushNotification", b -> pastDueTurned(account(b).getAsJsonObject("push")));
        paysol(r, "pushNotification", "updatePushNotification", b -> {
            JsonObject push = account(b).getAsJsonObject("push");
            JsonObject sent = pastDueTurned(b);
            for (String flag : push.keySet().toArray(new String[0])) {
                if (sent.has(flag) && !sent.get(flag).isJsonNull()) {
                    push.add(flag, sent.get(flag));
                }
            }
            return new JsonObject();
        });
        paysol(r, "analytics", "analytics_activity_prelogin", this::analytics);
        paysol(r, "analytics", "analytics_activity_postlogin", this::analytics);
        // Statement, insert and disclosure PDFs: a body naming the account and the date.
        r.post("/paysol/{area}/api/rest/v1_0/{call}", this::document);
    }

    private JsonObject login(JsonObject b) throws Failure {
        String username = text(b, "username", "user_name", "userName");
        JsonObject user = data.find("users", "username", username);
        int max = data.object("settings").get("max_failed_logins").getAsInt();
        if (user == null) {
            throw new Failure("10008", "The username or password is incorrect");
        }
        if (user.get("locked").getAsBoolean()) {
            throw new Failure("10051", "The account is locked after too many failed attempts");
        }
        if (!Data.text(user, "password").equals(Data.text(b, "password"))) {
            int failed = user.get("failed_logins").getAsInt() + 1;
            user.addProperty("failed_logins", failed);
            if (failed >= max) {
                user.addProperty("locked", true);
                throw new Failure("10051", "The account is locked after too many failed attempts");
            }
            throw new Failure("10008", "The username or password is incorrect");
        }
        user.addProperty("failed_logins", 0);
        JsonObject answer = token(username);
        JsonObject header = b.getAsJsonObject("header");
        answer.addProperty("device_id", header != null && Data.text(header, "device_id") != null
                ? Data.text(header, "device_id") : data.nextId("device-"));
        return answer;
    }

    /** Issues an access token for the user: {access_token, token_type, expires_in, refresh_token}. */
    private JsonObject token(String username) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", data.nextId("at-") + "-" + Integer.toHexString(RANDOM.nextInt()));
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 1800);
        token.addProperty("refresh_token", data.nextId("rt-"));
        JsonObject stored = token.deepCopy();
        stored.addProperty("username", username);
        data.list("tokens").add(stored);
        return token;
    }

    private JsonObject transactionHistory(JsonObject b) throws Failure {
        JsonObject a = account(b);
        String start = isoDate(Data.text(b, "start_date"));
        String end = isoDate(Data.text(b, "end_date"));
        JsonArray pending = new JsonArray();
        JsonArray processed = new JsonArray();
        for (JsonObject t : data.where("transactions", "account_alias", Data.text(a, "account_alias"))) {
            String date = Data.text(t, "transaction_date");
            if ((start == null || start.isEmpty() || date.compareTo(start) >= 0) && (end == null || end.isEmpty() || date.compareTo(end) <= 0)) {
                JsonObject item = t.deepCopy();
                item.remove("pending");
                item.remove("account_alias");
                (t.get("pending").getAsBoolean() ? pending : processed).add(item);
            }
        }
        for (JsonObject p : data.where("payments", "account_alias", Data.text(a, "account_alias"))) {
            JsonObject item = pick(p, "payment_id", "payment_confirmation_number", "payment_amount_type", "payment_status",
                    "is_payment_modifiable", "last4_bank_acct_number");
            item.add("transaction_date", p.get("scheduled_payment_post_date"));
            item.addProperty("description", "PAYMENT - SCHEDULED");
            item.addProperty("transaction_amount", "-" + Data.text(p, "payment_amount"));
            item.addProperty("payment_source", "MOBILE");
            pending.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("pending_transaction_list", pending);
        answer.add("processed_transaction_list", processed);
        answer.addProperty("more_data", "N");
        return answer;
    }

    private JsonObject addBank(JsonObject b) throws Failure {
        JsonObject user = user(b);
        String routing = Data.text(b, "routing_number");
        String number = Data.text(b, "bank_account_number");
        if (routing == null || !routing.matches("\\d{9}") || number == null || !number.matches("\\d{4,17}")) {
            throw new Failure("10040", "The routing or account number is not valid");
        }
        String last4 = number.substring(number.length() - 4);
        for (JsonObject bank : data.where("banks", "username", Data.text(user, "username"))) {
            if (routing.equals(Data.text(bank, "routing_number")) && last4.equals(Data.text(bank, "last4_bank_acct_number"))) {
                throw new Failure("10041", "This bank account is already on file");
            }
        }
        JsonObject bank = new JsonObject();
        bank.add("username", user.get("username"));
        bank.addProperty("bank_account_id", data.nextId("B"));
        bank.addProperty("nick_name", text(b, "nick_name") == null ? "Bank " + last4 : text(b, "nick_name"));
        bank.addProperty("bank_name", "Bank " + routing.substring(0, 4));
        bank.add("bank_account_type", b.get("bank_account_type"));
        bank.addProperty("routing_number", routing);
        bank.addProperty("last4_bank_acct_number", last4);
        data.list("banks").add(bank);
        return pick(bank, "bank_account_id", "nick_name", "last4_bank_acct_number", "bank_name", "bank_account_type");
    }

    private JsonObject makePayment(JsonObject b) throws Failure {
        JsonObject a = account(b);
        JsonObject bank = data.find("banks", "bank_account_id", Data.text(b, "bank_account_id"));
        if (bank == null || !Data.text(bank, "username").equals(Data.text(a, "username"))) {
            throw new Failure("10042", "The bank account was not found");
        }
        BigDecimal amount = b.has("payment_amount") ? b.get("payment_amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        if (amount.signum() <= 0) {
            throw new Failure("10043", "The payment amount must be more than zero");
        }
        BigDecimal balance = money(a, "current_balance");
        if (amount.compareTo(balance) > 0) {
            throw new Failure("10044", "The payment amount is more than the current balance");
        }
        for (JsonObject p : data.where("payments", "account_alias", Data.text(a, "account_alias"))) {
            if (amount.toPlainString().equals(Data.text(p, "payment_amount")) && String.valueOf(Data.text(b, "scheduled_payment_post_date")).equals(Data.text(p, "scheduled_payment_post_date"))) {
                throw new Failure("10058", "A payment of this amount is already scheduled for that date");
            }
        }
        setMoney(a, "current_balance", balance.subtract(amount));
        setMoney(a, "available_credit", money(a, "credit_limit").subtract(money(a, "current_balance")));
        JsonObject p = new JsonObject();
        p.add("account_alias", a.get("account_alias"));
        p.addProperty("payment_id", data.nextId("P"));
        p.addProperty("payment_confirmation_number", data.nextId("C"));
        p.addProperty("payment_amount", amount.toPlainString());
        p.add("payment_amount_type", b.get("payment_amount_type"));
        p.add("scheduled_payment_post_date", b.get("scheduled_payment_post_date"));
        p.add("bank_account_id", bank.get("bank_account_id"));
        p.add("last4_bank_acct_number", bank.get("last4_bank_acct_number"));
        p.addProperty("payment_status", "SCHEDULED");
        p.addProperty("is_payment_modifiable", "Y");
        data.list("payments").add(p);
        JsonObject answer = pick(p, "payment_id", "payment_confirmation_number");
        answer.add("confirmation_email_address", a.get("email_address"));
        return answer;
    }

    private JsonObject cancelPayment(JsonObject b) throws Failure {
        JsonObject a = account(b);
        JsonObject p = data.find("payments", "payment_id", Data.text(b, "payment_id"));
        if (p == null) {
            p = data.find("payments", "payment_confirmation_number", Data.text(b, "payment_confirmation_number"));
        }
        if (p == null || !Data.text(p, "account_alias").equals(Data.text(a, "account_alias"))) {
            throw new Failure("10045", "The payment was not found");
        }
        data.remove("payments", "payment_id", Data.text(p, "payment_id"));
        setMoney(a, "current_balance", money(a, "current_balance").add(money(p, "payment_amount")));
        setMoney(a, "available_credit", money(a, "credit_limit").subtract(money(a, "current_balance")));
        JsonObject answer = new JsonObject();
        answer.addProperty("cancellation_confirmation_number", data.nextId("X"));
        answer.add("confirmation_email_address", a.get("email_address"));
        return answer;
    }

    private JsonObject creditLineIncrease(JsonObject b) throws Failure {
        JsonObject a = account(b);
        if (!a.get("cli_eligible").getAsBoolean()) {
            throw new Failure("10060", "Account is not eligible for a credit line increase");
        }
        BigDecimal requested = new BigDecimal(text(b, "requested_credit_line"));
        BigDecimal income = new BigDecimal(text(b, "annual_net_income"));
        BigDecimal limit = money(a, "credit_limit");
        // Approved up to a fifth of the yearly income.
        BigDecimal max = income.divide(BigDecimal.valueOf(5), 0, RoundingMode.DOWN);
        boolean approved = requested.compareTo(limit) > 0 && requested.compareTo(max) <= 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("final_decision", approved ? "APPROVED" : "DECLINED");
        answer.add("account_number", a.get("last4_acct_number"));
        answer.addProperty("requested_credit_line", requested.toPlainString());
        answer.addProperty("annual_net_income", income.toPlainString());
        answer.addProperty("maximum_approval_amount", max.toPlainString());
        answer.addProperty("proposed_credit_line", (approved ? requested : limit).toPlainString());
        answer.addProperty("transaction_reference_number", data.nextId("CLI"));
        if (approved) {
            setMoney(a, "credit_limit", requested);
            setMoney(a, "available_credit", requested.subtract(money(a, "current_balance")));
            a.addProperty("cli_eligible", false);
        }
        return answer;
    }

    private JsonObject digitalCard(JsonObject b) throws Failure {
        JsonObject a = account(b);
        JsonObject header = b.getAsJsonObject("header");
        String device = header == null ? null : Data.text(header, "device_id");
        boolean registered = false;
        for (JsonObject d : data.where("registered_devices", "device_id", device)) {
            registered |= Data.text(a, "username").equals(Data.text(d, "username"));
        }
        if (!registered) {
            // The device must pass a one-time code first: a code session naming the phones.
            JsonObject session = new JsonObject();
            session.addProperty("session_id", data.nextId("otp-"));
            session.add("username", a.get("username"));
            session.add("account_alias", a.get("account_alias"));
            session.addProperty("device_id", device);
            session.addProperty("validated", false);
            session.addProperty("attempts", 0);
            session.addProperty("initiations", 0);
            data.list("otp_sessions").add(session);
            JsonObject otp = new JsonObject();
            otp.add("session_id", session.get("session_id"));
            JsonArray phones = new JsonArray();
            phones.add(mask(Data.text(data.find("users", "username", Data.text(a, "username")), "phone")));
            otp.add("phone_numbers", phones);
            throw new Failure("10005", "A one-time code is needed on this device", obj("otp", otp));
        }
        JsonObject card = new JsonObject();
        card.add("cardholder_name", a.get("cardholder_name"));
        card.add("account_number", a.get("account_number"));
        card.add("expiration_date", a.get("expiration_date"));
        card.add("cvv2", a.get("cvv"));
        return obj("data", card);
    }

    private JsonObject otpSession(JsonObject b) throws Failure {
        JsonObject info = b.getAsJsonObject("session_info");
        JsonObject session = info == null ? null : data.find("otp_sessions", "session_id", Data.text(info, "session_id"));
        if (session == null) {
            throw new Failure("10007", "The code session has expired");
        }
        return session;
    }

    private JsonObject initiateOtp(JsonObject b) throws Failure {
        JsonObject session = otpSession(b);
        int initiations = session.get("initiations").getAsInt() + 1;
        if (initiations > data.object("settings").get("max_otp_attempts").getAsInt()) {
            throw new Failure("10011", "No more codes can be sent");
        }
        session.addProperty("initiations", initiations);
        session.addProperty("code", newCode());
        session.addProperty("attempts", 0);
        JsonObject otp = b.getAsJsonObject("otp_info");
        session.addProperty("delivery_mode", otp == null ? null : Data.text(otp, "delivery_mode"));
        return new JsonObject();
    }

    private JsonObject validateOtp(JsonObject b) throws Failure {
        JsonObject session = otpSession(b);
        JsonObject otp = b.getAsJsonObject("otp_info");
        if (!session.has("code")) {
            throw new Failure("10007", "No code was sent; ask for a new one");
        }
        if (otp == null || !Data.text(session, "code").equals(Data.text(otp, "code"))) {
            int attempts = session.get("attempts").getAsInt() + 1;
            session.addProperty("attempts", attempts);
            if (attempts >= data.object("settings").get("max_otp_attempts").getAsInt()) {
                session.remove("code");
                throw new Failure("10013", "Too many incorrect codes; the device is blocked");
            }
            throw new Failure("10008", "The code is incorrect");
        }
        session.addProperty("validated", true);
        return new JsonObject();
    }

    private JsonObject verifyUserDetails(JsonObject b) throws Failure {
        JsonObject a = data.find("accounts", "account_number", Data.text(b, "account_number"));
        JsonObject user = a == null ? null : data.find("users", "username", Data.text(a, "username"));
        String ssn = Data.text(b, "primary_ssn");
        if (user == null || ssn == null || !Data.text(user, "ssn").endsWith(ssn) || !Data.text(user, "dob").replace("-", "").equals(String.valueOf(Data.text(b, "primary_dob")).replace("-", ""))
                || "DC".equals(Data.text(a, "account_type")) && !Data.text(a, "cvv").equals(Data.text(b, "cvv"))) {
            throw new Failure("10101", "The details do not match our records");
        }
        JsonObject session = new JsonObject();
        session.addProperty("eas_trans_id", data.nextId("eas-"));
        session.addProperty("session_id", data.nextId("fu-"));
        session.add("username", user.get("username"));
        session.addProperty("attempts", 0);
        data.list("recovery_sessions").add(session);
        JsonObject answer = pick(session, "eas_trans_id", "session_id");
        answer.add("security_question", question(user));
        JsonObject phone = obj("phone_number", new JsonPrimitive(mask(Data.text(user, "phone"))));
        phone.addProperty("phone_type", "MOBILE");
        JsonArray phones = new JsonArray();
        phones.add(phone);
        answer.add("phone_numbers", phones);
        return answer;
    }

    private JsonObject validateSecurityAnswer(JsonObject b) throws Failure {
        JsonObject session = data.find("recovery_sessions", "session_id", Data.text(b, "session_id"));
        if (session == null || !Data.text(session, "eas_trans_id").equals(Data.text(b, "eas_trans_id"))) {
            throw new Failure("10109", "The session has expired");
        }
        JsonObject user = data.find("users", "username", Data.text(session, "username"));
        JsonObject given = b.getAsJsonObject("security_answer");
        String answer = given == null ? null : Data.text(given, "challenge_answer");
        if (answer == null || !answer.trim().equalsIgnoreCase(Data.text(user.getAsJsonObject("security_question"), "answer"))) {
            int attempts = session.get("attempts").getAsInt() + 1;
            session.addProperty("attempts", attempts);
            if (attempts >= data.object("settings").get("max_failed_logins").getAsInt()) {
                data.remove("recovery_sessions", "session_id", Data.text(session, "session_id"));
                throw new Failure("10101", "Too many incorrect answers");
            }
            throw new Failure("10108", "The answer is incorrect");
        }
        data.remove("recovery_sessions", "session_id", Data.text(session, "session_id"));
        return obj("username", user.get("username"));
    }

    private JsonObject analytics(JsonObject b) {
        JsonObject entry = new JsonObject();
        entry.add("username", b.get("username"));
        entry.add("analytics_data", b.get("analytics_data"));
        data.list("analytics").add(entry);
        return new JsonObject();
    }

    /** FetchAccountStatement / FetchInserts / FetchDisclosure: the PDF of one statement date. */
    private Reply document(Request q) {
        String area = q.var("area");
        if (!area.startsWith("Fetch")) {
            return Reply.status(404, Router.error("not_found", q.path));
        }
        JsonObject b = q.json();
        JsonObject statement = null;
        try {
            for (JsonObject s : statements(account(b))) {
                if (s.get("statement_date").getAsString().equals(Data.text(b, "statement_date"))) {
                    statement = s;
                }
            }
        } catch (Failure f) {
            return Reply.status(404, obj("status", status(b, f.code, f.getMessage())));
        }
        String kind = area.contains("Insert") ? "insert" : area.contains("Disclosure") ? "disclosure" : "statement";
        if (statement == null || (!kind.equals("statement") && !statement.get("is_" + kind + "_available").getAsBoolean())) {
            return Reply.status(404, obj("status", status(b, "10070", "No " + kind + " for that date")));
        }
        String text = kind.equals("statement") ? Data.text(statement, "text") : kind + " for " + Data.text(statement, "text");
        return Reply.bytes("application/pdf", pdf(text));
    }

    // endregion

    // region Identity (unauthenticated Apigee client)

    private void registerIdentity(Router r) {
        r.post("/v1/identity/authenticate", this::authenticate);
        r.get("/v1/identity/mfa-methods", q -> {
            JsonObject session = authSession(q);
            if (session == null) {
                return apigeeError(422, "mfa.session.invalid", "Unknown session");
            }
            JsonObject user = data.find("users", "username", Data.text(session, "username"));
            String method = Data.text(user, "mfa");
            if (method == null) {
                return apigeeError(422, "mfa-softener.not-found", "No verification method");
            }
            JsonObject phone = new JsonObject();
            phone.addProperty("phoneNumber", mask(Data.text(user, "phone")));
            phone.addProperty("phoneLineType", "MOBILE");
            JsonObject entry = obj("phone", phone);
            JsonArray methods = new JsonArray();
            methods.add(method);
            entry.add("method", methods);
            JsonArray list = new JsonArray();
            list.add(entry);
            return Reply.json(list);
        });
        r.post("/v1/identity/otp-initiate", q -> {
            JsonObject session = authSession(q);
            if (session == null) {
                return apigeeError(422, "otp-initiate.session.expired", "The session has expired");
            }
            JsonObject b = q.json();
            String method = Data.text(b, "deliveryMethod");
            if (!"Text".equalsIgnoreCase(method) && !"Call".equalsIgnoreCase(method)) {
                return apigeeError(422, "otp-initiate.incorrect.delivery.method", "Unknown delivery method");
            }
            int initiations = session.has("initiations") ? session.get("initiations").getAsInt() + 1 : 1;
            if (initiations > data.object("settings").get("max_otp_attempts").getAsInt()) {
                return Reply.json(obj("code", new JsonPrimitive("cctr.otp.initiate.allowed.attempt.reached")));
            }
            session.addProperty("initiations", initiations);
            session.addProperty("otp_code", newCode());
            session.addProperty("otp_attempts", 0);
            JsonObject answer = obj("code", new JsonPrimitive("cctr.otp.initiated"));
            answer.addProperty("status", "SENT");
            return Reply.json(answer);
        });
        r.post("/v1/identity/otp-validate", q -> {
            JsonObject session = authSession(q);
            if (session == null || !session.has("otp_code")) {
                return apigeeError(422, "otp-validation.invalid.sessionid", "Unknown session");
            }
            if (!Data.text(session, "otp_code").equals(Data.text(q.json(), "code"))) {
                int attempts = session.get("otp_attempts").getAsInt() + 1;
                session.addProperty("otp_attempts", attempts);
                if (attempts >= data.object("settings").get("max_otp_attempts").getAsInt()) {
                    session.remove("otp_code");
                    return apigeeError(422, "otp-validation.incorrect.code.and.validation.maximum.attempts.reached", "Too many incorrect codes");
                }
                return apigeeError(422, "otp-validation.incorrect.code", "The code is incorrect");
            }
            session.addProperty("verified", true);
            return Reply.json(new JsonObject());
        });
        r.post("/v1/identity/otp-softener", q -> {
            JsonObject session = authSession(q);
            if (session == null) {
                return apigeeError(422, "otp-softener.invalid.method", "Unknown session");
            }
            JsonObject user = data.find("users", "username", Data.text(session, "username"));
            if (!"OTP_SOFTENER".equals(Data.text(user, "mfa"))) {
                return apigeeError(422, "otp-softener.invalid.method", "This user does not verify with a social security number");
            }
            if (!Data.text(user, "ssn_last4").equals(Data.text(q.json(), "code"))) {
                int attempts = (session.has("ssn_attempts") ? session.get("ssn_attempts").getAsInt() : 0) + 1;
                session.addProperty("ssn_attempts", attempts);
                int left = data.object("settings").get("max_otp_attempts").getAsInt() - attempts;
                return apigeeError(422, left <= 0 ? "otp-softener.mfa.failed.noattemptleft"
                        : left == 1 ? "otp-softener.mfa.failed.oneattemptleft" : "otp-softener.mfa.failed", "The number does not match");
            }
            session.addProperty("verified", true);
            return Reply.json(new JsonObject());
        });
        r.get("/v1/identity/authorization", q -> {
            JsonObject session = authSession(q);
            if (session == null) {
                return apigeeError(422, "invalid.authorization", "Unknown session");
            }
            session.addProperty("auth_code", data.nextId("code-") + Integer.toHexString(RANDOM.nextInt()));
            return Reply.json(obj("code", session.get("auth_code")));
        });
    }

    private Reply authenticate(Request q) {
        JsonObject b = q.json();
        JsonObject info = b.has("userInfo") ? b.getAsJsonObject("userInfo") : new JsonObject();
        JsonObject user = data.find("users", "username", Data.text(info, "username"));
        int max = data.object("settings").get("max_failed_logins").getAsInt();
        if (user == null) {
            return apigeeError(401, "authenticate.login.failed", "The username or password is incorrect");
        }
        if (user.get("locked").getAsBoolean()) {
            return apigeeError(401, "authenticate.account.locked", "The account is locked");
        }
        if (!Data.text(user, "password").equals(Data.text(info, "password"))) {
            int failed = user.get("failed_logins").getAsInt() + 1;
            user.addProperty("failed_logins", failed);
            if (failed >= max) {
                user.addProperty("locked", true);
                return apigeeError(401, "authenticate.account.locked", "The account is locked");
            }
            return apigeeError(401, failed == max - 1 ? "authenticate.login.failed.oneattemptleft" : "authenticate.login.failed",
                    "The username or password is incorrect");
        }
        user.addProperty("failed_logins", 0);
        JsonObject session = new JsonObject();
        session.addProperty("session", data.nextId("auth-") + Integer.toHexString(RANDOM.nextInt()));
        session.add("username", user.get("username"));
        JsonObject auth = b.getAsJsonObject("auth");
        session.addProperty("code_challenge", auth == null ? null : Data.text(auth, "codeChallenge"));
        boolean mfa = Data.text(user, "mfa") != null;
        session.addProperty("verified", !mfa);
        data.list("auth_sessions").add(session);
        JsonObject answer = obj("code", new JsonPrimitive(mfa ? "authenticate.mfa-required" : "authenticate.login.success"));
        answer.addProperty("trackingId", q.header("X-SYF-Request-TrackingId"));
        return Reply.json(answer).header("X-SYF-Auth-Session-Id", Data.text(session, "session"));
    }

    private JsonObject authSession(Request q) {
        return data.find("auth_sessions", "session", q.header("X-SYF-Auth-Session-Id"));
    }

    // endregion

    // region Apigee (authenticated with the access token)

    private void registerApigee(Router r) {
        forAccount(r, "PUT", "/v1/credit/billing/payments/autopay", "cipher.accountId", (q, b, a) -> {
            JsonObject method = b.getAsJsonObject("paymentMethod");
            JsonObject bank = method == null ? null : data.find("banks", "bank_account_id", Data.text(method, "id"));
            if (bank == null || !Data.text(bank, "username").equals(Data.text(a, "username"))) {
                return apigeeError(422, "autopay.payment-method.invalid", "The bank account was not found");
            }
            boolean enroll = !b.has("enrollment") || b.get("enrollment").getAsBoolean();
            a.addProperty("autopay", enroll);
            JsonObject answer = new JsonObject();
            answer.addProperty("autopayConfirmationNumber", data.nextId("AP"));
            answer.add("emailAddress", a.get("email_address"));
            answer.addProperty("enrollment", enroll);
            answer.addProperty("submissionDate", java.time.LocalDate.now().toString());
            JsonObject details = new JsonObject();
            details.add("paymentOption", b.get("paymentOption"));
            details.add("paymentAmount", b.get("paymentAmount"));
            details.add("nextDueDate", a.get("next_payment_date"));
            details.addProperty("effectiveCurrentCycle", true);
            answer.add("enrollmentDetails", details);
            answer.add("paymentMethod", b.get("paymentMethod"));
            return Reply.json(answer);
        });
        // Eligible while not yet enrolled in paperless statements.
        forAccount(r, "GET", "/v1/credit/pscc/ebill-enrollment/enrollments", "accountAlias",
                (q, b, a) -> Reply.json(obj("eligible", new JsonPrimitive(!"Y".equals(Data.text(a, "ebill_flag"))))));
        forAccount(r, "PUT", "/v1/credit/pscc/ebill-enrollment/enrollments", "account-alias", (q, b, a) -> {
            a.addProperty("ebill_flag", b.has("enroll") && b.get("enroll").getAsBoolean() ? "Y" : "N");
            return Reply.empty(204);
        });
        forAccount(r, "GET", "/v1/utility/saml-token/rewards", "cipher.accountId", (q, b, a) -> {
            String assertion = "<saml:Assertion><saml:Subject>" + Data.text(a, "username") + "</saml:Subject><saml:Attribute Name=\"rewards\">"
                    + Data.text(a, "rewards_balance") + "</saml:Attribute></saml:Assertion>";
            return Reply.json(obj("samlToken", new JsonPrimitive(Base64.getEncoder().encodeToString(assertion.getBytes(StandardCharsets.UTF_8)))));
        });
        forAccount(r, "GET", "/v1/credit/accounts/wallets/provision", "cipher.accountId", (q, b, a) -> Reply.json(walletHolder(a, null)));
        forAccount(r, "POST", "/v1/credit/accounts/wallets/provision", "cipher.accountId", (q, b, a) -> {
            JsonObject answer = walletHolder(a, b.get("passthruFromApp"));
            answer.addProperty("referenceId", data.nextId("WAL"));
            return Reply.json(answer);
        });
        r.get("/zalvolin/knowledge-center", q -> Reply.json(obj("contentNode", data.object("knowledge_center"))));
        r.post("/v1/nate/patient-details", q -> {
            JsonObject b = q.json();
            JsonArray records = new JsonArray();
            for (JsonObject p : data.where("patients", "merchantNumber", Data.text(b, "merchantNumber"))) {
                if (Data.text(p, "lastName").equalsIgnoreCase(Data.text(b, "lastName")) && Data.text(p, "firstName").equalsIgnoreCase(Data.text(b, "firstName"))
                        && Data.text(p, "zipCode").equals(Data.text(b, "zipcode"))) {
                    records.add(p);
                }
            }
            if (records.isEmpty()) {
                return apigeeError(404, "patient.not-found", "No invoice matches these details");
            }
            JsonObject answer = obj("patientRecords", records);
            answer.addProperty("responseCode", "000");
            // "TRUE" once the invoice was paid through PMP (a transaction names its reference).
            boolean paid = !data.where("pmp_transactions", "referenceId", Data.text(records.get(0).getAsJsonObject(), "referenceID")).isEmpty();
            answer.addProperty("buyStatusFlag", paid ? "TRUE" : "FALSE");
            return Reply.json(answer);
        });
        r.post("/v1/nate/consumer/promotions", this::pmpPromotions);
        r.post("/v1/nate/consumer/transactions", q -> {
            JsonObject b = q.json();
            JsonObject holder = b.getAsJsonObject("cardHolderInfo");
            JsonObject a = holder == null ? null : account(Data.text(holder, "cipher.accountId"));
            JsonObject patient = b.getAsJsonObject("patientInfo");
            if (a == null || patient == null) {
                return apigeeError(422, "transaction.invalid", "The card holder or patient is missing");
            }
            BigDecimal amount = new BigDecimal(Data.text(patient, "amount"));
            if (amount.compareTo(money(a, "credit_limit").subtract(money(a, "current_balance"))) > 0) {
                return apigeeError(422, "000", "The amount is more than the available credit");
            }
            setMoney(a, "current_balance", money(a, "current_balance").add(amount));
            JsonObject t = b.deepCopy();
            t.addProperty("authorizationCode", data.nextId("AUTH"));
            data.list("pmp_transactions").add(t);
            JsonObject answer = obj("authorizationCode", t.get("authorizationCode"));
            answer.addProperty("code", "transaction.success");
            return Reply.json(answer);
        });
    }

    /** A signed-in call about one account. */
    private interface AccountCall {
        Reply answer(Request q, JsonObject body, JsonObject account) throws Exception;
    }

    /**
     * Registers a call about the account named by idField (query or body): 401 without a token, 404
     * for an unknown account, 403 for another user's account.
     */
    private void forAccount(Router r, String method, String path, String idField, AccountCall call) {
        r.on(method, path, authed(q -> {
            JsonObject b = q.json();
            JsonObject a = account(q.query(idField) != null ? q.query(idField) : Data.text(b, idField));
            if (a == null) {
                return apigeeError(404, "account.not-found", "Unknown account");
            }
            if (!Data.text(a, "username").equals(tokenUser(q))) {
                return apigeeError(403, "account.forbidden", "The account belongs to another user");
            }
            return call.answer(q, b, a);
        }));
    }

    /** Wraps a handler so it answers 401 unless the request carries a token the server issued. */
    private Router.Handler authed(Router.Handler handler) {
        return q -> tokenUser(q) == null ? apigeeError(401, "unauthorized", "A valid access token is needed") : handler.handle(q);
    }

    private String tokenUser(Request q) {
        String header = q.header("Authorization");
        String token = header == null ? null : header.substring(header.indexOf(' ') + 1);
        return Data.text(data.find("tokens", "access_token", token), "username");
    }

    private Reply pmpPromotions(Request q) {
        JsonObject b = q.json();
        JsonObject provider = data.find("providers", "merchantId", Data.text(b, "merchantNumber"));
        if (provider == null || !provider.get("isPayMyProviderEnabled").getAsBoolean()) {
            return apigeeError(404, "promotions.not-found", "This provider does not take Pay My Provider payments");
        }
        BigDecimal amount = new BigDecimal(Data.text(b, "purchaseAmount"));
        if (amount.compareTo(BigDecimal.valueOf(provider.get("paymentCap").getAsDouble())) > 0) {
            return apigeeError(404, "promotions.not-found", "The amount is more than this provider accepts");
        }
        JsonObject collection = new JsonObject();
        collection.add("WPDIPromotions", new JsonArray());
        collection.add("FPRRPromotions", new JsonArray());
        for (JsonElement e : data.list("pmp_promotions")) {
            JsonObject p = e.getAsJsonObject();
            int months = p.get("months").getAsInt();
            BigDecimal apr = p.get("apr").getAsBigDecimal();
            BigDecimal total = amount.add(amount.multiply(apr).multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP));
            JsonObject calc = new JsonObject();
            calc.addProperty("amountFinanced", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            calc.addProperty("monthlyPayment", total.divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP).toPlainString());
            calc.addProperty("paymentTypeLabel", "Monthly payment");
            calc.addProperty("payOffPeriod", String.valueOf(months));
            calc.addProperty("totalPayment", total.toPlainString());
            calc.addProperty("cardHolderInterestRate", apr.toPlainString());
            JsonObject disclaimer = new JsonObject();
            disclaimer.add("promoTitle", p.get("title"));
            disclaimer.addProperty("promoInfoTitle", "Amount financed: $" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            disclaimer.addProperty("promoInfoDescription", months + " monthly payments of $" + Data.text(calc, "monthlyPayment") + ", $" + total.toPlainString() + " in all.");
            disclaimer.add("promoDescription", p.get("description"));
            disclaimer.addProperty("promoExtendedInfoTitle", "Paid to " + Data.text(provider, "name"));
            disclaimer.addProperty("promoExtendedInfoDescription", "Promotion " + Data.text(p, "promoCode") + ", " + apr.toPlainString() + "% APR.");
            disclaimer.addProperty("econsentlanguage", "I agree to pay $" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString() + " on these terms: "
                    + Data.text(p, "title") + ". Estimate payments at www.cardservice.example/payment_calculator");
            JsonObject promo = pick(p, "promoCode");
            // The app adds the unit itself ("%1$s months").
            promo.addProperty("promoDuration", String.valueOf(months));
            promo.add("promoCalculations", calc);
            promo.add("promoDisclaimerInfo", disclaimer);
            collection.getAsJsonArray(Data.text(p, "type") + "Promotions").add(promo);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "promotions.success");
        answer.addProperty("WPDIPromoTitle", "No interest if paid in full");
        answer.addProperty("FPRRPromoTitle", "Reduced interest");
        JsonArray promotions = new JsonArray();
        promotions.add(collection);
        answer.add("promotions", promotions);
        return Reply.json(answer);
    }

    // endregion

    // region Content, settings files, offers, AppBot

    private void registerContent(Router r) {
        // These settings files are read as paysol answers: they carry a status block too.
        r.get("/killswitch/{file}", q -> Reply.json(withStatus(data.object("killswitch").deepCopy())));
        r.get("/killswitch/v1_0/{file}", q -> Reply.json(withStatus(data.object("killswitch").deepCopy())));
        r.get("/downtime/{file}", q -> Reply.json(withStatus(obj("downtime_events", data.list("downtime_events")))));
        r.get("/offers/{file}", q -> {
            JsonArray list = new JsonArray();
            data.list("offers").forEach(o -> list.add(obj(Data.text(o.getAsJsonObject(), "OfferId"), o)));
            return Reply.json(list);
        });
        r.get("/v1/utility/content/pages", this::pages);
        r.get("/v1/utility/content/pages/{pageId}", q -> {
            JsonObject page = data.find("content_pages", "pageId", q.var("pageId"));
            if (page == null) {
                return Reply.status(404, Router.error("content.page.not-found", q.var("pageId")));
            }
            // The data names each content link by path on this server; the app gets whole URLs.
            JsonElement copy = page.get("page").deepCopy();
            links(copy).forEach(a -> a.addProperty("androidweblink", q.base() + Data.text(a, "androidweblink")));
            return Reply.json(obj("Page", copy));
        });
        // Each of those paths answers with a small page titled after its link's text.
        data.list("content_pages").forEach(p -> links(p).forEach(a -> {
            String title = Data.text(a, "displaytext");
            r.get(Data.text(a, "androidweblink"), q -> page(title));
        }));
        r.get("/v1/utility/content/keyvalues/{id}", q -> {
            JsonElement values = data.object("content_keyvalues").get(q.var("id"));
            return values == null ? Reply.status(404, Router.error("content.keyvalue.not-found", q.var("id")))
                    : Reply.json(values);
        });
        // The Qualtrics stand-in's survey page for a project's intercept.
        r.get("/jfe/form/{surveyId}", q -> page("Survey " + q.var("surveyId")));
        r.post("/api/v2/apps/{appId}/reviews", q -> {
            JsonArray reviews = q.json().getAsJsonArray("reviews");
            if (reviews == null || reviews.isEmpty()) {
                return Reply.status(422, Router.error("invalid", "No review"));
            }
            for (JsonElement e : reviews) {
                if (Data.text(e.getAsJsonObject(), "body") == null || Data.text(e.getAsJsonObject(), "body").isBlank()) {
                    return Reply.status(422, Router.error("invalid", "A review needs a body"));
                }
                JsonObject review = e.getAsJsonObject().deepCopy();
                review.addProperty("app_id", q.var("appId"));
                data.list("feedback").add(review);
            }
            return Reply.status(201, new JsonObject());
        });
    }

    /** The attributes in this content that carry a link (androidweblink), at any depth. */
    private static List<JsonObject> links(JsonElement e) {
        List<JsonObject> found = new ArrayList<>();
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> found.addAll(links(x)));
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("androidweblink")) {
                found.add(e.getAsJsonObject());
            }
            e.getAsJsonObject().entrySet().forEach(x -> found.addAll(links(x.getValue())));
        }
        return found;
    }

    /** The pages of one content origin (all when none is asked), as {Pages: [{pageId, name, url}]}. */
    private Reply pages(Request q) {
        JsonArray pages = new JsonArray();
        for (JsonElement e : data.list("content_pages")) {
            JsonObject p = e.getAsJsonObject();
            String origin = q.query("contentOrigin");
            if (origin == null || origin.equalsIgnoreCase(Data.text(p, "origin"))) {
                pages.add(pick(p, "pageId", "name", "url"));
            }
        }
        return Reply.json(obj("Pages", pages));
    }

    // endregion

    // region Locators

    private void registerLocators(Router r) {
        r.get("/v1/zalvolin/provider/provider-locator", this::providers);
        r.get("/v1/zalvolin/provider/traits", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.list("professions")) {
                JsonObject p = e.getAsJsonObject();
                if ("true".equals(q.query("nativeTraits")) && !p.get("nativeTrait").getAsBoolean()
                        || "true".equals(q.query("payMyProviderTraits")) && !p.get("pmpTrait").getAsBoolean()) {
                    continue;
                }
                list.add(pick(p, "ProfessionID", "Profession", "specialties"));
            }
            return Reply.json(obj("professions", list));
        });
        // The car-care and home store locators.
        r.get("/gps/{kind}/locations", this::stores);
    }

    private Reply providers(Request q) {
        Double lat = number(q.query("latitude"));
        Double lng = number(q.query("longitude"));
        String zip = q.query("zipcode");
        if (lat == null && zip != null) {
            // A zip code searches from the first provider there (the server has no geocoder).
            JsonObject at = data.find("providers", "zip5", zip);
            if (at != null) {
                lat = at.get("latitude").getAsDouble();
                lng = at.get("longitude").getAsDouble();
            }
        }
        Integer radius = q.query("radius") == null ? null : Integer.valueOf(q.query("radius"));
        String name = q.query("name");
        String profession = q.query("profession");
        List<String> specialties = q.queryAll("specialty");
        List<String> merchants = q.queryAll("merchantId");
        boolean onlineOnly = "true".equals(q.query("isOnlineOnlyEnabled"));
        boolean pmp = "true".equals(q.query("isPayMyProviderEnabled"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.list("providers")) {
            JsonObject p = e.getAsJsonObject();
            boolean online = p.get("isOnlineOnlyEnabled").getAsBoolean();
            Double distance = lat == null || online ? null : miles(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            if (!merchants.isEmpty() && !merchants.contains(Data.text(p, "merchantId"))
                    || name != null && !Data.text(p, "name").toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))
                    || profession != null && !profession.equals(Data.text(p, "profession"))
                    || !specialties.isEmpty() && specialties.stream().noneMatch(s -> p.getAsJsonArray("specialty").contains(new JsonPrimitive(Integer.valueOf(s))))
                    || merchants.isEmpty() && online != onlineOnly
                    || pmp && !p.get("isPayMyProviderEnabled").getAsBoolean()
                    || merchants.isEmpty() && !online && (distance == null && zip == null || distance != null && radius != null && distance > radius)) {
                continue;
            }
            JsonObject provider = p.deepCopy();
            provider.remove("profession");
            provider.remove("specialty");
            provider.add("professions", professionsOf(p));
            provider.add("specialties", specialtiesOf(p));
            if (distance != null) {
                provider.addProperty("distance", BigDecimal.valueOf(distance).setScale(1, RoundingMode.HALF_UP));
            }
            found.add(provider);
        }
        Comparator<JsonObject> order = "SORT_BY_NAME_ASC".equals(q.query("sort"))
                ? Comparator.comparing(p -> Data.text(p, "name"))
                : Comparator.comparingDouble(p -> p.has("distance") ? p.get("distance").getAsDouble() : 0);
        found.sort(order);
        int size = 10;
        int page = q.query("page") == null ? 1 : Math.max(1, Integer.parseInt(q.query("page")));
        JsonArray results = new JsonArray();
        int first = (page - 1) * size;
        for (int i = first; i < Math.min(found.size(), first + size); i++) {
            results.add(found.get(i));
        }
        if (found.isEmpty()) {
            // The provider search service answers "no content" when nothing matches.
            return Reply.empty(204);
        }
        JsonObject answer = obj("results", results);
        answer.addProperty("totalResults", found.size());
        answer.addProperty("maxPage", Math.max(1, (found.size() + size - 1) / size));
        answer.addProperty("minRecord", results.isEmpty() ? 0 : first + 1);
        answer.addProperty("maxRecord", first + results.size());
        return Reply.json(answer);
    }

    private JsonArray professionsOf(JsonObject provider) {
        JsonArray list = new JsonArray();
        list.add(pick(data.find("professions", "ProfessionID", Data.text(provider, "profession")), "ProfessionID", "Profession"));
        return list;
    }

    private JsonArray specialtiesOf(JsonObject provider) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.list("professions")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("specialties")) {
                if (provider.getAsJsonArray("specialty").contains(s.getAsJsonObject().get("SpecialtyID"))) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    private Reply stores(Request q) {
        Double lat = number(q.query("latitude"));
        Double lng = number(q.query("longitude"));
        double maxDist = q.query("max_dist") == null ? Double.MAX_VALUE : Double.parseDouble(q.query("max_dist"));
        List<String> words = new ArrayList<>();
        // "query" names the locator service's own store set; the user's words are the other two.
        for (String p : new String[]{"user_query", "keyword_filter"}) {
            String v = q.query(p);
            if (v != null && v.startsWith("[")) {
                // The keyword filter is a JSON list of words.
                JsonParser.parseString(v).getAsJsonArray().forEach(w -> words.add(w.getAsString().toLowerCase(Locale.US)));
            } else if (v != null && !v.isBlank()) {
                words.add(v.toLowerCase(Locale.US));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : data.where("stores", "kind", q.var("kind"))) {
            String text = (Data.text(s, "store_name") + " " + Data.text(s, "store_subname") + " "
                    + Data.text(s.getAsJsonObject("store_supplemental"), "extra_keywords")).toLowerCase(Locale.US);
            double distance = lat == null ? 0 : miles(lat, lng, Double.parseDouble(Data.text(s, "store_latitude")), Double.parseDouble(Data.text(s, "store_longitude")));
            if (distance <= maxDist && words.stream().allMatch(w -> java.util.Arrays.stream(w.split("\\s+")).anyMatch(text::contains))) {
                JsonObject store = s.deepCopy();
                store.remove("kind");
                store.addProperty("distance", distance);
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        int offset = q.query("offset") == null ? 0 : Integer.parseInt(q.query("offset"));
        int perPage = q.query("items_per_page") == null ? 100 : Integer.parseInt(q.query("items_per_page"));
        JsonArray stores = new JsonArray();
        found.stream().skip(offset).limit(perPage).forEach(s -> {
            s.remove("distance");
            stores.add(s);
        });
        JsonObject answer = obj("stores", stores);
        answer.addProperty("length", stores.size());
        answer.addProperty("original_store_length", found.size());
        JsonArray list = new JsonArray();
        list.add(answer);
        return Reply.json(list);
    }

    // endregion

    // region Helpers

    /** The user a paysol body names (username), or a failure. */
    private JsonObject user(JsonObject b) throws Failure {
        JsonObject user = data.find("users", "username", text(b, "username", "user_name"));
        if (user == null) {
            throw new Failure("10020", "Unknown user");
        }
        return user;
    }

    /** The account a paysol body names (account_alias, acct_id, account_number or account_code). */
    private JsonObject account(JsonObject b) throws Failure {
        JsonObject a = account(text(b, "account_alias", "acct_id", "account_number", "account_code"));
        if (a == null) {
            throw new Failure("10020", "Unknown account");
        }
        return a;
    }

    /** An account by alias, full number or last four digits, or null. */
    private JsonObject account(String id) {
        for (String field : new String[]{"account_alias", "account_number", "last4_acct_number"}) {
            JsonObject a = data.find("accounts", field, id);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    private List<JsonObject> statements(JsonObject account) {
        List<JsonObject> list = data.where("statements", "account_alias", Data.text(account, "account_alias"));
        list.sort(Comparator.comparing((JsonObject s) -> Data.text(s, "statement_date")).reversed());
        return list;
    }

    /** A copy of [o] with its account_past_due_flag turned over ("0" and "1" swap): the SDK's form to the data's and back. */
    private static JsonObject pastDueTurned(JsonObject o) {
        JsonObject copy = o.deepCopy();
        String flag = Data.text(o, "account_past_due_flag");
        if (flag != null) {
            copy.addProperty("account_past_due_flag", "1".equals(flag) ? "0" : "1");
        }
        return copy;
    }

    /** An account as the multi-account answer lists it. */
    private JsonObject accountDetails(JsonObject a) {
        JsonObject user = data.find("users", "username", Data.text(a, "username"));
        JsonObject d = pick(a, "account_alias", "username", "register_flag", "cc_program_name", "email_address", "ebill_flag",
                "internal_status", "external_status", "last4_acct_number", "card_art", "merchant_number", "categories",
                "dc_flag", "credit_limit", "current_balance", "available_credit", "statement_balance", "next_payment_date",
                "last_payment_amount", "last_payment_date", "rewards_balance");
        d.add("minimum_payment_due", a.get("minimum_due"));
        d.addProperty("account_state", "A".equals(Data.text(a, "internal_status")) ? "OPEN" : "CLOSED");
        d.addProperty("days_past_due", 0);
        d.add("first_name", user.get("first_name"));
        d.add("last_name", user.get("last_name"));
        d.add("zip_code", user.get("zip"));
        d.addProperty("available_credit", money(a, "credit_limit").subtract(money(a, "current_balance")).toPlainString());
        return d;
    }

    private JsonObject walletHolder(JsonObject a, JsonElement passthru) {
        JsonObject user = data.find("users", "username", Data.text(a, "username"));
        JsonObject w = new JsonObject();
        w.add("cipher.accountLast4", a.get("last4_acct_number"));
        w.add("cipher.firstName", user.get("first_name"));
        w.add("cipher.lastName", user.get("last_name"));
        w.addProperty("networkType", Data.text(a, "account_number").startsWith("5") ? "MASTERCARD" : "PRIVATE_LABEL");
        w.add("passthruFromApp", passthru);
        return w;
    }

    private static JsonObject question(JsonObject user) {
        return pick(user.getAsJsonObject("security_question"), "challenge_question_id", "challenge_question_text");
    }

    static Reply apigeeError(int http, String code, String message) {
        JsonObject body = Router.error(code, message);
        JsonObject business = Router.error(code, message);
        JsonArray list = new JsonArray();
        list.add(business);
        body.add("businessErrors", list);
        return Reply.status(http, body);
    }

    /** A one-field JSON object. */
    static JsonObject obj(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    /** A copy of the named fields of an object. */
    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                o.add(f, from.get(f).deepCopy());
            }
        }
        return o;
    }

    /** The first of the named fields present, as text. */
    private static String text(JsonObject o, String... names) {
        for (String n : names) {
            if (Data.text(o, n) != null) {
                return Data.text(o, n);
            }
        }
        return null;
    }

    private static BigDecimal money(JsonObject o, String field) {
        String v = Data.text(o, field);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static void setMoney(JsonObject o, String field, BigDecimal value) {
        o.addProperty(field, value.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** A date as yyyy-MM-dd; MM/dd/yyyy is turned around, other forms are kept. */
    private static String isoDate(String date) {
        return date != null && date.matches("\\d{2}/\\d{2}/\\d{4}") ? date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5) : date;
    }

    private static Double number(String s) {
        return s == null || s.isBlank() ? null : Double.valueOf(s);
    }

    /** Great-circle distance in miles. */
    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    private static String mask(String phone) {
        return "XXX-XXX-" + phone.substring(phone.length() - 4);
    }

    private static String newCode() {
        return String.format(Locale.US, "%04d", RANDOM.nextInt(10_000));
    }

    /** A small page with this title as its heading. */
    static Reply page(String title) {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String line = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 12 Tf 20 50 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> out.append(String.format(Locale.US, "%010d 00000 n \n", o)));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // endregion
}
