/*
 * Part of the cloud stand-in (see CloudStandIn): the MQTT side. One Moquette broker per port, in
 * memory, bound to 127.0.0.1, with telemetry and persistence off. A client is let in only when its
 * user name is "<user id>/..." (the app's "<User.id>/<phone uuid>", also its client id) and its
 * password is a valid access token of that user. The gateways hear the app's commands on
 * <productId>/<uid>/download/pointdata, /download/programme and /download/holiday, and answer as
 * a gateway would on /upload/pointdata (only the attributes set or changed), /upload/programme
 * and /upload/thermostat, in {"common": {...}, "data": ...}. Home removals go to
 * <productId>/<userId>/device/remove, notifications to the app's notificationApp topics.
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.topband.lib.itv.Base64Util;
import com.topband.lib.itv.DataTypeEnum;
import com.topband.lib.itv.ITVTools;
import com.topband.lib.itv.TBAttribute;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import cloud.CloudStandIn.Account;
import cloud.CloudStandIn.Gateway;
import cloud.CloudStandIn.Notice;
import cloud.CloudStandIn.Session;
import cloud.CloudStandIn.Zone;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

final class Broker {
    static final String NOTICE_PRODUCT_ID = "7a55b4635f4b4003a161759a676c424e";

    private final CloudStandIn cloud;
    private final List<Server> servers = new ArrayList<>();
    private int serial;

    Broker(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    void start(int[] ports) throws IOException {
        File dataPath = new File("target/cloud-stand-in");
        for (int port : ports) {
            Properties properties = new Properties();
            properties.setProperty("host", "127.0.0.1");
            properties.setProperty("port", String.valueOf(port));
            properties.setProperty("allow_anonymous", "false");
            properties.setProperty("persistence_enabled", "false");
            properties.setProperty("telemetry_enabled", "false");
            properties.setProperty("data_path", dataPath.getAbsolutePath() + File.separator);
            Server server = new Server();
            servers.add(server);
            server.startServer(new MemoryConfig(properties), Collections.singletonList(new Gateways()), null,
                    new Authenticator(), new Authorizator());
        }
    }

    void stop() {
        for (Server server : servers) {
            server.stopServer();
        }
        servers.clear();
    }

    // ------------------------------------------------------------------ publishing

    private void publish(String topic, JsonObject message) {
        byte[] payload = new Gson().toJson(message).getBytes(StandardCharsets.UTF_8);
        for (Server server : servers) {
            server.internalPublish(MqttMessageBuilders.publish()
                    .topicName(topic)
                    .retained(false)
                    .qos(MqttQoS.AT_MOST_ONCE)
                    .payload(Unpooled.copiedBuffer(payload))
                    .build(), "cloud-stand-in");
        }
    }

    private JsonObject message(String productId, String uid, String gatewayId, JsonElement data) {
        JsonObject common = new JsonObject();
        common.addProperty("timestamp", System.currentTimeMillis());
        common.addProperty("serial", ++serial);
        common.addProperty("productId", productId);
        common.addProperty("uid", uid);
        common.addProperty("userId", "");
        common.addProperty("gatewayId", gatewayId);
        JsonObject message = new JsonObject();
        message.add("common", common);
        message.add("data", data);
        return message;
    }

    /** Reports attributes of the home (mac = gateway id) or of a zone; nothing when empty. */
    void publishPoints(Gateway g, String mac, Map<Integer, Integer> points) {
        if (points.isEmpty()) {
            return;
        }
        List<TBAttribute> attributes = new ArrayList<>();
        for (Map.Entry<Integer, Integer> point : points.entrySet()) {
            int value = point.getValue();
            DataTypeEnum type = value >= 0 && value <= 255 ? DataTypeEnum.BYTE
                    : value >= Short.MIN_VALUE && value <= Short.MAX_VALUE ? DataTypeEnum.SIGNED_SHORT
                    : DataTypeEnum.INT;
            attributes.add(TBAttribute.newTBAttribute(point.getKey(), type, value));
        }
        JsonObject data = new JsonObject();
        data.addProperty("mac", mac);
        data.addProperty("pointData", ITVTools.parseBase64(attributes));
        publish(g.productId + "/" + g.uid + "/upload/pointdata", message(g.productId, g.uid, g.id, data));
    }

    void publishProgramme(Gateway g, JsonElement programme) {
        publish(g.productId + "/" + g.uid + "/upload/programme", message(g.productId, g.uid, g.id, programme));
    }

    /** A zone's line state: {mac, online} (V2), {mac: [..], online} (V3), [{mac, online}] (GW04). */
    void publishZoneLine(Zone z) {
        Gateway g = z.gateway;
        if (g.deviceType == 1) {
            return;
        }
        JsonElement data;
        JsonObject line = new JsonObject();
        line.addProperty("online", z.online ? 1 : 0);
        if (g.deviceType == 4) {
            line.addProperty("mac", z.mac);
            JsonArray list = new JsonArray();
            list.add(line);
            data = list;
        } else if (g.deviceType == 3) {
            JsonArray macs = new JsonArray();
            macs.add(z.mac);
            line.add("mac", macs);
            data = line;
        } else {
            line.addProperty("mac", z.mac);
            data = line;
        }
        publish(g.productId + "/" + g.uid + "/upload/thermostat", message(g.productId, g.uid, g.id, data));
    }

    void publishRemoval(Gateway g, Account account) {
        publish(g.productId + "/" + account.id + "/device/remove",
                message(g.productId, g.uid, g.id, new JsonObject()));
    }

    void publishNotice(Notice notice) {
        JsonObject data = new JsonObject();
        data.addProperty("id", notice.id);
        data.addProperty("title", notice.title);
        data.addProperty("message", notice.message);
        data.addProperty("type", notice.type);
        String topic = NOTICE_PRODUCT_ID + (notice.userId == null ? "" : "/" + notice.userId) + "/notificationApp/update";
        publish(topic, message(NOTICE_PRODUCT_ID, "", "", data));
    }

    // ------------------------------------------------------------------ the gateways listening

    /** The account a client id or user name "<user id>/<phone uuid>" belongs to. */
    private Account accountOf(String clientName) {
        if (clientName == null) {
            return null;
        }
        int slash = clientName.indexOf('/');
        return cloud.findAccountById(slash < 0 ? clientName : clientName.substring(0, slash));
    }

    private class Gateways extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "cloud-stand-in-gateways";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void onPublish(InterceptPublishMessage message) {
            byte[] payload;
            try {
                payload = ByteBufUtil.getBytes(message.getPayload());
            } finally {
                message.getPayload().release();
            }
            String[] parts = message.getTopicName().split("/");
            if (parts.length != 4 || !"download".equals(parts[2])) {
                return;
            }
            try {
                synchronized (cloud.lock) {
                    Gateway gateway = cloud.gatewayByUid(parts[1]);
                    Account actor = accountOf(message.getClientID());
                    if (gateway == null || actor == null || gateway.member(actor) == null || !gateway.online) {
                        return;
                    }
                    Devices.tick(cloud, gateway);
                    JsonObject json = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                    JsonElement data = json.get("data");
                    if ("pointdata".equals(parts[3])) {
                        JsonObject points = data.getAsJsonObject();
                        List<TBAttribute> attributes = ITVTools.getPoints(Base64Util.decode(points.get("pointData").getAsString()));
                        Devices.applyPoints(cloud, gateway, points.get("mac").getAsString(), attributes, actor);
                    } else if ("programme".equals(parts[3])) {
                        JsonElement programme = Devices.applyProgramme(cloud, gateway, data, actor);
                        if (programme != null) {
                            publishProgramme(gateway, programme);
                        }
                    } else if ("holiday".equals(parts[3])) {
                        Devices.applyHoliday(cloud, gateway, data.getAsJsonObject(), actor);
                    }
                }
            } catch (RuntimeException e) {
                // A message a gateway can't read is dropped, as a gateway would.
                e.printStackTrace();
            }
        }
    }

    private class Authenticator implements IAuthenticator {
        @Override
        public boolean checkValid(String clientId, String username, byte[] password) {
            if (username == null || password == null) {
                return false;
            }
            synchronized (cloud.lock) {
                Account account = accountOf(username);
                Session session = cloud.sessionsByAccess.get(new String(password, StandardCharsets.UTF_8));
                return account != null && !account.removed && session != null && !session.expired
                        && session.account == account && clientId != null && clientId.startsWith(account.id + "/");
            }
        }
    }

    private static class Authorizator implements IAuthorizatorPolicy {
        @Override
        public boolean canWrite(Topic topic, String user, String client) {
            return true;
        }

        @Override
        public boolean canRead(Topic topic, String user, String client) {
            return true;
        }
    }
}
