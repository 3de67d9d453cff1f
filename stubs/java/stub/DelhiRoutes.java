package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The stub's routes for the delhi screens: haruf (andar/bahar) and jodi bets. A bet is taken when
 * the session is valid, the delhi market is open and the wallet covers the total; the wallet is
 * lowered and each bet is recorded in "bets" (read by the history) with one "transactions" entry.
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
    private static JsonElement place(Store store, Request req, String[] keys, String[] suffixes, String[] types)
            throws java.text.ParseException {
        // The delhi screens send the member as "Memberid".
        req.params.put("member_id", req.get("Memberid"));
        JsonObject member = store.member(req);
        if (member == null) {
            return Store.answer("error", "Invalid session");
        }
        JsonObject market = null;
        for (JsonElement e : store.list("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("game").getAsString().equals("delhi") && m.get("id").getAsString().equals(req.get("market_id"))) {
                market = m;
            }
        }
        if (market == null) {
            return Store.answer("error", "Market not found");
        }
        if (isClosed(market.get("close_time").getAsString())) {
            return Store.answer("error", "Market is closed");
        }
        JsonObject body = req.json();
        JsonArray bets = new JsonArray();
        for (int k = 0; k < keys.length; k++) {
            if (!body.has(keys[k])) {
                continue;
            }
            for (JsonElement e : body.getAsJsonArray(keys[k])) {
                JsonObject in = e.getAsJsonObject();
                BigDecimal amount = in.get("Lottryamount" + suffixes[k]).getAsBigDecimal();
                if (amount.signum() <= 0) {
                    return Store.answer("error", "Invalid amount");
                }
                JsonObject bet = new JsonObject();
                bet.addProperty("id", store.nextId());
                bet.add("member_id", member.get("id"));
                bet.addProperty("game", "delhi");
                bet.add("market_id", market.get("id"));
                bet.add("market_name", market.get("name"));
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

    /** True when today's time is at or past the market's close time ("hh:mm a"). */
    private static boolean isClosed(String closeTime) throws java.text.ParseException {
        Calendar close = Calendar.getInstance();
        close.setTime(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(closeTime));
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
                >= close.get(Calendar.HOUR_OF_DAY) * 60 + close.get(Calendar.MINUTE);
    }
}
