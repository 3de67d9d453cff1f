package stub;

import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * The stub's routes for the pending screens: the currency rates (the rates service's query shape,
 * from the seed's table of units per US dollar) and the passport photo processing. The dashboard's
 * settings and status gate are CoreRoutes' game_settings and device_check.
 */
final class PendingRoutes {

    /** Passport size 35 x 45 mm at 300 dpi. */
    static final int PHOTO_W = 413, PHOTO_H = 531;

    private PendingRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/rates/latest", req -> {
            JsonObject table = store.object("currency_per_usd");
            String from = req.get("from");
            if (!table.has(from)) {
                throw new IllegalArgumentException("not found");
            }
            JsonObject rates = new JsonObject();
            for (String to : req.get("to").split(",")) {
                if (!table.has(to)) {
                    throw new IllegalArgumentException("not found");
                }
                double rate = table.get(to).getAsDouble() / table.get(from).getAsDouble();
                rates.addProperty(to, Math.round(rate * 1e6) / 1e6);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("amount", 1.0);
            answer.addProperty("base", from);
            answer.addProperty("date", Store.today());
            answer.add("rates", rates);
            return answer;
        });
        server.route("/api/passport_photo", req -> passportPhoto(req.files.get("photo")));
    }

    /** Crops the photo's centre to the passport aspect and scales it to passport size, as PNG. */
    static byte[] passportPhoto(byte[] upload) throws Exception {
        BufferedImage in = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
        if (in == null) {
            throw new IllegalArgumentException("Not an image");
        }
        int w = in.getWidth(), h = in.getHeight();
        int cw = Math.min(w, h * PHOTO_W / PHOTO_H), ch = Math.min(h, w * PHOTO_H / PHOTO_W);
        BufferedImage out = new BufferedImage(PHOTO_W, PHOTO_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(in, 0, 0, PHOTO_W, PHOTO_H, (w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }
}
