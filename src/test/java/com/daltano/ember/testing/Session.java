package com.daltano.ember.testing;

import com.daltano.ember.data.entity.CreateAccountInfo;
import com.daltano.ember.data.net.HttpFormatCallback;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.viewmodel.BindHomeViewModel;
import com.daltano.ember.viewmodel.SignInViewModel;

import java.util.HashMap;
import java.util.Map;

import cloud.CloudStandIn;

/**
 * Accounts and sessions made through the app's own calls against the cloud stand-in, for the tests
 * whose job starts with a registered or signed-in user.
 */
public final class Session {
    public static final String PASSWORD = "Ember2024";

    private Session() {
    }

    /** The cloud stand-in up with nothing in it. */
    public static CloudStandIn freshCloud() {
        CloudStandIn cloud = CloudStandIn.start();
        cloud.reset();
        return cloud;
    }

    /**
     * Registers the e-mail with the app's sign-up calls (code, check, register), the code read off
     * the stand-in as a user reads it from the e-mail.
     */
    public static void register(CloudStandIn cloud, String email) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("confirmEmail", email);
        params.put("type", 1);
        call("new/user/getCode", params);
        params = new HashMap<>();
        params.put("email", email);
        params.put("code", cloud.codeSentTo(email));
        params.put("type", 1);
        call("new/user/checkCode", params);
        CreateAccountInfo info = new CreateAccountInfo();
        info.setFirstName("Aoife");
        info.setLastName("Byrne");
        info.setEmail(email);
        info.setPassword(PASSWORD);
        info.setConfirmPassword(PASSWORD);
        info.setPhoneNumber("+353861234567");
        info.setCode(cloud.codeSentTo(email));
        call("new/user/regist", info);
    }

    /**
     * Signs in with the app's SignInViewModel, which keeps the session as the login page does, and
     * accepts the terms the first time as the login page's pop does.
     */
    public static SignInViewModel signIn(String email) {
        SignInViewModel vm = new SignInViewModel();
        vm.signIn(email, PASSWORD);
        Idle.until(() -> vm.getNewestHomeInfoResult().getValue() != null, 10000);
        if (UserInfoUtils.getUser().getProtocolstatus() == 2) {
            vm.toAgreeAgreement();
            Idle.until(() -> vm.getToAgreeResult().getValue() != null, 10000);
        }
        return vm;
    }

    /**
     * A registered, signed-in owner of a home: the gateway plugged in at the stand-in and bound
     * through the app's BindHomeViewModel, as the gateway-code page binds it.
     */
    public static CloudStandIn.Gateway ownerOfHome(CloudStandIn cloud, String email, String gatewayId,
            int deviceType, String systemType, int zones) {
        register(cloud, email);
        signIn(email);
        return bindHome(cloud, gatewayId, deviceType, systemType, zones);
    }

    /** Another gateway plugged in and bound by the signed-in user, as the gateway-code page binds it. */
    public static CloudStandIn.Gateway bindHome(CloudStandIn cloud, String gatewayId, int deviceType,
            String systemType, int zones) {
        CloudStandIn.Gateway gateway = cloud.installGateway(gatewayId, deviceType, systemType, zones);
        BindHomeViewModel vm = new BindHomeViewModel();
        vm.bindHome(3, gatewayId);
        Idle.until(() -> vm.getBindHomeResult().getValue() != null, 10000);
        return gateway;
    }

    private static void call(String api, Object body) {
        final int[] status = {Integer.MIN_VALUE};
        HttpRequestManager.postRequest(api, body, new HttpFormatCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                status[0] = 0;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                status[0] = errorCode;
            }
        });
        Idle.until(() -> status[0] != Integer.MIN_VALUE, 10000);
        if (status[0] != 0) {
            throw new AssertionError(api + " failed with status " + status[0]);
        }
    }
}
