/*
 * Connects the app to an MQTT broker and turns device traffic into observer events. A lazily
 * created singleton picks the broker host and port for the current environment, connects with the
 * user id and token, and renews its subscriptions after each successful connect. Outgoing commands
 * wrap a shared header and a payload into JSON and publish it at QoS 0 on "productId/deviceUid"
 * plus a download suffix. Incoming messages reach onMqttReceive, are routed by topic suffix, and
 * become notifyObservers calls. Home-level messages depend on the static operated home, and init
 * must run before any call that reaches the MQTT factory.
 */
package com.daltano.ember.data.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daltano.ember.data.R;
import com.daltano.ember.data.entity.BoostInfo;
import com.daltano.ember.data.entity.DeviceV2Line;
import com.daltano.ember.data.entity.DeviceV3Line;
import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Notification;
import com.daltano.ember.data.entity.TBDevice;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.entity.V3HolidayInfo;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.net.HttpFormatCallback;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.GsonFactory;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.google.gson.reflect.TypeToken;
import com.topband.lib.itv.Base64Util;
import com.topband.lib.itv.ITVTools;
import com.topband.lib.itv.TBAttribute;
import com.topband.lib.mqtt.MqttCommand;
import com.topband.lib.mqtt.MqttConnectCallback;
import com.topband.lib.mqtt.MqttReceiveCallback;
import com.topband.lib.mqtt.MqttSendCallback;
import com.topband.lib.mqtt.utils.MqttSerialManager;
import com.topband.lib.tsmart.interfaces.IUserManager;
import com.tsmart.mqtt.light.interfaces.InitOptions;
import com.tsmart.mqtt.light.interfaces.MqttLightFactory;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Callers register as observers to receive the event payloads. Each notify below is preceded by
 * setChanged, because Observable delivers nothing unless the changed flag is set.
 */
public class TBMqttManager extends Observable implements MqttReceiveCallback {

    /**
     * Cleared by release, so the next getInstance builds a fresh instance with a new reconnect
     * runnable.
     */
    private static TBMqttManager mManager;
    private InitOptions mqttOptions;
    private static IUserManager mUserManager;
    /**
     * Set only by the reconnect runnable, so the next successful connect also resubscribes the
     * operated home's topics; the connect callback clears it after use.
     */
    private boolean isReconnectedMqtt = false;

    /**
     * Posted 10 seconds after a failed connect. It marks the attempt as a reconnection and logs in
     * again with the current user id and token.
     */
    private Runnable reconnectMqttRunnable = new Runnable() {
        @Override
        public void run() {
            isReconnectedMqtt = true;
            cloudLogin();
        }
    };


    /**
     * Marker strings passed to observers as the notify argument. REMOVE_HOME_MESSAGE is sent with
     * "/" and the gateway id appended.
     */
    public static final String PROGRAMME_DATA_MSG = "com.daltano.ember.PROGRAMME_DATA_MSG";
    public static final String ZONE_ONLINE_STATUS = "com.daltano.ember.ZONE_ONLINE_STATUS";
    public static final String REMOVE_HOME_MESSAGE = "com.daltano.ember.REMOVE_HOME_MESSAGE";
    /**
     * Reset to false by release; no other shown code changes it.
     */
    public static boolean appHasAddObservation = false;
    /**
     * Static, so it survives instance recreation until release. It decides which device's upload
     * messages are processed and which topics are resubscribed after reconnection.
     */
    private static Home operatedHome;
    /**
     * Main-looper handler used only to schedule reconnect attempts; it is null after release until
     * init runs again.
     */
    private static Handler mHandler;


    public static boolean NOTIFICATION_HAS_SHOW = false;

    /**
     * Checks again inside the class lock so that two threads racing on the first call do not both
     * create an instance.
     */
    public static TBMqttManager getInstance() {
        if (mManager == null) {
            synchronized (TBMqttManager.class) {
                if (mManager == null) {
                    mManager = new TBMqttManager();
                }
            }
        }
        return mManager;
    }

