/*
 * Stand-in for the bank terminal's device service (a device's host program): the binder the host
 * hands to a bind of action com.icbc.smartpos.device_service.
 */
package com.icbc.smartpos.deviceservice;

import com.icbc.smartpos.deviceservice.aidl.IDeviceService;

public class DeviceService extends IDeviceService.Stub {
}
