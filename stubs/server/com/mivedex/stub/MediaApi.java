// Stand-in for the app's backend server (test code only, never part of the app): media files over GET.
package com.mivedex.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * GET /Mivedex/media/<name> (EdetailingApi.mediaUrl): the bytes of an uploaded case picture or
 * video (kept base64 on its case), or a slide of a presentation, drawn as a small solid-colour
 * PNG. Anything else is 404.
 */
final class MediaApi {
    private static final String PREFIX = "/media/";

    private MediaApi() {
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int at = path.indexOf(PREFIX);
        byte[] bytes;
        synchronized (StubServer.class) {
            bytes = at < 0 ? null : file(StubServer.store(), path.substring(at + PREFIX.length()));
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // Not image/png: the JVM's URLConnection.getContent() would hand the slide download an
        // image producer where Android hands it the InputStream the app casts to.
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] file(Store s, String name) throws IOException {
        for (String table : List.of("competitor_cases", "account_cases", "market_cases")) {
            for (JsonObject c : s.rows(table)) {
                for (String column : List.of("pictures", "videos")) {
                    for (JsonObject m : Json.objects(c, column)) {
                        if (name.equals(Json.str(m, "media_name"))) {
                            return Base64.getDecoder().decode(Json.str(m, "data"));
                        }
                    }
                }
            }
        }
        for (JsonObject p : s.rows("presentations")) {
            for (JsonObject t : Json.objects(p, "topics")) {
                for (JsonObject sl : Json.objects(t, "slides")) {
                    if (name.equals(Json.str(sl, "media_name"))) {
                        return slide(Color.getHSBColor(Integer.parseInt(Json.str(sl, "slide_id")) * 0.13f, 0.5f, 0.9f));
                    }
                }
            }
        }
        return null;
    }

    /** A 64x48 PNG of one colour. */
    private static byte[] slide(Color colour) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
