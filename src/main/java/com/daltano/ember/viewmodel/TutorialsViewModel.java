/*
 * Pages tutorial items for one device kind, chosen from homeType, and feeds each page into
 * BaseListViewModel's listData along with the total count.
 */
package com.daltano.ember.viewmodel;

import com.daltano.ember.commom.base.BaseListViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.PageList;
import com.daltano.ember.data.entity.TutorialItem;
import com.daltano.ember.data.net.HttpRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutorialsViewModel extends BaseListViewModel<TutorialItem> {
    /**
     * Defaults to 1, which maps to "PS". initParams must run before the first loadListData for
     * another type to take effect.
     */
    private int homeType = 1;

    public void initParams(int type) {
        this.homeType = type;
    }

    @Override
    public void loadListData(int pageNumber) {
        // The base class handles pageNumber first; when offline, loading is dismissed and no
        // request is sent.
        super.loadListData(pageNumber);
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            showLoading(Constant.DISMISS);
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        String device = "PS";
        // 2 maps to "TS" and 4 maps to "GW04". Every other value, including 1 and 3, keeps "PS".
        switch (homeType) {
            case 2:
                device = "TS";
                break;
            case 4:
                device = "GW04";
                break;
        }
        paramsMap.put("device", device);
        paramsMap.put("pageNumber", pageNumber);
        // Each request asks for a fixed page size of 20.
        int pageSize = 20;
        paramsMap.put("pageSize", pageSize);

        HttpRequestManager.postRequest("tutorials/pageTutorials", paramsMap, new CommonFormatCallBack<PageList<TutorialItem>>(TutorialsViewModel.this) {
            @Override
            public void onSuccess(PageList<TutorialItem> successResult) {
                super.onSuccess(successResult);
                setTotal(successResult.getTotal());
                List<TutorialItem> data = null;
                // rows is preferred; list is used when rows is null or empty. For example, empty
                // rows and a list of 5 items publishes those 5.
                if (successResult.getRows() == null || successResult.getRows().isEmpty()) {
                    data = successResult.getList();
                } else {
                    data = successResult.getRows();
                }
                listData.setValue(data);
            }
        });
    }
}
