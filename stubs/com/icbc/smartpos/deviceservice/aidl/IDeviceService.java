/*
 * The bank terminal's device service interface (a device's host program), in the shape of an
 * AIDL interface; local binders only. The project calls none of its methods.
 */
package com.icbc.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDeviceService extends IInterface {

    abstract class Stub extends Binder implements IDeviceService {
        private static final String DESCRIPTOR = "com.icbc.smartpos.deviceservice.aidl.IDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceService asInterface(IBinder obj) {
            return obj == null ? null : (IDeviceService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
