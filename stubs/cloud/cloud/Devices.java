/*
 * Part of the cloud stand-in (see CloudStandIn): the simulated gateways and zones. It knows their
 * attribute layouts (the app's V2AttributeIndex for V2 and GW04 gateways, V3AttributeIndex for V3),
 * applies the commands the app publishes as a thermostat would, lets time pass lazily (boosts and
 * holidays end when their time is up, seen whenever the state is read) and writes homes and zones
 * as the JSON the app's entities read (Home, Zone, WeekPeriodTemp, Programme, BoostInfo ...).
 *
 * Temperatures are tenths of a degree; device times are epoch seconds plus the time-zone offset
 * ("device-local seconds"); schedule times are hour*10 + minutes/10 (83 = 08:30).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.topband.lib.itv.TBAttribute;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import cloud.CloudStandIn.Account;
import cloud.CloudStandIn.Gateway;
import cloud.CloudStandIn.Zone;

final class Devices {
    static final String V2_PRODUCT_ID = "27b51040cd9842509d0ac5de91c92086";
    static final String V3_PRODUCT_ID = "135d55256c9b40d79bbb66fa23380ffd";
    static final String GW04_PRODUCT_ID = "15bc55256c9b40d79bbb66fa23380edf";

    /** The off level: a zone that is off only heats below this (frost). */
    private static final int OFF_LEVEL = 50;

    private Devices() {
    }

    static String productIdFor(int deviceType) {
        if (deviceType == 3) {
            return V3_PRODUCT_ID;
        } else if (deviceType == 4) {
            return GW04_PRODUCT_ID;
        }
        return V2_PRODUCT_ID;
    }

    static boolean v1(Gateway g) {
        return g.deviceType == 1;
    }

    static boolean ps2us(Gateway g) {
        return "EMBER-PS2".equals(g.sysTemType) || "EMBER-US".equals(g.sysTemType);
    }

    /** V3 attribute layout; every other MQTT gateway (V2, GW04 of any system) uses the V2 layout. */
    static boolean v3Layout(Gateway g) {
        return g.appType() == 3 && !ps2us(g);
    }

    /** Schedules of switching windows {start, end}; otherwise periods {time, temperature}. */
    static boolean windows(Gateway g) {
        return g.appType() == 3;
    }

    static long nowLocal() {
        long now = System.currentTimeMillis();
        return now / 1000 + TimeZone.getDefault().getOffset(now) / 1000;
    }

    static long localToMillis(long localSeconds) {
        long guess = localSeconds * 1000;
        return guess - TimeZone.getDefault().getOffset(guess);
    }

    static String serviceTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(millis));
    }

    // ------------------------------------------------------------------ installation

    static void install(Gateway g) {
        if (v1(g)) {
            for (Zone z : g.zones) {
                z.current = 19.5 + 0.5 * (z.index % 5);
                for (int d = 0; d < 7; d++) {
                    z.v1Days[d][0] = new String[]{"06:30", "08:30"};
                    z.v1Days[d][1] = new String[]{"12:00", "14:00"};
                    z.v1Days[d][2] = new String[]{"17:00", "22:00"};
                }
            }
            return;
        }
        if (v3Layout(g)) {
            put(g.attrs, 4, 0, 5, 0, 6, 0, 9, 0, 10, 0);
        } else {
            put(g.attrs, 2, 0, 4, 0, 5, 0, 6, 0);
        }
        for (Zone z : g.zones) {
            int current = 195 + 5 * (z.index % 5);
            if (v3Layout(g)) {
                put(z.attrs, 4, 0, 5, current, 6, 200, 7, 0, 8, 0, 9, 0, 10, 0, 11, 0, 13, 1, 14, 220);
            } else {
                put(z.attrs, 3, 0, 5, current, 7, 350, 8, 50, 11, 0, 12, 200, 13, 0, 14, 220, 15, 0, 16, 0,
                        17, 200, 18, 0, 19, 5, 20, 5, 23, 0, 26, 0, 29, 0, 30, 0, 31, 1, 32, 0, 33, 0, 34, 30,
                        35, 0, 36, 170);
            }
            for (int d = 0; d < 7; d++) {
                z.days[d] = windows(g)
                        ? new int[][]{{60, 80}, {120, 140}, {170, 220}}
                        : new int[][]{{60, 210}, {80, 160}, {120, 210}, {140, 160}, {170, 210}, {220, 160}};
                z.programTypes[d] = "0";
            }
            settle(z);
        }
    }

    private static void put(Map<Integer, Integer> attrs, int... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            attrs.put(pairs[i], pairs[i + 1]);
        }
    }

    private static int attr(Map<Integer, Integer> attrs, int index) {
        Integer value = attrs.get(index);
        return value == null ? 0 : value;
    }

    // ------------------------------------------------------------------ state readers

    static int mode(Zone z) {
        if (v1(z.gateway)) {
            return z.mode;
        }
        return attr(z.attrs, v3Layout(z.gateway) ? 7 : 11);
    }

    static int current(Zone z) {
        if (v1(z.gateway)) {
            return (int) Math.round(z.current * 10);
        }
        return attr(z.attrs, 5);
    }

    static boolean boost(Zone z) {
        if (v1(z.gateway)) {
            return z.boost;
        }
        return attr(z.attrs, v3Layout(z.gateway) ? 8 : 13) != 0;
    }

    static int boostTemperature(Zone z) {
        if (v1(z.gateway)) {
            return (int) Math.round(z.boostTemperature * 10);
        }
        return attr(z.attrs, 14);
    }

    static boolean advance(Zone z) {
        if (v1(z.gateway)) {
            return z.advance;
        }
        return attr(z.attrs, v3Layout(z.gateway) ? 4 : 23) == 1;
    }

    /** What the zone heats to now (x10): boost first, then the mode, then the schedule. */
    static int effectiveTarget(Zone z) {
        Gateway g = z.gateway;
        int mode = mode(z);
        if (v1(g)) {
            int target = (int) Math.round(z.target * 10);
            if (z.boost) {
                return boostTemperature(z);
            } else if (mode == 3) {
                return OFF_LEVEL;
            } else if (mode == 2) {
                return target;
            } else if (mode == 1) {
                return inAllDay(v1Today(z)) ? target : OFF_LEVEL;
            }
            return inWindow(v1Today(z)) ? target : OFF_LEVEL;
        }
        if (v3Layout(g)) {
            if (attr(z.attrs, 8) != 0) {
                return attr(z.attrs, 14);
            } else if (mode == 3) {
                return OFF_LEVEL;
            } else if (mode == 2) {
                return attr(z.attrs, 6);
            } else if (mode == 1) {
                return inAllDay(z.days[today()]) ? attr(z.attrs, 6) : OFF_LEVEL;
            }
            return inWindow(z.days[today()]) ? attr(z.attrs, 6) : OFF_LEVEL;
        }
        if (attr(z.attrs, 13) != 0) {
            return attr(z.attrs, 14);
        } else if (mode == 4) {
            return OFF_LEVEL;
        } else if (mode == 1 || mode == 10) {
            return attr(z.attrs, 12);
        } else if (attr(z.attrs, 16) == 1) {
            return attr(z.attrs, 17);
        } else if (ps2us(g) && attr(z.attrs, 33) == 1 && attr(z.attrs, 35) == 1) {
            return attr(z.attrs, 36);
        } else if (windows(g)) {
            boolean on = mode == 9 ? inAllDay(z.days[today()]) : inWindow(z.days[today()]);
            return on ? attr(z.attrs, 12) : OFF_LEVEL;
        }
        return scheduledTemperature(z);
    }

    /** 2 heating, 1 not heating (the app's OPEN_HEATING / CLOSE_HEATING). */
    static int heating(Zone z) {
        return z.online && effectiveTarget(z) > current(z) ? 2 : 1;
    }

    static boolean frost(Gateway g) {
        if (v1(g)) {
            return g.frost;
        }
        return attr(g.attrs, v3Layout(g) ? 6 : 2) == 1;
    }

    static int holidayStatus(Gateway g) {
        if (v1(g)) {
            long now = System.currentTimeMillis();
            if (g.holidayEnd == 0 || now >= g.holidayEnd) {
                return 0;
            }
            return now < g.holidayStart ? 2 : 1;
        }
        return attr(g.attrs, v3Layout(g) ? 4 : 6);
    }

    // ------------------------------------------------------------------ schedules

    /** Today's index in a Sunday-first week. */
    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    static int nowPacked() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 10 + now.get(Calendar.MINUTE) / 10;
    }

    private static boolean inWindow(int[][] windows) {
        int now = nowPacked();
        for (int[] window : windows) {
            if (window[0] <= now && now < window[1]) {
                return true;
            }
        }
        return false;
    }

    private static boolean inAllDay(int[][] windows) {
        int now = nowPacked();
        return windows[0][0] <= now && now < windows[windows.length - 1][1];
    }

    private static int scheduledTemperature(Zone z) {
        int now = nowPacked();
        int[][] periods = z.days[today()];
        int temperature = -1;
        for (int[] period : periods) {
            if (period[0] <= now) {
                temperature = period[1];
            }
        }
        if (temperature < 0) {
            int[][] yesterday = z.days[(today() + 6) % 7];
            temperature = yesterday[yesterday.length - 1][1];
        }
        return temperature;
    }

    private static int[][] v1Today(Zone z) {
        String[][] day = z.v1Days[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
        int[][] windows = new int[day.length][];
        for (int i = 0; i < day.length; i++) {
            windows[i] = new int[]{packed(day[i][0]), packed(day[i][1])};
        }
        return windows;
    }

    static int packed(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0].trim()) * 10 + Integer.parseInt(parts[1].trim()) / 10;
    }

    // ------------------------------------------------------------------ time passing

    /**
     * Lets time act on a gateway: boosts and holidays whose time is up end, heating follows.
     * What changes is reported over MQTT as the gateway would.
     */
    static void tick(CloudStandIn cloud, Gateway g) {
        long now = nowLocal();
        if (v1(g)) {
            for (Zone z : g.zones) {
                if (z.boost && System.currentTimeMillis() >= z.boostEnd) {
                    z.boost = false;
                }
            }
            if (g.holidayEnd != 0 && System.currentTimeMillis() >= g.holidayEnd) {
                g.holidayStart = 0;
                g.holidayEnd = 0;
            }
            return;
        }
        Map<Integer, Integer> home = new LinkedHashMap<>();
        int statusIndex = v3Layout(g) ? 4 : 6;
        long start = attr(g.attrs, v3Layout(g) ? 9 : 4);
        long end = attr(g.attrs, v3Layout(g) ? 10 : 5);
        int status = attr(g.attrs, statusIndex);
        if (status != 0 && end > 0) {
            int next = now < start ? 2 : now < end ? 1 : 0;
            if (next != status) {
                set(g.attrs, home, statusIndex, next);
            }
        }
        cloud.broker.publishPoints(g, g.id, home);
        for (Zone z : g.zones) {
            Map<Integer, Integer> changes = new LinkedHashMap<>();
            if (v3Layout(g)) {
                int hours = attr(z.attrs, 8);
                int boostStart = attr(z.attrs, 9);
                if (hours > 0 && boostStart > 0 && now >= boostStart + hours * 3600L) {
                    endV3Boost(z, changes);
                }
            } else if (attr(z.attrs, 13) != 0 && attr(z.attrs, 15) > 0 && now >= attr(z.attrs, 15)) {
                set(z.attrs, changes, 13, 0);
            }
            changes.putAll(settle(z));
            cloud.broker.publishPoints(g, z.mac, changes);
        }
    }

    private static void set(Map<Integer, Integer> attrs, Map<Integer, Integer> changes, int index, int value) {
        attrs.put(index, value);
        changes.put(index, value);
    }

    /** Brings the derived attributes (heating flags) in line; returns those that changed. */
    static Map<Integer, Integer> settle(Zone z) {
        Map<Integer, Integer> changes = new LinkedHashMap<>();
        if (v1(z.gateway)) {
            return changes;
        }
        int heating = heating(z);
        int[] indexes = v3Layout(z.gateway) ? new int[]{10} : new int[]{18, 32};
        for (int index : indexes) {
            if (attr(z.attrs, index) != heating) {
                set(z.attrs, changes, index, heating);
            }
        }
        return changes;
    }

    private static void endV3Boost(Zone z, Map<Integer, Integer> changes) {
        set(z.attrs, changes, 8, 0);
        set(z.attrs, changes, 9, 0);
        if (z.preBoostTarget > 0) {
            set(z.attrs, changes, 6, z.preBoostTarget);
        }
    }

    static void setCurrentTemperature(CloudStandIn cloud, Zone z, double celsius) {
        if (v1(z.gateway)) {
            z.current = celsius;
            return;
        }
        Map<Integer, Integer> changes = new LinkedHashMap<>();
        set(z.attrs, changes, 5, (int) Math.round(celsius * 10));
        changes.putAll(settle(z));
        cloud.broker.publishPoints(z.gateway, z.mac, changes);
    }

    // ------------------------------------------------------------------ commands over MQTT

    /** A /download/pointdata command for the home (mac = gateway id) or one of its zones. */
    static void applyPoints(CloudStandIn cloud, Gateway g, String mac, List<TBAttribute> points, Account actor) {
        Map<Integer, Integer> command = new LinkedHashMap<>();
        for (TBAttribute point : points) {
            command.put(point.getI(), (Integer) point.getV());
        }
        Map<Integer, Integer> changes = new LinkedHashMap<>();
        if (g.id.equals(mac)) {
            applyHomePoints(cloud, g, command, changes, actor);
            cloud.broker.publishPoints(g, g.id, changes);
            for (Zone z : g.zones) {
                cloud.broker.publishPoints(g, z.mac, settle(z));
            }
            return;
        }
        Zone zone = null;
        for (Zone z : g.zones) {
            if (z.mac.equals(mac)) {
                zone = z;
            }
        }
        if (zone == null) {
            return;
        }
        if (v3Layout(g)) {
            applyV3ZonePoints(cloud, zone, command, changes, actor);
        } else {
            applyV2ZonePoints(cloud, zone, command, changes, actor);
        }
        changes.putAll(settle(zone));
        cloud.broker.publishPoints(g, zone.mac, changes);
    }

    private static void applyHomePoints(CloudStandIn cloud, Gateway g, Map<Integer, Integer> command,
                                        Map<Integer, Integer> changes, Account actor) {
        int frostIndex = v3Layout(g) ? 6 : 2;
        boolean wasHoliday = holidayStatus(g) != 0;
        for (Map.Entry<Integer, Integer> entry : command.entrySet()) {
            set(g.attrs, changes, entry.getKey(), entry.getValue());
        }
        if (command.containsKey(frostIndex)) {
            Api.log(g, g.name, command.get(frostIndex) == 1 ? "Frost protection on" : "Frost protection off",
                    "Frost protection was switched " + (command.get(frostIndex) == 1 ? "on" : "off") + " by " + actor.name());
        }
        if (!v3Layout(g) && (command.containsKey(4) || command.containsKey(5) || command.containsKey(6))) {
            setHoliday(g, changes, attr(g.attrs, 4), attr(g.attrs, 5), 4, 5, 6, wasHoliday, actor);
        }
    }

    /**
     * A holiday from start to end (device-local seconds): waiting (2) until it starts, running (1)
     * until it ends; zero times cancel it (0).
     */
    private static void setHoliday(Gateway g, Map<Integer, Integer> changes, long start, long end,
                                   int startIndex, int endIndex, int statusIndex, boolean wasHoliday, Account actor) {
        long now = nowLocal();
        int status = start > 0 && end > start ? (now < start ? 2 : now < end ? 1 : 0) : 0;
        set(g.attrs, changes, statusIndex, status);
        if (status != 0) {
            g.holidays.add(new long[]{localToMillis(start), localToMillis(end)});
            Api.log(g, g.name, "Holiday mode activated", "Holiday mode was activated by " + actor.name());
        } else {
            if (start == 0) {
                set(g.attrs, changes, startIndex, 0);
                set(g.attrs, changes, endIndex, 0);
            }
            if (wasHoliday) {
                closeHoliday(g);
                Api.log(g, g.name, "Holiday mode cancelled", "Holiday mode was cancelled by " + actor.name());
            }
        }
    }

    static void closeHoliday(Gateway g) {
        if (!g.holidays.isEmpty()) {
            long[] last = g.holidays.get(g.holidays.size() - 1);
            last[1] = Math.min(last[1], System.currentTimeMillis());
        }
    }

    private static void applyV2ZonePoints(CloudStandIn cloud, Zone z, Map<Integer, Integer> command,
                                          Map<Integer, Integer> changes, Account actor) {
        int oldMode = attr(z.attrs, 11);
        boolean wasBoost = attr(z.attrs, 13) != 0;
        for (Map.Entry<Integer, Integer> entry : command.entrySet()) {
            set(z.attrs, changes, entry.getKey(), entry.getValue());
        }
        // A new mode ends the temporary target the auto mode was following.
        if (command.containsKey(11) && !command.containsKey(16) && attr(z.attrs, 16) != 0) {
            set(z.attrs, changes, 16, 0);
        }
        Integer boost = command.get(13);
        if (boost != null && boost != 0) {
            if (!command.containsKey(15) && attr(z.attrs, 15) <= nowLocal()) {
                set(z.attrs, changes, 15, (int) (nowLocal() + 3600));
            }
            Api.log(z.gateway, z.name, "Boost activated", "Boost was activated by " + actor.name());
        } else if (boost != null && wasBoost) {
            Api.log(z.gateway, z.name, "Boost cancelled", "Boost was cancelled by " + actor.name());
        }
        if (command.containsKey(11) && command.get(11) != oldMode) {
            Api.log(z.gateway, z.name, modeName(z.gateway, command.get(11)) + " mode",
                    modeName(z.gateway, command.get(11)) + " mode was activated by " + actor.name());
        }
        if (command.containsKey(23)) {
            Api.log(z.gateway, z.name, command.get(23) == 1 ? "Advance activated" : "Advance cancelled",
                    "Advance was " + (command.get(23) == 1 ? "activated" : "cancelled") + " by " + actor.name());
        }
    }

    private static void applyV3ZonePoints(CloudStandIn cloud, Zone z, Map<Integer, Integer> command,
                                          Map<Integer, Integer> changes, Account actor) {
        int oldMode = attr(z.attrs, 7);
        boolean wasBoost = attr(z.attrs, 8) != 0;
        int targetBefore = attr(z.attrs, 6);
        for (Map.Entry<Integer, Integer> entry : command.entrySet()) {
            if (entry.getKey() != 8) {
                set(z.attrs, changes, entry.getKey(), entry.getValue());
            }
        }
        Integer hours = command.get(8);
        if (hours != null && hours > 0) {
            // Boost on: the target becomes the boost temperature until it ends.
            if (!wasBoost) {
                z.preBoostTarget = targetBefore;
            }
            set(z.attrs, changes, 8, hours);
            if (!command.containsKey(9)) {
                set(z.attrs, changes, 9, (int) nowLocal());
            }
            set(z.attrs, changes, 6, attr(z.attrs, 14));
            Api.log(z.gateway, z.name, "Boost for " + hours + " hour" + (hours == 1 ? "" : "s"),
                    "Boost was activated for " + hours + " hour" + (hours == 1 ? "" : "s") + " by " + actor.name());
        } else if (hours != null) {
            // Boost off: the target it had before comes back.
            if (wasBoost) {
                endV3Boost(z, changes);
                Api.log(z.gateway, z.name, "Boost cancelled", "Boost was cancelled by " + actor.name());
            } else {
                set(z.attrs, changes, 8, 0);
            }
        } else if (command.containsKey(14) && wasBoost) {
            set(z.attrs, changes, 6, command.get(14));
        }
        if (command.containsKey(7) && command.get(7) != oldMode) {
            Api.log(z.gateway, z.name, modeName(z.gateway, command.get(7)) + " mode",
                    modeName(z.gateway, command.get(7)) + " mode was activated by " + actor.name());
        }
        if (command.containsKey(4)) {
            Api.log(z.gateway, z.name, command.get(4) == 1 ? "Advance activated" : "Advance cancelled",
                    "Advance was " + (command.get(4) == 1 ? "activated" : "cancelled") + " by " + actor.name());
        }
    }

    static String modeName(Gateway g, int mode) {
        if (v1(g) || v3Layout(g)) {
            switch (mode) {
                case 0:
                    return "Auto";
                case 1:
                    return "All day";
                case 2:
                    return "On";
                case 3:
                    return "Off";
                default:
                    return "Mode " + mode;
            }
        }
        switch (mode) {
            case 0:
                return "Auto";
            case 1:
                return "Manual";
            case 4:
                return "Off";
            case 9:
                return "All day";
            case 10:
                return "On";
            default:
                return "Mode " + mode;
        }
    }

    /**
     * A /download/programme command: {"mac", "programType", "program": [days]} from a GW04, or
     * [mac, [days]] otherwise; days Sunday first, a day or period sent as [] is left as it is.
     * Periods are [1, time, temp] (V2), [time, temp] (EMBER-RS) or [start, end] (windows).
     * Returns the zone's whole programme in the same form for /upload/programme, or null.
     */
    static JsonElement applyProgramme(CloudStandIn cloud, Gateway g, JsonElement data, Account actor) {
        String mac;
        JsonArray days;
        boolean gw04 = data.isJsonObject();
        if (gw04 != (g.deviceType == 4)) {
            // a gateway reads only its own programme format
            return null;
        }
        if (gw04) {
            JsonObject object = data.getAsJsonObject();
            mac = object.get("mac").getAsString();
            days = object.getAsJsonArray("program");
        } else {
            JsonArray array = data.getAsJsonArray();
            mac = array.get(0).getAsString();
            days = array.get(1).getAsJsonArray();
        }
        Zone zone = null;
        for (Zone z : g.zones) {
            if (z.mac.equals(mac)) {
                zone = z;
            }
        }
        if (zone == null || days == null) {
            return null;
        }
        boolean rs = "EMBER-RS".equals(g.sysTemType);
        for (int d = 0; d < 7 && d < days.size(); d++) {
            if (!days.get(d).isJsonArray()) {
                continue;
            }
            JsonArray day = days.get(d).getAsJsonArray();
            for (int p = 0; p < day.size() && p < zone.days[d].length; p++) {
                JsonArray period = day.get(p).isJsonArray() ? day.get(p).getAsJsonArray() : new JsonArray();
                if (period.size() == 0) {
                    continue;
                }
                int offset = !windows(g) && !rs && period.size() >= 3 ? 1 : 0;
                zone.days[d][p] = new int[]{period.get(offset).getAsInt(), period.get(offset + 1).getAsInt()};
            }
        }
        if (gw04 && data.getAsJsonObject().has("programType")) {
            String programType = data.getAsJsonObject().get("programType").getAsString();
            for (int d = 0; d < 7; d++) {
                zone.programTypes[d] = programType;
            }
        }
        Api.log(g, zone.name, "Zone schedule updated", "The schedule of " + zone.name + " was updated by " + actor.name());
        cloud.broker.publishPoints(g, zone.mac, settle(zone));

        JsonArray program = new JsonArray();
        for (int d = 0; d < 7; d++) {
            JsonArray day = new JsonArray();
            for (int[] period : zone.days[d]) {
                JsonArray values = new JsonArray();
                if (!windows(g) && !rs) {
                    values.add(1);
                }
                values.add(period[0]);
                values.add(period[1]);
                day.add(values);
            }
            program.add(day);
        }
        if (gw04) {
            JsonObject result = new JsonObject();
            result.addProperty("mac", zone.mac);
            result.addProperty("programType", zone.programTypes[0]);
            result.add("program", program);
            return result;
        }
        JsonArray result = new JsonArray();
        result.add(zone.mac);
        result.add(program);
        return result;
    }

    /**
     * A /download/holiday command (V3): {holidayFlag, holidayCnt, holidayStartTime,
     * holidayEndTime} sets a holiday; a packet with only holidayStatus cancels it.
     */
    static void applyHoliday(CloudStandIn cloud, Gateway g, JsonObject data, Account actor) {
        Map<Integer, Integer> changes = new LinkedHashMap<>();
        boolean wasHoliday = holidayStatus(g) != 0;
        long start = number(data, "holidayStartTime");
        long end = number(data, "holidayEndTime");
        if (start > 0 || end > 0 || number(data, "holidayCnt") > 0) {
            set(g.attrs, changes, 9, (int) start);
            set(g.attrs, changes, 10, (int) end);
            set(g.attrs, changes, 5, (int) number(data, "holidayCnt"));
            setHoliday(g, changes, start, end, 9, 10, 4, wasHoliday, actor);
        } else {
            set(g.attrs, changes, 5, 0);
            setHoliday(g, changes, 0, 0, 9, 10, 4, wasHoliday, actor);
        }
        cloud.broker.publishPoints(g, g.id, changes);
    }

    private static long number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    // ------------------------------------------------------------------ V1 (over HTTP)

    static void v1Boost(Zone z, float hours, double temperature) {
        z.boost = true;
        z.boostHours = hours;
        z.boostTemperature = temperature;
        z.boostEnd = System.currentTimeMillis() + (long) (hours * 3600 * 1000);
    }

    static String v1Prefix(Zone z) {
        if (z.advance) {
            return "This zone is in adv mode";
        } else if (z.mode == 2) {
            return "This zone is in ON mode";
        } else if (z.mode == 3) {
            return "This zone is in Off mode";
        }
        int now = nowPacked();
        int[][] windows = v1Today(z);
        String[][] day = z.v1Days[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
        for (int i = 0; i < windows.length; i++) {
            if (windows[i][0] <= now && now < windows[i][1]) {
                return "P" + (i + 1) + " active until " + day[i][1];
            }
        }
        for (int i = 0; i < windows.length; i++) {
            if (now < windows[i][0]) {
                return "P" + (i + 1) + " starts at " + day[i][0];
            }
        }
        return "No more periods today";
    }

    // ------------------------------------------------------------------ JSON

    static JsonObject homeJson(Gateway g) {
        JsonObject home = new JsonObject();
        home.addProperty("productId", g.productId);
        home.addProperty("gatewayid", g.id);
        home.addProperty("uid", g.uid);
        home.addProperty("name", g.name);
        home.addProperty("zoneCount", g.zones.size());
        home.addProperty("invitecode", g.inviteCode);
        home.addProperty("weatherlocation", city(g));
        home.addProperty("frostprotectionenabled", frost(g));
        home.addProperty("holidaymodeactive", holidayStatus(g) == 1);
        home.addProperty("sysTemType", g.sysTemType);
        home.addProperty("holidayStatus", holidayStatus(g));
        home.addProperty("quickboosttemperature", g.quickBoostTemperature);
        home.addProperty("groupSwitch", g.groupSwitch ? 1 : 0);
        home.addProperty("ecoSwitch", g.ecoSwitch ? 1 : 0);
        home.addProperty("deviceType", g.deviceType);
        if (!v1(g)) {
            home.add("pointDataList", points(g.attrs));
        }
        return home;
    }

    static String city(Gateway g) {
        if (g.location == null) {
            return "";
        }
        for (String name : new String[]{"city", "province", "address", "country"}) {
            JsonElement value = g.location.get(name);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
                return value.getAsString();
            }
        }
        return "";
    }

    private static JsonArray points(Map<Integer, Integer> attrs) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : attrs.entrySet()) {
            JsonObject point = new JsonObject();
            point.addProperty("pointIndex", entry.getKey());
            point.addProperty("value", String.valueOf(entry.getValue()));
            list.add(point);
        }
        return list;
    }

    /** A zone as zones/polling (V1) or homesVT/zoneProgram (V2, V3, GW04) sends it. */
    static JsonObject zoneJson(Zone z) {
        Gateway g = z.gateway;
        JsonObject zone = new JsonObject();
        zone.addProperty("zoneid", z.id);
        zone.addProperty("name", z.name);
        zone.addProperty("isonline", z.online);
        zone.addProperty("ishotwater", false);
        zone.addProperty("deviceType", 2);
        zone.addProperty("mode", mode(z));
        zone.addProperty("currenttemperature", current(z) / 10.0);
        zone.addProperty("targettemperature", effectiveTarget(z) / 10.0);
        zone.addProperty("isboostactive", boost(z));
        zone.addProperty("isadvanceactive", advance(z));
        zone.addProperty("status", heating(z));
        zone.addProperty("systemType", g.sysTemType);
        if (v1(g)) {
            zone.addProperty("mac", "");
            zone.addProperty("uid", "");
            zone.addProperty("prefix", v1Prefix(z));
            if (z.boost) {
                JsonObject boost = new JsonObject();
                boost.addProperty("zoneid", z.id);
                boost.addProperty("numberofhours", z.boostHours);
                boost.addProperty("targettemperature", z.boostTemperature);
                boost.addProperty("dispayFinishdatetime", serviceTime(z.boostEnd));
                zone.add("boostActivations", boost);
                zone.addProperty("hour", (int) Math.ceil(z.boostHours));
                zone.addProperty("startTime", (z.boostEnd - (long) (z.boostHours * 3600 * 1000)) / 1000);
            }
            zone.add("programmes", programmeJson(z));
            return zone;
        }
        zone.addProperty("mac", z.mac);
        zone.addProperty("uid", g.uid);
        zone.addProperty("productId", g.productId);
        zone.add("pointDataList", points(z.attrs));
        zone.add("deviceDays", daysJson(z));
        return zone;
    }

    private static JsonArray daysJson(Zone z) {
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) {
            JsonObject day = new JsonObject();
            day.addProperty("id", z.id + "-" + d);
            day.addProperty("deviceId", z.id);
            day.addProperty("dayType", d);
            day.addProperty("programType", z.programTypes[d]);
            for (int p = 0; p < z.days[d].length; p++) {
                JsonObject period = new JsonObject();
                period.addProperty("id", d + "-" + (p + 1));
                period.addProperty("pmName", "P" + (p + 1));
                if (windows(z.gateway)) {
                    period.addProperty("startTime", z.days[d][p][0]);
                    period.addProperty("endTime", z.days[d][p][1]);
                } else {
                    period.addProperty("time", z.days[d][p][0]);
                    period.addProperty("temperature", z.days[d][p][1]);
                }
                day.add("p" + (p + 1), period);
            }
            days.add(day);
        }
        return days;
    }

    /** A V1 week: Programme{zoneid, monday..sunday: WeekPeriod{dayperiodid, p1..p3}, xxxDayperiodid}. */
    private static JsonObject programmeJson(Zone z) {
        String[] names = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        JsonObject programme = new JsonObject();
        programme.addProperty("zoneid", z.id);
        for (int d = 0; d < 7; d++) {
            int dayId = v1DayId(z, d);
            JsonObject day = new JsonObject();
            day.addProperty("dayperiodid", dayId);
            for (int p = 0; p < 3; p++) {
                JsonObject period = new JsonObject();
                period.addProperty("periodid", dayId * 10 + p + 1);
                period.addProperty("pmName", "P" + (p + 1));
                period.addProperty("starttime", z.v1Days[d][p][0]);
                period.addProperty("endtime", z.v1Days[d][p][1]);
                day.add("p" + (p + 1), period);
            }
            programme.add(names[d], day);
            programme.addProperty(names[d] + "Dayperiodid", dayId);
        }
        return programme;
    }

    /** The id of a V1 zone's day, unique across zones: zone id x10 + day (Monday 0). */
    static int v1DayId(Zone z, int day) {
        return Integer.parseInt(z.id) * 10 + day;
    }

    /** A V1 day (Monday first) from a Programme's WeekPeriod JSON. */
    static void v1SetDay(Zone z, int day, JsonObject weekPeriod) {
        for (int p = 0; p < 3; p++) {
            JsonElement period = weekPeriod.get("p" + (p + 1));
            if (period != null && period.isJsonObject()) {
                JsonObject object = period.getAsJsonObject();
                String start = text(object.get("starttime"), z.v1Days[day][p][0]);
                String end = text(object.get("endtime"), z.v1Days[day][p][1]);
                z.v1Days[day][p] = new String[]{start, end};
            }
        }
    }

    private static String text(JsonElement element, String fallback) {
        return element == null || element instanceof JsonNull ? fallback : element.getAsString();
    }
}
