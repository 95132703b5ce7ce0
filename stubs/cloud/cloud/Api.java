/*
 * Part of the cloud stand-in (see CloudStandIn): the HTTP API. Requests come as
 * /<env>/<path> (env develop, test, europe or official; one cloud behind all four), GET with
 * query parameters or POST with a JSON body, the access token raw in Authorization. Every answer
 * is {"status", "message", "data"}; status 0 is success. The other statuses:
 *   1  anything else that fails (no such home, zone or group, no permission, bad input)
 *   4  e-mail already registered (getCode type 1, regist)
 *   5  wrong password at login
 *   6  account registered but not activated (login, getCode). regist activates the account when
 *      its code is one new/user/checkCode accepted for that e-mail; otherwise it e-mails a new
 *      code and the account waits until checkCode (type 1) accepts that one.
 *   7  wrong verification code (checkCode, setPassword)
 *   8  the token's account was removed (user/removeAccount)
 *   9  access token unknown or expired (expireAccessTokens); refresh with
 *      GET appLogin/refreshAccessToken, the refresh token in Authorization
 *   11 already a user of the home (joinHome; data = the Home)
 *   31 gateway bound by another user, 50 gateway already yours, 32 gateway not installed or
 *      offline (binding, checkOnline, detail and zone lists), 45 receiver offline
 *   35 unknown e-mail at login, 36 wrong current password, 38 unknown e-mail (getCode type 2)
 * A new account has protocolstatus 2 (terms not accepted: the app asks before going on) until
 * user/acceptProtocol. Unknown paths answer HTTP 404.
 */
package cloud;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.topband.lib.itv.DataTypeEnum;
import com.topband.lib.itv.TBAttribute;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import cloud.CloudStandIn.Account;
import cloud.CloudStandIn.Code;
import cloud.CloudStandIn.Gateway;
import cloud.CloudStandIn.Group;
import cloud.CloudStandIn.Member;
import cloud.CloudStandIn.Notice;
import cloud.CloudStandIn.Request;
import cloud.CloudStandIn.Session;
import cloud.CloudStandIn.Zone;

final class Api implements HttpHandler {
    private static final String[] ENVS = {"develop", "test", "europe", "official"};
    private static final String[] WEEK = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private final CloudStandIn cloud;

