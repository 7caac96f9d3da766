package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;

import standin.Router.Reply;
import standin.Router.Request;

/**
 * The welsavel SDK's endpoints: /mobile/{clientId}/{platformId}/{releaseId}/{requestType}. A POST
 * body is the SDK's packet pair [info packet, request packet]; answers are JSON objects, and
 * refusals carry an {"apiError": {code, title, detail}} block. The data (standin/welsavel.json)
 * lives under "welsavel" in the server's data: the remote app config, registered accounts, the
 * sessions handed out (JSESSIONID cookie plus CSRF token), tracked events and saved device
 * profiles.
 */
public final class WelsavelRoutes implements Routes {

    private static final String BASE = "/mobile/{clientId}/{platformId}/{releaseId}/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Data data;

    @Override
    public void register(Router r, Data data) {
        this.data = data;
        data.root.add("welsavel", Data.load("standin/welsavel.json"));
        r.get(BASE + "app_config", this::appConfig);
        r.post(BASE + "device_session", q -> session(q, false));
        r.post(BASE + "session", q -> session(q, true));
        r.post(BASE + "logout", this::logout);
        r.post(BASE + "tracking_events", this::trackingEvents);
        r.post(BASE + "device_profile_save", this::deviceProfileSave);
        r.post(BASE + "account_register", this::accountRegister);
    }

    private JsonObject store() {
        return data.root.getAsJsonObject("welsavel");
    }

    private JsonArray list(String name) {
        return store().getAsJsonArray(name);
    }

    /** The remote config; known only to a client whose id is a number. */
    private Reply appConfig(Request q) {
        if (!q.var("clientId").matches("\\d+")) {
            return error(404, 404, "Unknown client", "No app config for client " + q.var("clientId"));
        }
        return Reply.json(store().getAsJsonObject("app_config"));
    }

    /** A new session: device sessions need the device id, user sessions a registered user id. */
    private Reply session(Request q, boolean user) {
        JsonObject[] packets = packets(q);
        String deviceId = Data.text(packets[0], "device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            return error(400, 400, "Bad request", "The info packet has no device_id");
        }
        JsonObject session = new JsonObject();
        if (user) {
            String userId = Data.text(packets[1], "user_id");
            if (account("user_id", userId) == null) {
                return error(401, 401, "Unauthorized", "No account with user id " + userId);
            }
            session.addProperty("user_id", userId);
        }
        String id = token(16);
        session.addProperty("session_id", id);
        session.addProperty("device_id", deviceId);
        session.addProperty("csrf_token", token(12));
        list("sessions").add(session);
        JsonObject answer = new JsonObject();
        answer.addProperty("CSRFToken", Data.text(session, "csrf_token"));
        return Reply.json(answer).header("Set-Cookie", "JSESSIONID=" + id + "; Path=/mobile");
    }

    /** Ends the session named by the JSESSIONID cookie. */
    private Reply logout(Request q) {
        String id = cookie(q, "JSESSIONID");
        JsonArray sessions = list("sessions");
        for (int i = 0; i < sessions.size(); i++) {
            if (id != null && id.equals(Data.text(sessions.get(i).getAsJsonObject(), "session_id"))) {
                sessions.remove(i);
                JsonObject answer = new JsonObject();
                answer.addProperty("logged_out", true);
                return Reply.json(answer).header("Set-Cookie", "JSESSIONID=none; Path=/mobile; Max-Age=0");
            }
        }
        return error(401, 401, "Unauthorized", "No session to log out");
    }

    /** Keeps each event with the device it came from. */
    private Reply trackingEvents(Request q) {
        JsonObject[] packets = packets(q);
        JsonElement events = packets[1].get("events");
        if (events == null || !events.isJsonArray() || events.getAsJsonArray().size() == 0) {
            return error(400, 400, "Bad request", "No events");
        }
        for (JsonElement e : events.getAsJsonArray()) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("device_id", Data.text(packets[0], "device_id"));
            event.addProperty("visit_id", Data.text(packets[0], "visit_id"));
            list("tracking_events").add(event);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("received", events.getAsJsonArray().size());
        return Reply.json(answer);
    }

