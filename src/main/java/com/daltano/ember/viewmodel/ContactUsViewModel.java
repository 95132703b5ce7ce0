/*
 * Fetches the contact entries with one paged request and publishes the rows through
 * contactInfoResult.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.ContactInfo;
import com.daltano.ember.data.entity.PageList;
import com.daltano.ember.data.net.HttpRequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactUsViewModel extends BaseViewModel {
    private MutableLiveData<ArrayList<ContactInfo>> contactInfoResult = new MutableLiveData<>();

    public MutableLiveData<ArrayList<ContactInfo>> getContactInfoResult() {
        return contactInfoResult;
    }

    public void loadContactUsInfo() {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        showLoading(Constant.SHOW);
        Map<String, Object> params = new HashMap<>();
        // Only page 1 with up to 100 entries is requested, so entries after the first 100 are
        // never loaded.
        params.put("pageNumber", 1);
        params.put("pageSize", 100);
        HttpRequestManager.postRequest("contactUS/pageContactUS", params, new CommonFormatCallBack<PageList<ContactInfo>>(this) {
            @Override
            public void onSuccess(PageList<ContactInfo> contactInfoPageList) {
                super.onSuccess(contactInfoPageList);
                // A null page publishes nothing, so observers keep their previous value. Failures
                // go only to CommonFormatCallBack's own handling, and contactInfoResult gets no
                // value then either.
                if (contactInfoPageList == null) {
                    return;
                }
                ArrayList<ContactInfo> rows = contactInfoPageList.getRows();
                if (rows == null) {
                    // Null rows become an empty list, so observers never receive null from a page
                    // that arrived.
                    rows = new ArrayList<>();
                }
                contactInfoResult.setValue(rows);
            }
        });
    }
}
