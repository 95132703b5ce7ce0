/*
 * Implements ITBDevice with fixed results and holds no state. Every id and name getter returns
 * null, the device type is 0 and online is false, while setOnline and notifyDataPointUpdate do
 * nothing.
 */
package com.daltano.ember.data.entity;

import com.daltano.ember.data.utils.GsonFactory;
import com.topband.lib.itv.TBAttribute;
import com.topband.lib.tsmart.interfaces.ITBDevice;

import java.util.List;

public class TBDevice implements ITBDevice {
    @Override
    public String getCompanyId() {
        return null;
    }

    @Override
    public String getProductId() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getDeviceUid() {
        return null;
    }

    @Override
    public int getDeviceType() {
        return 0;
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void setOnline(boolean b) {

    }

    @Override
    public void notifyDataPointUpdate(List<TBAttribute> list) {

    }

    /**
     * Not one of the interface overrides; it returns null, so callers must handle a missing list.
     */
    public List<EphAttribute> getPointDataList() {
        return null;
    }

    @Override
    public String toString() {
        // Serialises this object to JSON with the Gson instance built by GsonFactory.
        return GsonFactory.getInstance().create().toJson(this);
    }
}
