/*
 * Stand-in for the bank terminal's transaction service (a device's host program): the binder the
 * host hands to a bind of action com.icbc.smartpos.transservice.TransService. It logs every
 * request and answer under the tag "Terminal" and answers startTrans through onFinish once the
 * main looper runs, as a terminal answers once the card is read. RESULT 0 approves; 1 declines.
 */
package com.icbc.smartpos.transservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.icbc.smartpos.transservice.aidl.ITransService;
import com.icbc.smartpos.transservice.aidl.TransHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import me.devilsen.czxing.Scanner;

public class TransService extends ITransService.Stub {
    public static final String TAG = "Terminal";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Purchase> purchasesByRef = new HashMap<>();
    private final Map<String, Purchase> purchasesByQrOrder = new HashMap<>();
    private long lastTraceNo = 0;

    private static class Purchase {
        final long amount;
        boolean voided;

        Purchase(long amount) {
            this.amount = amount;
        }
    }

    @Override
    public void startTrans(final String transType, Bundle ctrlData, Bundle transData, final TransHandler handler) {
        Log.i(TAG, "startTrans " + transType + describe(transData));
        final Bundle baseResult = new Bundle();
        final Bundle transResult = new Bundle();
        baseResult.putLong("RESULT", trans(transType, transData, transResult));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onFinish " + transType + describe(baseResult) + describe(transResult));
                try {
                    handler.onFinish(baseResult, transResult, new Bundle());
                } catch (RemoteException e) {
                    Log.e(TAG, "onFinish", e);
                }
            }
        });
    }

    @Override
    public Bundle manager(String cmd, Bundle ctrlData, Bundle data) {
        Log.i(TAG, "manager " + cmd + describe(data));
        Bundle result = new Bundle();
        boolean known = cmd.equals("REPRINT") && purchasesByRef.containsKey(data.getString("OLD_REF_NO"));
        result.putLong("RESULT", known ? 0 : 1);
        Log.i(TAG, "manager " + cmd + describe(result));
        return result;
    }

    private long trans(String transType, Bundle transData, Bundle transResult) {
        switch (transType) {
            case "MULTI_PURCHASE": {
                long amount = transData.getLong("AMOUNT");
                if (amount <= 0) {
                    return 1;
                }
                lastTraceNo++;
                String traceNo = String.format("%06d", lastTraceNo);
                String refNo = "100000" + traceNo;
                String qrOrder = "QR" + refNo;
                Purchase purchase = new Purchase(amount);
                purchasesByRef.put(refNo, purchase);
                purchasesByQrOrder.put(qrOrder, purchase);
                transResult.putString("TRACE_NO", traceNo);
                transResult.putString("REF_NO", refNo);
                transResult.putString("QRCODE_ORDER", qrOrder);
                transResult.putString("PAY_TYPE", transData.getStringArrayList("TRANS_LIST").get(0));
                return 0;
            }
            case "POS_VOID": {
                Purchase purchase = purchasesByRef.get(transData.getString("OLD_REF_NO"));
                if (purchase == null || purchase.voided) {
                    return 1;
                }
                purchase.voided = true;
                return 0;
            }
            case "QRREFUND": {
                Purchase purchase = purchasesByQrOrder.get(transData.getString("OLD_QRCODE_ORDER"));
                return purchase != null && transData.getLong("AMOUNT") <= purchase.amount ? 0 : 1;
            }
            case "START_PRINT":
                for (String line : transData.getStringArrayList("PRINT_DATA")) {
                    Log.i(TAG, "PRINT_DATA " + line);
                }
                return 0;
            case "START_SCAN": {
                String seen = Scanner.inFrontOfCamera();
                if (seen == null) {
                    return 1;
                }
                transResult.putString("BARCODE", seen);
                return 0;
            }
            default:
                return 1;
        }
    }

    /** Keys in order, PRINT_DATA left out: its lines are logged one by one. */
    private static String describe(Bundle bundle) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(bundle.keySet())) {
            if (!key.equals("PRINT_DATA")) {
                text.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        return text.toString();
    }
}