    private TBMqttManager() {
    }

    public void setReconnectedMqtt(boolean reconnectedMqtt) {
        isReconnectedMqtt = reconnectedMqtt;
    }

    public boolean isConnected() {
        return MqttLightFactory.getMqttManager().isConnect();
    }

    /**
     * Releases any earlier factory state first, so calling init again reconfigures from scratch.
     * Environment 2 maps to the test host on ":9883", 3 to the Europe test host on ":8883", 4 to
     * the official host on ":18883", and anything else to the develop host on ":9883". Each port
     * string keeps its leading colon.
     */
    public void init(Context context, boolean isTest) {
        MqttLightFactory.release();

        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }

        if (mqttOptions == null) {
            mqttOptions = new InitOptions();
        }

        if (mUserManager == null) {
            mUserManager = new UserManager();
        }

        mqttOptions.type = 1;
        // With a clean session the broker keeps no subscriptions across connections, which is why
        // the connect callback subscribes again on every success.
        mqttOptions.cleanSession = true;
        if (EnvUtils.getCurrentEnv() == 2) {//Test env
            mqttOptions.mqttHost = context.getResources().getString(R.string.test_mqtt_url);
            mqttOptions.mqttPort = ":9883";
        }else if(EnvUtils.getCurrentEnv() == 3){//Europe test env
            mqttOptions.mqttHost = context.getResources().getString(R.string.europe_test_mqtt_url);
            mqttOptions.mqttPort = ":8883";
        }else if(EnvUtils.getCurrentEnv() == 4){//Official env
            mqttOptions.mqttHost = context.getResources().getString(R.string.official_mqtt_url);
            mqttOptions.mqttPort = ":18883";
        } else {
            mqttOptions.mqttHost = context.getResources().getString(R.string.develop_mqtt_url);
            mqttOptions.mqttPort = ":9883";
        }

        MqttLightFactory.init(context, mqttOptions);
        MqttLightFactory.getMqttManager().setUserManager(mUserManager);
        MqttLightFactory.getMqttManager().setReceiveCallback(this);
        // Trace of a dropped link: a non-zero result refreshes the token and schedules the
        // runnable after 10000 ms. The runnable sets the flag and calls cloudLogin. On result 0
        // the notification and removal topics are subscribed, and because the flag is set, so are
        // the operated home's topics.
        MqttLightFactory.getMqttManager().setConnectCallback(new MqttConnectCallback() {
            @Override
            public void onConnectChange(int result, String message) {
                if(mHandler != null){
                    // Dropping every pending task keeps at most one reconnect queued, and cancels
                    // it as soon as any connect result arrives.
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (result == 0) {
                    subscribeNotificationAppTopics();
                    subscribeDeviceRemoveTopics();

                    if(isReconnectedMqtt){//Triggered by disconnection and auto reconnection
                        isReconnectedMqtt = false;
                        // Does nothing if no home is being operated or its device type is 1.
                        subscribeHomeTopics(getOperatedHome());
                    }
                } else {
                    if(mHandler != null && reconnectMqttRunnable != null){//Mqtt broken and reconnect
                        HttpFormatCallback.refreshTokenForMqtt();
                        mHandler.postDelayed(reconnectMqttRunnable,10000);
                    }
                }
            }
        });
    }

    /**
     * Clears the handler and runnable before releasing the factory, so no queued reconnect can
     * fire against released state. Afterwards, getInstance followed by init is required before
     * use.
     */
    public void release(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(reconnectMqttRunnable != null){
            reconnectMqttRunnable = null;
        }
        MqttLightFactory.release();
        appHasAddObservation = false;
        operatedHome = null;
        mUserManager = null;
        mManager = null;
    }

    public Home getOperatedHome() {
        return operatedHome;
    }

    public void setOperatedHome(Home home) {
        operatedHome = home;
    }

