/*
 * Stand-in for the maker's cloud (not reachable here): its HTTP API, its MQTT broker and the
 * gateways and zones it commands, all in this process and listening only on this machine.
 *
 *   HTTP  127.0.0.1:18080, one cloud behind the four base URLs /develop/, /test/, /europe/ and
 *         /official/ (JDK HttpServer). Every API path the app sends is answered in the envelope
 *         {status, message, data} (see Api); the pages, pictures and videos it hands out are
 *         served here too (see Content).
 *   MQTT  127.0.0.1:18883 (official), 9883 (develop, test) and 8883 (europe test), one Moquette
 *         broker each, sharing the same gateways (see Broker). A client connects with the user
 *         name "<user id>/<phone uuid>" and a valid access token of that user as password.
 *
 * State lives in memory and is built by the app's own calls: accounts by new/user/getCode,
 * checkCode and regist; homes by binding a gateway that a test has "plugged in" with
 * installGateway. The public methods below are the hooks tests use to arrange and read it.
 * start() from another class loader (Robolectric sandboxes) stops the instance left running by
 * the previous one, so the ports never stay blocked.
 */
package cloud;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CloudStandIn {
    public static final int HTTP_PORT = 18080;
    /** Official first: the port App uses. */
    public static final int[] MQTT_PORTS = {18883, 9883, 8883};

    /** Key in System.getProperties() of the running instance, whichever class loader made it. */
    private static final String HANDLE = "cloud.CloudStandIn.running";
    private static CloudStandIn running;

    final Object lock = new Object();
    private HttpServer http;
    private ExecutorService httpThreads;
    final Broker broker = new Broker(this);
    final Api api = new Api(this);

    // State (guarded by lock)
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Session> sessionsByAccess = new HashMap<>();
    final Map<String, Session> sessionsByRefresh = new HashMap<>();
    /** e-mail -> type (1 register, 2 password) -> code. */
    final Map<String, Map<Integer, Code>> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Gateway> gateways = new TreeMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();
    /** Paths whose next call answers success with no data and does nothing. */
    final Set<String> answerWithoutData = new HashSet<>();
    private long nextId = 1000;
    int codeCounter;

    private CloudStandIn() {
    }

    /**
     * Starts the stand-in, or returns the one already running in this class loader. An instance
     * left running by another class loader is stopped first.
     */
    public static synchronized CloudStandIn start() {
        if (running != null) {
            return running;
        }
        Object other = System.getProperties().get(HANDLE);
        if (other != null) {
            try {
                other.getClass().getMethod("stop").invoke(other);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.getProperties().remove(HANDLE);
        }
        CloudStandIn cloud = new CloudStandIn();
        try {
            cloud.open();
        } catch (IOException e) {
            cloud.close();
            throw new IllegalStateException("The cloud stand-in could not start", e);
        }
        running = cloud;
        System.getProperties().put(HANDLE, cloud);
        return cloud;
    }

    private void open() throws IOException {
        httpThreads = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "cloud-http");
                t.setDaemon(true);
                return t;
            }
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 0);
        http.createContext("/", api);
        http.setExecutor(httpThreads);
        http.start();
        broker.start(MQTT_PORTS);
    }

    private void close() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (httpThreads != null) {
            httpThreads.shutdownNow();
            httpThreads = null;
        }
        broker.stop();
    }

    /** Stops both servers and frees their ports. */
    public void stop() {
        synchronized (CloudStandIn.class) {
            close();
            if (running == this) {
                running = null;
            }
            if (System.getProperties().get(HANDLE) == this) {
                System.getProperties().remove(HANDLE);
            }
        }
    }

    /** Forgets every account, token, code, gateway, notice and logged request. */
    public void reset() {
        synchronized (lock) {
            accounts.clear();
            sessionsByAccess.clear();
            sessionsByRefresh.clear();
            codes.clear();
            lastCodes.clear();
            gateways.clear();
            notices.clear();
            requests.clear();
            nextId = 1000;
            codeCounter = 0;
        }
    }

    // ------------------------------------------------------------------ test hooks

    /**
     * Plugs in a gateway at a home: it is online and not yet bound. deviceType 1 is an HTTP-only
     * V1 gateway, 2 a V2, 3 a V3 and 4 a GW04 (EMBER-TS2/EMBER-RS act as V2, EMBER-PS2/EMBER-US as
     * V3). It has zoneCount zones ("Zone 1"...), each with its attributes and weekly schedule. A
     * gateway of the same id is replaced.
     */
    public Gateway installGateway(String gatewayId, int deviceType, String sysTemType, int zoneCount) {
        synchronized (lock) {
            Gateway gateway = new Gateway(gatewayId, deviceType, sysTemType == null ? "" : sysTemType, newInviteCode());
            for (int i = 0; i < zoneCount; i++) {
                gateway.zones.add(new Zone(gateway, newId(), i));
            }
            Devices.install(gateway);
            gateways.put(gatewayId, gateway);
            return gateway;
        }
    }

    /** The next call to this API path answers status 0 with data null, and changes nothing. */
    public void answerNextWithoutData(String path) {
        synchronized (lock) {
            answerWithoutData.add(path);
        }
    }

    /** The last code "e-mailed" to this address (registration, activation or password), or null. */
    public String codeSentTo(String email) {
        synchronized (lock) {
            return lastCodes.get(key(email));
        }
    }

    /** Every access token handed out so far now answers status 9; refresh tokens still work. */
    public void expireAccessTokens() {
        synchronized (lock) {
            for (Session session : sessionsByAccess.values()) {
                session.expired = true;
            }
        }
    }

    /**
     * Publishes an in-app notification to one user (or, with userId null, to everybody) on the
     * app's notification topics, and keeps it for notifications/changeStatus.
     */
    public Notice notify(String userId, String title, String message, int type) {
        synchronized (lock) {
            Notice notice = new Notice(newId(), userId, title, message, type);
            notices.add(notice);
            broker.publishNotice(notice);
            return notice;
        }
    }

    /** The notifications sent so far, with their read flags. */
    public List<Notice> notices() {
        synchronized (lock) {
            return new ArrayList<>(notices);
        }
    }

    /** Pending invitations to this address, one per home. */
    public List<Invitation> invitationsFor(String email) {
        synchronized (lock) {
            List<Invitation> list = new ArrayList<>();
            for (Gateway gateway : gateways.values()) {
                for (Member member : gateway.members) {
                    if (member.pending() && key(email).equals(key(member.email))) {
                        list.add(new Invitation(gateway, member));
                    }
                }
            }
            return list;
        }
    }

    public Account account(String email) {
        synchronized (lock) {
            return findAccount(email);
        }
    }

    /** The installed gateway (the home once bound), brought up to date; null if none. */
    public Gateway home(String gatewayId) {
        synchronized (lock) {
            Gateway gateway = gateways.get(gatewayId);
            if (gateway != null) {
                Devices.tick(this, gateway);
            }
            return gateway;
        }
    }

    /** Zone zoneIndex (from 0) of a gateway, brought up to date; null if none. */
    public Zone zone(String gatewayId, int zoneIndex) {
        Gateway gateway = home(gatewayId);
        if (gateway == null || zoneIndex < 0 || zoneIndex >= gateway.zones.size()) {
            return null;
        }
        return gateway.zones.get(zoneIndex);
    }

    /** Every API request so far, in order. */
    public List<Request> requests() {
        synchronized (lock) {
            return new ArrayList<>(requests);
        }
    }

    /** An offline gateway answers 32 to homes/detail, homes/binding and homes/checkOnline. */
    public void setGatewayOnline(String gatewayId, boolean online) {
        synchronized (lock) {
            gateways.get(gatewayId).online = online;
        }
    }

    /** With its receiver offline a gateway answers 45 to homes/detail and zones/polling. */
    public void setReceiverOnline(String gatewayId, boolean online) {
        synchronized (lock) {
            gateways.get(gatewayId).receiverOnline = online;
        }
    }

    /** A zone going off or on line; reported on /upload/thermostat. */
    public void setZoneOnline(String gatewayId, int zoneIndex, boolean online) {
        synchronized (lock) {
            Zone zone = gateways.get(gatewayId).zones.get(zoneIndex);
            zone.online = online;
            broker.publishZoneLine(zone);
        }
    }

    /** The room temperature a zone measures; reported on /upload/pointdata. */
    public void setZoneTemperature(String gatewayId, int zoneIndex, double celsius) {
        synchronized (lock) {
            Zone zone = gateways.get(gatewayId).zones.get(zoneIndex);
            Devices.setCurrentTemperature(this, zone, celsius);
        }
    }

    // ------------------------------------------------------------------ shared helpers

    String newId() {
        return String.valueOf(++nextId);
    }

    private String newInviteCode() {
        while (true) {
            String code = String.format(Locale.ROOT, "%05X", (nextId * 2654435761L + 0x1F2E3) % 0xFFFFF);
            nextId++;
            boolean used = false;
            for (Gateway gateway : gateways.values()) {
                used |= gateway.inviteCode.equals(code);
            }
            if (!used) {
                return code;
            }
        }
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    Account findAccount(String email) {
        for (Account account : accounts) {
            if (!account.removed && account.email.equals(key(email))) {
                return account;
            }
        }
        return null;
    }

    Account findAccountById(String id) {
        for (Account account : accounts) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    Gateway gatewayByUid(String uid) {
        for (Gateway gateway : gateways.values()) {
            if (gateway.uid.equals(uid)) {
                return gateway;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ model

    /** A registered account. Passwords are kept as the app sends them (it does not hash). */
    public static class Account {
        public final String id;
        public final String email;
        public String password;
        public String firstname = "";
        public String lastname = "";
        public String phonenumber = "";
        /** 2 until the terms are accepted (user/acceptProtocol), then 1. */
        public int protocolstatus = 2;
        public boolean systemmaintenance;
        public boolean newsmarketing;
        public boolean activated;
        public boolean removed;
        public boolean newuserhasjoinedhome = true;
        public boolean zonescheduleupdated = true;
        public final List<String> pushTokens = new ArrayList<>();

        Account(String id, String email) {
            this.id = id;
            this.email = key(email);
        }

        /** First and last name, or the e-mail address when both are empty. */
        public String name() {
            String name = (firstname + " " + lastname).trim();
            return name.isEmpty() ? email : name;
        }
    }

    /** One login: an access token and the refresh token that renews it. */
    static class Session {
        final Account account;
        final String access;
        final String refresh;
        boolean expired;

        Session(Account account, String access, String refresh) {
            this.account = account;
            this.access = access;
            this.refresh = refresh;
        }
    }

    /** A code e-mailed for registration (type 1) or a new password (type 2). */
    static class Code {
        final String code;
        boolean checked;

        Code(String code) {
            this.code = code;
        }
    }

    /**
     * A user's place in a home: role 3 owner, 4 admin, 5 user, 6 invited (pending), 7 installer.
     * Its id is the InviteUser id and the UserAccess homeuserid.
     */
    public static class Member {
        public final String id;
        public Account account;
        public String email;
        public String name;
        public int role;
        public boolean boost;
        public boolean schedules;
        public long inviteTime;
        public long joinTime;

        Member(String id) {
            this.id = id;
        }

        public boolean pending() {
            return role == 6;
        }

        public boolean manager() {
            return role == 3 || role == 4 || role == 7;
        }
    }

    /** A group of zones (homesVT/*). */
    public static class Group {
        public final String id;
        public String name;
        public final List<Zone> zones = new ArrayList<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * A gateway plugged in at a home, and the home it becomes once bound. V2, V3 and GW04
     * gateways keep their home-level state in attrs (V2 layout: 2 frost, 4/5 holiday start/end,
     * 6 holiday status; V3 layout: 4 holiday status, 5 holiday hours, 6 frost, 9/10 holiday
     * start/end; times in device-local epoch seconds); a V1 gateway in plain fields.
     */
    public static class Gateway {
        public final String id;
        public final int deviceType;
        public final String sysTemType;
        public final String productId;
        public final String uid;
        public String inviteCode;
        public String name;
        public boolean online = true;
        public boolean receiverOnline = true;
        public final List<Zone> zones = new ArrayList<>();
        public final TreeMap<Integer, Integer> attrs = new TreeMap<>();
        public boolean frost;
        /** V1 holiday, epoch ms; 0 when none. */
        public long holidayStart;
        public long holidayEnd;
        public double quickBoostTemperature = 22.0;
        public boolean groupSwitch;
        public boolean ecoSwitch;
        public JsonObject location;
        public final List<Member> members = new ArrayList<>();
        public final List<Group> groups = new ArrayList<>();
        /** The activity log, oldest first: {location, title, message, addedon}. */
        final List<JsonObject> log = new ArrayList<>();
        /** Holiday periods seen, epoch ms, for the charts' holiday flags. */
        final List<long[]> holidays = new ArrayList<>();
        final long installedAt = System.currentTimeMillis();
        /** Chart history starts here: two weeks before installation, or at deviceTem/deleteAll. */
        long historyFrom = installedAt - 14L * 24 * 3600 * 1000;

        Gateway(String id, int deviceType, String sysTemType, String inviteCode) {
            this.id = id;
            this.deviceType = deviceType;
            this.sysTemType = sysTemType;
            this.inviteCode = inviteCode;
            this.productId = Devices.productIdFor(deviceType);
            this.uid = "uid" + id;
            this.name = "Home " + id;
        }

        /** The type the app works with (Home.getDeviceType): GW04 maps to 2 or 3 by system type. */
        public int appType() {
            if (deviceType == 4) {
                if ("EMBER-TS2".equals(sysTemType) || "EMBER-RS".equals(sysTemType)) {
                    return 2;
                } else if ("EMBER-PS2".equals(sysTemType) || "EMBER-US".equals(sysTemType)) {
                    return 3;
                }
            }
            return deviceType;
        }

        public boolean frost() {
            return Devices.frost(this);
        }

        /** 0 none, 1 running, 2 waiting to start. */
        public int holidayStatus() {
            return Devices.holidayStatus(this);
        }

        public Integer attr(int index) {
            return attrs.get(index);
        }

        public Member member(Account account) {
            for (Member member : members) {
                if (member.account == account && !member.pending()) {
                    return member;
                }
            }
            return null;
        }

        public Member memberById(String id) {
            for (Member member : members) {
                if (member.id.equals(id)) {
                    return member;
                }
            }
            return null;
        }

        public Zone zoneById(String zoneId) {
            for (Zone zone : zones) {
                if (zone.id.equals(zoneId)) {
                    return zone;
                }
            }
            return null;
        }

        public boolean bound() {
            for (Member member : members) {
                if (!member.pending()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A zone (thermostat) of a gateway. V2, V3 and GW04 zones keep their state in attrs (indexes
     * of the app's V2AttributeIndex / V3AttributeIndex, temperatures x10, times in device-local
     * epoch seconds) and their week in days, Sunday first; a V1 zone in plain fields and v1Days,
     * Monday first.
     */
    public static class Zone {
        public final Gateway gateway;
        public final String id;
        public final int index;
        public final String mac;
        public String name;
        public boolean online = true;
        public final TreeMap<Integer, Integer> attrs = new TreeMap<>();
        /** Per day: 6 periods {time, temperature x10}, or 3 windows {start, end}; times as hour*10+min/10. */
        final int[][][] days = new int[7][][];
        final String[] programTypes = new String[7];
        int preBoostTarget;
        // V1 zones
        int mode;
        double target = 20.0;
        double current;
        boolean boost;
        double boostTemperature;
        float boostHours;
        long boostEnd;
        double preBoost;
        boolean advance;
        final String[][][] v1Days = new String[7][3][];

        Zone(Gateway gateway, String id, int index) {
            this.gateway = gateway;
            this.id = id;
            this.index = index;
            this.mac = gateway.id + "Z" + (index + 1);
            this.name = "Zone " + (index + 1);
        }

        /** The mode code as the device has it (V2 layout 0/1/4/9/10, V3 and V1 0/1/2/3). */
        public int mode() {
            return Devices.mode(this);
        }

        /** The temperature the zone heats to now, in degrees (boost, mode and schedule applied). */
        public double target() {
            return Devices.effectiveTarget(this) / 10.0;
        }

        public double current() {
            return Devices.current(this) / 10.0;
        }

        public boolean boost() {
            return Devices.boost(this);
        }

        public double boostTemperature() {
            return Devices.boostTemperature(this) / 10.0;
        }

        public boolean advance() {
            return Devices.advance(this);
        }

        public boolean heating() {
            return Devices.heating(this) == 2;
        }

        public Integer attr(int index) {
            return attrs.get(index);
        }

        /** Day d of the week (Sunday 0): periods {time, temperature x10} or windows {start, end}. */
        public int[][] day(int d) {
            return days[d];
        }

        /** The programme type a GW04 keeps for day d (Sunday 0). */
        public String programType(int d) {
            return programTypes[d];
        }

        /** Day d of a V1 week (Monday 0): {start, end} "HH:mm" of P1..P3. */
        public String[][] v1Day(int d) {
            return v1Days[d];
        }
    }

    /** An in-app notification sent with notify(). */
    public static class Notice {
        public final String id;
        public final String userId;
        public final String title;
        public final String message;
        public final int type;
        public boolean read;

        Notice(String id, String userId, String title, String message, int type) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.message = message;
            this.type = type;
        }
    }

    /** A pending invitation to a home, as the invitee's e-mail would carry it. */
    public static class Invitation {
        public final String gatewayId;
        public final String homeName;
        public final String inviteCode;
        public final String memberId;
        public final String name;
        public final String email;

        Invitation(Gateway gateway, Member member) {
            this.gatewayId = gateway.id;
            this.homeName = gateway.name;
            this.inviteCode = gateway.inviteCode;
            this.memberId = member.id;
            this.name = member.name;
            this.email = member.email;
        }
    }

    /** One API request: method, environment, path below the base URL, parameters as JSON. */
    public static class Request {
        public final String method;
        public final String env;
        public final String path;
        public final String body;
        public final String token;

        Request(String method, String env, String path, String body, String token) {
            this.method = method;
            this.env = env;
            this.path = path;
            this.body = body;
            this.token = token;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }
}
