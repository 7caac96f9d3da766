package standin;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

import standin.Router.Reply;
import standin.Router.Request;

/**
 * The sign-in endpoint the SDK and onering routes don't answer: the OAuth authorize page the
 * universal sign-in web view opens, a user name and password form whose success redirects to
 * redirect_uri with a code that /v3/oauth2/token exchanges.
 */
public final class LoginRoutes implements Routes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] HIDDEN = {"client_id", "redirect_uri", "state", "code_challenge", "prompt"};

    private Data data;

    @Override
    public void register(Router r, Data data) {
        this.data = data;
        r.get("/v3/oauth2/authorize", q -> page(paramsOf(q), null));
        r.post("/v3/oauth2/authorize", this::signIn);
    }

    /**
     * The form's post: a wrong password counts against the user and locks it at the settings'
     * limit, as the SDK's login does; success opens an authorization session for the form's code
     * challenge and redirects to redirect_uri with its code and the state.
     */
    private Reply signIn(Request q) {
        Map<String, String> form = q.form();
        JsonObject user = data.find("users", "username", form.get("username"));
        int max = data.object("settings").get("max_failed_logins").getAsInt();
        if (user == null) {
            return page(form, "The username or password is incorrect");
        }
        if (user.get("locked").getAsBoolean()) {
            return page(form, "The account is locked");
        }
        if (!Data.text(user, "password").equals(form.get("password"))) {
            int failed = user.get("failed_logins").getAsInt() + 1;
            user.addProperty("failed_logins", failed);
            if (failed >= max) {
                user.addProperty("locked", true);
                return page(form, "The account is locked");
            }
            return page(form, "The username or password is incorrect");
        }
        user.addProperty("failed_logins", 0);
        JsonObject session = new JsonObject();
        session.addProperty("session", data.nextId("auth-") + Integer.toHexString(RANDOM.nextInt()));
        session.add("username", user.get("username"));
        session.addProperty("code_challenge", form.get("code_challenge"));
        // The web page is the whole sign-in, so the session needs no one-time code.
        session.addProperty("verified", true);
        session.addProperty("auth_code", data.nextId("code-") + Integer.toHexString(RANDOM.nextInt()));
        data.list("auth_sessions").add(session);
        String redirect = form.get("redirect_uri");
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(Data.text(session, "auth_code"))
                + (form.get("state") == null ? "" : "&state=" + enc(form.get("state")));
        return Reply.status(302, new JsonObject()).header("Location", location)
                .header("Set-Cookie", "INTERACTION_ID=" + Data.text(session, "session") + "; Path=/");
    }

    /** The sign-in form, carrying the authorize request's parameters on to its post. */
    private static Reply page(Map<String, String> params, String error) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Sign in</title></head><body>");
        if (error != null) {
            html.append("<p id=\"error\">").append(escape(error)).append("</p>");
        }
        html.append("<form method=\"post\" action=\"/v3/oauth2/authorize\">");
        for (String name : HIDDEN) {
            if (params.get(name) != null) {
                html.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                        .append(escape(params.get(name))).append("\">");
            }
        }
        String hint = params.getOrDefault("username", params.get("login_hint"));
        html.append("<input name=\"username\" value=\"").append(hint == null ? "" : escape(hint)).append("\">")
                .append("<input name=\"password\" type=\"password\">")
                .append("<button type=\"submit\">Sign in</button></form></body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> paramsOf(Request q) {
        Map<String, String> params = new java.util.LinkedHashMap<>();
        for (String name : HIDDEN) {
            params.put(name, q.query(name));
        }
        params.put("login_hint", q.query("login_hint"));
        return params;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