    /**
     * Publishes fire-and-forget: no ack is requested and nothing is retained. The command serial
     * is the current time in milliseconds as text, and the same callback is attached to the
     * command and also passed to publish.
     */
    private void sendPassData(String topic, byte[] data, int qos, MqttSendCallback callback) {
        MqttCommand mqttCommand = new MqttCommand();
        mqttCommand.setAck(false);
        mqttCommand.setTopic(topic);
        mqttCommand.setQos(qos);
        mqttCommand.setRetained(false);
        mqttCommand.setSerial(System.currentTimeMillis() + "");
        mqttCommand.setPayload(data);
        mqttCommand.setCallback(callback);
        MqttLightFactory.getMqttManager().publish(mqttCommand, callback);
    }

    /**
     * The header serial comes from the shared serial manager, separate from the timestamp-based
     * command serial. The user id is filled only while a user is logged in, otherwise it is left
     * unset.
     */
    private MqttCommon getMqttCommon(TBDevice device) {
        User user = UserInfoUtils.getUser();
        MqttCommon common = new MqttCommon();
        common.setTimestamp(System.currentTimeMillis());
        common.setSerial(MqttSerialManager.getInstance().getSerial());
        common.setProductId(device.getProductId());
        common.setUid(device.getDeviceUid());
        if (user != null) {
            common.setUserId(user.getId());
        }
        return common;
    }

    /**
     * Does nothing when the MQTT manager has no cloud manager yet.
     */
    public void onTokenUpdate() {
        if(MqttLightFactory.getMqttManager().getCloudManager()!=null) {
            MqttLightFactory.getMqttManager().getCloudManager().onTokenUpdate();
        }
    }

    public void cloudLogout() {
        MqttLightFactory.getMqttManager().disConnect();
    }

    /**
     * Does nothing before init or after release, since the user manager is null then. Cached
     * topics are cleared before connecting.
     */
    public void cloudLogin() {
        if (mUserManager != null) {
            MqttLightFactory.getMqttManager().getMqttClient().clearCacheTops();
            MqttLightFactory.getMqttManager().connect(mUserManager.getUserId(), mUserManager.getToken());
        }
    }

    /**
     * For a null device or empty data, reports result 262 through the callback without publishing,
     * so the callback must not be null. Otherwise the points are packed into one base64 string
     * with the device id as mac. Example: productId "p" and uid "u" publish to
     * "p/u/download/pointdata".
     */
    public void sendDeviceDataPoint(TBDevice device, List<TBAttribute> data, MqttSendCallback callback) {
        if (device == null || data == null || data.isEmpty()) {
            MqttCommand command = new MqttCommand();
            command.setResult(262);
            callback.onSendComplete(command);
            return;
        }

        LogUtil.i("下发的属性为：" + data.toString());

        String base64 = ITVTools.parseBase64(data);
        MqttCommon common = getMqttCommon(device);
        MqttResponse response = new MqttResponse();
        response.setCommon(common);
        MqttAttrData attrData = new MqttAttrData();
        attrData.setMac(device.getDeviceId());
        attrData.setPointData(base64);
        response.setData(attrData);
        String topic = device.getProductId() + "/" + device.getDeviceUid() + Topics.DOWNLOAD_POINT_DATA;
        sendPassData(topic, GsonFactory.getInstance().create().toJson(response).getBytes(), Topics.QOS_AT_MOST_ONCE, callback);

        LogUtil.i("下发的主题为：" + topic + "\n下发的数据为：" + GsonFactory.getInstance().create().toJson(response));
    }

