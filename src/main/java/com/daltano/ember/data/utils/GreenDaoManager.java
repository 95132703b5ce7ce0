/*
 * Shares one holder for a greenDAO open helper and for readable and writable DaoMaster objects
 * that are opened lazily, and callers in this package get sessions from them. init must run first.
 * The session getters then open the database the first time they are used.
 */
package com.daltano.ember.data.utils;

import android.content.Context;

import com.daltano.ember.data.entity.DaoMaster;
import com.daltano.ember.data.entity.DaoSession;

public class GreenDaoManager {
    private DaoMaster.DevOpenHelper mOpenHelper;
    private DaoMaster readMaser;
    private DaoMaster writeMaster;

    private static GreenDaoManager mInstance;
    private Context context;
    public static GreenDaoManager getInstance(){
        if(mInstance==null){
            synchronized (GreenDaoManager.class){
                if (mInstance==null)
                    mInstance= new GreenDaoManager();
            }

        }
        return mInstance;
    }

    /**
     * Must run before either session getter. The database is named after the last package segment,
     * e.g. "com.daltano.ember" gives "ember".
     */
    public void init(Context context){
        this.context =context;
        String packageName=context.getPackageName();
        String[] temp=packageName.split("\\.");
        packageName=temp[temp.length-1];
        mOpenHelper=new DaoMaster.DevOpenHelper(context,packageName,null);
    }

    /**
     * Throws when init was never called. The master is built once and reused, but each call
     * returns a new DaoSession.
     */
    DaoSession getReadDaoSession(){
        if(context==null){
            throw  new IllegalArgumentException("Please initialize the database...");
        }
        if(readMaser==null){
            readMaser=new DaoMaster(mOpenHelper.getReadableDatabase());
        }
       return readMaser.newSession();
    }

    /**
     * Works like the read path, but over the writable database, and keeps its own separate master.
     */
    DaoSession getWriteDaoSession(){
        if(context==null){
            throw  new IllegalArgumentException("Please initialize the database...");
        }
        if(writeMaster==null){
            writeMaster=new DaoMaster(mOpenHelper.getWritableDatabase());
        }
        return writeMaster.newSession();
    }
}
