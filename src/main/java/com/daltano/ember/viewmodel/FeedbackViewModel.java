/*
 * Sends user feedback over HTTP and reports true on success or false on failure through
 * feedbackResult.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.FeedBack;
import com.daltano.ember.data.net.HttpRequestManager;

public class FeedbackViewModel extends BaseViewModel {
    private MutableLiveData<Boolean>    feedbackResult=new MutableLiveData<>();
    public MutableLiveData<Boolean> getFeedbackResult(){
        return feedbackResult;
    }

    /**
     * 提交反馈信息
     * @param feedBack
     */
    public void uploadFeedback(FeedBack feedBack){
        // The network check is not overridden here, so an offline call returns without setting
        // feedbackResult.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            return;
        }
        HttpRequestManager.postRequest("user/feedbackEmail", feedBack, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                getFeedbackResult().setValue(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                getFeedbackResult().setValue(false);
            }
        });
    }
}