    /**
     * The same 262 early return applies. For a home whose real device type is 4, the device must
     * be a Zone, and data must hold the mac at index 0 and the program at index 1. Those go into a
     * map with the program type. Every other home sends the list unchanged as the payload; both
     * branches use the programme download topic.
     */
    public void sendZoneProgrammeData(Home home, TBDevice device, List<Object> data, MqttSendCallback callback) {
        if (device == null || data == null || data.isEmpty()) {
            MqttCommand command = new MqttCommand();
            command.setResult(262);
            callback.onSendComplete(command);
            return;
        }
        if (home.getRealDeviceType() == 4) {
            Map<String, Object> dataMap = new HashMap<>();
            String programType = "";
            List<WeekPeriodTemp> weekPeriodTemps = ((Zone) device).getDeviceDays();
            // The loop keeps the program type of the last day entry; with no entries the type
            // stays "".
            if (!weekPeriodTemps.isEmpty()) {
                for (WeekPeriodTemp weekPeriodTemp : weekPeriodTemps) {
                    programType = weekPeriodTemp.getProgramType();
                }
            }
            dataMap.put("mac", data.get(0));
            dataMap.put("programType", programType);
            dataMap.put("program", data.get(1));
            MqttCommon common = getMqttCommon(device);
            MqttResponse response = new MqttResponse();
            response.setCommon(common);
            response.setData(dataMap);
            String topic = device.getProductId() + "/" + device.getDeviceUid() + Topics.DOWNLOAD_PROGRAMME_DATA;
            sendPassData(topic, GsonFactory.getInstance().create().toJson(response).getBytes(), Topics.QOS_AT_MOST_ONCE, callback);
            LogUtil.i("下发的主题为：" + topic + "\n下发的数据为：" + GsonFactory.getInstance().create().toJson(response));
        } else {
            MqttCommon common = getMqttCommon(device);
            MqttResponse response = new MqttResponse();
            response.setCommon(common);
            response.setData(data);
            String topic = device.getProductId() + "/" + device.getDeviceUid() + Topics.DOWNLOAD_PROGRAMME_DATA;
            sendPassData(topic, GsonFactory.getInstance().create().toJson(response).getBytes(), Topics.QOS_AT_MOST_ONCE, callback);
            LogUtil.i("下发的主题为：" + topic + "\n下发的数据为：" + GsonFactory.getInstance().create().toJson(response));
        }

    }

    /**
     * Sends the holiday object as the payload on the holiday download topic, with the same 262
     * early return for null input.
     */
    public void sendHolidayData(TBDevice device, V3HolidayInfo v3HolidayInfo, MqttSendCallback callback) {
        if (device == null || v3HolidayInfo == null) {
            MqttCommand command = new MqttCommand();
            command.setResult(262);
            callback.onSendComplete(command);
            return;
        }
        MqttCommon common = getMqttCommon(device);
        MqttResponse response = new MqttResponse();
        response.setCommon(common);
        response.setData(v3HolidayInfo);
        String topic = device.getProductId() + "/" + device.getDeviceUid() + Topics.DOWNLOAD_HOLIDAY_DATA;
        sendPassData(topic, GsonFactory.getInstance().create().toJson(response).getBytes(), Topics.QOS_AT_MOST_ONCE, callback);
        LogUtil.i("下发的主题为：" + topic + "\n下发的数据为：" + GsonFactory.getInstance().create().toJson(response));
    }

    /**
     * Subscribes the three upload topics under "productId/deviceUid": points, programme and zone
     * online status. Device type 1 is skipped, matching the check in onMqttReceive.
     */
    void subscribeHomeTopics(TBDevice device) {
        if (device == null || device.getDeviceType() == 1) {
            return;
        }
        MqttLightFactory.getMqttManager().subscribeTopic(device.getProductId() + "/" + device.getDeviceUid() + Topics.UPLOAD_POINT_DATA, Topics.QOS_AT_MOST_ONCE);
        MqttLightFactory.getMqttManager().subscribeTopic(device.getProductId() + "/" + device.getDeviceUid() + Topics.UPLOAD_PROGRAMME_DATA, Topics.QOS_AT_MOST_ONCE);
        MqttLightFactory.getMqttManager().subscribeTopic(device.getProductId() + "/" + device.getDeviceUid() + Topics.UPLOAD_ZONE_LINE_DATA, Topics.QOS_AT_MOST_ONCE);
    }

