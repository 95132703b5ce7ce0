/*
 * Loads paged FAQ entries for a category and device kind into listData. setParams should run
 * before loadListData to pick the category and home type; each page asks for 20 entries and
 * records the total for paging.
 */
package com.daltano.ember.viewmodel;

import com.daltano.ember.commom.base.BaseListViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Faq;
import com.daltano.ember.data.entity.PageList;
import com.daltano.ember.data.net.HttpRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqViewModel extends BaseListViewModel<Faq> {
    /**
     * Sent as the category; both fields default to 1.
     */
    private int type=1;
    private int homeType=1;
    public void setParams(int homeType,int type){
        this.homeType=homeType;
        this.type=type;
    }


    /**
     * When offline, showLoading(Constant.DISMISS) runs after the base class call and no request is made.
     */
    @Override
    public void loadListData(int page) {
        super.loadListData(page);
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            showLoading(Constant.DISMISS);
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("categroy",type);
        // Maps home type to a device code: 1 is PS, 2 is TS, 4 is GW04; 3 and any other value keep
        // the default, e.g. homeType 3 sends PS.
        String device = "PS";
        switch (homeType){
            case 1:
                device = "PS";
                break;
            case 2:
                device = "TS";
                break;
            case 3:
                break;
            case 4:
                device = "GW04";
                break;
        }

        params.put("device",device);
        params.put("pageNumber",page);
        params.put("pageSize",20);
        HttpRequestManager.postRequest("faq/pageFaq", params, new CommonFormatCallBack<PageList<Faq>>(this) {
            @Override
            public void onSuccess(PageList<Faq> faqPageList) {
                super.onSuccess(faqPageList);
                setTotal(faqPageList.getTotal());

                List<Faq> rows = faqPageList.getRows();
                // Prefers rows, and falls back to the page's getList() when rows is null or empty.
                List<Faq>  list=(rows==null||rows.isEmpty())?faqPageList.getList():rows;
                listData.setValue(list);
            }
        });

    }
}
