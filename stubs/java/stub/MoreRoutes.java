package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;

/**
 * The stub's routes for the more screens (game rates, referral, terms, videos) and the profile forms.
 *
 * Store keys (seed stubs/seed/more.json): "game_rates" {"delhi": [...], "mumbai": [...]}, each row
 * {"gameName", "gameRate"}: gameName is the game the bet screens send (Mumbai game_name such as
 * "Single Digit"; Delhi "Jodi", "Andar Haruf", "Bahar Haruf") and gameRate is the payout for 10
 * staked, so a winning bet pays amount * gameRate / 10. "videos" [{"title", "thumbnail", "link"}].
 * A member's referrer is the member's "referred_by" (the referrer's id, which is also the code).
 */
final class MoreRoutes {

    private static final String BASE = "http://127.0.0.1:" + StubServer.PORT;

    private MoreRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/api/game_rates", req -> {
            JsonObject rates = store.object("game_rates");
            JsonObject answer = new JsonObject();
            answer.add("delhiGameRate", rates.has("delhi") ? rates.get("delhi") : new JsonArray());
            answer.add("mumbaiGameRate", rates.has("mumbai") ? rates.get("mumbai") : new JsonArray());
            return answer;
        });
        server.route("/api/referral_data", req -> {
            String id = req.get("member_id");
            JsonArray users = new JsonArray();
            for (JsonElement e : store.list("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("referred_by") && m.get("referred_by").getAsString().equals(id)) {
                    JsonObject u = new JsonObject();
                    u.add("memberName", m.get("name"));
                    u.addProperty("memberId", m.get("id").getAsString());
                    u.add("joiningDate", m.get("joined"));
                    users.add(u);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("referralCode", id);
            answer.addProperty("rdImageUrl", BASE + "/img/referral_qr.png?code=" + id);
            answer.add("users", users);
            return answer;
        });
        server.route("/img/referral_qr.png", req -> StubServer.png(Color.BLACK, 160, 160));
        server.route("/api/terms", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("termsImage", BASE + "/img/terms.png");
            return answer;
        });
        server.route("/img/terms.png", req -> StubServer.png(Color.LIGHT_GRAY, 360, 640));
        server.route("/api/videos", req -> {
            JsonObject answer = new JsonObject();
            answer.add("videos", store.list("videos"));
            return answer;
        });
        server.route("/img/video_thumb.png", req -> StubServer.png(Color.GRAY, 320, 180));
        server.route("/api/profile", req -> {
            JsonObject m = store.member(req);
            if (m == null) {
                return Store.answer("error", "Invalid session");
            }
            JsonObject answer = Store.answer("success", "");
            JsonObject data = m.deepCopy();
            data.remove("password");
            data.remove("auth_token");
            answer.add("data", data);
            return answer;
        });
        server.route("/api/update_member_details", req -> {
            JsonObject m = store.member(req);
            if (m == null) {
                return Store.answer("error", "Invalid session");
            }
            if (req.get("member_password") != null) {
                if (!m.get("password").getAsString().equals(req.get("old_password"))) {
                    return Store.answer("error", "Old password is incorrect");
                }
                m.addProperty("password", req.get("member_password"));
                return Store.answer("success", "Password changed");
            }
            String[] keys = req.get("account_no") != null
                    ? new String[] {"ac_holder_name", "account_no", "ifsc_code", "bank_name", "branch_name"}
                    : new String[] {"paytm_no", "google_pay_no", "phone_pay_no"};
            for (String key : keys) {
                m.addProperty(key, req.get(key) == null ? "" : req.get(key));
            }
            return Store.answer("success", req.get("account_no") != null ? "Bank details saved" : "UPI details saved");
        });
    }
}