    /**
     * Works on the current operated home, so it has to be called before setOperatedHome replaces
     * that home.
     */
    public void unSubscribeHomeTopics() {
        Home home = getOperatedHome();
        if (home == null || home.getDeviceType() == 1) {
            return;
        }
        MqttLightFactory.getMqttManager().unSubscribeTopic(home.getProductId() + "/" + home.getDeviceUid() + Topics.UPLOAD_POINT_DATA);
        MqttLightFactory.getMqttManager().unSubscribeTopic(home.getProductId() + "/" + home.getDeviceUid() + Topics.UPLOAD_PROGRAMME_DATA);
        MqttLightFactory.getMqttManager().unSubscribeTopic(home.getProductId() + "/" + home.getDeviceUid() + Topics.UPLOAD_ZONE_LINE_DATA);
    }

    /**
     * Subscribes the removal topic under three fixed prefixes, each joined with the logged-in
     * user's id, so a user must be logged in when a connect succeeds.
     */
    private void subscribeDeviceRemoveTopics() {//监听网关的删除设备广播
        MqttLightFactory.getMqttManager().subscribeTopic("27b51040cd9842509d0ac5de91c92086" +"/"+ UserInfoUtils.getUser().getId() + Topics.UPLOAD_REMOVE_DEVICE_DATA, Topics.QOS_AT_MOST_ONCE);
        MqttLightFactory.getMqttManager().subscribeTopic("135d55256c9b40d79bbb66fa23380ffd" +"/"+ UserInfoUtils.getUser().getId() + Topics.UPLOAD_REMOVE_DEVICE_DATA, Topics.QOS_AT_MOST_ONCE);
        MqttLightFactory.getMqttManager().subscribeTopic("15bc55256c9b40d79bbb66fa23380edf" +"/"+ UserInfoUtils.getUser().getId() + Topics.UPLOAD_REMOVE_DEVICE_DATA, Topics.QOS_AT_MOST_ONCE);
    }

    /**
     * The first topic carries no user id. The per-user topic is added only when the logged-in
     * user's id is non-empty.
     */
    private void subscribeNotificationAppTopics(){
        MqttLightFactory.getMqttManager().subscribeTopic("7a55b4635f4b4003a161759a676c424e" + Topics.UPLOAD_NOTIFICATION_APP_DATA,Topics.QOS_AT_MOST_ONCE);
        String userId = UserInfoUtils.getUser().getId();
        if(!TextUtils.isEmpty(userId)){
            MqttLightFactory.getMqttManager().subscribeTopic("7a55b4635f4b4003a161759a676c424e" + "/" + userId + Topics.UPLOAD_NOTIFICATION_APP_DATA,Topics.QOS_AT_MOST_ONCE);
        }
    }

    /**
     * The payload is decoded with the platform default charset and trimmed before any parsing.
     */
    @Override
    public void onMqttReceive(String topic, byte[] data) {
        String message = new String(data).trim();

        //Home topics are only handled while an operated home of another device type than 1 is set
        if (operatedHome != null && operatedHome.getDeviceType() != 1) {
            LogUtil.i("当前操作的Home的deviceUid为-->" + operatedHome.getDeviceUid());
            if (topic.endsWith(Topics.UPLOAD_POINT_DATA)) {
                updateDataPoint(message);
            } else if (topic.endsWith(Topics.UPLOAD_PROGRAMME_DATA)) {
                updateZoneProgrammeData(message);
            } else if (topic.endsWith(Topics.UPLOAD_ZONE_LINE_DATA)) {
                updateZoneLineData(message);
            }
        }
        // Removal and notification topics are handled whether or not a home is being operated.
        if (topic.endsWith(Topics.UPLOAD_REMOVE_DEVICE_DATA)) {
            updateDeviceRemoveData(message);
        }else if(topic.endsWith(Topics.UPLOAD_NOTIFICATION_APP_DATA)){
            updateNotificationApp(message);
        }

    }

