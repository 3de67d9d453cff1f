package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The stub's state: one JSON object merged from the seed files (stubs/seed/*.json, on the test
 * class path as /seed/NAME.json), changed in memory by the requests.
 *
 * Shared keys: "members" (id, name, mobile, password, auth_token, status, wallet, ...),
 * "bets" (id, member_id, game "delhi"/"mumbai", market_id, market_name, type, session, number,
 * amount, date), "transactions" (id, member_id, type, amount, status, date, ...), "settings".
 */
public final class Store {

    public static final String[] SEEDS = {"core", "home", "wallet", "history", "more", "delhi", "mumbai", "pending"};

    public final JsonObject data = new JsonObject();
    private int lastId = 1000;

    Store() {
        for (String name : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json")) {
                if (in == null) {
                    continue;
                }
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The array under key, created empty when absent. */
    public JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The object under key, created empty when absent. */
    public JsonObject object(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    /** The member that member_id and auth_token name, or null when they don't match one. */
    public JsonObject member(Request request) {
        String id = request.get("member_id");
        String token = request.get("auth_token");
        for (JsonElement e : list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsString().equals(id) && m.has("auth_token")
                    && m.get("auth_token").getAsString().equals(token)) {
                return m;
            }
        }
        return null;
    }

    /** A new id, unique in this run. */
    public int nextId() {
        return ++lastId;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Takes the member's bets ({..., amount}) when the wallet covers their total: lowers the wallet,
     * records them in "bets" and the total as one "transactions" entry; else a refusal.
     */
    public JsonObject placeBets(JsonObject member, JsonArray bets) {
        if (bets.size() == 0) {
            return answer("error", "No bets");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : bets) {
            total = total.add(e.getAsJsonObject().get("amount").getAsBigDecimal());
        }
        BigDecimal wallet = new BigDecimal(member.get("wallet").getAsString());
        if (wallet.compareTo(total) < 0) {
            return answer("error", "Insufficient wallet balance");
        }
        member.addProperty("wallet", wallet.subtract(total).toPlainString());
        list("bets").addAll(bets);
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId());
        t.add("member_id", member.get("id"));
        t.addProperty("type", "Bet");
        t.addProperty("amount", total.toPlainString());
        t.addProperty("status", "success");
        t.addProperty("date", now());
        list("transactions").add(t);
        return answer("success", "Bet placed successfully");
    }

    /** {"status": status, "message": message}. */
    public static JsonObject answer(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
