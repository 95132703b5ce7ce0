/*
 * Maps the outcome of an HTTP call onto the loading state of a view model. Success sets
 * SUCCESSFUL. A repeat-request failure only sets DISMISS. Any other failure sets FAILURE and then
 * either shows the error text in a pop-up or, for the two offline codes, opens the no-network
 * page. The overloads that take a Class pass it through to the view model, and every path does
 * nothing when the view model is null.
 */
package com.daltano.ember.commom.callbackformat;

import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.data.net.HttpFormatCallback;
import com.daltano.ember.data.utils.ErrorCode;

//默认的回调此类
public class CommonFormatCallBack<T> extends HttpFormatCallback<T> {
    /**
     * May be null; each callback checks for null before touching it.
     */
    private BaseViewModel viewModel;

    public CommonFormatCallBack(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(T data) {
        if (viewModel != null) {
            viewModel.showLoading(Constant.SUCCESSFUL);
        }
    }

    public void onSuccess(T data, Class<?> clazz) {
        if (viewModel != null) {
            viewModel.showLoading(Constant.SUCCESSFUL, clazz);
        }
    }

    @Override
    public void onFailure(int code, String errorString) {
        if (viewModel == null) {
            return;
        }
        if (code == ErrorCode.REPEAT_REQUEST) {
            viewModel.showLoading(Constant.DISMISS);
            return;
        }
        viewModel.showLoading(Constant.FAILURE);
        // Either offline code skips the pop-up and passes the code on to the no-network page.
        if (code != ErrorCode.HOME_HAS_OFFLINE && code != ErrorCode.RECEIVE_OFF_LINE) {
            viewModel.showPop(errorString);
        } else {
            RouterRuler.getInstance().startNoNetworkPage(BaseApp.app, code);
        }
    }

    public void onFailure(int code, String errorString, Class<?> clazz) {
        if (viewModel != null && code == ErrorCode.REPEAT_REQUEST) {
            viewModel.showLoading(Constant.DISMISS);
            return;
        }
        // With a null clazz, failures other than a repeat request are ignored entirely, unlike the
        // two-argument overload.
        if (viewModel != null && clazz != null) {
            viewModel.showLoading(Constant.FAILURE, clazz);
            if (code != ErrorCode.HOME_HAS_OFFLINE && code != ErrorCode.RECEIVE_OFF_LINE) {
                viewModel.showPop(errorString, clazz);
            } else {
                RouterRuler.getInstance().startNoNetworkPage(BaseApp.app, code);
            }
        }
    }
}