    /** Saves (or replaces) the push token of the device. */
    private Reply deviceProfileSave(Request q) {
        JsonObject[] packets = packets(q);
        String deviceId = q.query("device_id") != null ? q.query("device_id") : Data.text(packets[0], "device_id");
        JsonObject supplemental = packets[1].getAsJsonObject("supplemental");
        String regId = supplemental == null ? null : Data.text(supplemental, "gcm_android_reg_id");
        if (deviceId == null || regId == null || regId.isEmpty()) {
            return error(400, 400, "Bad request", "A device id and gcm_android_reg_id are required");
        }
        JsonArray profiles = list("device_profiles");
        for (int i = profiles.size() - 1; i >= 0; i--) {
            if (deviceId.equals(Data.text(profiles.get(i).getAsJsonObject(), "device_id"))) {
                profiles.remove(i);
            }
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("device_id", deviceId);
        profile.addProperty("gcm_android_reg_id", regId);
        profile.addProperty("clienttype_id", q.var("clientId"));
        profiles.add(profile);
        JsonObject answer = new JsonObject();
        answer.addProperty("saved", true);
        return Reply.json(answer);
    }

    /** A new account for a new e-mail address, with its first session and a one-time password. */
    private Reply accountRegister(Request q) {
        JsonObject request = packets(q)[1];
        String email = Data.text(request, "email");
        if (email == null || !email.contains("@") || Data.text(request, "first_name") == null) {
            return error(400, 400, "Bad request", "A name and an e-mail address are required");
        }
        if (account("email", email) != null) {
            return error(409, 409, "Conflict", "An account already exists for " + email);
        }
        long userId = 5000 + list("accounts").size() + 1;
        JsonObject account = new JsonObject();
        account.addProperty("user_id", userId);
        account.addProperty("first_name", Data.text(request, "first_name"));
        account.addProperty("last_name", Data.text(request, "last_name"));
        account.addProperty("email", email);
        account.addProperty("password", token(6));
        list("accounts").add(account);
        String sessionId = token(16);
        JsonObject session = new JsonObject();
        session.addProperty("session_id", sessionId);
        session.addProperty("user_id", userId);
        list("sessions").add(session);
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", userId);
        answer.addProperty("session_id", sessionId);
        answer.addProperty("password", Data.text(account, "password"));
        answer.addProperty("result_code", 0);
        answer.addProperty("always_zero", 0);
        return Reply.json(answer);
    }

    private JsonObject account(String field, String value) {
        for (JsonElement e : list("accounts")) {
            if (value != null && value.equalsIgnoreCase(Data.text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The [info, request] packets of a POST body (empty objects when absent). */
    private static JsonObject[] packets(Request q) {
        JsonObject[] packets = {new JsonObject(), new JsonObject()};
        if (q.body.isBlank()) {
            return packets;
        }
        JsonElement body = JsonParser.parseString(q.body);
        if (body.isJsonArray()) {
            JsonArray array = body.getAsJsonArray();
            for (int i = 0; i < Math.min(2, array.size()); i++) {
                if (array.get(i).isJsonObject()) {
                    packets[i] = array.get(i).getAsJsonObject();
                }
            }
        } else if (body.isJsonObject()) {
            packets[1] = body.getAsJsonObject();
        }
        return packets;
    }

    private static String cookie(Request q, String name) {
        String header = q.header("Cookie");
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String p = pair.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String token(int bytes) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            out.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return out.toString();
    }

    private static Reply error(int status, int code, String title, String detail) {
        JsonObject apiError = new JsonObject();
        apiError.addProperty("code", code);
        apiError.addProperty("title", title);
        apiError.addProperty("detail", detail);
        JsonObject body = new JsonObject();
        body.add("apiError", apiError);
        return Reply.status(status, body);
    }
}
