/*
 * Loads pages of activity log entries for one gateway into the inherited listData and total. In
 * demo mode a fixed list is supplied after a delay; otherwise the page is requested from the
 * notifications list endpoint and its total and rows are published. Call init first, or the
 * gateway id sent stays empty.
 */
package com.daltano.ember.viewmodel;

import com.daltano.ember.commom.base.BaseListViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.ActivityLog;
import com.daltano.ember.data.entity.PageList;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityLogViewModel extends BaseListViewModel<ActivityLog> {

    private String gateWayId = "";
    public void init(String gateWayId) {
        this.gateWayId = gateWayId;
    }

    @Override
    public void loadListData(int pageNumber) {
        super.loadListData(pageNumber);
        // When offline, the loading indicator is dismissed and no list value is published for this
        // page.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            showLoading(Constant.DISMISS);
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Demo data always reports a total of 6 and ignores the page number.
                    setTotal(6);
                    listData.setValue(DemoDataManager.getInstance().getDemoActivityLogList(gateWayId));
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", gateWayId);
        params.put("pageNumber", pageNumber);
        // The page size is fixed at 20 entries per request.
        params.put("pageSize", 20);
        HttpRequestManager.postRequest("notifications/list", params, new CommonFormatCallBack<PageList<ActivityLog>>(this) {

            @Override
            public void onSuccess(PageList<ActivityLog> data) {
                super.onSuccess(data);
                // A null body is treated as an empty result, so observers get a total of 0 and an
                // empty list rather than null.
                if (data == null) {
                    setTotal(0);
                    listData.setValue(new ArrayList<>());
                } else {
                    setTotal(data.getTotal());
                    listData.setValue(data.getRows());
                }
            }
        });
    }
}