    /**
     * Drops messages whose uid differs from the operated home. Otherwise it looks the device up by
     * uid and mac and matches each reported point to the device attribute with the same point
     * index. Example: a point with i=3 and v=21 sets the index-3 attribute to "21" and reparses
     * the home or zone. Observers are notified only when points were decoded and the device was
     * found.
     */
    private void updateDataPoint(String message) {
        if (operatedHome == null) {
            return;
        }
        Type type = new TypeToken<MqttResponse<MqttAttrData>>() {
        }.getType();
        MqttResponse response = GsonFactory.getInstance().create().fromJson(message, type);
        String deviceUid = response.getCommon().getUid();
        String mac = ((MqttAttrData) response.getData()).getMac();

        LogUtil.i("有属性上报，所属设备的deviceUid和Mac为-->" + deviceUid + "/" + mac);
        if (!operatedHome.getDeviceUid().equals(deviceUid)) {
            return;
        }

        TBDevice device = EphDeviceManager.getInstance().getDevice(deviceUid, mac);
        List<TBAttribute> pointDataList = ITVTools.getPoints(Base64Util.decode(((MqttAttrData) response.getData()).getPointData()));
        if (pointDataList.size() > 0 && device != null) {
            for (TBAttribute attribute : pointDataList) {
                List<EphAttribute> ephAttributeList = device.getPointDataList();
                for (EphAttribute ephAttribute : ephAttributeList) {
                    // Stops at the first attribute with a matching index, so duplicate indexes on
                    // the device never receive the value.
                    if (ephAttribute.getPointIndex() == attribute.getI().intValue()) {
                        ephAttribute.setValue(String.valueOf(attribute.getV()));
                        if (device instanceof Home) {
                            AttributeUtils.parseHomeAttribute((Home) device);
                        } else if (device instanceof Zone) {
                            parseZoneAttribute((Zone) device, ephAttribute);
                        }
                        break;
                    }
                }
            }
            Map<String, Object> map = new HashMap<>();
            // The key "deviceUid/mac" tells observers which device the reported points belong to.
            map.put(deviceUid + "/" + mac, pointDataList);
            setChanged();
            notifyObservers(map);
        }
        LogUtil.i("上报过来的属性数据为：" + response.toString() + "\npointDataList:" + pointDataList.toString());
    }

    /**
     * Only the uid is checked; the payload itself is not passed on. Observers receive
     * PROGRAMME_DATA_MSG and must fetch the programme themselves.
     */
    private void updateZoneProgrammeData(String message) {
        if (operatedHome == null) {
            return;
        }
        Type type = new TypeToken<MqttResponse<Object>>() {
        }.getType();
        MqttResponse response = GsonFactory.getInstance().create().fromJson(message, type);
        String deviceUid = response.getCommon().getUid();
        LogUtil.i("有编程数据上报,所属设备的deviceUid为-->" + deviceUid);
        if (!operatedHome.getDeviceUid().equals(deviceUid)) {
            return;
        }
        setChanged();
        notifyObservers(PROGRAMME_DATA_MSG);
    }

