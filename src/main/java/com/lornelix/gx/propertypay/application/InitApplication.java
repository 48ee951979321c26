/*
 * Application entry point that, once per process and before any activity starts, initializes the
 * LitePal database and the SpUtil preferences helper.
 */
package com.lornelix.gx.propertypay.application;

import android.app.Application;

import com.lornelix.gx.propertypay.util.SpUtil;

import org.litepal.LitePal;

public class InitApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        //数据库初始化
        LitePal.initialize(this);
        //sp初始化
        SpUtil.init(this);
    }
}
