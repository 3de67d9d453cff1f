package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The stub's routes for the home screens: a region's markets with the banners, the recent winners,
 * the support link, the banner images and the store page read by the update check.
 *
 * Shared key "markets" (seeded in home.json, read by the history routes too): a list of
 * {"id": int, "game": "delhi"|"mumbai", "name", "open_time", "close_time" ("hh:mm a"),
 *  "results": [{"date": "yyyy-MM-dd", "result": "45" (delhi) or "123-60-578" (mumbai)}]}.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/api/markets", req -> {
            String game = req.get("game");
            int now = minutes(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("markets")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("game").getAsString().equals(game)) {
                    continue;
                }
                String open = m.get("open_time").getAsString();
                String close = m.get("close_time").getAsString();
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("name", m.get("name"));
                row.addProperty("status", now < minutes(close) ? "Active" : "Closed");
                row.addProperty("bettype_status", now < minutes(open) ? 1 : 0);
                row.addProperty("close_time", close);
                row.addProperty("detail", open + " - " + close);
                row.addProperty("odds", game.equals("mumbai") ? "***-**-***" : "**");
                for (JsonElement r : m.getAsJsonArray("results")) {
                    if (r.getAsJsonObject().get("date").getAsString().equals(Store.today())) {
                        row.add("odds", r.getAsJsonObject().get("result"));
                    }
                }
                rows.add(row);
            }
            JsonArray banners = new JsonArray();
            for (JsonElement b : store.list("banners")) {
                banners.add("http://127.0.0.1:" + StubServer.PORT + "/img/" + b.getAsString() + ".png");
            }
            JsonObject answer = Store.answer("success", "");
            answer.add("markets", rows);
            answer.add("banners", banners);
            return answer;
        });
        server.route("/img/banner1.png", req -> StubServer.png(new Color(0xE65100), 720, 280));
        server.route("/img/banner2.png", req -> StubServer.png(new Color(0x2E7D32), 720, 280));
        server.route("/img/banner3.png", req -> StubServer.png(new Color(0x1565C0), 720, 280));
        server.route("/api/winners", req -> {
            JsonArray winners = new JsonArray();
            for (JsonElement e : store.list("winners")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                String mobile = w.get("mobile").getAsString();
                w.addProperty("mobile", mobile.substring(0, 2) + "******" + mobile.substring(mobile.length() - 2));
                winners.add(w);
            }
            JsonObject answer = Store.answer("success", "");
            answer.add("winners", winners);
            return answer;
        });
        server.route("/api/support", req -> {
            JsonObject answer = Store.answer("success", "");
            answer.add("support_link", store.object("settings").get("support_link"));
            return answer;
        });
        server.route("/store", req -> {
            JsonElement version = store.object("store").get(req.get("id"));
            return version == null ? "<html><body><div>Item not found</div></body></html>"
                    : "<html><body><div><div>Current Version</div><span><span>" + version.getAsString()
                    + "</span></span></div></body></html>";
        });
    }

    /** Minutes since midnight of a "hh:mm a" time. */
    private static int minutes(String time) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time));
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }
}
