package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub's routes for the core screens: config, login, device check, game settings, wallet balance. */
final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/config", req -> store.object("config"));
        server.route("/api/login", req -> {
            for (JsonElement e : store.list("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("mobile").getAsString().equals(req.get("mobile"))
                        && m.get("password").getAsString().equals(req.get("password"))) {
                    JsonObject answer = Store.answer("success", "Login successful");
                    answer.add("member_id", m.get("id"));
                    answer.add("auth_token", m.get("auth_token"));
                    answer.add("name", m.get("name"));
                    answer.add("mobile", m.get("mobile"));
                    return answer;
                }
            }
            return Store.answer("error", "Invalid mobile number or password");
        });
        server.route("/api/device_check", req -> {
            JsonObject m = store.member(req);
            if (m == null) {
                return Store.answer("token_mismatch", "Your account is signed in on another device. Please log in again.");
            }
            return Store.answer(m.get("status").getAsString(), "");
        });
        server.route("/api/game_settings", req -> store.object("settings"));
        server.route("/api/wallet_balance", req -> {
            JsonObject m = store.member(req);
            if (m == null) {
                return Store.answer("error", "Invalid session");
            }
            JsonObject answer = Store.answer("success", "");
            answer.add("wallet", m.get("wallet"));
            return answer;
        });
    }
}
