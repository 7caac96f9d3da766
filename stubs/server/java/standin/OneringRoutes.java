/*
 * Answers HTTP requests from the Data object that register stores, reading and changing its lists
 * (accounts, tokens, payments, banks, statements, auth_sessions and others) in place, so a change
 * such as a payment, a registration or a credit-limit grant shows in later answers on the same
 * server. Most routes are wrapped in authed, which looks the bearer token up in the tokens list
 * and answers 401 when it names no user; withAccount and owned then require the requested account
 * alias to belong to that same user, and answer an error otherwise. The token route turns an auth
 * session's code into a stored token once the code verifier matches, deleting the code at that
 * point so it works only once; logout and revoke remove stored tokens again. register must run
 * before any handler, since every handler reads the data field it sets. It also adds one GET and
 * one POST page route for each entry of cc_dynamic_urls' cc_urls present in the data when it runs.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import standin.Router.Reply;
import standin.Router.Request;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static standin.SdkRoutes.apigeeError;
import static standin.SdkRoutes.obj;

/**
 * The onering (Ktor) clients' endpoints: accounts and summary, account-association sync, activity,
 * payment methods and payments, missing accounts, rewards, promotions, profile, alert preferences
 * and push registration, the OAuth calls, credit-limit increase, statements, content key values and
 * the small pages their cc_urls name. Registered before SdkRoutes: the accounts list and summary
 * answer both clients (the SDK's fields and these).
 */
final class OneringRoutes implements Routes {

    private Data data;

    @Override
    public void register(Router r, Data data) {
        this.data = data;
        r.get("/v2/credit/accounts", authed(this::accounts));
        r.get("/v2/credit/accounts/summary", authed(q -> withAccount(q, a -> Reply.json(summary(a)))));
        r.post("/v1/credit/profiles/account-associations/sync", authed(this::sync));
        r.get("/v1/credit/accounts/activity", authed(q -> withAccount(q, this::activity)));
        r.get("/v1/credit/billing/payments/methods", authed(q -> withAccount(q, a -> Reply.json(obj("paymentMethods", methods(a))))));
        r.post("/v1/credit/billing/payments/methods", authed(this::addMethod));
        r.post("/v1/credit/billing/payments", authed(this::pay));
        r.on("DELETE", "/v1/credit/billing/payments/{id}", authed(this::cancel));
        r.post("/v1/credit/accounts/mismatch/addMissingAccount", authed(this::addMissingAccount));
        r.get("/v1/credit/accounts/rewards/balance", authed(q -> withAccount(q, this::rewards)));
        r.get("/v1/credit/accounts/manage-promotions/available", authed(q -> withAccount(q, this::promotions)));
        r.get("/v1/credit/accounts/profile", authed(q -> withAccount(q, this::profile)));
        r.get("/v1/experience/alert-preferences", authed(q -> withAccount(q, a -> Reply.json(obj("alerts", alerts(a))))));
        r.post("/v1/alerts/preferences", authed(this::setAlerts));
        r.post("/mobile/{clientType}/{platform}/{service}/mobile_account_identifier_registration", this::registerPush);
        r.post("/v3/oauth2/token", this::token);
        r.get("/v3/oauth2/logout", this::logout);
        r.post("/v3/oauth2/revoke", this::revoke);
        r.post("/v1/universal-identity/pal", this::preAuthenticatedLink);
        r.post("/v1/universal-identity/persistent-login-enrollment", authed(this::persistentLogin));
        r.post("/v1/credit/accounts/management/credit-limit-increase", authed(this::creditLimitIncrease));
        r.get("/v1/credit/accounts/statements", authed(q -> withAccount(q, this::statements)));
        r.get("/v1/credit/accounts/statements/enrollment", authed(q -> withAccount(q, a -> Reply.json(enrollment(a)))));
        r.post("/v1/credit/accounts/statements/enrollment", authed(this::enroll));
        r.get("/v1/credit/accounts/statements/{date}", authed(q -> withAccount(q, a -> statementPdf(a, q.var("date"), q.query("statementInsert")))));
        // The repository asks for content by its numeric id; the data names the same values.
        r.get("/v1/utility/content/keyvalues/{id}", q -> {
            JsonElement name = data.object("onering").getAsJsonObject("content_ids").get(q.var("id"));
            JsonElement values = data.object("content_keyvalues").get(name == null ? q.var("id") : name.getAsString());
            if (values != null && values.getAsJsonObject().has("cc_urls")) {
                // The data names the app's pages by path on this server; the app gets whole URLs.
                values = values.deepCopy();
                values.getAsJsonObject().getAsJsonObject("cc_urls").entrySet().forEach(e -> e.setValue(
                        new JsonPrimitive(q.base() + e.getValue().getAsString())));
            }
            return values == null ? Reply.status(404, Router.error("content.keyvalue.not-found", q.var("id"))) : Reply.json(values);
        });
        // Each of those paths answers with a small page titled after its key (forgot_password_url: "Forgot password"),
        // also to a form posted to it (the rewards page gets its SAML token so).
        data.object("content_keyvalues").getAsJsonObject("cc_dynamic_urls").getAsJsonObject("cc_urls").entrySet().forEach(e -> {
            String name = e.getKey().replaceAll("(?i)_url", "").replace('_', ' ');
            String title = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            r.get(e.getValue().getAsString(), q -> SdkRoutes.page(title));
            r.post(e.getValue().getAsString(), q -> SdkRoutes.page(title));
        });
    }