    Api(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    /** A failed call: its status, message and (for 11) data. */
    private static class Fail extends RuntimeException {
        final int status;
        final JsonElement data;

        Fail(int status, String message) {
            this(status, message, JsonNull.INSTANCE);
        }

        Fail(int status, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    private static class NotFound extends RuntimeException {
    }

    /** One request's environment, path, parameters and token. */
    private static class Call {
        final String env;
        final String path;
        final JsonObject in;
        final String token;

        Call(String env, String path, JsonObject in, String token) {
            this.env = env;
            this.path = path;
            this.in = in;
            this.token = token;
        }

        boolean has(String name) {
            return in.has(name) && !in.get(name).isJsonNull();
        }

        String str(String name) {
            return has(name) ? text(in.get(name)) : null;
        }

        int integer(String name, int fallback) {
            String value = str(name);
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        }

        double dbl(String name) {
            String value = str(name);
            if (value == null) {
                throw new Fail(1, "Missing " + name);
            }
            return Double.parseDouble(value);
        }

        boolean bool(String name) {
            String value = str(name);
            return "true".equalsIgnoreCase(value) || "1".equals(value) || "1.0".equals(value) || "on".equalsIgnoreCase(value);
        }
    }

    /** A JSON value as text; whole numbers without ".0" (ids may come as numbers). */
    static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            double value = element.getAsDouble();
            if (value == Math.rint(value) && Math.abs(value) < 1e15) {
                return String.valueOf((long) value);
            }
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getPath().replaceFirst("^/", "").split("/", 2);
            if (parts.length < 2 || !isEnv(parts[0])) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String env = parts[0];
            String path = parts[1];
            String query = exchange.getRequestURI().getRawQuery();
            Object[] file = Content.file(cloud, env, path, query);
            if (file != null) {
                send(exchange, 200, (String) file[0], (byte[]) file[1]);
                return;
            }
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject in = "GET".equals(method) ? queryParams(query) : bodyParams(exchange.getRequestBody());
            JsonObject reply;
            synchronized (cloud.lock) {
                cloud.requests.add(new Request(method, env, path, in.toString(), token));
                try {
                    reply = envelope(0, "success", cloud.answerWithoutData.remove(path) ? null : dispatch(new Call(env, path, in, token)));
                } catch (Fail fail) {
                    reply = envelope(fail.status, fail.getMessage(), fail.data);
                } catch (NotFound notFound) {
                    reply = null;
                }
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static boolean isEnv(String name) {
        for (String env : ENVS) {
            if (env.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JsonObject queryParams(String query) throws UnsupportedEncodingException {
        JsonObject in = new JsonObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (!parts[0].isEmpty()) {
                    in.addProperty(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                }
            }
        }
        return in;
    }

    private static JsonObject bodyParams(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = body.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    // ------------------------------------------------------------------ routing

    private JsonElement dispatch(Call c) {
        switch (c.path) {
            // login and tokens
            case "appLogin/login":
                return login(c);
            case "appLogin/refreshAccessToken":
                return refresh(c);
            case "appLogin/logout":
                return logout(c);
            // registration and passwords
            case "new/user/getCode":
                return getCode(c);
            case "new/user/checkCode":
                return checkCode(c);
            case "new/user/regist":
                return register(c);
            case "new/user/setPassword":
                return setPassword(c);
            case "user/getRegistEmail":
                return resendActivation(c);
            // the user
            case "user/selectUser":
                return userJson(user(c));
            case "user/changePassword":
                return changePassword(c);
            case "user/updateUser":
                return updateUser(c);
            case "user/pushNotification":
                return pushNotification(c);
            case "user/updateNotificationSettings":
                return notificationSettings(c);
            case "user/acceptProtocol":
                user(c).protocolstatus = 1;
                return null;
            case "user/reportToken":
                return reportToken(c);
            case "user/removeAccount":
                return removeAccount(c);
            case "user/feedbackEmail":
                return null;
            case "protocol/url":
                return Content.protocol(c.env, c.integer("type", 1));
            // homes
            case "homes/list":
                return homeList(c);
            case "homes/detail":
                return homeDetail(c);
            case "homes/zonesList":
            case "homesVT/zoneProgram":
            case "homesVT/zoneAttributes":
            case "zones/polling":
                return zones(reachable(home(c)).zones);
            case "homes/binding":
                return bind(c);
            case "homes/checkOnline":
                return checkOnline(c);
            case "homes/updateName":
                return rename(c);
            case "homes/removeHome":
                return removeHome(c);
            case "homes/localtionInfo":
                return home(c).location;
            case "homes/saveLocaltion":
                return saveLocation(c);
            case "homes/weathInfo":
                return weather(c);
            case "homes/demoWeather":
                return Content.weather(c.env, "Dublin");
            case "homes/changeFrostProtection":
                return frost(c);
            case "homes/saveQuickBoostTem":
                home(c).quickBoostTemperature = c.dbl("quickboosttemperature");
                return null;
            case "homes/holidayInfo":
                return holidayInfo(c);
            case "homes/setHoliday":
                return setHoliday(c);
            case "homes/cancelHoliday":
                return cancelHoliday(c);
            // groups and switches
            case "homesVT/groupList":
                return groupList(c);
            case "homesVT/groupZoneList":
                return zones(group(c).zones);
            case "homesVT/noGroupZoneList":
                return noGroupZones(c);
            case "homesVT/createGroup":
                return createGroup(c);
            case "homesVT/updateGroup":
                return updateGroup(c);
            case "homesVT/delGroup":
                return deleteGroup(c);
            case "homesVT/zoneAssociateGroup":
                return associate(c);
            case "homesVT/groupSet":
                home(c).groupSwitch = c.bool("groupSwitch");
                return null;
            case "homesVT/updateEcoSwitch":
                home(user(c), c.str("gatewayId")).ecoSwitch = c.bool("ecoSwitch");
                return null;
            // V1 zones
            case "zones/setTargetTemperature":
                v1Zone(c).target = c.dbl("temperature");
                return null;
            case "zones/setModel":
                return setMode(c);
            case "zones/boost":
                return boost(c);
            case "zones/quickboost":
                return quickBoost(c);
            case "zones/cancelBoost":
                return cancelBoost(c);
            case "zones/cancelAllBoost":
                return cancelAllBoost(c);
            case "zones/adv":
            case "zones/cancelAdv":
                return advance(c);
            case "zones/updateData":
                return updateSchedules(c);
            case "zones/copyData":
                return copySchedule(c);
            case "zones/batchUpdateName":
                return renameZones(c);
            // users of a home
            case "user/currentAccess":
                return access(homeMember(c));
            case "user/inviteUser":
                return invite(c);
            case "user/inviteUserList":
                return inviteList(c);
            case "user/inviteUserAccess":
                return access(otherMember(c, false));
            case "user/changRole":
                return changeRole(c);
            case "user/changAccess":
                return changeAccess(c);
            case "user/removeUsers":
                return removeUser(c);
            case "user/refreshInvite":
                return refreshInvite(c);
            case "user/removeInvite":
                return removeInvite(c);
            case "user/joinHome":
                return joinHome(c);
            // log, notifications, charts
            case "notifications/list":
                return activityLog(c);
            case "notifications/changeStatus":
                return noticeRead(c);
            case "deviceTem/list":
                return temperatureHistory(c);
            case "deviceTem/heatList":
                return heatingHistory(c);
            case "deviceTem/deleteAll":
                home(c).historyFrom = System.currentTimeMillis();
                return null;
            // help content
            case "faq/pageFaq":
                return Content.page(Content.faqs(c.integer("categroy", 1), device(c)), c.integer("pageNumber", 1), c.integer("pageSize", 20));
            case "video/pageVideo":
                return Content.page(Content.videos(c.env, device(c)), c.integer("pageNumber", 1), c.integer("pageSize", 20));
            case "tutorials/pageTutorials":
                return Content.page(Content.tutorials(c.env, device(c)), c.integer("pageNumber", 1), c.integer("pageSize", 20));
            case "tutorials/getPics":
                return Content.tutorialPictures(c.env, c.str("id"));
            case "contactUS/pageContactUS":
                return Content.page(Content.contacts(), c.integer("pageNumber", 1), c.integer("pageSize", 20));
            default:
                throw new NotFound();
        }
    }

    private static String device(Call c) {
        String device = c.str("device");
        return device == null || device.isEmpty() ? "PS" : device;
    }

    // ------------------------------------------------------------------ who is asking

    private Account user(Call c) {
        Session session = c.token == null ? null : cloud.sessionsByAccess.get(c.token);
        if (session == null) {
            throw new Fail(9, "The access token is invalid");
        } else if (session.account.removed) {
            throw new Fail(8, "This account has been deleted");
        } else if (session.expired) {
            throw new Fail(9, "The access token has expired");
        }
        return session.account;
    }

    /** A home the account belongs to, brought up to date. */
    private Gateway home(Account account, String gatewayId) {
        Gateway gateway = gatewayId == null ? null : cloud.gateways.get(gatewayId);
        if (gateway == null || gateway.member(account) == null) {
            throw new Fail(1, "This home was not found");
        }
        Devices.tick(cloud, gateway);
        return gateway;
    }

    private Gateway home(Call c) {
        return home(user(c), c.str("gateWayId"));
    }

    private Member homeMember(Call c) {
        Account account = user(c);
        return home(account, c.str("gateWayId")).member(account);
    }

    /** A home whose users and settings the caller may manage (owner, admin, installer). */
    private Gateway managedHome(Call c) {
        Account account = user(c);
        Gateway gateway = home(account, c.str("gateWayId"));
        if (!gateway.member(account).manager()) {
            throw new Fail(1, "You do not have permission to do this");
        }
        return gateway;
    }

    private static Gateway reachable(Gateway gateway) {
        if (!gateway.online) {
            throw new Fail(32, "This home is offline");
        } else if (!gateway.receiverOnline) {
            throw new Fail(45, "The receiver of this home is offline");
        }
        return gateway;
    }

    /** Another member (by id) of a home the caller manages, or any member when viewing only. */
    private Member otherMember(Call c, boolean manage) {
        Gateway gateway = manage ? managedHome(c) : home(c);
        Member member = gateway.memberById(c.str("id"));
        if (member == null) {
            throw new Fail(1, "This user was not found");
        }
        return member;
    }

    private Zone zone(Account account, String zoneId) {
        for (Gateway gateway : cloud.gateways.values()) {
            Zone zone = gateway.zoneById(zoneId);
            if (zone != null && gateway.member(account) != null) {
                Devices.tick(cloud, gateway);
                return zone;
            }
        }
        throw new Fail(1, "This zone was not found");
    }

    private Zone v1Zone(Call c) {
        Zone zone = zone(user(c), c.str("zoneid"));
        if (!Devices.v1(zone.gateway)) {
            throw new Fail(1, "This zone is controlled through its gateway");
        }
        return zone;
    }

    private Group group(Call c) {
        Account account = user(c);
        String groupId = c.str("groupId");
        for (Gateway gateway : cloud.gateways.values()) {
            for (Group group : gateway.groups) {
                if (group.id.equals(groupId) && gateway.member(account) != null) {
                    Devices.tick(cloud, gateway);
                    return group;
                }
            }
        }
        throw new Fail(1, "This group was not found");
    }

    private Gateway gatewayOf(Group group) {
        for (Gateway gateway : cloud.gateways.values()) {
            if (gateway.groups.contains(group)) {
                return gateway;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject tokens(Account account) {
        Session session = new Session(account, "at" + UUID.randomUUID().toString().replace("-", ""),
                "rt" + UUID.randomUUID().toString().replace("-", ""));
        cloud.sessionsByAccess.put(session.access, session);
        cloud.sessionsByRefresh.put(session.refresh, session);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token", session.access);
        tokens.addProperty("refresh_token", session.refresh);
        return tokens;
    }

    private JsonElement login(Call c) {
        Account account = cloud.findAccount(c.str("userName"));
        if (account == null) {
            throw new Fail(35, "This e-mail address is not registered");
        } else if (!account.activated) {
            throw new Fail(6, "This account has not been activated yet");
        } else if (!account.password.equals(c.str("password"))) {
            throw new Fail(5, "The password is incorrect");
        }
        return tokens(account);
    }

    private JsonElement refresh(Call c) {
        Session session = c.token == null ? null : cloud.sessionsByRefresh.remove(c.token);
        if (session == null) {
            throw new Fail(9, "The refresh token is invalid");
        }
        cloud.sessionsByAccess.remove(session.access);
        if (session.account.removed) {
            throw new Fail(8, "This account has been deleted");
        }
        return tokens(session.account);
    }

    private JsonElement logout(Call c) {
        user(c);
        Session session = cloud.sessionsByAccess.remove(c.token);
        cloud.sessionsByRefresh.remove(session.refresh);
        return null;
    }

    private void sendCode(String email, int type) {
        cloud.codeCounter++;
        String code = String.format(Locale.ROOT, "%06d", 100000 + Math.abs((email.hashCode() * 31 + cloud.codeCounter * 7919) % 900000));
        Map<Integer, Code> byType = cloud.codes.get(email);
        if (byType == null) {
            byType = new HashMap<>();
            cloud.codes.put(email, byType);
        }
        byType.put(type, new Code(code));
        cloud.lastCodes.put(email, code);
    }

    private Code code(String email, int type) {
        Map<Integer, Code> byType = cloud.codes.get(email);
        return byType == null ? null : byType.get(type);
    }

    private JsonElement getCode(Call c) {
        String email = CloudStandIn.key(c.str("email"));
        int type = c.integer("type", 1);
        if (!email.contains("@")) {
            throw new Fail(1, "Please enter a valid e-mail address");
        } else if (c.has("confirmEmail") && !CloudStandIn.key(c.str("confirmEmail")).equals(email)) {
            throw new Fail(1, "The e-mail addresses do not match");
        }
        Account account = cloud.findAccount(email);
        if (type == 2 && account == null) {
            throw new Fail(38, "This e-mail address is not registered");
        } else if (type != 2 && account != null && account.activated) {
            throw new Fail(4, "This e-mail address is already registered");
        } else if (account != null && !account.activated) {
            sendCode(email, 1);
            throw new Fail(6, "This account has not been activated yet. A new activation code was sent to " + email);
        }
        sendCode(email, type);
        return null;
    }

    private JsonElement checkCode(Call c) {
        String email = CloudStandIn.key(c.str("email"));
        int type = c.integer("type", 1);
        Code code = code(email, type);
        if (code == null || !code.code.equals(c.str("code"))) {
            throw new Fail(7, "The verification code is incorrect");
        }
        code.checked = true;
        Account account = cloud.findAccount(email);
        if (type == 1 && account != null && !account.activated) {
            account.activated = true;
            cloud.codes.get(email).remove(1);
        }
        return new JsonPrimitive(true);
    }

    private JsonElement register(Call c) {
        String email = CloudStandIn.key(c.str("email"));
        String password = c.str("password");
        Account account = cloud.findAccount(email);
        if (account != null && account.activated) {
            throw new Fail(4, "This e-mail address is already registered");
        } else if (!email.contains("@")) {
            throw new Fail(1, "Please enter a valid e-mail address");
        } else if (password == null || password.isEmpty()) {
            throw new Fail(1, "Please enter a password");
        } else if (c.has("confirmPassword") && !password.equals(c.str("confirmPassword"))) {
            throw new Fail(1, "The passwords do not match");
        }
        if (account == null) {
            account = new Account(cloud.newId(), email);
            cloud.accounts.add(account);
        }
        account.password = password;
        account.firstname = c.has("firstName") ? c.str("firstName") : "";
        account.lastname = c.has("lastName") ? c.str("lastName") : "";
        account.phonenumber = c.has("phoneNumber") ? c.str("phoneNumber") : "";
        Code code = code(email, 1);
        if (code != null && code.checked && code.code.equals(c.str("code"))) {
            account.activated = true;
            cloud.codes.get(email).remove(1);
        } else {
            sendCode(email, 1);
        }
        return new JsonPrimitive(account.id);
    }

    private JsonElement setPassword(Call c) {
        String email = CloudStandIn.key(c.str("email"));
        Account account = cloud.findAccount(email);
        Code code = code(email, 2);
        String password = c.str("password");
        if (account == null) {
            throw new Fail(38, "This e-mail address is not registered");
        } else if (code == null || !code.code.equals(c.str("code"))) {
            throw new Fail(7, "The verification code is incorrect");
        } else if (password == null || password.isEmpty() || (c.has("confirmPassword") && !password.equals(c.str("confirmPassword")))) {
            throw new Fail(1, "The passwords do not match");
        }
        account.password = password;
        cloud.codes.get(email).remove(2);
        return null;
    }

    private JsonElement resendActivation(Call c) {
        String email = CloudStandIn.key(c.str("email"));
        Account account = cloud.findAccount(email);
        if (account == null) {
            throw new Fail(38, "This e-mail address is not registered");
        } else if (account.activated) {
            throw new Fail(4, "This account is already activated");
        }
        sendCode(email, 1);
        return null;
    }

    private static JsonObject userJson(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("firstname", account.firstname);
        user.addProperty("lastname", account.lastname);
        user.addProperty("email", account.email);
        user.addProperty("phonenumber", account.phonenumber);
        user.addProperty("protocolstatus", account.protocolstatus);
        user.addProperty("systemmaintenance", account.systemmaintenance);
        user.addProperty("newsmarketing", account.newsmarketing);
        return user;
    }

    private JsonElement changePassword(Call c) {
        Account account = user(c);
        if (!account.password.equals(c.str("passwordHash"))) {
            throw new Fail(36, "The current password is incorrect");
        }
        String password = c.str("newPasswordHash");
        if (password == null || password.isEmpty()) {
            throw new Fail(1, "Please enter a new password");
        }
        account.password = password;
        return null;
    }

    private JsonElement updateUser(Call c) {
        Account account = user(c);
        if (c.has("firstName")) {
            account.firstname = c.str("firstName");
        }
        if (c.has("lastName")) {
            account.lastname = c.str("lastName");
        }
        if (c.has("phoneNumber")) {
            account.phonenumber = c.str("phoneNumber");
        }
        return null;
    }

    private JsonElement pushNotification(Call c) {
        Account account = user(c);
        if (c.has("systemMaintenance")) {
            account.systemmaintenance = c.bool("systemMaintenance");
        }
        if (c.has("newsMarketing")) {
            account.newsmarketing = c.bool("newsMarketing");
        }
        return null;
    }

    private JsonElement notificationSettings(Call c) {
        Account account = user(c);
        boolean on = "on".equals(c.str("button"));
        if (c.integer("type", 0) == 1) {
            account.newuserhasjoinedhome = on;
        } else if (c.integer("type", 0) == 2) {
            account.zonescheduleupdated = on;
        }
        return null;
    }

    private JsonElement reportToken(Call c) {
        Account account = user(c);
        String token = c.str("phoneToken");
        if (token != null) {
            account.pushTokens.remove(token);
            if (c.integer("type", 1) == 1) {
                account.pushTokens.add(token);
            }
        }
        return null;
    }

    /** The account goes; so do its homes (for their other users too) and its places in others. */
    private JsonElement removeAccount(Call c) {
        Account account = user(c);
        for (Gateway gateway : cloud.gateways.values()) {
            Member member = gateway.member(account);
            if (member != null && member.role == 3) {
                unbind(gateway);
            } else if (member != null) {
                gateway.members.remove(member);
                log(gateway, gateway.name, "User removed", account.name() + " has left the home");
            }
        }
        account.removed = true;
        return null;
    }

    // ------------------------------------------------------------------ homes

    private JsonElement homeList(Call c) {
        Account account = user(c);
        JsonArray homes = new JsonArray();
        for (Gateway gateway : cloud.gateways.values()) {
            if (gateway.member(account) != null) {
                Devices.tick(cloud, gateway);
                homes.add(Devices.homeJson(gateway));
            }
        }
        return homes;
    }

    private JsonElement homeDetail(Call c) {
        Account account = user(c);
        Gateway gateway = reachable(home(account, c.str("gateWayId")));
        JsonObject settings = new JsonObject();
        settings.addProperty("userid", account.id);
        settings.addProperty("newuserhasjoinedhome", account.newuserhasjoinedhome);
        settings.addProperty("zonescheduleupdated", account.zonescheduleupdated);
        JsonObject detail = new JsonObject();
        detail.add("homes", Devices.homeJson(gateway));
        detail.add("settings", settings);
        detail.add("curAccess", access(gateway.member(account)));
        detail.addProperty("wifiVersion", 10203);
        detail.addProperty("mcuVersion", 10001);
        return detail;
    }

    private static JsonArray zones(List<Zone> zones) {
        JsonArray list = new JsonArray();
        for (Zone zone : zones) {
            list.add(Devices.zoneJson(zone));
        }
        return list;
    }

    private JsonElement bind(Call c) {
        Account account = user(c);
        Gateway gateway = cloud.gateways.get(c.str("gateWayId"));
        if (gateway == null || !gateway.online) {
            throw new Fail(32, "The gateway is offline. Check that it is powered and connected to the Internet");
        } else if (gateway.member(account) != null) {
            throw new Fail(50, "You have already added this gateway");
        } else if (gateway.bound()) {
            throw new Fail(31, "This gateway has already been added by another user");
        }
        int role = c.integer("role", 3);
        Member member = new Member(cloud.newId());
        member.account = account;
        member.email = account.email;
        member.name = account.name();
        member.role = role == 7 ? 7 : 3;
        member.boost = true;
        member.schedules = true;
        member.inviteTime = System.currentTimeMillis();
        member.joinTime = member.inviteTime;
        gateway.members.add(member);
        log(gateway, gateway.name, "Home added", account.name() + " added the home");
        return null;
    }

    private JsonElement checkOnline(Call c) {
        user(c);
        Gateway gateway = cloud.gateways.get(c.str("gateWayId"));
        if (gateway == null || !gateway.online) {
            throw new Fail(32, "The gateway is offline");
        }
        JsonObject online = new JsonObject();
        online.addProperty("gateWayId", gateway.id);
        online.addProperty("online", true);
        return online;
    }

    private JsonElement rename(Call c) {
        Gateway gateway = managedHome(c);
        String name = c.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(1, "Please enter a name");
        }
        gateway.name = name;
        log(gateway, name, "Home renamed", "The home was renamed " + name);
        return null;
    }

    /** The owner removing a home unbinds the gateway for everybody; anyone else leaves it. */
    private JsonElement removeHome(Call c) {
        Account account = user(c);
        Gateway gateway = home(account, c.str("gateWayId"));
        Member member = gateway.member(account);
        if (member.role == 3) {
            unbind(gateway);
        } else {
            gateway.members.remove(member);
            cloud.broker.publishRemoval(gateway, account);
            log(gateway, gateway.name, "User removed", account.name() + " has left the home");
        }
        return null;
    }

    /** Back to a gateway plugged in but not bound; every user is told on device/remove. */
    private void unbind(Gateway gateway) {
        for (Member member : new ArrayList<>(gateway.members)) {
            if (member.account != null && !member.pending()) {
                cloud.broker.publishRemoval(gateway, member.account);
            }
        }
        gateway.members.clear();
        gateway.groups.clear();
        gateway.log.clear();
        gateway.location = null;
        gateway.name = "Home " + gateway.id;
    }

    private JsonElement saveLocation(Call c) {
        Gateway gateway = home(c);
        JsonObject location = new JsonObject();
        for (String name : new String[]{"gateWayId", "address", "city", "province", "country", "lat", "log"}) {
            location.addProperty(name, c.has(name) ? c.str(name) : "");
        }
        gateway.location = location;
        return null;
    }

    private JsonElement weather(Call c) {
        String city = Devices.city(home(c));
        return city.isEmpty() ? null : Content.weather(c.env, city);
    }

    private JsonElement frost(Call c) {
        Account account = user(c);
        Gateway gateway = home(account, c.str("gateWayId"));
        boolean on = "on".equals(c.str("button"));
        if (Devices.v1(gateway)) {
            gateway.frost = on;
            log(gateway, gateway.name, on ? "Frost protection on" : "Frost protection off",
                    "Frost protection was switched " + (on ? "on" : "off") + " by " + account.name());
        } else {
            int index = Devices.v3Layout(gateway) ? 6 : 2;
            Devices.applyPoints(cloud, gateway, gateway.id,
                    Collections.singletonList(TBAttribute.newTBAttribute(index, DataTypeEnum.BYTE, on ? 1 : 0)), account);
        }
        return null;
    }

    private JsonElement holidayInfo(Call c) {
        Gateway gateway = home(c);
        long start = gateway.holidayStart;
        long end = gateway.holidayEnd;
        if (!Devices.v1(gateway)) {
            boolean v3 = Devices.v3Layout(gateway);
            Integer from = gateway.attr(v3 ? 9 : 4);
            Integer to = gateway.attr(v3 ? 10 : 5);
            start = from == null || from == 0 ? 0 : Devices.localToMillis(from);
            end = to == null || to == 0 ? 0 : Devices.localToMillis(to);
        }
        JsonObject schedule = new JsonObject();
        schedule.addProperty("displayStartdate", start == 0 ? "" : Devices.serviceTime(start));
        schedule.addProperty("displayEnddate", end == 0 ? "" : Devices.serviceTime(end));
        schedule.addProperty("status", gateway.holidayStatus());
        JsonObject info = new JsonObject();
        info.add("zones", zones(gateway.zones));
        info.add("holidaySchedules", schedule);
        return info;
    }

    private JsonElement setHoliday(Call c) {
        Account account = user(c);
        Gateway gateway = home(account, c.str("gateWayId"));
        long start = parseTime(c.str("startTime"));
        long end = parseTime(c.str("endTime"));
        if (end <= start || end <= System.currentTimeMillis()) {
            throw new Fail(1, "The holiday must end after it starts, and in the future");
        }
        if (Devices.v1(gateway)) {
            gateway.holidayStart = start;
            gateway.holidayEnd = end;
            gateway.holidays.add(new long[]{start, end});
            log(gateway, gateway.name, "Holiday mode activated", "Holiday mode was activated by " + account.name());
        } else {
            holidayOverGateway(gateway, start, end, account);
        }
        return null;
    }

    private JsonElement cancelHoliday(Call c) {
        Account account = user(c);
        Gateway gateway = home(account, c.str("gateWayId"));
        if (Devices.v1(gateway)) {
            if (gateway.holidayStatus() != 0) {
                Devices.closeHoliday(gateway);
                log(gateway, gateway.name, "Holiday mode cancelled", "Holiday mode was cancelled by " + account.name());
            }
            gateway.holidayStart = 0;
            gateway.holidayEnd = 0;
        } else {
            holidayOverGateway(gateway, 0, 0, account);
        }
        return null;
    }

    /** A holiday set through HTTP on an MQTT gateway goes to it as the app's own command would. */
    private void holidayOverGateway(Gateway gateway, long start, long end, Account account) {
        long offset = Devices.nowLocal() - System.currentTimeMillis() / 1000;
        long from = start == 0 ? 0 : start / 1000 + offset;
        long to = end == 0 ? 0 : end / 1000 + offset;
        if (Devices.v3Layout(gateway)) {
            JsonObject data = new JsonObject();
            if (start != 0) {
                data.addProperty("holidayStartTime", from);
                data.addProperty("holidayEndTime", to);
            } else {
                data.addProperty("holidayStatus", 0);
            }
            Devices.applyHoliday(cloud, gateway, data, account);
        } else {
            List<TBAttribute> points = new ArrayList<>();
            points.add(TBAttribute.newTBAttribute(4, DataTypeEnum.INT, from));
            points.add(TBAttribute.newTBAttribute(5, DataTypeEnum.INT, to));
            points.add(TBAttribute.newTBAttribute(6, DataTypeEnum.BYTE, start == 0 ? 0 : 1));
            Devices.applyPoints(cloud, gateway, gateway.id, points, account);
        }
    }

    private static long parseTime(String text) {
        if (text != null) {
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss"}) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern);
                    format.setLenient(false);
                    return format.parse(text.trim()).getTime();
                } catch (ParseException e) {
                    // next pattern
                }
            }
        }
        throw new Fail(1, "The time is not valid: " + text);
    }

    // ------------------------------------------------------------------ groups

    private JsonElement groupList(Call c) {
        Gateway gateway = home(c);
        JsonArray groups = new JsonArray();
        for (Group group : gateway.groups) {
            JsonObject item = new JsonObject();
            item.addProperty("groupId", group.id);
            item.addProperty("name", group.name);
            item.add("devices", zones(group.zones));
            groups.add(item);
        }
        return groups;
    }

    private JsonElement noGroupZones(Call c) {
        Group group = group(c);
        List<Zone> others = new ArrayList<>(gatewayOf(group).zones);
        others.removeAll(group.zones);
        return zones(others);
    }

    private JsonElement createGroup(Call c) {
        Gateway gateway = home(c);
        String name = c.str("groupName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(1, "Please enter a group name");
        }
        Group group = new Group(cloud.newId(), name);
        gateway.groups.add(group);
        JsonObject item = new JsonObject();
        item.addProperty("groupId", group.id);
        item.addProperty("name", group.name);
        return item;
    }

    private JsonElement updateGroup(Call c) {
        Group group = group(c);
        String name = c.str("groupName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(1, "Please enter a group name");
        }
        group.name = name;
        return null;
    }

    private JsonElement deleteGroup(Call c) {
        Group group = group(c);
        gatewayOf(group).groups.remove(group);
        return null;
    }

    /** Adds zones to a group; zoneIdList holds zone ids, or zones (objects with a zoneid). */
    private JsonElement associate(Call c) {
        Group group = group(c);
        Gateway gateway = gatewayOf(group);
        JsonElement list = c.in.get("zoneIdList");
        if (list == null || !list.isJsonArray()) {
            throw new Fail(1, "No zones were chosen");
        }
        for (JsonElement item : list.getAsJsonArray()) {
            String zoneId = item.isJsonObject() ? text(item.getAsJsonObject().get("zoneid")) : text(item);
            Zone zone = gateway.zoneById(zoneId);
            if (zone == null) {
                throw new Fail(1, "This zone was not found");
            } else if (!group.zones.contains(zone)) {
                group.zones.add(zone);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ V1 zones

    private JsonElement setMode(Call c) {
        Account account = user(c);
        Zone zone = v1Zone(c);
        zone.mode = c.integer("model", zone.mode);
        zone.advance = false;
        log(zone.gateway, zone.name, Devices.modeName(zone.gateway, zone.mode) + " mode",
                Devices.modeName(zone.gateway, zone.mode) + " mode was activated by " + account.name());
        return null;
    }

    private JsonElement boost(Call c) {
        Account account = user(c);
        Zone zone = v1Zone(c);
        float hours = (float) c.dbl("hours");
        Devices.v1Boost(zone, hours, c.has("temperature") ? c.dbl("temperature") : zone.target);
        logBoost(zone, hours, account);
        return null;
    }

    private JsonElement quickBoost(Call c) {
        Account account = user(c);
        Zone zone = v1Zone(c);
        Devices.v1Boost(zone, 1, zone.gateway.quickBoostTemperature);
        logBoost(zone, 1, account);
        return null;
    }

    private static void logBoost(Zone zone, float hours, Account account) {
        String length = (hours == Math.rint(hours) ? String.valueOf((int) hours) : String.valueOf(hours))
                + (hours == 1 ? " hour" : " hours");
        log(zone.gateway, zone.name, "Boost for " + length, "Boost was activated for " + length + " by " + account.name());
    }

    private JsonElement cancelBoost(Call c) {
        Account account = user(c);
        Zone zone = v1Zone(c);
        if (zone.boost) {
            zone.boost = false;
            log(zone.gateway, zone.name, "Boost cancelled", "Boost was cancelled by " + account.name());
        }
        return null;
    }

    private JsonElement cancelAllBoost(Call c) {
        Account account = user(c);
        Gateway gateway = home(account, c.str("gateWayId"));
        for (Zone zone : gateway.zones) {
            if (zone.boost) {
                zone.boost = false;
                log(gateway, zone.name, "Boost cancelled", "Boost was cancelled by " + account.name());
            }
        }
        return null;
    }

    private JsonElement advance(Call c) {
        Account account = user(c);
        Zone zone = v1Zone(c);
        zone.advance = "zones/adv".equals(c.path);
        log(zone.gateway, zone.name, zone.advance ? "Advance activated" : "Advance cancelled",
                "Advance was " + (zone.advance ? "activated" : "cancelled") + " by " + account.name());
        return null;
    }

    /** data: [ZoneSchedule{zoneid, programmes: Programme}]. */
    private JsonElement updateSchedules(Call c) {
        Account account = user(c);
        JsonElement data = c.in.get("data");
        if (data == null || !data.isJsonArray()) {
            return null;
        }
        for (JsonElement item : data.getAsJsonArray()) {
            JsonObject schedule = item.getAsJsonObject();
            Zone zone = zone(account, text(schedule.get("zoneid")));
            JsonElement programme = schedule.get("programmes");
            if (programme == null || !programme.isJsonObject()) {
                continue;
            }
            for (int d = 0; d < 7; d++) {
                JsonElement day = programme.getAsJsonObject().get(WEEK[d]);
                if (day != null && day.isJsonObject()) {
                    Devices.v1SetDay(zone, d, day.getAsJsonObject());
                }
            }
            log(zone.gateway, zone.name, "Zone schedule updated", "The schedule of " + zone.name + " was updated by " + account.name());
        }
        return null;
    }

    /** data: CopyScheduleParam{originalId (a day id), zoneVos: [{zoneid, targetId (a day id)}]}. */
    private JsonElement copySchedule(Call c) {
        Account account = user(c);
        JsonObject data = c.in.getAsJsonObject("data");
        int originalId = Integer.parseInt(text(data.get("originalId")));
        String[][] source = null;
        for (Gateway gateway : cloud.gateways.values()) {
            if (gateway.member(account) != null && Devices.v1(gateway)) {
                for (Zone zone : gateway.zones) {
                    for (int d = 0; d < 7; d++) {
                        if (Devices.v1DayId(zone, d) == originalId) {
                            source = zone.v1Days[d];
                        }
                    }
                }
            }
        }
        if (source == null) {
            throw new Fail(1, "The day to copy was not found");
        }
        for (JsonElement item : data.getAsJsonArray("zoneVos")) {
            Zone zone = zone(account, text(item.getAsJsonObject().get("zoneid")));
            int targetId = Integer.parseInt(text(item.getAsJsonObject().get("targetId")));
            for (int d = 0; d < 7; d++) {
                if (Devices.v1DayId(zone, d) == targetId) {
                    for (int p = 0; p < 3; p++) {
                        zone.v1Days[d][p] = source[p].clone();
                    }
                }
            }
            log(zone.gateway, zone.name, "Zone schedule updated", "The schedule of " + zone.name + " was updated by " + account.name());
        }
        return null;
    }

    /** data: [ZoneName{zoneid, name, hotWater}]. */
    private JsonElement renameZones(Call c) {
        Gateway gateway = home(c);
        JsonElement data = c.in.get("data");
        if (data != null && data.isJsonArray()) {
            for (JsonElement item : data.getAsJsonArray()) {
                Zone zone = gateway.zoneById(text(item.getAsJsonObject().get("zoneid")));
                String name = text(item.getAsJsonObject().get("name"));
                if (zone != null && name != null && !name.trim().isEmpty()) {
                    zone.name = name;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ users of a home

    /** UserAccess{homeuserid, homemanagement, schedulesmanagement, roleId, boost}. */
    private static JsonObject access(Member member) {
        JsonObject access = new JsonObject();
        access.addProperty("homeuserid", member.id);
        access.addProperty("homemanagement", member.manager());
        access.addProperty("schedulesmanagement", member.schedules);
        access.addProperty("roleId", member.role);
        access.addProperty("boost", member.boost);
        return access;
    }

    /** users: [SimpleInviteUser{name, email}]: each becomes a pending user (role 6). */
    private JsonElement invite(Call c) {
        Account account = user(c);
        Gateway gateway = managedHome(c);
        JsonElement users = c.in.get("users");
        if (users == null || !users.isJsonArray() || users.getAsJsonArray().size() == 0) {
            throw new Fail(1, "Please enter who to invite");
        }
        for (JsonElement item : users.getAsJsonArray()) {
            String email = CloudStandIn.key(text(item.getAsJsonObject().get("email")));
            String name = text(item.getAsJsonObject().get("name"));
            if (!email.contains("@")) {
                throw new Fail(1, "Please enter a valid e-mail address");
            }
            Member existing = null;
            for (Member member : gateway.members) {
                if (email.equals(CloudStandIn.key(member.email))) {
                    existing = member;
                }
            }
            if (existing != null && !existing.pending()) {
                throw new Fail(1, email + " is already a user of this home");
            }
            Member member = existing != null ? existing : new Member(cloud.newId());
            member.email = email;
            member.name = name == null || name.isEmpty() ? email : name;
            member.role = 6;
            member.inviteTime = System.currentTimeMillis();
            if (existing == null) {
                gateway.members.add(member);
            }
            log(gateway, gateway.name, "User invited", account.name() + " invited " + member.name);
        }
        return null;
    }

    /** [InviteUser{id, roleid, name, email, invitetime, jointime, isShow}]; isShow: can manage. */
    private JsonElement inviteList(Call c) {
        Account account = user(c);
        Gateway gateway = home(account, c.str("gateWayId"));
        Member viewer = gateway.member(account);
        JsonArray list = new JsonArray();
        for (Member member : gateway.members) {
            JsonObject user = new JsonObject();
            user.addProperty("id", member.id);
            user.addProperty("roleid", member.role);
            String name = member.account != null ? member.account.name() : member.name;
            user.addProperty("name", name);
            user.addProperty("email", member.email);
            user.addProperty("invitetime", Devices.serviceTime(member.inviteTime));
            user.addProperty("jointime", member.pending() ? "" : Devices.serviceTime(member.joinTime));
            user.addProperty("isShow", viewer.manager() && member != viewer && member.role != 3);
            user.addProperty("isDelete", false);
            list.add(user);
        }
        return list;
    }

    private JsonElement changeRole(Call c) {
        Member member = otherMember(c, true);
        int role = c.integer("role", member.role);
        if (member.role == 3 || member.pending() || (role != 4 && role != 5)) {
            throw new Fail(1, "This role can't be changed");
        }
        member.role = role;
        return null;
    }

    private JsonElement changeAccess(Call c) {
        Member member = otherMember(c, true);
        boolean on = "on".equals(c.str("button"));
        if (c.integer("type", 0) == 1) {
            member.boost = on;
        } else if (c.integer("type", 0) == 2) {
            member.schedules = on;
        }
        return null;
    }

    private JsonElement removeUser(Call c) {
        Gateway gateway = managedHome(c);
        Member member = otherMember(c, true);
        if (member.role == 3) {
            throw new Fail(1, "The owner can't be removed");
        }
        gateway.members.remove(member);
        if (member.account != null && !member.pending()) {
            cloud.broker.publishRemoval(gateway, member.account);
            log(gateway, gateway.name, "User removed", member.account.name() + " was removed from the home");
        }
        return null;
    }

    private JsonElement refreshInvite(Call c) {
        Member member = otherMember(c, true);
        if (!member.pending()) {
            throw new Fail(1, "This user has already joined");
        }
        member.inviteTime = System.currentTimeMillis();
        return null;
    }

    private JsonElement removeInvite(Call c) {
        Gateway gateway = managedHome(c);
        Member member = otherMember(c, true);
        if (!member.pending()) {
            throw new Fail(1, "This user has already joined");
        }
        gateway.members.remove(member);
        return null;
    }

    /** Joins the home of an invite code, as user (role 5) with boost access; 11 if already in. */
    private JsonElement joinHome(Call c) {
        Account account = user(c);
        String code = c.str("invitecode");
        Gateway gateway = null;
        for (Gateway candidate : cloud.gateways.values()) {
            if (candidate.bound() && candidate.inviteCode.equalsIgnoreCase(code == null ? "" : code.trim())) {
                gateway = candidate;
            }
        }
        if (gateway == null) {
            throw new Fail(1, "The invite code is not valid");
        }
        Devices.tick(cloud, gateway);
        if (gateway.member(account) != null) {
            throw new Fail(11, "You have already joined this home", Devices.homeJson(gateway));
        }
        Member member = null;
        for (Member candidate : gateway.members) {
            if (candidate.pending() && account.email.equals(CloudStandIn.key(candidate.email))) {
                member = candidate;
            }
        }
        if (member == null) {
            member = new Member(cloud.newId());
            member.inviteTime = System.currentTimeMillis();
            gateway.members.add(member);
        }
        member.account = account;
        member.email = account.email;
        member.name = account.name();
        member.role = 5;
        member.boost = true;
        member.schedules = false;
        member.joinTime = System.currentTimeMillis();
        log(gateway, gateway.name, "New User", account.name() + " has joined the home");
        return Devices.homeJson(gateway);
    }

    // ------------------------------------------------------------------ log and notifications

    static void log(Gateway gateway, String location, String title, String message) {
        JsonObject entry = new JsonObject();
        entry.addProperty("location", location);
        entry.addProperty("title", title);
        entry.addProperty("message", message);
        entry.addProperty("addedon", Devices.serviceTime(System.currentTimeMillis()));
        gateway.log.add(entry);
    }

    /** PageList{total, rows: [ActivityLog]}, newest first. */
    private JsonElement activityLog(Call c) {
        Gateway gateway = home(c);
        JsonArray all = new JsonArray();
        for (int i = gateway.log.size() - 1; i >= 0; i--) {
            all.add(gateway.log.get(i));
        }
        return Content.page(all, c.integer("pageNumber", 1), c.integer("pageSize", 20));
    }

    private JsonElement noticeRead(Call c) {
        user(c);
        for (Notice notice : cloud.notices) {
            if (notice.id.equals(c.str("id"))) {
                notice.read = true;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ charts

    /**
     * [TempPoint{time, temperature x10, isHoliday}] every four hours (00:00, 04:00 ...) from the
     * start of the zone's history, made from its temperature now, the same every time asked.
     */
    private JsonElement temperatureHistory(Call c) {
        Zone zone = zone(user(c), c.str("zoneid"));
        long from = Math.max(parseTime(c.str("startTime")), zone.gateway.historyFrom);
        long to = Math.min(parseTime(c.str("endTime")), System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(from);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        while (time.getTimeInMillis() < from || time.get(Calendar.HOUR_OF_DAY) % 4 != 0) {
            time.add(Calendar.HOUR_OF_DAY, 1);
        }
        JsonArray points = new JsonArray();
        for (; time.getTimeInMillis() <= to; time.add(Calendar.HOUR_OF_DAY, 4)) {
            long step = time.getTimeInMillis() / (4 * 3600 * 1000L);
            JsonObject point = new JsonObject();
            point.addProperty("time", format.format(time.getTime()));
            point.addProperty("temperature", Devices.current(zone) + (int) ((step + zone.index * 3) % 7) - 3);
            point.addProperty("isHoliday", inHoliday(zone.gateway, time.getTimeInMillis()) ? 1 : 0);
            points.add(point);
        }
        return points;
    }

    /** [UsedTimePoint{time (that day, 12:00), heatingTime (seconds), isHoliday}], one a day. */
    private JsonElement heatingHistory(Call c) {
        Gateway gateway = home(user(c), c.str("gatewayId"));
        long from = Math.max(parseTime(c.str("startTime")), gateway.historyFrom);
        long to = Math.min(parseTime(c.str("endTime")), System.currentTimeMillis());
        int heating = 0;
        for (Zone zone : gateway.zones) {
            heating += zone.heating() ? 1 : 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from);
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonArray points = new JsonArray();
        for (; day.getTimeInMillis() <= to; day.add(Calendar.DAY_OF_MONTH, 1)) {
            long number = day.getTimeInMillis() / (24 * 3600 * 1000L);
            JsonObject point = new JsonObject();
            point.addProperty("time", format.format(day.getTime()));
            point.addProperty("heatingTime", (int) Math.min(24 * 3600, 3600L * Math.min(heating, 6) + 1800 + (number * 37 % 13) * 300));
            point.addProperty("isHoliday", inHoliday(gateway, day.getTimeInMillis()) ? 1 : 0);
            points.add(point);
        }
        return points;
    }

    private static boolean inHoliday(Gateway gateway, long time) {
        for (long[] holiday : gateway.holidays) {
            if (holiday[0] <= time && time < holiday[1]) {
                return true;
            }
        }
        return false;
    }
}
