/*
 * The bank terminal's transaction service interface (a device's host program), in the shape of
 * an AIDL interface; local binders only.
 */
package com.icbc.smartpos.transservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITransService extends IInterface {
    void startTrans(String transType, Bundle ctrlData, Bundle transData, TransHandler handler) throws RemoteException;

    Bundle manager(String cmd, Bundle ctrlData, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ITransService {
        private static final String DESCRIPTOR = "com.icbc.smartpos.transservice.aidl.ITransService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITransService asInterface(IBinder obj) {
            return obj == null ? null : (ITransService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
