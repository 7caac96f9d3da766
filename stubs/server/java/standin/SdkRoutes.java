package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Router.Reply;
import standin.Router.Request;

/**
 * The endpoints of the SDK's clients (com.welronor.synchronysdk.interfaces and the kill-switch,
 * downtime and offers clients), answered from the shared data.
 */
public final class SdkRoutes implements Routes {

    private Data data;

    @Override
    public void register(Router r, Data data) {
        this.data = data;
        // Settings files the app reads before sign-in (kill switch, downtime, offers).
        r.get("/killswitch/{file}", q -> Reply.json(data.object("killswitch")));
        r.get("/killswitch/v1_0/{file}", q -> Reply.json(data.object("killswitch")));
        r.get("/downtime/{file}", q -> Reply.json(obj("downtime_events", data.list("downtime_events"))));

        // Content pages and key values.
        r.get("/v1/utility/content/pages", this::pages);
        r.get("/v1/utility/content/pages/{pageId}", q -> {
            JsonObject page = data.find("content_pages", "pageId", q.var("pageId"));
            return page == null ? Reply.status(404, Router.error("content.page.not-found", q.var("pageId")))
                    : Reply.json(obj("Page", page.get("page")));
        });
        r.get("/v1/utility/content/keyvalues/{id}", q -> {
            JsonElement values = data.object("content_keyvalues").get(q.var("id"));
            return values == null ? Reply.status(404, Router.error("content.keyvalue.not-found", q.var("id")))
                    : Reply.json(values);
        });
    }

    /** The pages of one content origin (all when none is asked), as {Pages: [{pageId, name, url}]}. */
    private Reply pages(Request q) {
        JsonArray pages = new JsonArray();
        for (JsonElement e : data.list("content_pages")) {
            JsonObject p = e.getAsJsonObject();
            String origin = q.query("contentOrigin");
            if (origin == null || origin.equalsIgnoreCase(Data.text(p, "origin"))) {
                JsonObject props = new JsonObject();
                props.add("pageId", p.get("pageId"));
                props.add("name", p.get("name"));
                props.add("url", p.get("url"));
                pages.add(props);
            }
        }
        return Reply.json(obj("Pages", pages));
    }

    /** A one-field JSON object. */
    static JsonObject obj(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }
}
