/*
 * Part of the cloud stand-in (see CloudStandIn): what the cloud holds as content rather than
 * state - FAQs (by category 1 app / 2 hardware and device PS, TS, GW04), tutorials and their
 * pictures, videos, contact numbers, the privacy policy and user agreement, the weather - and the
 * files its URLs point at, served here: plain HTML pages (h5/, and the zones' weekly overview at
 * ember/h5/overview.html), small PNGs made in code (img/) and placeholder videos (video/).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import cloud.CloudStandIn.Gateway;
import cloud.CloudStandIn.Zone;

final class Content {
    private static final String[][] APP_FAQS = {
            {"How do I add a home?", "Open the home list, tap Add home and pair the gateway over Wi-Fi or enter the code on its label."},
            {"How do I invite somebody to my home?", "Open the side menu, choose Users and invite them by e-mail. They join with the home's invite code."},
            {"How do I change a zone's schedule?", "Open the zone, choose Schedule, change the periods and save. The gateway confirms the new schedule."},
    };
    private static final String[][] HARDWARE_FAQS = {
            {"What do the lights on the gateway mean?", "Green: connected to the cloud. Blinking green: pairing. Red: no Internet connection."},
            {"How do I pair a thermostat with the gateway?", "Hold the thermostat's pairing button for five seconds while the gateway is in pairing mode."},
            {"How do I reset the gateway?", "Hold the reset button for ten seconds until the light blinks red, then pair it again."},
    };

    private Content() {
    }

    static String base(String env) {
        return "http://localhost:" + CloudStandIn.HTTP_PORT + "/" + env + "/";
    }

    // ------------------------------------------------------------------ lists

    /** PageList{total, rows} of one page (pageNumber from 1). */
    static JsonObject page(JsonArray all, int pageNumber, int pageSize) {
        JsonArray rows = new JsonArray();
        int from = Math.max(0, (pageNumber - 1) * Math.max(1, pageSize));
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("rows", rows);
        return page;
    }

    static JsonArray faqs(int category, String device) {
        String[][] faqs = category == 2 ? HARDWARE_FAQS : APP_FAQS;
        JsonArray list = new JsonArray();
        for (String[] faq : faqs) {
            JsonObject item = new JsonObject();
            item.addProperty("name", faq[0]);
            item.addProperty("content", faq[1] + " (" + device + ")");
            item.addProperty("htmlContent", "<p>" + faq[1] + "</p><p><i>" + device + " systems</i></p>");
            list.add(item);
        }
        return list;
    }

    static JsonArray tutorials(String env, String device) {
        JsonArray list = new JsonArray();
        String[] names = {"Getting started with your " + device + " system", "Setting a schedule", "Using boost"};
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", "tutorial-" + device + "-" + (i + 1));
            item.addProperty("name", names[i]);
            item.addProperty("picPath", base(env) + "img/tutorial-" + device + "-" + (i + 1) + ".png");
            list.add(item);
        }
        return list;
    }

    /** The pictures of a tutorial, or an empty list for an unknown id. */
    static JsonArray tutorialPictures(String env, String id) {
        JsonArray list = new JsonArray();
        if (id != null && id.startsWith("tutorial-")) {
            for (int i = 1; i <= 3; i++) {
                list.add(base(env) + "img/" + id + "-step" + i + ".png");
            }
        }
        return list;
    }

    static JsonArray videos(String env, String device) {
        JsonArray list = new JsonArray();
        String[] names = {"Installing the " + device + " gateway", "Pairing thermostats"};
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("name", names[i]);
            item.addProperty("desc", "A short video: " + names[i].toLowerCase() + ".");
            item.addProperty("picPath", base(env) + "img/video-" + device + "-" + (i + 1) + ".png");
            item.addProperty("videoPath", base(env) + "video/video-" + device + "-" + (i + 1) + ".mp4");
            list.add(item);
        }
        return list;
    }

    static JsonArray contacts() {
        JsonArray list = new JsonArray();
        // countryCode as the app reads it: 1 Ireland, any other the United Kingdom
        Object[][] contacts = {
                {1, "Customer support", "+353 1 555 0100"},
                {2, "Customer support", "+44 20 5550 0100"},
        };
        for (Object[] contact : contacts) {
            JsonObject item = new JsonObject();
            item.addProperty("countryCode", (Integer) contact[0]);
            item.addProperty("title", (String) contact[1]);
            item.addProperty("displayPhoneNumber", (String) contact[2]);
            list.add(item);
        }
        return list;
    }

    /** Protocal{title, url}: type 1 the privacy policy, 2 the user agreement. */
    static JsonObject protocol(String env, int type) {
        JsonObject protocol = new JsonObject();
        protocol.addProperty("title", type == 1 ? "Privacy Policy" : "User Agreement");
        protocol.addProperty("url", base(env) + (type == 1 ? "h5/privacy.html" : "h5/agreement.html"));
        return protocol;
    }

    // ------------------------------------------------------------------ weather

    /**
     * OpenWeather-like weather of a place: {weather: [{main, description, icon, url}], main:
     * {temp (Kelvin), humidity}, name}. The same place gives the same weather all day.
     */
    static JsonObject weather(String env, String place) {
        String[][] kinds = {{"Clear", "clear sky", "01d"}, {"Clouds", "scattered clouds", "03d"},
                {"Rain", "light rain", "10d"}, {"Drizzle", "drizzle", "09d"}, {"Mist", "mist", "50d"}};
        // Unlike the OpenWeather service, which reports observed conditions, this stub picks the
        // kind of weather, the temperature and the humidity from a hash of the place name and the
        // day of the year, so it never looks up real weather. For example, a hash of 7 gives
        // kinds[2] (light rain), 283.15 K and 67% humidity.
        int hash = Math.abs((place + "/" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).hashCode() % 1000);
        String[] kind = kinds[hash % kinds.length];
        JsonObject weather = new JsonObject();
        weather.addProperty("main", kind[0]);
        weather.addProperty("description", kind[1]);
        weather.addProperty("icon", kind[2]);
        weather.addProperty("url", base(env) + "img/weather-" + kind[2] + ".png");
        JsonArray list = new JsonArray();
        list.add(weather);
        JsonObject main = new JsonObject();
        main.addProperty("temp", Math.round((273.15 + 3 + hash % 17) * 100) / 100.0);
        main.addProperty("humidity", 60 + hash % 30);
        JsonObject result = new JsonObject();
        result.add("weather", list);
        result.add("main", main);
        result.addProperty("name", place);
        return result;
    }

    // ------------------------------------------------------------------ files

    /** {content type, bytes} of a file below the base URL, or null when there is none. */
    static Object[] file(CloudStandIn cloud, String env, String path, String query) {
        if (path.equals("h5/privacy.html")) {
            return html("Privacy Policy", "<p>This stand-in keeps what you enter in memory only, and forgets it when it stops.</p>");
        } else if (path.equals("h5/agreement.html")) {
            return html("User Agreement", "<p>By using the app you agree to control only the homes you were invited to.</p>");
        } else if (path.equals("ember/h5/overview.html")) {
            return html("Overview", overview(cloud, query));
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            return new Object[]{"image/png", png(32, 32, path.hashCode() & 0xFFFFFF)};
        } else if (path.startsWith("video/") && path.endsWith(".mp4")) {
            return new Object[]{"video/mp4", ("placeholder video " + path).getBytes(StandardCharsets.UTF_8)};
        }
        return null;
    }

    private static Object[] html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Object[]{"text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)};
    }

    /** The zones named in zoneIds (or zoneId), each with its temperatures now. */
    private static String overview(CloudStandIn cloud, String query) {
        String zoneIds = "";
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && (parts[0].equals("zoneIds") || parts[0].equals("zoneId"))) {
                    zoneIds += decode(parts[1]) + " ";
                }
            }
        }
        StringBuilder body = new StringBuilder("<table><tr><th>Zone</th><th>Now</th><th>Target</th></tr>");
        synchronized (cloud.lock) {
            for (Gateway gateway : cloud.gateways.values()) {
                for (Zone zone : gateway.zones) {
                    if (zoneIds.contains("\"" + zone.id + "\"") || zoneIds.contains(zone.id + " ")) {
                        body.append("<tr><td>").append(zone.name).append("</td><td>").append(zone.current())
                                .append(" &deg;C</td><td>").append(zone.target()).append(" &deg;C</td></tr>");
                        week(body, zone);
                    }
                }
            }
        }
        return body.append("</table>").toString();
    }

    /** A zone's week, Monday first: each day's periods ("06:00 21.0") or switching windows ("06:00-08:00"). */
    private static void week(StringBuilder body, Zone zone) {
        String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        for (int d = 0; d < 7; d++) {
            body.append("<tr><td>").append(names[d]).append("</td><td colspan=\"2\">");
            if (Devices.v1(zone.gateway)) {
                for (String[] window : zone.v1Days[d]) {
                    body.append(window[0]).append('-').append(window[1]).append("; ");
                }
            } else {
                for (int[] period : zone.days[(d + 1) % 7]) {
                    if (Devices.windows(zone.gateway)) {
                        body.append(hhmm(period[0])).append('-').append(hhmm(period[1])).append("; ");
                    } else {
                        body.append(hhmm(period[0])).append(' ').append(period[1] / 10.0).append("; ");
                    }
                }
            }
            body.append("</td></tr>");
        }
    }

    /** 63 (hour*10 + minutes/10) as "06:30". */
    private static String hhmm(int time) {
        return String.format(Locale.ROOT, "%02d:%02d", time / 10, time % 10 * 10);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** A PNG of one colour (rgb 0xRRGGBB). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(rgb >> 16);
                    deflater.write(rgb >> 8);
                    deflater.write(rgb);
                }
            }
            deflater.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