    // region accounts

    /** The user's accounts: the SDK's fields and the onering list's (consent, product, registration). */
    private Reply accounts(Request q) {
        String user = tokenUser(q);
        String lob = q.query("lineOfBusiness");
        String portfolio = q.query("portfolio");
        JsonArray list = new JsonArray();
        for (JsonObject a : data.where("accounts", "username", user)) {
            if ((lob != null && !List.of(lob.split(",")).contains(Data.text(a, "line_of_business")))
                    || (portfolio != null && !List.of(portfolio.split(",")).contains(Data.text(a, "portfolio")))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("cipher.accountId", a.get("account_alias"));
            info.addProperty("accountIdType", "ccAlias");
            info.add("accountLast4", a.get("last4_acct_number"));
            info.add("nickName", a.get("cc_program_name"));
            JsonObject product = new JsonObject();
            product.add("lineOfBusiness", a.get("line_of_business"));
            product.add("portfolio", a.get("portfolio"));
            product.add("product", a.get("product"));
            product.add("productDisplayName", a.get("product_display_name"));
            product.add("displayName", a.get("product_display_name"));
            boolean registered = "Y".equals(Data.text(a, "register_flag"));
            JsonObject registration = new JsonObject();
            registration.addProperty("registered", registered);
            registration.addProperty("eligibleForAutoRegistration", !registered);
            registration.addProperty("transferable", false);
            registration.addProperty("registeredByVirtueOf", registered ? "USER" : "NONE");
            JsonObject account = new JsonObject();
            account.add("info", info);
            account.add("product", product);
            account.add("registration", registration);
            account.add("servicing", servicing(a));
            list.add(account);
        }
        JsonObject answer = obj("accounts", list);
        answer.addProperty("electronicConsent", data.where("accounts", "username", user).stream()
                .anyMatch(a -> "Y".equals(Data.text(a, "ebill_flag"))));
        answer.addProperty("syfId", "syf-" + user);
        return Reply.json(answer);
    }

    private static JsonObject servicing(JsonObject a) {
        boolean active = "A".equals(Data.text(a, "internal_status"));
        JsonObject s = obj("allowable", new JsonPrimitive(active));
        if (!active) {
            s.addProperty("reason", Data.text(a, "external_status"));
        }
        return s;
    }

    /** One account's summary: the SDK's fields and the onering mapper's (days delinquent, product type...). */
    private JsonObject summary(JsonObject a) {
        JsonObject user = data.find("users", "username", Data.text(a, "username"));
        JsonObject s = new JsonObject();
        JsonObject info = new JsonObject();
        info.add("accountLast4", a.get("last4_acct_number"));
        info.addProperty("cardActivationRequired", false);
        info.add("nickName", a.get("cc_program_name"));
        info.addProperty("multiplePresentationInstruments", false);
        s.add("accountInfo", info);
        BigDecimal due = money(a, "minimum_due");
        boolean pastDue = LocalDate.parse(Data.text(a, "next_payment_date")).isBefore(today()) && due.signum() > 0;
        JsonObject billing = new JsonObject();
        billing.addProperty("autopayEnrollment", a.get("autopay").getAsBoolean());
        billing.addProperty("daysDelinquent", pastDue
                ? (int) (today().toEpochDay() - LocalDate.parse(Data.text(a, "next_payment_date")).toEpochDay()) : 0);
        billing.add("lastPaymentAmount", a.get("last_payment_amount"));
        billing.add("lastPaymentDate", a.get("last_payment_date"));
        billing.add("nextPaymentDate", a.get("next_payment_date"));
        billing.addProperty("pastDue", pastDue);
        billing.addProperty("pastDueAmount", pastDue ? due.toPlainString() : "0.00");
        billing.add("statementBalance", a.get("statement_balance"));
        // The app reads the minimum due now as this total less the past-due amount: past due, both are owed.
        billing.addProperty("totalMinimumPaymentDue", (pastDue ? due.add(due) : due).toPlainString());
        billing.addProperty("statementEnrollment", "Y".equals(Data.text(a, "ebill_flag")) ? "ELECTRONIC" : "PAPER");
        s.add("billing", billing);
        JsonObject card = new JsonObject();
        card.add("cardArtURL", a.getAsJsonObject("card_art").get("card_art_uri"));
        card.add("cardType", a.get("dc_flag"));
        s.add("card", card);
        JsonObject credit = new JsonObject();
        credit.add("creditLimit", a.get("credit_limit"));
        credit.add("currentBalance", a.get("current_balance"));
        credit.addProperty("availableCredit", money(a, "credit_limit").subtract(money(a, "current_balance")).toPlainString());
        credit.add("annualPercentageRate", a.get("apr"));
        s.add("credit", credit);
        JsonObject product = new JsonObject();
        product.add("lineOfBusiness", a.get("line_of_business"));
        product.add("portfolio", a.get("portfolio"));
        product.add("product", a.get("product"));
        product.add("productDisplayName", a.get("product_display_name"));
        product.add("displayName", a.get("product_display_name"));
        product.add("clientId", a.get("portfolio"));
        product.addProperty("type", "PLCC".equals(Data.text(a, "dc_flag")) ? "PRIVATE_LABEL" : "DUAL_CARD");
        s.add("product", product);
        s.add("profile", obj("cipher.firstName", user.get("first_name")));
        s.add("rewards", obj("rewardsBalance", a.get("rewards_balance")));
        s.add("servicing", servicing(a));
        JsonArray conditions = new JsonArray();
        if (a.get("cli_eligible").getAsBoolean()) {
            conditions.add("CREDIT_LINE_INCREASE_ELIGIBLE");
        }
        if (pastDue) {
            conditions.add("DELINQUENT");
        }
        s.add("conditions", conditions);
        return s;
    }

    /** Registers each eligible account the body names; answers one result per request. */
    private Reply sync(Request q) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : JsonParser.parseString(q.body).getAsJsonArray()) {
            JsonObject request = e.getAsJsonObject();
            JsonObject a = data.find("accounts", "account_alias", Data.text(request, "targetAccountId"));
            JsonObject result = new JsonObject();
            boolean ok = a != null && tokenUser(q).equals(Data.text(a, "username"));
            if (ok) {
                a.addProperty("register_flag", "Y");
            }
            result.addProperty("code", ok ? "account.registered" : "account.not-found");
            result.addProperty("message", ok ? "The account is registered" : "Unknown account");
            result.addProperty("status", ok ? "200" : "500");
            result.addProperty("enterpriseAccountId", ok ? "ent-" + Data.text(a, "account_alias") : "");
            answer.add(result);
        }
        return Reply.json(answer);
    }

    /** Adds a card the user holds but has not registered, once the number, SSN's last four and birth date match. */
    private Reply addMissingAccount(Request q) {
        JsonObject b = q.json();
        JsonObject a = data.find("accounts", "account_number", Data.text(b, "cipher.accountNumber"));
        JsonObject user = a == null ? null : data.find("users", "username", Data.text(a, "username"));
        if (user == null || !Data.text(user, "ssn_last4").equals(Data.text(b, "cipher.ssn"))
                || !Data.text(user, "dob").equals(Data.text(b, "cipher.dateOfBirth"))) {
            return apigeeError(422, "600003", "Incorrect information entered");
        }
        if (!tokenUser(q).equals(Data.text(user, "username"))) {
            return apigeeError(422, "600010", "The account belongs to another identity");
        }
        if ("Y".equals(Data.text(a, "register_flag"))) {
            return apigeeError(422, "600011", "Account already added");
        }
        a.addProperty("register_flag", "Y");
        return Reply.json(new JsonObject());
    }

    // endregion

    // region activity, rewards, promotions, profile

    /** Transactions (code 271 = payment) and the user's payments, newest first, in pages of 25. */
    private Reply activity(JsonObject a, Request q) {
        String cycle = q.query("transactionCycleType");
        String alias = Data.text(a, "account_alias");
        JsonArray all = new JsonArray();
        for (JsonObject t : data.where("transactions", "account_alias", alias)) {
            boolean pending = t.get("pending").getAsBoolean();
            if ("RECENT".equals(cycle) && !pending || "HISTORICAL".equals(cycle) && pending) {
                continue;
            }
            boolean payment = "271".equals(Data.text(t, "transaction_code"));
            JsonObject item = new JsonObject();
            item.addProperty("amount", payment ? Data.text(t, "transaction_amount").replace("-", "") : Data.text(t, "transaction_amount"));
            item.add("createdDate", t.get("transaction_date"));
            item.add("description", t.get("description"));
            item.add("identifiers", identifiers("REFERENCE_NUMBER", alias + "-" + Data.text(t, "transaction_date")));
            item.add("paymentInfo", null);
            item.addProperty("postedDate", pending ? null : Data.text(t, "post_date"));
            item.addProperty("status", pending ? "PENDING" : "POSTED");
            item.addProperty("type", payment ? "PAYMENT" : "PURCHASE");
            item.addProperty("paymentType", payment ? "PAYMENT" : null);
            JsonObject merchant = new JsonObject();
            merchant.add("id", t.get("merchant_id"));
            merchant.add("name", t.get("description"));
            item.add("transactionInfo", payment ? null : obj("merchant", merchant));
            all.add(item);
        }
        if (!"HISTORICAL".equals(cycle)) {
            for (JsonObject p : data.where("payments", "account_alias", alias)) {
                JsonObject item = new JsonObject();
                item.add("amount", p.get("amount"));
                item.add("createdDate", p.get("date"));
                item.add("postedDate", p.get("date"));
                item.addProperty("description", "PAYMENT");
                JsonArray ids = identifiers("PAYMENT_ID", Data.text(p, "id"));
                ids.addAll(identifiers("PAYMENT_CONFIRMATION_NUMBER", "C" + Data.text(p, "id")));
                item.add("identifiers", ids);
                JsonObject info = new JsonObject();
                info.add("id", p.get("payment_method_id"));
                info.add("modifiedDate", p.get("date"));
                item.add("paymentInfo", info);
                item.addProperty("paymentType", "ONE_TIME_PAYMENT");
                item.addProperty("status", p.has("payment_status") ? Data.text(p, "payment_status") : "SCHEDULED");
                item.addProperty("type", "PAYMENT");
                item.add("transactionInfo", null);
                all.add(item);
            }
        }
        List<JsonElement> sorted = new java.util.ArrayList<>(all.asList());
        sorted.sort((x, y) -> Data.text(y.getAsJsonObject(), "createdDate").compareTo(Data.text(x.getAsJsonObject(), "createdDate")));
        int from = q.query("cursor") == null || q.query("cursor").isEmpty() ? 0 : Integer.parseInt(q.query("cursor"));
        int to = Math.min(sorted.size(), from + 25);
        JsonArray page = new JsonArray();
        sorted.subList(Math.min(from, to), to).forEach(page::add);
        JsonObject answer = obj("pageMetaData", obj("nextCursor", to < sorted.size() ? new JsonPrimitive(String.valueOf(to)) : null));
        answer.add("activity", page);
        return Reply.json(answer);
    }

    private static JsonArray identifiers(String type, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("idType", type);
        JsonArray list = new JsonArray();
        list.add(o);
        return list;
    }

    /** The account's points under the detail ids the app reads; a figure the account lacks is "0". */
    private Reply rewards(JsonObject a, Request q) {
        String[][] details = {
            {"totalptsavailable", "Total points available", "rewards_balance"},
            {"currentptsearned", "Points earned this period", "rewards_earned_this_period"},
            {"prevbalance", "Previous balance", "rewards_previous_balance"},
            {"lastredeemed", "Points redeemed this period", "rewards_redeemed_this_period"},
        };
        JsonArray list = new JsonArray();
        for (String[] detail : details) {
            JsonObject d = new JsonObject();
            d.addProperty("displayName", detail[1]);
            d.addProperty("Id", detail[0]);
            d.addProperty("value", a.has(detail[2]) ? Data.text(a, detail[2]) : "0");
            d.addProperty("currencyFormat", "POINTS");
            list.add(d);
        }
        return Reply.json(obj("rewardDetails", list));
    }

    private Reply promotions(JsonObject a, Request q) {
        JsonArray list = new JsonArray();
        for (JsonObject p : data.where("promotional_purchases", "account_alias", Data.text(a, "account_alias"))) {
            JsonObject promo = new JsonObject();
            promo.addProperty("active", "ACTIVE".equals(Data.text(p, "promo_status")));
            promo.add("description", p.get("promo_desc"));
            promo.add("purchaseAmount", p.get("init_purch_amt"));
            promo.add("expirationDate", p.get("promo_exp_dt"));
            promo.add("purchaseDate", p.get("init_purch_dt"));
            promo.add("remainingBalance", p.get("promo_bal"));
            promo.addProperty("unbilledInterest", "0.00");
            list.add(promo);
        }
        return Reply.json(obj("promotions", list));
    }

    private Reply profile(JsonObject a, Request q) {
        JsonObject user = data.find("users", "username", Data.text(a, "username"));
        JsonObject extra = null;
        for (JsonElement e : data.object("onering").getAsJsonArray("profiles")) {
            if (Data.text(user, "username").equals(Data.text(e.getAsJsonObject(), "username"))) {
                extra = e.getAsJsonObject();
            }
        }
        if (extra == null) {
            return apigeeError(404, "profile.not-found", "No profile for this account");
        }
        JsonObject p = new JsonObject();
        p.add("cipher.firstName", user.get("first_name"));
        p.add("cipher.lastName", user.get("last_name"));
        p.add("cipher.annualIncomeLastUpdated", extra.get("annual_income_last_updated"));
        p.add("cipher.annualNetIncome", extra.get("annual_net_income"));
        p.add("cipher.email", user.get("email"));
        JsonObject address = new JsonObject();
        address.add("cipher.addressLine1", extra.get("address_line1"));
        address.add("cipher.city", extra.get("city"));
        address.add("cipher.state", extra.get("state"));
        address.add("cipher.zipCode", user.get("zip"));
        p.add("mailingAddress", address);
        JsonObject phone = new JsonObject();
        phone.add("cipher.contactNumber", user.get("phone"));
        phone.addProperty("contactType", "MOBILE");
        JsonArray phones = new JsonArray();
        phones.add(phone);
        p.add("phone", phones);
        JsonObject answer = obj("profile", p);
        answer.addProperty("eligibility", "A".equals(Data.text(a, "internal_status")));
        return Reply.json(answer);
    }

    // endregion

    // region alerts

    /** The alert ids the app asks for, by the account's push flag that holds each. */
    private static final Map<String, String> ALERT_IDS = Map.of("payment_due_flag", "PAYMENT_REMINDER",
            "promo_expiration_flag", "PROMO_PURCHASE_EXPIRY", "payment_received_flag", "PAYMENT_POSTED",
            "account_past_due_flag", "ACCOUNT_PAST_DUE");

    /** The account's push flags as alerts: PAYMENT_REMINDER from payment_due_flag, and so on. */
    private static JsonArray alerts(JsonObject a) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> flag : a.getAsJsonObject("push").entrySet()) {
            JsonObject push = new JsonObject();
            push.addProperty("changeable", true);
            push.addProperty("enrolled", "1".equals(flag.getValue().getAsString()));
            JsonObject alert = new JsonObject();
            alert.addProperty("id", ALERT_IDS.get(flag.getKey()));
            alert.add("delivery", obj("push", push));
            list.add(alert);
        }
        return list;
    }

    private Reply setAlerts(Request q) {
        JsonObject b = q.json();
        JsonObject a = owned(q, Data.text(b, "cipher.accountId"));
        if (a == null) {
            return apigeeError(422, "account.ineligible", "Unknown account");
        }
        for (JsonElement e : b.getAsJsonArray("preferences")) {
            JsonObject pref = e.getAsJsonObject();
            String flag = ALERT_IDS.entrySet().stream().filter(id -> id.getValue().equals(Data.text(pref, "id")))
                    .map(Map.Entry::getKey).findFirst().orElse("");
            if (!a.getAsJsonObject("push").has(flag)) {
                return apigeeError(422, "account.ineligible", "Unknown alert " + Data.text(pref, "id"));
            }
            boolean enrolled = pref.getAsJsonObject("delivery").getAsJsonObject("push").get("enrolled").getAsBoolean();
            a.getAsJsonObject("push").addProperty(flag, enrolled ? "1" : "0");
        }
        return Reply.json(new JsonObject());
    }

    /** Push registration: the body must carry the HMAC-SHA256 signature of the alerts client key. */
    private Reply registerPush(Request q) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        String key = Data.text(data.object("onering"), "alerts_client_key") + "signature-key-suffix";
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(q.body.getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(q.header("X-GPS-Signature"))) {
            return Reply.status(401, Router.error("signature.invalid", "The signature does not match the body"));
        }
        JsonArray parts = JsonParser.parseString(q.body).getAsJsonArray();
        JsonObject registration = parts.get(0).getAsJsonObject().deepCopy();
        parts.get(1).getAsJsonObject().entrySet().forEach(e -> registration.add(e.getKey(), e.getValue()));
        registration.addProperty("service", q.var("service"));
        data.list("push_registrations").add(registration);
        JsonObject message = new JsonObject();
        message.addProperty("id", data.nextId("reg-"));
        message.addProperty("type", "INFO");
        message.addProperty("code", "0");
        message.addProperty("message", "Registered");
        JsonObject answer = obj("message", message);
        answer.add("state", new JsonObject());
        answer.addProperty("transaction_id", data.nextId("tx-"));
        JsonArray list = new JsonArray();
        list.add(answer);
        return Reply.json(list);
    }

    // endregion

    // region auth

    /**
     * The code exchange of the sign-in flow (the identity session SdkRoutes opens), answered for both
     * clients: the SDK's token fields, and the id token (a JWT naming the user) and link id.
     */
    private Reply token(Request q) throws Exception {
        Map<String, String> form = q.form();
        JsonObject session = data.find("auth_sessions", "auth_code", form.get("code"));
        if (session == null || !"authorization_code".equals(form.get("grant_type"))) {
            return apigeeError(401, "unauthorized", "Unknown authorization code");
        }
        String verifier = form.get("code_verifier");
        String challenge = verifier == null ? null : Base64.getUrlEncoder().withoutPadding()
                .encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.UTF_8)));
        if (challenge == null || !challenge.equals(Data.text(session, "code_challenge"))) {
            return apigeeError(401, "unauthorized", "The code verifier does not match");
        }
        session.remove("auth_code");
        if (!session.get("verified").getAsBoolean()) {
            return apigeeError(403, "mfa.required", "The one-time code or social security check is still needed");
        }
        String user = Data.text(session, "username");
        JsonObject token = new JsonObject();
        token.addProperty("access_token", data.nextId("at-") + "-" + Long.toHexString(System.nanoTime()));
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", "1800");
        token.addProperty("refresh_token", data.nextId("rt-"));
        JsonObject stored = token.deepCopy();
        stored.addProperty("username", user);
        data.list("tokens").add(stored);
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", user);
        claims.addProperty("identity_type", "universal");
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        token.addProperty("id_token", b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        token.addProperty("session_id", Data.text(session, "session"));
        token.addProperty("link_id", data.nextId("link-"));
        token.addProperty("client_id", form.get("client_id"));
        return Reply.json(token);
    }

    private Reply logout(Request q) {
        String token = bearer(q);
        if (token == null || !data.remove("tokens", "access_token", token)) {
            return apigeeError(401, "unauthorized", "A valid access token is needed");
        }
        String redirect = q.query("post_logout_redirect_uri");
        return redirect == null ? Reply.json(new JsonObject()) : Reply.json(new JsonObject()).header("Location", redirect);
    }

    /** Revokes the token of the form; the caller names itself with Basic "clientId:". */
    private Reply revoke(Request q) {
        String auth = q.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")
                || !new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).endsWith(":")) {
            return apigeeError(401, "unauthorized", "Client credentials are needed");
        }
        Map<String, String> form = q.form();
        String field = "refresh_token".equals(form.get("token_type_hint")) ? "refresh_token" : "access_token";
        boolean removed = data.remove("tokens", field, form.get("token"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", removed ? "token.revoked" : "token.unknown");
        answer.addProperty("message", removed ? "The token is revoked" : "No such token");
        String tracking = q.header("X-SYF-Request-TrackingId");
        answer.addProperty("trackingId", tracking == null ? data.nextId("track-") : tracking);
        answer.addProperty("transient", false);
        return Reply.json(answer);
    }

    /** A pre-authenticated link to the sign-in page, for the holder of a legacy (SDK) token. */
    private Reply preAuthenticatedLink(Request q) {
        String user = tokenUser(q);
        if (user == null) {
            return apigeeError(401, "unauthorized", "A valid legacy token is needed");
        }
        JsonObject b = q.json();
        JsonObject answer = new JsonObject();
        answer.addProperty("link", "http://" + q.header("Host") + "/v3/oauth2/authorize?login_hint="
                + java.net.URLEncoder.encode(user, StandardCharsets.UTF_8) + "&flow=" + Data.text(b, "flowId"));
        answer.addProperty("expires", java.time.Instant.now().plusSeconds(300).toString());
        return Reply.json(answer);
    }

    private Reply persistentLogin(Request q) {
        if (q.header("X-SYF-SessionId") == null || q.header("X-SYF-SessionId").isBlank()) {
            return apigeeError(422, "session.missing", "A session id is needed");
        }
        String id = data.nextId("pl-");
        JsonObject enrollment = new JsonObject();
        enrollment.addProperty("persistentLoginId", id);
        enrollment.addProperty("username", tokenUser(q));
        enrollment.addProperty("session", q.header("X-SYF-SessionId"));
        data.list("persistent_logins").add(enrollment);
        return Reply.json(obj("persistentLoginId", new JsonPrimitive(id)));
    }

    // endregion

    // region credit line, payments

    /** Grants up to twice the income's 10 % over the limit: the full request, a part, or a decline. */
    private Reply creditLimitIncrease(Request q) {
        JsonObject b = q.json();
        JsonObject a = owned(q, Data.text(b, "cipher.accountId"));
        if (a == null || !a.get("cli_eligible").getAsBoolean()) {
            return apigeeError(422, "610003", "This account cannot ask for an increase");
        }
        BigDecimal limit = money(a, "credit_limit");
        BigDecimal requested = new BigDecimal(b.get("requestedLimit").getAsInt());
        if (requested.compareTo(limit.add(new BigDecimal(50))) < 0) {
            return apigeeError(422, "600001", "The requested limit is too low");
        }
        BigDecimal most = limit.add(new BigDecimal(b.get("income").getAsInt()).movePointLeft(1));
        if (most.compareTo(limit.add(new BigDecimal(50))) < 0) {
            return apigeeError(422, "600020", "Declined");
        }
        BigDecimal granted = requested.min(most).setScale(2);
        a.addProperty("credit_limit", granted.toPlainString());
        a.addProperty("cli_eligible", false);
        JsonObject answer = new JsonObject();
        answer.addProperty("creditLimit", granted.toPlainString());
        answer.addProperty("fullApproval", granted.compareTo(requested) == 0);
        return Reply.json(answer);
    }

    private JsonArray methods(JsonObject a) {
        JsonArray list = new JsonArray();
        for (JsonObject bank : data.where("banks", "username", Data.text(a, "username"))) {
            JsonObject m = new JsonObject();
            m.add("id", bank.get("bank_account_id"));
            m.add("name", bank.get("bank_name"));
            m.add("nickname", bank.get("nick_name"));
            m.add("bankAccountNumberLast4", bank.get("last4_bank_acct_number"));
            m.add("bankRoutingNumber", bank.get("routing_number"));
            m.add("type", bank.get("bank_account_type"));
            m.addProperty("rejected", false);
            m.addProperty("paymentMedium", "E_CHECK");
            list.add(m);
        }
        return list;
    }

    private Reply addMethod(Request q) {
        JsonObject b = q.json();
        JsonObject a = owned(q, Data.text(b, "cipher.accountId"));
        JsonObject method = b.getAsJsonObject("paymentMethod");
        String number = Data.text(method, "cipher.bankAccountNumber");
        String routing = Data.text(method, "cipher.bankRoutingNumber");
        if (a == null || routing == null || !routing.matches("\\d{9}")) {
            return apigeeError(422, "payment-method.invalid", "The bank account is not valid");
        }
        String user = Data.text(a, "username");
        for (JsonObject bank : data.where("banks", "username", user)) {
            if (routing.equals(Data.text(bank, "routing_number")) && number.endsWith(Data.text(bank, "last4_bank_acct_number"))) {
                return apigeeError(422, "payment-method.exists", "The bank account is already added");
            }
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("username", user);
        bank.addProperty("bank_account_id", data.nextId("B"));
        bank.add("nick_name", method.get("nickname"));
        bank.addProperty("bank_name", "Bank " + routing.substring(0, 4));
        bank.add("bank_account_type", method.get("type"));
        bank.addProperty("routing_number", routing);
        bank.addProperty("last4_bank_acct_number", number.substring(number.length() - 4));
        data.list("banks").add(bank);
        return Reply.json(obj("paymentMethod", obj("id", bank.get("bank_account_id"))));
    }

    /** Schedules a payment from one of the user's banks and lowers the balance by it (a cancel gives it back); a second one on the same day is a duplicate. */
    private Reply pay(Request q) {
        JsonObject b = q.json();
        JsonObject a = owned(q, Data.text(b, "cipher.accountId"));
        String bankId = Data.text(b.getAsJsonObject("paymentMethod"), "id");
        JsonObject bank = data.find("banks", "bank_account_id", bankId);
        if (a == null || bank == null || !Data.text(a, "username").equals(Data.text(bank, "username"))) {
            return apigeeError(422, "payment.invalid", "Unknown account or bank");
        }
        for (JsonObject p : data.where("payments", "account_alias", Data.text(a, "account_alias"))) {
            if (Data.text(b, "date").equals(Data.text(p, "date"))) {
                return apigeeError(422, "payment.scheduled.exists", "A payment is already scheduled for this day");
            }
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("id", data.nextId("P"));
        payment.add("account_alias", a.get("account_alias"));
        payment.add("amount", b.get("amount"));
        payment.add("date", b.get("date"));
        payment.addProperty("payment_method_id", bankId);
        data.list("payments").add(payment);
        setBalance(a, money(a, "current_balance").subtract(money(payment, "amount")));
        return Reply.json(obj("paymentId", payment.get("id")));
    }

    private Reply cancel(Request q) {
        JsonObject payment = data.find("payments", "id", q.var("id"));
        if (payment == null || owned(q, Data.text(payment, "account_alias")) == null) {
            return apigeeError(422, "payment.not-found", "Unknown payment");
        }
        data.remove("payments", "id", q.var("id"));
        JsonObject a = data.find("accounts", "account_alias", Data.text(payment, "account_alias"));
        setBalance(a, money(a, "current_balance").add(money(payment, "amount")));
        return Reply.json(new JsonObject());
    }

    // endregion

    // region statements

    private Reply statements(JsonObject a, Request q) {
        JsonArray list = new JsonArray();
        List<JsonObject> found = data.where("statements", "account_alias", Data.text(a, "account_alias"));
        found.sort((x, y) -> Data.text(y, "statement_date").compareTo(Data.text(x, "statement_date")));
        for (JsonObject s : found) {
            LocalDate date = LocalDate.parse(Data.text(s, "statement_date"));
            JsonObject details = new JsonObject();
            details.addProperty("statementInsert", s.get("is_insert_available").getAsBoolean() ? "insert-" + date : null);
            details.addProperty("statementAmount", Data.text(s, "text").replaceAll(".*balance ", ""));
            details.addProperty("statementStartDate", date.minusMonths(1).plusDays(1).toString());
            details.addProperty("statementEndDate", date.toString());
            details.addProperty("changeInTerms", "true".equals(q.query("includeChangeInTerms")) && s.get("is_disclosure_available").getAsBoolean());
            details.addProperty("ebillAvailable", "Y".equals(Data.text(a, "ebill_flag")));
            JsonObject statement = new JsonObject();
            statement.add("statementDate", s.get("statement_date"));
            statement.add("statementDetails", details);
            list.add(statement);
        }
        return Reply.json(obj("statements", list));
    }

    /** A one-page PDF holding the statement's text; with an insert (as the list names it), that insert's. */
    private Reply statementPdf(JsonObject a, String date, String insert) {
        for (JsonObject s : data.where("statements", "account_alias", Data.text(a, "account_alias"))) {
            if (date.equals(Data.text(s, "statement_date")) && insert == null) {
                return Reply.bytes("application/pdf", SdkRoutes.pdf(Data.text(s, "text")));
            }
            if (date.equals(Data.text(s, "statement_date")) && s.get("is_insert_available").getAsBoolean()
                    && ("insert-" + date).equals(insert)) {
                return Reply.bytes("application/pdf", SdkRoutes.pdf("insert for " + Data.text(s, "text")));
            }
        }
        return apigeeError(404, "statement.not-found", "No " + (insert == null ? "statement" : insert) + " on " + date);
    }

    private static JsonObject enrollment(JsonObject a) {
        JsonObject answer = new JsonObject();
        answer.addProperty("enrollmentType", "Y".equals(Data.text(a, "ebill_flag")) ? "ELECTRONIC" : "PAPER");
        JsonArray types = new JsonArray();
        types.add("ELECTRONIC");
        types.add("PAPER");
        answer.add("availableEnrollmentTypes", types);
        return answer;
    }

    private Reply enroll(Request q) {
        JsonObject b = q.json();
        JsonObject a = owned(q, Data.text(b, "cipher.accountId"));
        if (a == null || !"A".equals(Data.text(a, "internal_status"))) {
            return apigeeError(422, "610004", "This account cannot change its statements");
        }
        String type = Data.text(b, "enrollmentType");
        a.addProperty("ebill_flag", "PAPER".equals(type) ? "N" : "Y");
        return Reply.json(enrollment(a));
    }

    // endregion

    private interface AccountHandler {
        Reply handle(JsonObject account, Request q) throws Exception;
    }

    private interface SimpleAccountHandler {
        Reply handle(JsonObject account) throws Exception;
    }

    private Reply withAccount(Request q, AccountHandler handler) throws Exception {
        JsonObject a = owned(q, q.query("cipher.accountId"));
        return a == null ? apigeeError(404, "account.not-found", "Unknown account") : handler.handle(a, q);
    }

    private Reply withAccount(Request q, SimpleAccountHandler handler) throws Exception {
        return withAccount(q, (a, r) -> handler.handle(a));
    }

    /** The account with this alias when it belongs to the caller's token, else null. */
    private JsonObject owned(Request q, String alias) {
        JsonObject a = data.find("accounts", "account_alias", alias);
        return a != null && Data.text(a, "username").equals(tokenUser(q)) ? a : null;
    }

    private Router.Handler authed(Router.Handler handler) {
        return q -> tokenUser(q) == null
                ? apigeeError(401, "unauthorized", "A valid access token is needed").header("WWW-Authenticate", "Bearer")
                : handler.handle(q);
    }

    private static String bearer(Request q) {
        String header = q.header("Authorization");
        return header == null ? null : header.substring(header.indexOf(' ') + 1);
    }

    private String tokenUser(Request q) {
        return Data.text(data.find("tokens", "access_token", bearer(q)), "username");
    }

    private static BigDecimal money(JsonObject o, String field) {
        String v = Data.text(o, field);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** The balance after a payment or its cancel; the available credit follows it, as on the SDK's side. */
    private static void setBalance(JsonObject a, BigDecimal balance) {
        a.addProperty("current_balance", balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        a.addProperty("available_credit", money(a, "credit_limit").subtract(balance).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
    }

    private static LocalDate today() {
        return LocalDate.now();
    }
}
