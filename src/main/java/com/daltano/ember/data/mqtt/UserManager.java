/*
 * Answers the cloud library's user queries from locally stored state. Id, phone and email come
 * from the cached user and fall back to an empty string when no user is cached. The token is read
 * straight from stored preferences, and login state is only whether a user is cached.
 */
package com.daltano.ember.data.mqtt;

import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.topband.lib.tsmart.interfaces.HttpFormatCallback;
import com.topband.lib.tsmart.interfaces.ICloudManager;
import com.topband.lib.tsmart.interfaces.IDeviceManager;
import com.topband.lib.tsmart.interfaces.IUserManager;

public class UserManager implements IUserManager {
  @Override
  public String getUserId() {
    // The id joins the user id and the phone UUID with a slash, so user id 42 gives "42/" followed
    // by the UUID.
    return UserInfoUtils.getUser() == null ? "" : UserInfoUtils.getUser().getId() + "/" + SpUtils.getPhoneUuid();
  }

  @Override
  public String getPhone() {
    return UserInfoUtils.getUser() == null ? "" : UserInfoUtils.getUser().getPhonenumber();
  }

  @Override
  public String getEmail() {
    return UserInfoUtils.getUser() == null ? "" : UserInfoUtils.getUser().getEmail();
  }

  @Override
  public String getToken() {
    return SpUtils.getAccessToken();
  }

  @Override
  public void checkToken(HttpFormatCallback<String> callback) {

  }

  @Override
  public boolean hasLogin() {
    return UserInfoUtils.getUser() != null;
  }

  @Override
  public void setCloudManager(ICloudManager manager) {

  }

  @Override
  public void setDeviceManager(IDeviceManager manager) {

  }

}
