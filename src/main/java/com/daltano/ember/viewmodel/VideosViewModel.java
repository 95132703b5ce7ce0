/*
 * Loads paged video lists for one device category, publishing each page's rows through the
 * inherited listData and the total count through setTotal. initParams must be called before
 * loadListData to choose the category. Otherwise the default homeType of 1 is used.
 */
package com.daltano.ember.viewmodel;

import com.daltano.ember.commom.base.BaseListViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.PageList;
import com.daltano.ember.data.entity.Videos;
import com.daltano.ember.data.net.HttpRequestManager;

import java.util.HashMap;
import java.util.List;

public class VideosViewModel extends BaseListViewModel<Videos> {

    /**
     * Default of 1 maps to "PS" in loadListData.
     */
    private int homeType=1;

    /**
     * Only stores the value. It takes effect on the next loadListData call.
     */
    public void initParams(int homeType){
        this.homeType=homeType;
    }

    @Override
    public void loadListData(final int pageNumber) {
        super.loadListData(pageNumber);

        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            // No request is sent, so the loading state is dismissed here instead of by a callback.
            showLoading(Constant.DISMISS);
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        // Any type other than 2 or 4 falls back to "PS"
        String equipmentType="PS";
        // For example, homeType 4 sends "GW04" and homeType 3 keeps "PS".
        switch (homeType){
            case 1:
                equipmentType="PS";
                break;
            case 2:
                equipmentType="TS";
                break;
            case 4:
                equipmentType="GW04";
                break;
        }
        params.put("device", equipmentType);
        params.put("pageNumber", pageNumber);
        // Fixed page size of 20 rows per request.
        params.put("pageSize", 20);
        HttpRequestManager.postRequest("video/pageVideo", params, new CommonFormatCallBack<PageList<Videos>>(this) {

            @Override
            public void onSuccess(PageList<Videos> videosPageList) {
                super.onSuccess(videosPageList);
                setTotal(videosPageList.getTotal());
                List<Videos> list = videosPageList.getRows();
                // If rows is null or empty, getList() is used instead, and that may itself be null
                // or empty when published.
                if (null == list || list.isEmpty()) {
                    list = videosPageList.getList();
                }
                listData.setValue(list);
            }
        });
    }
}
