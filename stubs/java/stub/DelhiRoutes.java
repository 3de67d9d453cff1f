package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The stub's routes for the delhi screens: haruf (andar/bahar) and jodi bets. A bet is taken when
 * the session is valid and the wallet covers the total; the wallet is lowered and each bet is
 * recorded in "bets" (read by the history) with one "transactions" entry.
 */
final class DelhiRoutes {

    private DelhiRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/api/place_haruf_bet", req -> place(store, req,
                new String[] {"Lottries_andar", "Lottries_bahar"}, new String[] {"_andar", "_bahar"},
                new String[] {"Haruf Andar", "Haruf Bahar"}));
        server.route("/api/place_jodi_bet", req -> place(store, req,
                new String[] {"Lottries_jodi"}, new String[] {"_jodi"}, new String[] {"Jodi"}));
    }

    /** Places the bets of the lists named keys (fields LottryNumber+suffix, Lottryamount+suffix). */
    private static JsonElement place(Store store, Request req, String[] keys, String[] suffixes, String[] types) {
        // The delhi screens send the member as "Memberid".
        req.params.put("member_id", req.get("Memberid"));
        JsonObject member = store.member(req);
        if (member == null) {
            return Store.answer("error", "Invalid session");
        }
        JsonObject body = req.json();
        JsonArray bets = new JsonArray();
        for (int k = 0; k < keys.length; k++) {
            for (JsonElement e : body.getAsJsonArray(keys[k])) {
                JsonObject in = e.getAsJsonObject();
                BigDecimal amount = in.get("Lottryamount" + suffixes[k]).getAsBigDecimal();
                JsonObject bet = new JsonObject();
                bet.addProperty("id", store.nextId());
                bet.add("member_id", member.get("id"));
                bet.addProperty("game", "delhi");
                bet.addProperty("market_id", Integer.parseInt(req.get("market_id")));
                bet.addProperty("market_name", req.get("MarketName"));
                bet.addProperty("type", types[k]);
                bet.addProperty("session", "");
                bet.addProperty("number", in.get("LottryNumber" + suffixes[k]).getAsString());
                bet.addProperty("amount", amount.toPlainString());
                bet.addProperty("date", Store.now());
                bets.add(bet);
            }
        }
        return store.placeBets(member, bets);
    }
}
