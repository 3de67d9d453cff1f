package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The stub's routes for the mumbai screens: the panna lists, computed from the panna rules, and the
 * digit, panna and sangam bets. A bet is taken when the session is valid and the wallet covers the
 * total; the wallet is lowered and each bet is recorded in "bets" with one "transactions" entry.
 */
final class MumbaiRoutes {

    private MumbaiRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/api/single_panna", req -> pannas("singlePannaList", 0));
        server.route("/api/double_panna", req -> pannas("doublePannaList", 1));
        server.route("/api/triple_panna", req -> pannas("triplePannaList", 2));
        server.route("/api/half_sangam_list", req -> pannas("halfSangamList", -1));
        server.route("/api/full_sangam_list", req -> pannas("fullSangamList", -1));
        server.route("/api/place_digit_bet", req -> place(store, req, req.json().getAsJsonArray("mumbai_betting")));
        server.route("/api/place_panna_bet", req -> place(store, req, req.json().getAsJsonArray("mumbai_betting")));
        server.route("/api/place_sangam_bet", req -> {
            JsonObject body = req.json();
            JsonObject bet = new JsonObject();
            bet.addProperty("number", body.get("bet_number_sangam_one").getAsString() + "-"
                    + body.get("bet_number_sangam_second").getAsString());
            bet.add("amount", body.get("bet_amount"));
            JsonArray bets = new JsonArray();
            bets.add(bet);
            return place(store, req, bets);
        });
    }

    /**
     * {key: [{number}]}: the pannas with alike repeated digits (0 single, 1 double, 2 triple; -1 all),
     * their digits in the game's order, where 0 comes after 9 ("128", "100", "000").
     */
    private static JsonObject pannas(String key, int alike) {
        String order = "1234567890";
        JsonArray list = new JsonArray();
        for (int i = 0; i < 10; i++) {
            for (int j = i; j < 10; j++) {
                for (int k = j; k < 10; k++) {
                    if (alike < 0 || alike == (i == j ? 1 : 0) + (j == k ? 1 : 0)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("number", "" + order.charAt(i) + order.charAt(j) + order.charAt(k));
                        list.add(item);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(key, list);
        return answer;
    }

    /** Places the bets ({number, amount}) of the request's game, market and session. */
    private static JsonElement place(Store store, Request req, JsonArray numbers) {
        JsonObject member = store.member(req);
        if (member == null) {
            return Store.answer("error", "Invalid session");
        }
        JsonArray bets = new JsonArray();
        for (JsonElement e : numbers) {
            BigDecimal amount = e.getAsJsonObject().get("amount").getAsBigDecimal();
            JsonObject bet = new JsonObject();
            bet.addProperty("id", store.nextId());
            bet.add("member_id", member.get("id"));
            bet.addProperty("game", "mumbai");
            bet.addProperty("market_id", Integer.parseInt(req.get("market_id")));
            bet.addProperty("market_name", req.get("market_name"));
            bet.addProperty("type", req.get("game_name"));
            bet.addProperty("session", req.get("play_type"));
            bet.addProperty("number", e.getAsJsonObject().get("number").getAsString());
            bet.addProperty("amount", amount.toPlainString());
            bet.addProperty("date", Store.now());
            bets.add(bet);
        }
        return store.placeBets(member, bets);
    }
}
