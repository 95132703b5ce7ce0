/*
 * Pairs a device in hotspot (AP) mode. The code scans nearby Wi‑Fi for hotspots whose SSID starts
 * with the device prefix and joins the chosen one. It then binds the process to that Wi‑Fi
 * network, opens a local TCP link to the device, sends it the target Wi‑Fi credentials, and
 * switches the phone back to the target network. Call init first: it registers the scan and
 * connection broadcast receivers and keeps the context and target network. Then call
 * startScanWifiList. Scan rounds end in scanWifiResult, a hotspot join arrives in onConnected, and
 * outcomes go out through the LiveData fields. All timers run on vmHandler, and release undoes
 * what init registered.
 */
package com.daltano.ember.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.NetworkUtils;
import com.daltano.ember.utils.appairing.ConnectWifiUtils;
import com.daltano.ember.utils.appairing.WifiConnectReceiver;
import com.daltano.ember.utils.appairing.WifiScanResultReceiver;
import com.topband.lib.tsmart.entity.ApWifiInfo;
import com.topband.lib.tsmart.entity.TBLocalDevice;
import com.topband.lib.tsmart.interfaces.CommandCallback;
import com.topband.lib.tsmart.interfaces.DeviceLocalConnectCallback;
import com.topband.lib.tsmart.interfaces.ICommandReceive;
import com.topband.lib.tsmart.interfaces.ScanWifiListCallback;
import com.topband.lib.tsmart.interfaces.TSmartTcp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PairingNetworkViewModel extends BaseViewModel implements ScanWifiListCallback, WifiConnectReceiver.ConnectedListener {


    /**
     * Set by startScanWifiList and cleared once a search is resolved, so scan broadcasts that
     * arrive outside an active search are ignored by scanWifiResult.
     */
    private boolean isActiveRequired = false;


    /**
     * Set by onConnected. The 15 second timeout in startConnectDeviceWifi fails pairing only while
     * this is still false.
     */
    private boolean hasConnectedDeviceWifi = false;

    /**
     * Counts scan rounds in the current search and is reset to 0 when the search resolves. Another
     * round is scheduled while it is at most 4, so up to five rounds run.
     */
    private int getWifiListTimes = 0;

    /**
     * Counts local connection callbacks to the device. It is reset per search and compared against
     * CONNECT_TIMES.
     */
    private int hasConnectedTimes = 0;

    //连接设备Ap热点时请求到的wifi网络，用于把进程绑定到该网络
    private Network network = null;

    //当前登记的网络请求回调，再次请求前或释放时注销
    private ConnectivityManager.NetworkCallback networkCallback = null;

    /**
     * Limit on local connection attempts. With 3, the third failed callback ends pairing.
     */
    private final int CONNECT_TIMES = 3;

    /**
     * SSID prefix that marks a device hotspot. Its length of 7 is what connectedDeviceWifi strips
     * to get deviceMac.
     */
    private final String DEVICE_HOTSPOT_PREFIX = "EPH-TS_";

    /**
     * 设备Mac地址
     */
    private String deviceMac = "";

    /**
     * 配网的热点Wifi信息对象
     */
    private ApWifiInfo pairingWifiInfo;

    /**
     * 监听Wifi扫描结果的广播
     */
    private WifiScanResultReceiver scanReceiver;

    /**
     * 监听wifi连接状态变化的广播
     */
    private WifiConnectReceiver connectReceiver;

    /**
     * Created once and reused by every later getWifiList call, so it keeps the cached scan results
     * read at its first creation.
     */
    private GetWifiListRunnable getWifiListRunnable;
    //界面上下文环境
    private Context context;

    /**
     * Set to true each time a search starts.
     */
    public MutableLiveData<Boolean> hasStartPairingMld = new MutableLiveData<>();

    /**
     * True once a single device hotspot is being joined; false when a search finds no device
     * hotspot.
     */
    public MutableLiveData<Boolean> hasApPairingDeviceMld = new MutableLiveData<>();

    /**
     * 配网结果
     */
    public MutableLiveData<String> pairingResultMld = new MutableLiveData<>();

    /**
     * 当获取到附近Wifi信息，并且当中有多个设备Wifi热点时，需要将这些wifi信息返回让用户选择需要配网的那一个
     */
    public MutableLiveData<ArrayList<ApWifiInfo>> selectDeviceWifiListMld = new MutableLiveData<>();

    /**
     * Registers both receivers on the activity, passing RECEIVER_EXPORTED on Android O and above,
     * and initialises the local device library. Must run before startScanWifiList, which returns
     * early while context or pairingWifiInfo is null.
     */
    public void init(Activity activity, ApWifiInfo pairingWifiInfo) {
        this.pairingWifiInfo = pairingWifiInfo;
        context = activity;

        scanReceiver = new WifiScanResultReceiver();
        scanReceiver.setScanWifiListCallback(this);
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.registerReceiver(scanReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(scanReceiver, filter);
        }

        connectReceiver = new WifiConnectReceiver();
        connectReceiver.setConnectedListener(this);
        // WifiConnectReceiver was given this object as its listener, so it reports a joined
        // hotspot through onConnected and a rejected password through onPasswordError.
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        connectFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        connectFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        connectFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.registerReceiver(connectReceiver, connectFilter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(connectReceiver, connectFilter);
        }

        TSmartTcp.init(activity, "YOUR_TSMART_APP_ID");
    }

    public void startScanWifiList() {
        if (context == null || pairingWifiInfo == null) {
            LogUtil.i("Not initialize ViewModel,please initialize it！");
            return;
        }
        // Resetting these three fields makes every search start fresh, even after an earlier
        // search timed out or failed.
        isActiveRequired = true;

        hasConnectedDeviceWifi = false;

        hasConnectedTimes = 0;

        hasStartPairingMld.setValue(true);

        TBLocalDevice tbLocalDevice = new TBLocalDevice();
        tbLocalDevice.setLocalIp(NetworkUtils.getHostIp(context));
        tbLocalDevice.setLocalPort(10086);

        //获取附近存在Wifi信息列表
        getWifiList();
    }

    /**
     * Stores the context for later calls. Returns true when WifiManager holds no cached scan
     * results, whether the list is null or empty.
     */
    public boolean needCheckRequirement(Context context) {
        this.context = context;
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = manager.getScanResults();
        return results == null || results.isEmpty();
    }

    /**
     * Each call schedules one scan round 15 seconds later on vmHandler. The cached results are
     * read only when the runnable is first created.
     */
    private void getWifiList() {
        if (getWifiListRunnable == null) {
            //获取当前缓存的wifi扫描结果
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            List<ScanResult> results = manager.getScanResults();

            getWifiListRunnable = new GetWifiListRunnable(manager, results);
        }
        vmHandler.postDelayed(getWifiListRunnable, 15 * 1000);
    }

    /**
     * Tells the connect receiver which SSID to watch, then joins it as an open network with an
     * empty password. If onConnected has not fired within 15 seconds, pairing fails and the phone
     * rejoins the target Wi‑Fi.
     */
    private void startConnectDeviceWifi(final String wifi) {
        LogUtil.i("开始连接设备wifi==>" + wifi);

        connectReceiver.setDeviceWifiSsid(wifi, true);

        ConnectWifiUtils.connectWifi(context, wifi, "", "OPEN", true);

        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasConnectedDeviceWifi) {
                    LogUtil.i("连接设备wifi超时");
                    pairingNetworkFailure();
                }
            }
        }, 15 * 1000);
    }

    /**
     * Requests a Wi‑Fi transport network and stores it in network once onAvailable fires, for
     * startConnectAp to bind the process to. Any earlier callback is unregistered first, so
     * repeated retries leave only one registered request. Exceptions are only printed, and network
     * then keeps its previous value.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void getNetWork() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //创建网络请求
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            if(manager == null){
                return;
            }
            if (networkCallback != null) {
                manager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network net) {
                    //请求到网
                    network = net;
                }
            };
            manager.requestNetwork(builder.build(), networkCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the network, then after 6 seconds binds the process to it and connects to the host
     * IP on port 10086. The delay lets onAvailable set network first. If it has not, the previous
     * value is bound, which is null unless an earlier request succeeded.
     */
    private void startConnectAp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getNetWork();
        }

        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ConnectWifiUtils.bindProcessToNetwork(context, network);
                }

                TSmartTcp.getTSmartLocal().connectLocalDevice(NetworkUtils.getHostIp(context), 10086, new DeviceLocalConnectCallback() {
                    @Override
                    public void onStatusChanged(TBLocalDevice tbLocalDevice) {
                        // Counted on every status callback, including a successful one.
                        hasConnectedTimes += 1;

                        // Success needs a connected device that reports a non-empty uid.
                        if (tbLocalDevice != null && tbLocalDevice.isConnect() && !TextUtils.isEmpty(tbLocalDevice.getUid())) {
                            LogUtil.i("所要配网的设备uid为==>" + tbLocalDevice.getUid());
                            startDeviceParing(tbLocalDevice);
                        } else {
                            // With CONNECT_TIMES at 3, failed callbacks 1 and 2 retry and failed
                            // callback 3 ends pairing. Each retry goes through startConnectAp
                            // again, so it re-requests the network and waits another 6 seconds.
                            if (hasConnectedTimes < CONNECT_TIMES) {
                                LogUtil.i("第" + hasConnectedTimes + "次连接失败，尝试再次重连");

                                // Retries only while the phone is still on a device hotspot;
                                // otherwise pairing is reported as failed.
                                String wifi = NetworkUtils.getWifiInfo(context)[0];
                                boolean isDeviceHeap = wifi.startsWith(DEVICE_HOTSPOT_PREFIX);

                                if (isDeviceHeap) {
                                    startConnectAp();
                                } else {
                                    pairingNetworkFailure();
                                }
                            } else {
                                pairingNetworkFailure();
                            }
                        }
                    }
                });
            }
        }, 6 * 1000);
    }

    /**
     * Sends pairingWifiInfo to the device. A result code of 0 counts as success: the process
     * binding is cleared, the phone rejoins the target Wi‑Fi, and deviceMac is published 6 seconds
     * later. Any other code fails pairing.
     */
    private void startDeviceParing(TBLocalDevice tbLocalDevice) {
        TSmartTcp.getTSmartLocal().startSetupNet(tbLocalDevice, pairingWifiInfo, new CommandCallback() {
            @Override
            public void onProgressMessage(ICommandReceive iCommandReceive) {
                if (iCommandReceive.getResult() == 0) {
                    //如果手机版本不低于5.0，则需要把自己连接的Ap连接信息释放，以便重新连接到原来的网络
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ConnectWifiUtils.bindProcessToNetwork(context, null);
                    }

                    //把应用连接的wifi重新连接回原wifi
                    reconnectedValidWifi();

                    //延迟6秒再返回配网结果
                    vmHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pairingResultMld.setValue(deviceMac);
                        }
                    }, 6 * 1000);
                } else {
                    // 配网失败
                    pairingNetworkFailure();
                }
            }
        });
    }


    /**
     * One scan round. It asks WifiManager for a fresh scan. When startScan succeeds nothing more
     * happens here, and the new results are left to the scan broadcast handled by scanReceiver,
     * whose callback is this view model. When it fails, the cached results are converted and fed
     * to scanWifiResult directly.
     */
    private class GetWifiListRunnable implements Runnable {
        private WifiManager manager;
        private List<ScanResult> results;

        public GetWifiListRunnable(WifiManager manager, List<ScanResult> results) {
            this.manager = manager;
            this.results = results;
        }

        @Override
        public void run() {
            if (!manager.startScan()) {
                //按扫描错误返回缓存的wifi列表
                ArrayList<ApWifiInfo> wifiList = new ArrayList<>();
                for (ScanResult result : Collections.unmodifiableList(results)) {
                    ApWifiInfo wifiInfo = new ApWifiInfo();
                    wifiInfo.setSsid(result.SSID);
                    wifiInfo.setBssid(result.BSSID);

                    // Auth comes from the capabilities text, and a WPA match wins. For example,
                    // "[WPA2-PSK-CCMP][ESS]" gives WPA and "[WEP][ESS]" gives WEP. A non-empty
                    // string with neither, such as "[ESS]", gives OPEN, and empty or null
                    // capabilities default to WPA.
                    if (!TextUtils.isEmpty(result.capabilities)) {
                        if (result.capabilities.toUpperCase(Locale.ROOT).contains("WPA")) {
                            wifiInfo.setAuth("WPA");
                        } else if (result.capabilities.toUpperCase(Locale.ROOT).contains("WEP")) {
                            wifiInfo.setAuth("WEP");
                        } else {
                            wifiInfo.setAuth("OPEN");
                        }
                    } else {
                        wifiInfo.setAuth("WPA");
                    }

                    // The channel is filled only on Android M and above; on older versions it
                    // keeps ApWifiInfo's default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        wifiInfo.setChannel(WifiScanResultReceiver.frequencyToChannel(result.frequency));
                    }
                    wifiInfo.setRssi(result.level);
                    wifiList.add(wifiInfo);
                }
                scanWifiResult(wifiList);
            }
        }
    }

    //===========Implements===============

    /**
     * 返回搜索到的Wifi信息列表
     *
     * @param scanResults 搜索到的Wifi信息列表
     */
    @Override
    public void scanWifiResult(List<ApWifiInfo> scanResults) {
        // Returns early unless a search is active, so system scan broadcasts after a search has
        // resolved do nothing.
        if (!isActiveRequired) {
            return;
        }

        getWifiListTimes += 1;

        boolean hasFindDeviceWifi = false;

        ArrayList<ApWifiInfo> deviceWifiList;

        //查询该热点附近是否有设备的Wifi热点
        for (ApWifiInfo apWifiInfo : scanResults) {
            String wifiName = apWifiInfo.getSsid();
            if (wifiName.startsWith(DEVICE_HOTSPOT_PREFIX)) {
                hasFindDeviceWifi = true;
                break;
            }
        }

        // getWifiListTimes counts from 1. Rounds 1 to 4 without a device hotspot schedule another
        // round; the search resolves on round 5, or as soon as any device hotspot is seen.
        if (getWifiListTimes <= 4 && !hasFindDeviceWifi) {
            LogUtil.i("第" + getWifiListTimes + "次搜索结束，未搜索到设备热点，尝试再次搜索！");
            getWifiList();
            return;
        }

        getWifiListTimes = 0;
        // Clears every pending callback on vmHandler, including extra queued scan rounds and any
        // other timers.
        vmHandler.removeCallbacksAndMessages(null);

        //筛选出搜索到的设备热点Wifi
        deviceWifiList = new ArrayList<>();

        //倒序遍历搜索结果
        for (int i = (scanResults.size() - 1); i >= 0; i--) {
            ApWifiInfo wifiInfo = scanResults.get(i);
            String wifiName = wifiInfo.getSsid();
            if (wifiName.startsWith(DEVICE_HOTSPOT_PREFIX)) {
                //去除重复的设备热点Wifi
                boolean isHasExist = false;
                for (ApWifiInfo deviceWifiInfo : deviceWifiList) {
                    //热点名字和Mac地址相同则认为是已存在的设备热点信息
                    if (deviceWifiInfo.getSsid().equals(wifiInfo.getSsid()) && deviceWifiInfo.getBssid().equals(wifiInfo.getBssid())) {
                        isHasExist = true;
                        break;
                    }
                }
                if (isHasExist) {
                    continue;
                }
                deviceWifiList.add(scanResults.get(i));
            }
            // Copies the scanned auth into the target network, and reconnectedValidWifi uses it
            // later when rejoining. This check runs for every scan entry, not only device
            // hotspots.
            if (wifiName.equals(pairingWifiInfo.getSsid()) && wifiInfo.getBssid().equals(pairingWifiInfo.getBssid())) {
                //根据ssid和MAC地址才能唯一的标识该wifi
                pairingWifiInfo.setAuth(wifiInfo.getAuth());
            }
        }

        LogUtil.i("获取到处于配网的设备热点wifi列表为：" + deviceWifiList.toString());

        // No hotspots reports failure through scanWifiFailed, and exactly one is joined directly.
        // Several are published so the user can pick one, which is then passed to
        // connectedDeviceWifi.
        if (deviceWifiList.isEmpty()) {
            scanWifiFailed(0, "Not find device wifi!");
        } else if (deviceWifiList.size() == 1) {
            connectedDeviceWifi(deviceWifiList.get(0));
        } else {
            selectDeviceWifiListMld.setValue(deviceWifiList);
        }

        isActiveRequired = false;
    }

    /**
     * Takes the SSID after the 7-character prefix as deviceMac; for example, "EPH-TS_0123" gives
     * "0123". Entries from scanWifiResult all carry the prefix, so the substring call has enough
     * characters.
     */
    public void connectedDeviceWifi(ApWifiInfo deviceWifi) {
        String deviceHotspot = deviceWifi.getSsid();

        //热点名去掉前缀后的部分即为设备Mac地址
        deviceMac = deviceHotspot.substring(7);

        startConnectDeviceWifi(deviceHotspot);

        hasApPairingDeviceMld.setValue(true);
    }


    /**
     * Only publishes false on hasApPairingDeviceMld; errCode and message are not used.
     */
    @Override
    public void scanWifiFailed(int errCode, String message) {
        hasApPairingDeviceMld.setValue(false);
    }


    /**
     * Releases the network request held by ConnectWifiUtils on Lollipop and above, then joins the
     * target SSID with its stored password and auth.
     */
    private void reconnectedValidWifi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectWifiUtils.releaseNetRequest();
        }

        ConnectWifiUtils.connectWifi(context, pairingWifiInfo.getSsid(), pairingWifiInfo.getPwd(), pairingWifiInfo.getAuth(), false);
    }

    /**
     * Null on pairingResultMld signals failure, unlike the deviceMac string sent on success.
     * Reached from the hotspot join timeout, a password error, failed local connections and a
     * nonzero setup result.
     */
    private void pairingNetworkFailure() {
        pairingResultMld.setValue(null);
        reconnectedValidWifi();
    }

    /**
     * Marks the hotspot as joined so the 15 second timeout does not fail pairing, then starts the
     * local device connection.
     */
    @Override
    public void onConnected(String deviceWifi) {
        hasConnectedDeviceWifi = true;
        startConnectAp();
    }


    @Override
    public void onPasswordError() {
        pairingNetworkFailure();
    }

    /**
     * Undoes init by unregistering the receivers and the network callback. It rejoins the target
     * Wi‑Fi only when the current SSID differs from it. Removing all handler callbacks stops
     * pending scans, timeouts and the delayed success result.
     */
    public void release() {
        if (context != null) {
            if (scanReceiver != null) {
                context.unregisterReceiver(scanReceiver);
            }

            if (connectReceiver != null) {
                context.unregisterReceiver(connectReceiver);
            }

            if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    cm.unregisterNetworkCallback(networkCallback);
                }
                networkCallback = null;
            }

            if (pairingWifiInfo != null && !pairingWifiInfo.getSsid().equals(NetworkUtils.getWifiInfo(context)[0])) {
                reconnectedValidWifi();
            }
        }

        vmHandler.removeCallbacksAndMessages(null);

        if (getWifiListRunnable != null) {
            getWifiListRunnable = null;
        }
    }
}
