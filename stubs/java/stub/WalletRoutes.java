package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;

/** The stub's routes for the wallet screens: history, payment details and deposit requests. */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/api/wallet_history", req -> {
            JsonObject member = store.member(req);
            if (member == null) {
                return Store.answer("error", "Invalid session");
            }
            JsonArray mine = new JsonArray();
            JsonArray all = store.list("transactions");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("member_id").getAsString().equals(member.get("id").getAsString())) {
                    mine.add(all.get(i));
                }
            }
            JsonObject answer = Store.answer("success", "");
            answer.add("wallet", member.get("wallet"));
            answer.add("transactions", mine);
            return answer;
        });
        server.route("/api/payment_details", req -> {
            JsonObject payment = store.object("payment").deepCopy();
            payment.addProperty("qr_image", "http://127.0.0.1:" + StubServer.PORT + "/img/payment_qr.png");
            return payment;
        });
        server.route("/img/payment_qr.png", req -> StubServer.png(Color.DARK_GRAY, 240, 240));
        server.route("/api/submit_utr", req -> deposit(store, req, req.get("utr"), "UTR"));
        server.route("/api/upload_screenshot", req -> deposit(store, req, req.files.get("image"), "Screenshot"));
    }

    /** Records a pending "Add Amount" transaction when the session, amount and proof are there. */
    private static JsonElement deposit(Store store, Request req, Object proof, String what) {
        JsonObject member = store.member(req);
        if (member == null) {
            return Store.answer("error", "Invalid session");
        }
        String amount = req.get("amount");
        if (proof == null || amount == null || !amount.matches("[0-9]+")) {
            return Store.answer("error", what + " and a valid amount are required");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", store.nextId());
        t.add("member_id", member.get("id"));
        t.addProperty("type", "Add Amount");
        t.addProperty("amount", amount);
        t.addProperty("status", "pending");
        t.addProperty("date", Store.now());
        t.addProperty("proof", what);
        store.list("transactions").add(t);
        return Store.answer("success", "Deposit request submitted, pending approval");
    }
}
