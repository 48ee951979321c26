/*
 * Lets an Activity bind to two external terminal services, a transaction service and a device
 * service, and keeps the typed AIDL proxies and bound flags in static fields shared by every
 * subclass. A subclass calls one or both bind methods. The proxies arrive later, on the main
 * thread, through the matching ServiceConnection callback, so they stay null until
 * onServiceConnected runs. onDestroy unbinds both connections.
 */
package com.lornelix.gx.propertypay.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import com.icbc.smartpos.deviceservice.aidl.IDeviceService;
import com.icbc.smartpos.transservice.aidl.ITransService;

public class BaseActivity extends Activity {
    /**
     * Static, so a proxy obtained by one activity stays visible to the others; a disconnect clears
     * only the matching flag and leaves the proxy set.
     */
    protected static ITransService iTransService = null;
    protected static IDeviceService iDeviceService = null;
    static boolean isBindPayApp = false;
    static boolean isBindDeviceApp = false;

    public void bindIcbcService() {
        Intent intent = new Intent();
        intent.setAction("com.icbc.smartpos.transservice.TransService");
        intent.setPackage("com.icbc.smartpos.bankpay");
        // Binding is asynchronous: BIND_AUTO_CREATE starts the service if needed, and the result
        // comes back through payconnection, not through this call.
        bindService(intent, payconnection, Context.BIND_AUTO_CREATE);
    }

    public void bindDeviceService() {
        Intent intent = new Intent();
        intent.setAction("com.icbc.smartpos.device_service");
        intent.setPackage("com.icbc.smartpos.deviceservice");
        bindService(intent, deviceconnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the two bind methods above bound.
        unbindService(payconnection);
        unbindService(deviceconnection);
    }

    private ServiceConnection payconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in the typed interface so calls can cross
            // processes.
            iTransService = ITransService.Stub.asInterface(service);
            isBindPayApp = true;
            Toast.makeText(BaseActivity.this, "收单服务绑定成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(BaseActivity.this, "收单服务已断开", Toast.LENGTH_SHORT).show();
            isBindPayApp = false;
        }
    };

    private ServiceConnection deviceconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iDeviceService = IDeviceService.Stub.asInterface(service);
            isBindDeviceApp = true;
            Toast.makeText(BaseActivity.this, "设备服务绑定成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(BaseActivity.this, "设备服务已断开", Toast.LENGTH_SHORT).show();
            isBindDeviceApp = false;
        }
    };
}
