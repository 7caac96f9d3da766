package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's in-memory data: a JSON object of named lists (users, accounts,
 * transactions, ...) read from standin/data.json on the class path. Each server holds its own copy,
 * which its handlers change as requests arrive.
 */
public final class Data {

    public final JsonObject root;
    private long ids = 1000;

    Data(JsonObject root) {
        this.root = root;
    }

    /** Reads a JSON resource from the class path, e.g. "standin/data.json". */
    public static JsonObject load(String resource) {
        try (InputStream in = Data.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The named list, created empty if the data has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The named object of the data (e.g. a settings block), created empty if absent. */
    public JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The entries of a list whose field equals the value (compared as text). */
    public List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(text(o, field))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first entry of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        List<JsonObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the entries of a list whose field equals the value; tells whether any was removed. */
    public boolean remove(String list, String field, String value) {
        JsonArray array = list(list);
        boolean removed = false;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(text(array.get(i).getAsJsonObject(), field))) {
                array.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /** A new id, unique within this server: prefix + a counter. */
    public String nextId(String prefix) {
        return prefix + (++ids);
    }

    /** A field as text, or null when absent or JSON null. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
