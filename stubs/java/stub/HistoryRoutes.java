package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The stub's routes for the history screens: the member's bets in a date window, wins computed
 * from the bets and the markets' declared results, commission records, results lists and charts.
 */
final class HistoryRoutes {

    private HistoryRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/api/delhi_betting_history", req -> betHistory(store, req, "delhi", "delhiBetting"));
        server.route("/api/mumbai_betting_history", req -> betHistory(store, req, "mumbai", "mumbaiBetting"));
        server.route("/api/winning_history", req -> {
            JsonObject member = store.member(req);
            if (member == null) {
                return Store.answer("error", "Invalid session");
            }
            JsonObject answer = Store.answer("success", "");
            answer.add("delhiWinning", new JsonArray());
            answer.add("mumbaiWinning", new JsonArray());
            for (JsonObject bet : bets(store, member)) {
                JsonObject market = market(store, bet.get("game").getAsString(), bet.get("market_id").getAsInt());
                String result = market == null ? null : resultOn(market, bet.get("date").getAsString().substring(0, 10));
                if (wins(bet, result)) {
                    JsonObject win = row(bet);
                    win.addProperty("transactionAmount", new BigDecimal(bet.get("amount").getAsString())
                            .multiply(rate(store, bet)).divide(BigDecimal.TEN).stripTrailingZeros().toPlainString());
                    answer.getAsJsonArray(bet.get("game").getAsString() + "Winning").add(win);
                }
            }
            return answer;
        });
        server.route("/api/commission_history", req -> {
            JsonObject member = store.member(req);
            if (member == null) {
                return Store.answer("error", "Invalid session");
            }
            JsonArray mine = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : store.list("commission")) {
                if (e.getAsJsonObject().get("member_id").getAsString().equals(member.get("id").getAsString())) {
                    mine.add(e);
                    total = total.add(new BigDecimal(e.getAsJsonObject().get("transactionAmount").getAsString()));
                }
            }
            JsonObject answer = Store.answer("success", "");
            answer.addProperty("totalCommission", total.toPlainString());
            answer.add("commission", mine);
            return answer;
        });
        server.route("/api/delhi_results", req -> results(store, "delhi"));
        server.route("/api/mumbai_results", req -> results(store, "mumbai"));
        server.route("/api/delhi_chart", req -> chart(store, "delhi", req));
        server.route("/api/mumbai_chart", req -> chart(store, "mumbai", req));
    }

    /** The member's bets of one game dated from_date to to_date (yyyy-MM-dd), newest first. */
    private static JsonElement betHistory(Store store, Request req, String game, String key) {
        JsonObject member = store.member(req);
        if (member == null) {
            return Store.answer("error", "Invalid session");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject bet : bets(store, member)) {
            String day = bet.get("date").getAsString().substring(0, 10);
            if (bet.get("game").getAsString().equals(game) && day.compareTo(req.get("from_date")) >= 0
                    && day.compareTo(req.get("to_date")) <= 0) {
                rows.add(row(bet));
            }
        }
        JsonObject answer = Store.answer("success", "");
        answer.add(key, rows);
        return answer;
    }

    /** The member's bets, newest first: those the betting screens placed and the seeded past ones. */
    private static List<JsonObject> bets(Store store, JsonObject member) {
        List<JsonObject> mine = new ArrayList<>();
        for (String key : new String[] {"history_bets", "bets"}) {
            for (JsonElement e : store.list(key)) {
                if (e.getAsJsonObject().get("member_id").getAsString().equals(member.get("id").getAsString())) {
                    mine.add(e.getAsJsonObject());
                }
            }
        }
        mine.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return mine;
    }

    /** A bet as a history row (WinItem's keys). */
    private static JsonObject row(JsonObject bet) {
        JsonObject row = new JsonObject();
        row.add("gameName", bet.get("type"));
        row.add("betNumber", bet.get("number"));
        row.add("marketName", bet.get("market_name"));
        row.add("gameType", bet.get("session"));
        row.addProperty("transactionAmount", bet.get("amount").getAsString());
        row.add("bettingDate", bet.get("date"));
        return row;
    }

    /**
     * A bet wins by its type's rule on the declared result: delhi "JJ", mumbai "OOO-JJ-CCC" (an open
     * panna, the jodi, a close panna). A digit or panna of a session is read from that session's
     * side; a result not declared or masked pays nothing.
     */
    private static boolean wins(JsonObject bet, String result) {
        boolean delhi = bet.get("game").getAsString().equals("delhi");
        if (result == null || !result.matches(delhi ? "[0-9]{2}" : "[0-9]{3}-[0-9]{2}-[0-9]{3}")) {
            return false;
        }
        String number = bet.get("number").getAsString();
        String[] parts = result.split("-");
        String jodi = delhi ? result : parts[1];
        boolean open = bet.get("session").getAsString().equalsIgnoreCase("open");
        switch (bet.get("type").getAsString()) {
            case "Jodi":
            case "Jodi Digit":
                return number.equals(jodi);
            case "Haruf Andar":
                return number.equals(jodi.substring(0, 1));
            case "Haruf Bahar":
                return number.equals(jodi.substring(1));
            case "Single Digit":
                return number.equals(open ? jodi.substring(0, 1) : jodi.substring(1));
            case "Half Sangam":
                return number.equals(jodi.charAt(0) + "-" + parts[2]) || number.equals(parts[0] + "-" + jodi.charAt(1));
            case "Full Sangam":
                return number.equals(parts[0] + "-" + parts[2]);
            default: // Single, Double and Triple Panna, and the motors' pannas
                return !delhi && number.equals(open ? parts[0] : parts[2]);
        }
    }

    /** The rate (paid per 10) of the bet's type in the "game_rates" key, names matched in any word order; else 0. */
    private static BigDecimal rate(Store store, JsonObject bet) {
        for (JsonElement e : store.object("game_rates").getAsJsonArray(bet.get("game").getAsString())) {
            JsonObject rate = e.getAsJsonObject();
            if (words(rate.get("gameName").getAsString()).equals(words(bet.get("type").getAsString()))) {
                return new BigDecimal(rate.get("gameRate").getAsString());
            }
        }
        return BigDecimal.ZERO;
    }

    private static String words(String name) {
        String[] words = name.toLowerCase(Locale.ROOT).trim().split("\\s+");
        Arrays.sort(words);
        return String.join(" ", words);
    }

    /** The market of one game with that id, or null. */
    private static JsonObject market(Store store, String game, int id) {
        for (JsonElement e : store.list("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("game").getAsString().equals(game) && m.get("id").getAsInt() == id) {
                return m;
            }
        }
        return null;
    }

    /** The result the market declared on day (yyyy-MM-dd), or null. */
    private static String resultOn(JsonObject market, String day) {
        for (JsonElement e : market.getAsJsonArray("results")) {
            if (e.getAsJsonObject().get("date").getAsString().equals(day)) {
                return e.getAsJsonObject().get("result").getAsString();
            }
        }
        return null;
    }

    /** One game's markets with their latest declared result (detail) and its date (label). */
    private static JsonElement results(Store store, String game) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("game").getAsString().equals(game)) {
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("name", m.get("name"));
                JsonObject latest = null;
                for (JsonElement r : m.getAsJsonArray("results")) {
                    if (latest == null || r.getAsJsonObject().get("date").getAsString()
                            .compareTo(latest.get("date").getAsString()) > 0) {
                        latest = r.getAsJsonObject();
                    }
                }
                row.addProperty("detail", latest == null ? "***" : latest.get("result").getAsString());
                row.addProperty("label", latest == null ? "" : latest.get("date").getAsString());
                rows.add(row);
            }
        }
        JsonObject answer = Store.answer("success", "");
        answer.add("results", rows);
        return answer;
    }

    /** One market's declared results, newest first: the date (name) and the result (detail). */
    private static JsonElement chart(Store store, String game, Request req) {
        JsonObject market = market(store, game, Integer.parseInt(req.get("market_id")));
        if (market == null) {
            return Store.answer("error", "No such market");
        }
        List<JsonObject> declared = new ArrayList<>();
        for (JsonElement r : market.getAsJsonArray("results")) {
            declared.add(r.getAsJsonObject());
        }
        declared.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject r : declared) {
            JsonObject row = new JsonObject();
            row.add("name", r.get("date"));
            row.add("detail", r.get("result"));
            rows.add(row);
        }
        JsonObject answer = Store.answer("success", "");
        answer.add("results", rows);
        return answer;
    }
}
