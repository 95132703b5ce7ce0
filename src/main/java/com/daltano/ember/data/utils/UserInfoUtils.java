/*
 * Holds the current user: in demo mode every read and write goes to DemoDataManager, otherwise the
 * user is cached in a static field and backed by the greenDAO user table.
 */
package com.daltano.ember.data.utils;

import android.text.TextUtils;

import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.entity.UserDao;

public class UserInfoUtils {

    private static User user;


    public static User getUser() {
        //演示模式下用户信息来自DemoDataManager
        if (DemoDataManager.IS_DEMO_MODE) {
            return DemoDataManager.getInstance().getDemoUser();
        }
        // The cache is reloaded when it is empty or lacks an id; the query matches UserId 257 and
        // yields null when no row matches.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            user = GreenDaoManager.getInstance().getReadDaoSession().getUserDao()
                    .queryBuilder().where(UserDao.Properties.UserId .eq(257L)).unique();
        }
        return user;
    }

    public static void setUser(User data) {
        //演示模式下用户信息来自DemoDataManager
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setDemoUser(data);
            return;
        }
        UserInfoUtils.user = data;
        // Null clears the cache and deletes every stored user; otherwise the row is inserted or
        // replaced.
        if (data == null) {
            GreenDaoManager.getInstance().getWriteDaoSession().getUserDao().deleteAll();
        } else {
            GreenDaoManager.getInstance().getWriteDaoSession().getUserDao().insertOrReplace(data);
        }
    }
}