    /**
     * The payload shape depends on the operated home: a list of V2 line entries for real device
     * type 4, one V2 entry for device type 2, and one V3 entry whose mac is an array for device
     * type 3. For any other type nothing is parsed and observers are notified without a uid check.
     */
    private void updateZoneLineData(String message) {
        if (operatedHome == null) {
            return;
        }
        // Real device type 4 is tested first, so it takes precedence over the device-type branches
        // below.
        if (operatedHome.getRealDeviceType() == 4) {
            Type type = new TypeToken<MqttResponse<List<DeviceV2Line>>>() {
            }.getType();
            MqttResponse response = GsonFactory.getInstance().create().fromJson(message, type);
            String deviceUid = response.getCommon().getUid();
            List<DeviceV2Line> deviceV2Lines = (List<DeviceV2Line>) response.getData();
            for (DeviceV2Line deviceV2Line : deviceV2Lines) {
                LogUtil.i("有V4的Zone" + (deviceV2Line.getOnline() == 0 ? "下线" : "上线") + "上报，所属设备的deviceUid和Mac为-->" + deviceUid + "/" + deviceV2Line.getMac());
            }
            // The uid check runs after the per-zone logging, so entries from other homes are still
            // logged before being dropped.
            if (!operatedHome.getDeviceUid().equals(deviceUid)) {
                return;
            }
        } else if (operatedHome.getDeviceType() == 2) {//网关上报V2的Zone上下线的消息
            Type type = new TypeToken<MqttResponse<DeviceV2Line>>() {
            }.getType();
            MqttResponse response = GsonFactory.getInstance().create().fromJson(message, type);
            String deviceUid = response.getCommon().getUid();
            DeviceV2Line deviceV2Line = (DeviceV2Line) response.getData();
            LogUtil.i("有V2的Zone" + (deviceV2Line.getOnline() == 0 ? "下线" : "上线") + "上报，所属设备的deviceUid和Mac为-->" + deviceUid + "/" + deviceV2Line.getMac());
            if (!operatedHome.getDeviceUid().equals(deviceUid)) {
                return;
            }
        } else if (operatedHome.getDeviceType() == 3) {//网关上报V3的Zone上下线的消息
            Type type = new TypeToken<MqttResponse<DeviceV3Line>>() {
            }.getType();

            MqttResponse response = GsonFactory.getInstance().create().fromJson(message, type);
            String deviceUid = response.getCommon().getUid();
            DeviceV3Line deviceV3Line = (DeviceV3Line) response.getData();

            LogUtil.i("有V3的Zone" + (deviceV3Line.getOnline() == 0 ? "下线" : "上线") + "上报，所属设备的deviceUid和Mac为-->" + deviceUid + "/" + Arrays.toString(deviceV3Line.getMac()));
            if (!operatedHome.getDeviceUid().equals(deviceUid)) {
                return;
            }
        }
        setChanged();
        notifyObservers(ZONE_ONLINE_STATUS);
    }


    /**
     * Parsed without a payload type, since only the header's gateway id is used. Example: gateway
     * "g1" yields "com.daltano.ember.REMOVE_HOME_MESSAGE/g1".
     */
    private void updateDeviceRemoveData(String message) {
        Type type = new TypeToken<MqttResponse>() {
        }.getType();
        MqttResponse response = GsonFactory.getInstance().create().fromJson(message, type);
        setChanged();
        notifyObservers(REMOVE_HOME_MESSAGE + "/" + response.getCommon().getGatewayId());
        LogUtil.i("有设备移除,移除设备的GateWayId为-=>" + response.getCommon().getGatewayId());
    }

    /**
     * Observers receive the Notification object itself rather than a marker string.
     */
    private void updateNotificationApp(final String message){
        Type type = new TypeToken<MqttResponse<Notification>>() {
        }.getType();
        MqttResponse response = GsonFactory.getInstance().create().fromJson(message, type);
        Notification notification = (Notification)response.getData();
        setChanged();
        notifyObservers(notification);
        LogUtil.i("有应用内消息推送过来-=>" + response.toString());
    }

    /**
     * Creates empty boost info first, so the attribute parsers always find one on the zone.
     */
    private void parseZoneAttribute(Zone zone, EphAttribute ephAttribute) {
        if(zone.getBoostActivations() ==null){
            zone.setBoostActivations(new BoostInfo());
        }
        // Device type 2 always uses the V2 parser. Device type 3 also uses V2 for the two listed
        // system types and V3 for all others. For any other device type the zone is left unparsed.
        if (operatedHome.getDeviceType() == 2) {
            AttributeUtils.parseZoneAttributeV2(zone, ephAttribute);
        } else if (operatedHome.getDeviceType() == 3) {
            if (operatedHome.getSysTemType().equals("EMBER-PS2")
                    || operatedHome.getSysTemType().equals("EMBER-US")) {
                AttributeUtils.parseZoneAttributeV2(zone, ephAttribute);
            } else {
                AttributeUtils.parseZoneAttributeV3(zone, ephAttribute);
            }
        }
    }


}
