/*
 * Fetches the picture list of one tutorial by its id and publishes the list as returned through
 * loadTutorialPicsResult.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.net.HttpRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutorialDetailViewModel extends BaseViewModel {

    private MutableLiveData<List<String>> loadTutorialPicsResult = new MutableLiveData<>();

    public MutableLiveData<List<String>> getLoadTutorialPicsResult() {
        return loadTutorialPicsResult;
    }

    public void loadTutorialPics(String tutorialId) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        showLoading(Constant.SHOW);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", tutorialId);
        // There is no onFailure override, so failures get only the base CommonFormatCallBack
        // handling and nothing is published.
        HttpRequestManager.postRequest("tutorials/getPics", paramsMap, new CommonFormatCallBack<List<String>>(TutorialDetailViewModel.this) {
            @Override
            public void onSuccess(List<String> successResult) {
                // Base success handling runs before the list is published; a null body is
                // published as null.
                super.onSuccess(successResult);
                getLoadTutorialPicsResult().setValue(successResult);
            }
        });
    }

}
