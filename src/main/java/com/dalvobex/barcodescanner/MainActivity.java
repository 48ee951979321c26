/*
 * Runs a web page in a BridgeWebView and carries out the comma-separated commands it sends. The
 * commands cover key-event barcode capture, camera scanning, card and QR payment, refund, receipt
 * reprint, and several receipt and report prints. The first field of each message picks the branch
 * in the default bridge handler, and results go back to the page through webview.send, mostly via
 * sendToPage on the UI thread. The field infoMessage is shared: command branches and later
 * transaction callbacks write status text into it, and the listener installed right after each
 * command sends its current value at once. Printing goes two ways. The inner printer service,
 * bound in onCreate and unbound in onDestroy, gets plain text. The inherited iTransService gets a
 * list of JSON line strings through START_PRINT.
 */
package com.dalvobex.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.icbc.smartpos.transservice.aidl.TransHandler;
import com.lornelix.gx.propertypay.activity.BaseActivity;
import com.lornelix.gx.propertypay.util.JsonUtil;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Used as the request code in onRequestPermissionsResult; a grant for this code starts goScan
     * again.
     */
    private static final int CODE_SELECT_IMAGE = 1;
    /**
     * Compared in onActivityResult; only a RESULT_OK reply carrying this code is read for a scan
     * string.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Holds the latest status text. Command branches, the payment and refund callbacks (which run
     * on binder threads) and the scan result handlers all write it. setOnChangeListener reads it
     * as soon as a listener is installed.
     */
    public String infoMessage = "";
    Context mContext;
    /**
     * Replaced by every command that installs a listener. notifyStateChange calls it without a
     * null check, so it has to be set before any notification.
     */
    StateChangeListener stateChangeListener;
    /**
     * Created by the "开始读取数据" command and null until then. dispatchKeyEvent forwards keys only
     * while it is non-null, and onDestroy clears it.
     */
    private BarcodeScannerResolver mBarcodeScannerResolver;
    private BridgeWebView webview;
    /**
     * Stays null until the printer callback connects, and goes back to null on disconnect. Every
     * print method calls it inside a try block. While it is null, the plain-text output is skipped
     * through a caught exception, but the JSON list still goes to START_PRINT.
     */
    private SunmiPrinterService woyouService = null;
    /**
     * The same callback instance is passed to bindService and unBindService, so the unbind in
     * onDestroy refers to the binding made in onCreate.
     */
    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
        }
    };

    /**
     * Fixed order: inflate the layout, find the web view, start the printer binding, bind the
     * transaction services, load the page, then register the bridge handler that receives the
     * page's commands.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webview = findViewById(R.id.webview);

        // Binding is asynchronous, so woyouService may still be null when the first print command
        // arrives.
        connectPrintService();
        // Both binds share one try block, so if bindIcbcService throws, bindDeviceService is
        // skipped and the failure is swallowed.
        try {
            //连接服务
            bindIcbcService();
            //查询设备接口服务
            bindDeviceService();
        } catch (Exception ex) {

        }

        webview.loadUrl("https://app.example/home");

        // Receives every bridge message that has no named handler. The first comma field selects
        // the command, and unknown commands fall through the switch with no reply. For example,
        // "Pos机刷卡,100,ORDER1" gives action = ["Pos机刷卡", "100", "ORDER1"].
        webview.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                System.out.println(data);
                // Plain String.split drops trailing empty fields, so "Pos退费,R1,," yields only two
                // elements. action[2] then throws inside the branch's try block. No field can
                // itself contain a comma.
                String[] action = data.split(",");
                // Each command starts with no message, so that a listener below never sends an
                // earlier command's result.
                infoMessage = "";

                // action[0]：要调用的指令
                switch (action[0]) {
                    case "开始读取数据":
                        try {
                            // Each call builds a fresh resolver that replaces the previous one.
                            // Scanned barcodes then arrive through dispatchKeyEvent and come back
                            // through the success listener.
                            mBarcodeScannerResolver = new BarcodeScannerResolver();
                            mBarcodeScannerResolver.setScanSuccessListener(new BarcodeScannerResolver.OnScanSuccessListener() {
                                @Override
                                public void onScanSuccess(String barcode) {
                                    Log.w(TAG, "barcode: " + barcode);
                                    webview.send(barcode, null); //返回给js
                                }
                            });
                        } catch (Exception ex) {
                            // Reached only if constructing the resolver or setting its listener
                            // throws. The acknowledgement below is still sent after this message.
                            webview.send("未检测到扫码盒子", null); //返回给js
                        }
                        // Sent whether or not the resolver was set up. It only acknowledges the
                        // command and carries no barcode.
                        webview.send("收到指令，正在等待读取数据", null);
                        break;
                    case "Pos机刷卡": {

                        webview.send("收到指令，正在等待读取数据", null);

                        // As in the refund branch, a missing field or a non-numeric amount skips
                        // the payment, and the error text goes out through the listener below.
                        try {
                            // The amount must be an integer string. It is passed unchanged as
                            // AMOUNT, so "Pos机刷卡,1250,X" charges 1250 in whatever unit the
                            // transaction service expects.
                            int posMoney = Integer.parseInt(action[1]);
                            String posInfo = action[2];
                            DoMultiPurchase(posMoney, posInfo);
                        } catch (Exception ex) {
                            infoMessage = ex.toString().replace("'", "");
                        }

                        // This fires immediately, so the page first gets "设置POS刷卡完成", "刷卡失败" if
                        // startTrans threw, or the error text of a bad field. The outcome of the
                        // payment arrives later from onFinish.
                        setOnChangeListener(new StateChangeListener() {
                            @Override
                            public void StateChange(String value) {
                                sendToPage(value);
                            }
                        });
                        break;
                    }
                    // Expects "Pos退费,<ref>,<type>,<amount>". The amount is a decimal, for example
                    // 12.5, and is used only for a QR refund.
                    case "Pos退费":
                        try {
                            String ref_no = action[1];  //获取参考号
                            String posInfo = action[2];  //PURCHASE
                            // Parsed for every refund type, so a non-numeric amount aborts a
                            // POS_VOID too, even though that path ignores the amount.
                            float m = Float.parseFloat(action[3]);
                            DoMultiPurchaseRefund(ref_no, posInfo, m);
                        } catch (Exception ex) {
                            //传递异常信息
                            infoMessage = ex.toString().replace("'", "");
                        }
                        //回调
                        setOnChangeListener(new StateChangeListener() {
                            @Override
                            public void StateChange(String value) {
                                sendToPage(value);
                            }
                        });
                        break;
                    // DoPrintLast already sends its status through sendToPage, and the listener
                    // below sends the same infoMessage again, so the page gets it twice. If the
                    // reference field is missing, the exception is swallowed, infoMessage stays ""
                    // and the listener sends "".
                    case "补打凭证":
                        try {
                            String ref_no = action[1];  //获取参考号
                            DoPrintLast(ref_no);
                        } catch (Exception ex) {

                        }
                        //回调
                        setOnChangeListener(new StateChangeListener() {
                            @Override
                            public void StateChange(String value) {
                                sendToPage(value);
                            }
                        });
                        break;
                    case "打印":
                        // Passes the whole message, command word included. DoTeSePrintReceipt
                        // therefore reads its fields from index 1.
                        DoTeSePrintReceipt(data);
                        break;
                    case "营业报表":
                        // Removes the command prefix so the report fields index from 0.
                        // String.replace removes every occurrence, so the same text inside a later
                        // field would vanish as well.
                        PrintReport(data.replace("营业报表,", ""));
                        break;
                    case "会员报表":
                        // Same prefix removal as the business report: the member fields start at
                        // index 0, and any repeat of the prefix inside a field is removed too.
                        PrintMbReport(data.replace("会员报表,", ""));
                        break;
                    case "排号":
                        // Prefix removed the same way. paiweiPrint reads the title from index 0
                        // and the main line from index 1.
                        paiweiPrint(data.replace("排号,", ""));
                        break;
                    case "扫码":
                        // The scan result arrives later via sendToPage. The listener below sends
                        // "", or the error text that the catch sets.
                        try {
                            // On the camera path the result comes back through the Scanner
                            // delegate. On the transaction-service path it comes through the scan
                            // TransHandler.
                            goScan();
                        } catch (Exception ex) {
                            infoMessage = ex.toString().replace("'", "");
                            sendToPage(infoMessage);
                        }
                        //回调
                        setOnChangeListener(new StateChangeListener() {
                            @Override
                            public void StateChange(String value) {
                                sendToPage(value);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Single-method callback that each command branch installs to push a status string to the
     * page.
     */
    interface StateChangeListener {
        void StateChange(String value);
    }

    //使用runOnUiThread():来确保在UI线程执行了
    public void sendToPage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.send(msg, null); //返回给js

            }
        });
    }

    /**
     * Stores the listener and fires it at once with the current infoMessage. The callers therefore
     * send whatever infoMessage holds at the moment of the call, not the later transaction result,
     * which reaches the page separately through sendToPage.
     */
    public void setOnChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
        notifyStateChange(infoMessage);
    }

    /**
     * Called only from setOnChangeListener, right after the field is assigned, so the listener is
     * never null here.
     */
    public void notifyStateChange(String msg) {
        stateChangeListener.StateChange(msg);
    }

    /**
     * Detaches the scan listener and unbinds the printer. Key events that arrive afterwards find a
     * null resolver and are not forwarded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBarcodeScannerResolver != null) {
            mBarcodeScannerResolver.removeScanSuccessListener();
            mBarcodeScannerResolver = null;
        }
        unconnectPrintService();
    }

    /**
     * Treats any configured keyboard as a scanner gun. Only KEYBOARD_NOKEYS turns key forwarding
     * off.
     */
    private boolean hasScanGun() {
        Configuration cfg = getResources().getConfiguration();
        return cfg.keyboard != Configuration.KEYBOARD_NOKEYS;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is forwarded to the resolver while it exists, then still passed to
        // super. The same keys keep their normal dispatch, including onKeyDown below.
        if (hasScanGun() && mBarcodeScannerResolver != null) {
            mBarcodeScannerResolver.resolveKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Back is consumed and turned into a "goback" message, so the page decides what going back
     * means and the activity is not finished. Other keys return false without calling super, which
     * skips the default Activity key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webview.send("goback", null); //返回给js
            return true;
        }
        return false;
    }

    /**
     * Returns false for every key without calling super, matching onKeyDown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void test() {
    }

    // 获取设备厂商
    private static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Picks the scanner by device brand: the transaction service's scan command on one brand, and
     * the czxing camera Scanner on all others. Both paths deliver the barcode text through
     * sendToPage.
     */
    private void goScan() {
        String val = getDeviceBrand();
        System.out.println("获取厂商：" + val);

        // Case-insensitive comparison with Build.BRAND, so any capitalisation of the brand name
        // takes the service path.
        if (val.equalsIgnoreCase("Aisino")) {
            //如果是爱信诺机器
            Log.d("abc", "开始扫码");

            Bundle transData = new Bundle();
            transData.putLong("CAMERA_ID", 1);
            transData.putLong("TIME_OUT", 30); // 超时时间

            // Binder callbacks may not run on the UI thread, so the barcode is handed to sendToPage
            // rather than sent directly.
            TransHandler transHandler = new TransHandler.Stub() {
                @Override
                public void onFinish(Bundle baseResult, Bundle transResult, Bundle extraInfo) throws android.os.RemoteException {

                    // Only RESULT 0 forwards the BARCODE string. Any other value is only logged,
                    // and the page gets no reply for that scan.
                    final long nRet = baseResult.getLong("RESULT");
                    if (nRet != 0) {
                        Log.d("scucess", "扫码成功:" + baseResult.toString());
                    } else {
                        Log.d("********二维码信息:", transResult.getString("BARCODE"));

                        //使用runOnUiThread():来确保在UI线程执行了
                        sendToPage(transResult.getString("BARCODE"));
                    }
                }
            };

            try {
                // A RemoteException is only printed. The page is not told, and the command's
                // listener has already sent the empty infoMessage.
                iTransService.startTrans("START_SCAN", getCtrlData(), transData, transHandler);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {

            // Colours come from the app resources, so the scan window styling can be changed
            // without touching this code.
            Resources resources = getResources();
            List<Integer> scanColors = Arrays.asList(resources.getColor(R.color.scan_side),
                    resources.getColor(R.color.scan_partial), resources.getColor(R.color.scan_middle));

            // Starts the camera scanner with the album button hidden and the flash toggle
            // invisible. The result comes back through the delegate below, not through
            // onActivityResult.
            Scanner.with(this)
                    .setMaskColor(resources.getColor(R.color.mask_color))
                    .setBorderColor(resources.getColor(R.color.box_line))
                    .setBorderSize(BarCodeUtil.dp2px(this, 200))
                    .setCornerColor(resources.getColor(R.color.corner))
                    .setScanLineColors(scanColors)
                    .setScanMode(2)
                    .setTitle("")
                    .showAlbum(false)
                    .setScanNoticeText("扫描二维码")
                    .setFlashLightOnText("打开闪光灯")
                    .setFlashLightOffText("关闭闪光灯")
                    .setFlashLightOnDrawable(R.drawable.ic_highlight_blue_open_24dp)
                    .setFlashLightOffDrawable(R.drawable.ic_highlight_white_close_24dp)
                    .setFlashLightInvisible()
                    .setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
                        @Override
                        public void onScanResult(Activity activity, String result, BarcodeFormat format) {
                            // Stored in infoMessage before sending, so a listener installed by a
                            // later command would send this same result until something overwrites
                            // it.
                            infoMessage = result;
                            sendToPage(infoMessage);
                        }
                    })
                    .start();
        }
    }

    /**
     * Restarts goScan only for CODE_SELECT_IMAGE with a first permission granted. An empty
     * grantResults array, as from a cancelled request, is ignored, and any exception from goScan
     * is swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        try {
            if (requestCode == CODE_SELECT_IMAGE && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply with this request code and a non-null Intent is read. Cancelled
        // or failed results send nothing to the page.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        // If the Intent has no extras, getExtras() returns null and the call
                        // throws. The catch then sends the exception text, with apostrophes
                        // removed, instead of a barcode.
                        String result = data.getExtras().getString("extra_string");
                        infoMessage = result;
                        sendToPage(infoMessage);
                    } catch (Exception ex) {
                        infoMessage = ex.toString().replace("'", "");
                        sendToPage(infoMessage);
                    }
                }
            }
        }
    }

    /// <summary>
    /// POS机刷卡
    /// </summary>
    public void DoMultiPurchase(int amount, String tradetype) {
        // A failure while building the bundle or calling startTrans leaves infoMessage as "刷卡失败",
        // which the caller's listener sends right away.
        try {

            Bundle transData = new Bundle();
            transData.putLong("AMOUNT", amount);
            transData.putString("BILL_INFO", tradetype);

            // TRANS_LIST lets the service offer both the card purchase and the QR purchase for
            // this single payment request.
            ArrayList<String> list = new ArrayList<String>();
            list.add("PURCHASE");
            list.add("QRPURCHASE");
            transData.putStringArrayList("TRANS_LIST", list);

            // Set before startTrans so the listener the caller installs next reports that the
            // request was issued. onFinish overwrites it later with the real outcome.
            infoMessage = "设置POS刷卡完成";
            // Runs after the transaction finishes, off the UI thread, which is why it uses
            // sendToPage. On success it builds
            // "消费成功,<TRACE_NO>,<REF_NO>,<PAY_TYPE>,<QRCODE_ORDER>" so the page can split it on
            // commas. A missing key is concatenated as the text "null".
            TransHandler transHandler = new TransHandler.Stub() {
                @Override
                public void onFinish(Bundle baseResult, Bundle transResult, Bundle extraInfo) throws android.os.RemoteException {
                    System.out.println("消费返回");
                    final long nRet = baseResult.getLong("RESULT");
                    if (nRet != 0) {
                        //业务错误
                        System.out.println("消费失败");
                        infoMessage = "消费失败";
                        sendToPage(infoMessage);
                    } else {
                        String refno = transResult.getString("REF_NO"); //参考号
                        infoMessage = "消费成功," + transResult.getString("TRACE_NO") +
                                "," + transResult.getString("REF_NO") +
                                "," + transResult.getString("PAY_TYPE") +
                                "," + transResult.getString("QRCODE_ORDER");

                        sendToPage(infoMessage);
                    }
                }
            };
            iTransService.startTrans("MULTI_PURCHASE", getCtrlData(), transData, transHandler);
        } catch (Exception ex) {
            infoMessage = "刷卡失败";
        }
    }

    /// <summary>
    /// POS机刷卡退款
    /// </summary>
    public void DoMultiPurchaseRefund(String ref_no, String posInfo, float m) {
        // Chooses the transaction by the original payment type. QRPURCHASE becomes a QRREFUND
        // keyed by order number with an amount. Every other type string becomes a POS_VOID keyed
        // by the original reference number, with no amount.
        Bundle transData = new Bundle();

        String strTranType = "POS_VOID";
        if (posInfo.equals("QRPURCHASE")) {
            strTranType = "QRREFUND";
            //二维码订单号作为交易参考号，金额以分为单位；
            transData.putString("OLD_QRCODE_ORDER", ref_no);  //ref_no 订单号
            // Converts the refund amount from yuan to fen for QRREFUND, e.g. m = 12.5 gives 1250.
            // Rounded to the nearest fen, as 0.53 * 100 comes out a little under 53 in float.
            transData.putLong("AMOUNT", Math.round(m * 100));
        } else {
            //POS撤销，需要输入原参考号
            transData.putString("OLD_REF_NO", ref_no);
        }

        // Sends only a success or failure word. Unlike the purchase callback, it returns no
        // reference fields.
        TransHandler transHandler = new TransHandler.Stub() {
            @Override
            public void onFinish(Bundle baseResult, Bundle transResult, Bundle extraInfo) throws android.os.RemoteException {
                final long nRet = baseResult.getLong("RESULT");
                if (nRet != 0) {
                    //业务错误
                    infoMessage = "退费失败";
                    sendToPage(infoMessage);
                } else {
                    infoMessage = "退费成功";
                    sendToPage(infoMessage);
                }
            }
        };
        try {
            iTransService.startTrans(strTranType, getCtrlData(), transData, transHandler);
        } catch (Exception ex) {
            // getMessage() can be null. The replace call would then throw out of this method, and
            // the caller's catch would store that exception's text instead.
            infoMessage = ex.getMessage().replace("'", "");
        }
    }

    /// <summary>
    ///补打凭证
    /// </summary>
    public void DoPrintLast(String ref_no) {

        // The reprint call is synchronous, so the status is known before this method returns. A
        // null result bundle or a RemoteException both end in "打印失败".
        try {

            Bundle transData = new Bundle();

            // Asks for a reprint of the transaction with this reference number, restricted by the
            // FOR_SUCCESS flag.
            transData.putBoolean("FOR_SUCCESS", true);
            transData.putString("OLD_REF_NO", ref_no);

            Bundle result = iTransService.manager("REPRINT", getCtrlData(), transData);

            // RESULT 0 is read as success. Any other value, like any exception, gives "打印失败".
            final long nRet = result.getLong("RESULT");

            if (nRet == 0) {
                infoMessage = "打印成功";
            } else {
                infoMessage = "打印失败";
            }
        } catch (Exception ex) {
            infoMessage = "打印失败";
        }
        sendToPage(infoMessage);
    }

    /// <summary>
    ///通用打印接口
    /// </summary>
    public void DoTeSePrintReceipt(String printData) {
        // Expects the full message. Fields 1–4 form a centred header (field 3 in the smaller
        // font). Fields 5 through length−3 form left-aligned body lines. The last field holds the
        // item table. The second-to-last field is not read. Each line goes both into the
        // plain-text content for the inner printer and, as a JSON string, into addprtinfo for
        // START_PRINT.
        Bundle transData = new Bundle();

        ArrayList<String> addprtinfo = new ArrayList<String>();
        // One JSON object is reused for every line: font, align and data are overwritten in place,
        // and each jsObj.toString() takes a snapshot before the next change. A key not set again
        // keeps its previous value. The blank lines at the end keep align 0 from the body, for
        // example.
        JsonUtil jsonObject = JsonUtil.create();
        JSONObject jsObj = new JSONObject();
        //POS机打印
        String[] mss = printData.split(",");
        String content = "";
        //1-4位
        for (int i = 1; i < 5; i++) {
            try {
                if (i == 3) {
                    jsonObject.getJsonObject().put("font", 1);
                } else {
                    jsonObject.getJsonObject().put("font", 2);
                }

                jsonObject.getJsonObject().put("align", 1);
                jsonObject.getJsonObject().put("data", mss[i]);
                content = content + mss[i] + "\n";
                jsObj.putOpt("text", jsonObject.getJsonObject());
            } catch (Exception ex) {

            }
            addprtinfo.add(jsObj.toString());
        }
        //加分割线一行
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("data", "--------------------------------");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "--------------------------------------\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            // The header block prints centred at size 30 before the body is built. printerInit
            // resets the printer state before each block.
            woyouService.printerInit(null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
        } catch (Exception ex) {

        }

        //第5项到倒数第3项逐行打印
        int num = mss.length;
        content = "";
        // Body lines run from index 5 to num−3. With 12 fields that is 5..9, and indices 8, 9 and
        // 10 get font 2. With 7 fields or fewer there are no body lines.
        for (int i = 5; i < num - 2; i++) {
            try {
                if (i == 8 || i == 9 || i == 10) {
                    jsonObject.getJsonObject().put("font", 2);
                } else {
                    jsonObject.getJsonObject().put("font", 1);
                }
                jsonObject.getJsonObject().put("align", 0);
                jsonObject.getJsonObject().put("data", mss[i]);
                jsObj.putOpt("text", jsonObject.getJsonObject());
                content = content + mss[i] + "\n";
            } catch (Exception ex) {

            }
            addprtinfo.add(jsObj.toString());
        }

        // Body block printed left-aligned. The content string is cleared afterwards so the item
        // table starts empty.
        try {
            woyouService.printerInit(null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
        } catch (Exception ex) {

        }

        //打印竖排菜单
        //依次是菜品名称，单价，数量，小计
        //菜品分类以^号结尾，菜品之间以~号分隔，各项以_号分隔
        //先加入一个菜品分类，再把菜品分类从主表中去掉，再从菜品中去掉

        //替换关键字
        content = "";
        try {
            // Inside the last field, categories are separated by '|'. They are turned into commas
            // here and split, because a comma in the message would have ended the field. For
            // example "热菜^鱼_38_1_小计38~虾_58_2_小计116|凉菜^..." gives one entry per category.
            String nmm = mss[num - 1].replace("|", ",");
            String[] entries = nmm.split(",");
            //识别第一个字^前面的内容，提取出来
            String ddxh = "";
            for (int i = 0; i < entries.length; i++) {
                ddxh = entries[i];
                // An entry containing '^' starts a category. The text before the first '^' is the
                // name, and the rest is its item list. replace removes every "name^" occurrence,
                // not only the first.
                if (ddxh.indexOf('^') > -1) {
                    String category_name = ddxh.substring(0, ddxh.indexOf('^'));
                    ddxh = ddxh.replace(category_name + "^", "");  //移除
                    try {
                        jsonObject.getJsonObject().put("data", "--------------------------------");
                        jsObj.putOpt("text", jsonObject.getJsonObject());
                        // Assigns rather than appends, so each category block starts fresh with a
                        // separator, then the centred name, then another separator.
                        content = "--------------------------------------\n";
                    } catch (Exception ex) {

                    }
                    addprtinfo.add(jsObj.toString());
                    try {
                        jsonObject.getJsonObject().put("font", 2);
                        jsonObject.getJsonObject().put("align", 1);
                        jsonObject.getJsonObject().put("data", category_name);
                        jsObj.putOpt("text", jsonObject.getJsonObject());
                        content = content + category_name + "\n";
                    } catch (Exception ex) {

                    }
                    addprtinfo.add(jsObj.toString());
                    //加分割线一行
                    try {
                        jsonObject.getJsonObject().put("data", "--------------------------------");
                        jsObj.putOpt("text", jsonObject.getJsonObject());
                        content = content + "--------------------------------------\n";
                    } catch (Exception ex) {

                    }
                    addprtinfo.add(jsObj.toString());
                    try {
                        woyouService.printerInit(null);
                        woyouService.setAlignment(1, null);
                        woyouService.setFontSize(30, null);
                        woyouService.printText(content, null);
                    } catch (Exception ex) {

                    }
                } else {
                    //否则加入一行表头
                    if (i == 0) {
                        //加分割线一行
                        try {
                            jsonObject.getJsonObject().put("font", 1);
                            jsonObject.getJsonObject().put("data", "--------------------------------");
                            jsObj.putOpt("text", jsonObject.getJsonObject());
                            content = content + "--------------------------------------\n";
                        } catch (Exception ex) {

                        }
                        addprtinfo.add(jsObj.toString());
                        //" 名称 单价 数量"
                        try {
                            jsonObject.getJsonObject().put("data", "名称          单价          数量");
                            jsObj.putOpt("text", jsonObject.getJsonObject());
                            content = content + "名称      单价      数量      小计\n";
                        } catch (Exception ex) {

                        }
                        addprtinfo.add(jsObj.toString());
                        // 加分割线一行
                        try {
                            jsonObject.getJsonObject().put("data", "--------------------------------");
                            jsObj.putOpt("text", jsonObject.getJsonObject());
                            content = content + "--------------------------------------\n";
                        } catch (Exception ex) {

                        }
                        addprtinfo.add(jsObj.toString());
                        try {
                            woyouService.printerInit(null);
                            woyouService.setAlignment(0, null);
                            woyouService.setFontSize(30, null);
                            woyouService.printText(content, null);
                        } catch (Exception ex) {

                        }
                    }
                }
                content = "";
                // Items within an entry are separated by '~', and each item's fields by '_': name,
                // unit price, quantity, subtotal.
                String[] dd = ddxh.split("~");
                //主关键字
                for (int k = 0; k < dd.length; k++) {
                    // If an item has fewer than four '_' parts, the try stops at the first missing
                    // index. The partial row stays in content and the previous JSON line is
                    // appended again.
                    String[] dms = dd[k].split("_");
                    String ppmm = "";
                    try {
                        //加入菜品名称
                        ppmm += dms[0];
                        content += dms[0];
                        // Names longer than 5 characters wrap: the price moves to the next line,
                        // indented 14 spaces in JSON and 9 in text. Shorter names are padded
                        // instead, counting each character as two columns.
                        if (dms[0].length() > 5) {
                            ppmm += "\r\n";
                            ppmm += "              ";
                            content += "\n";
                            content += "         ";
                        } else {
                            //加入空格
                            int jj = 14 - dms[0].length() * 2;
                            for (int m = 0; m < jj; m++) {
                                ppmm += " ";
                            }
                            int kk = 10 - dms[0].length() * 2;
                            for (int n = 0; n < kk; n++) {
                                content += " ";
                            }
                        }

                        //单价
                        ppmm += "￥" + dms[1];
                        content += "￥" + dms[1];
                        //加入空格
                        int jj = 14 - (dms[1].length() + 2);
                        for (int m = 0; m < jj; m++) {
                            ppmm += " ";
                        }
                        int kk = 10 - (dms[1].length() + 2);
                        for (int n = 0; n < kk; n++) {
                            content += " ";
                        }

                        //数量
                        ppmm += dms[2];
                        content += dms[2];
                        jsonObject.getJsonObject().put("data", ppmm);
                        jsObj.putOpt("text", jsonObject.getJsonObject());

                        //加入合计 去掉小计两个字
                        content = content + "       " + dms[3].replace("小计", "") + "\n";
                    } catch (Exception ex1) {

                    }
                    addprtinfo.add(jsObj.toString());
                    try {
                        jsonObject.getJsonObject().put("font", 1);
                        jsonObject.getJsonObject().put("align", 1);
                        jsonObject.getJsonObject().put("data", dms[3]);  //总价
                        jsObj.putOpt("text", jsonObject.getJsonObject());
                    } catch (Exception ex) {

                    }
                    addprtinfo.add(jsObj.toString());
                }  //end for
                //打印
                try {
                    // All item rows of one entry print together as a single left-aligned block
                    // after the item loop.
                    woyouService.printerInit(null);
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(30, null);
                    woyouService.printText(content, null);
                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {

        }
        //最后几行不打印只起到空白作用
        String ppmm = "";
        content = "";
        try {
            // Font 0 and the empty lines below pad the end of the JSON printout. They stay
            // left-aligned because align was last set to 0.
            jsonObject.getJsonObject().put("font", 0);
            jsonObject.getJsonObject().put("data", ppmm);
            jsObj.putOpt("text", jsonObject.getJsonObject());
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        try {
            jsonObject.getJsonObject().put("data", "--------------------------------");  //分割线
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", ppmm);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", ppmm);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", ppmm);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
        } catch (Exception ex) {

        }
        //打印空白行
        content = "";
        // Prints an empty block, feeds four lines and cuts the paper, so the inner printer's
        // receipt ends after the item table.
        try {
            woyouService.printerInit(null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
            woyouService.lineWrap(4, null);
            woyouService.cutPaper(null);
        } catch (Exception ex) {

        }

        // The same line list, with all the repeats and snapshots above, is handed to the
        // transaction service. Its onFinish does nothing, so print failures there are not
        // reported.
        transData.putStringArrayList("PRINT_DATA", addprtinfo);
        transData.putLong("PRINT_MODE", 0);

        TransHandler transHandler = new TransHandler.Stub() {
            @Override
            public void onFinish(Bundle baseResult, Bundle transResult, Bundle extraInfo)
                    throws android.os.RemoteException {
            }
        };
        try {
            iTransService.startTrans("START_PRINT", getCtrlData(), transData, transHandler);
        } catch (Exception ex) {

        }
    }

    /**
     * Builds a fresh control bundle for each startTrans and manager call, carrying the app name
     * and version number that the service reads.
     */
    public Bundle getCtrlData() {
        Bundle ctrldata = new Bundle();
        ctrldata.putString("APP_NAME", "工银融e点");
        ctrldata.putLong("BANKPAY_VER", 1011000);
        return ctrldata;
    }

    ///<summary>
    ///打印营业报表
    ///</summary>
    public void PrintReport(String printData) {
        //POS机打印
        String[] mss = printData.split(",");
        //打印
        Bundle transData = new Bundle();
        // Reads fields 0–3 as store name, start time, end time and print time, fields 4–10 as the
        // business summary and fields 11–17 as the payment breakdown. A missing index throws
        // inside its try: the text line is skipped and the JSON list repeats the previous line.
        ArrayList<String> addprtinfo = new ArrayList<String>();
        JsonUtil jsonObject = JsonUtil.create();
        JSONObject jsObj = new JSONObject();
        String content = "";
        try {
            jsonObject.getJsonObject().put("font", 2);
            jsonObject.getJsonObject().put("align", 1);
            jsonObject.getJsonObject().put("data", "营业报表单");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = "营业报表单" + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        //加分割线一行
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "--------------------------------");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "--------------------------------------\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            // The title and separator print centred as their own block before the detail lines are
            // collected.
            woyouService.printerInit(null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
        } catch (Exception ex) {

        }

        //门店名称
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "门店名称：" + mss[0]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            // Assigns rather than appends, which drops the already printed title block from
            // content before the detail lines are added.
            content = "门店名称：" + mss[0] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //开始时间
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "开始时间：" + mss[1]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "开始时间：" + mss[1] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //结束时间
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "结束时间：" + mss[2]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "结束时间：" + mss[2] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //打印时间
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "打印时间：" + mss[3]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "打印时间：" + mss[3] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //加分割线一行
        try {
            jsonObject.getJsonObject().put("data", "--------------------------------");  //分割线
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "--------------------------------------\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        // The section title is centred only in the JSON output. The plain text prints in one
        // left-aligned block, so the title is not centred there.
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 1);
            jsonObject.getJsonObject().put("data", "【营业概况】");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "【营业概况】" + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //订单数量
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "订单数量：" + mss[4]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "订单数量：" + mss[4] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //订单均价
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "订单均价：" + mss[5]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "订单均价：" + mss[5] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //营业总额
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "营业总额：" + mss[6]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "营业总额：" + mss[6] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //销售总额
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "销售总额：" + mss[7]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "销售总额：" + mss[7] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //开桌数量
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "开桌数量：" + mss[8]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "开桌数量：" + mss[8] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //就餐人数
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "就餐人数：" + mss[9]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "就餐人数：" + mss[9] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //人均消费
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "人均消费：" + mss[10]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "人均消费：" + mss[10] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //加分割线一行
        try {
            jsonObject.getJsonObject().put("data", "--------------------------------");  //分割线
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "--------------------------------------\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        //【支付方式统计】
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 1);
            jsonObject.getJsonObject().put("data", "【支付方式统计】");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "【支付方式统计】" + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //微信支付宝
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "微信支付宝：" + mss[11]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "微信支付宝：" + mss[11] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //POS机刷卡
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "POS机刷卡：" + mss[12]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "POS机刷卡：" + mss[12] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //现金支付
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "现金支付：" + mss[13]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "现金支付：" + mss[13] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());


        //挂单金额
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "挂单金额：" + mss[14]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "挂单金额：" + mss[14] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());


        //会员消费
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "会员消费：" + mss[15]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "会员消费：" + mss[15] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());


        //优惠金额
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "优惠金额：" + mss[16]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "优惠金额：" + mss[16] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //团购验券
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "团购验券：" + mss[17]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "团购验券：" + mss[17] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //加分割线一行，再加入空行
        try {
            // The separator and three blank lines exist only in the JSON list. The inner printer's
            // text gets its trailing space from lineWrap(4) instead.
            jsonObject.getJsonObject().put("data", "--------------------------------");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
        } catch (Exception ex) {

        }

        //打印
        try {
            // All detail lines print as one left-aligned block, then the paper is fed and cut.
            woyouService.printerInit(null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
            woyouService.lineWrap(4, null);
            woyouService.cutPaper(null);
        } catch (Exception ex) {

        }

        // Both paths print: the inner printer prints the plain-text content, and START_PRINT
        // prints this JSON line list. The result in onFinish is not acted on.
        transData.putStringArrayList("PRINT_DATA", addprtinfo);
        transData.putLong("PRINT_MODE", 0);

        TransHandler transHandler = new TransHandler.Stub() {
            @Override
            public void onFinish(Bundle baseResult, Bundle transResult, Bundle extraInfo)
                    throws android.os.RemoteException {
            }
        };
        try {
            iTransService.startTrans("START_PRINT", getCtrlData(), transData, transHandler);
        } catch (Exception ex) {

        }

    }

    ///<summary>
    ///打印会员报表
    ///</summary>
    public void PrintMbReport(String printData) {
        //POS机打印
        String[] mss = printData.split(",");
        //打印
        Bundle transData = new Bundle();
        // Uses the same header layout as PrintReport: fields 0–3 are store and times, and fields
        // 4–11 are the member statistics. Each missing field repeats the previous JSON line and
        // leaves out its text line.
        ArrayList<String> addprtinfo = new ArrayList<String>();
        JsonUtil jsonObject = JsonUtil.create();
        JSONObject jsObj = new JSONObject();
        String content = "";
        try {
            jsonObject.getJsonObject().put("font", 2);
            jsonObject.getJsonObject().put("align", 1);
            jsonObject.getJsonObject().put("data", "会员统计");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = "会员统计" + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        //加分割线一行
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "--------------------------------");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "--------------------------------------\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        // The title block prints centred before content is reset for the detail lines.
        try {
            woyouService.printerInit(null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
        } catch (Exception ex) {

        }

        //门店名称
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "门店名称：" + mss[0]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            // Assignment, not append, so the detail block starts after the title block already
            // printed.
            content = "门店名称：" + mss[0] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //开始时间
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "开始时间：" + mss[1]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "开始时间：" + mss[1] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //结束时间
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "结束时间：" + mss[2]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "结束时间：" + mss[2] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //打印时间
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "打印时间：" + mss[3]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "打印时间：" + mss[3] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //加分割线一行
        try {
            jsonObject.getJsonObject().put("data", "--------------------------------");  //分割线
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "--------------------------------------\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //统计信息
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "当前会员总数：" + mss[4]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "当前会员总数：" + mss[4] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "会员总余额：" + mss[5]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "会员总余额：" + mss[5] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "会员消费金额：" + mss[6]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "会员消费金额：" + mss[6] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());


        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "会员充值金额：" + mss[7]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "会员充值金额：" + mss[7] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "消费笔数：" + mss[8]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "消费笔数：" + mss[8] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "消费人数：" + mss[9]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "消费人数：" + mss[9] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "充值人数：" + mss[10]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "充值人数：" + mss[10] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "充值数量：" + mss[11]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + "充值数量：" + mss[11] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //加分割线一行，再加入空行
        try {
            jsonObject.getJsonObject().put("data", "--------------------------------");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
        } catch (Exception ex) {

        }

        //打印
        try {
            // Single left-aligned block of all member lines, followed by a four-line feed and a
            // cut.
            woyouService.printerInit(null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
            woyouService.lineWrap(4, null);
            woyouService.cutPaper(null);
        } catch (Exception ex) {

        }

        transData.putStringArrayList("PRINT_DATA", addprtinfo);
        transData.putLong("PRINT_MODE", 0);

        TransHandler transHandler = new TransHandler.Stub() {
            @Override
            public void onFinish(Bundle baseResult, Bundle transResult, Bundle extraInfo)
                    throws android.os.RemoteException {
            }
        };
        try {
            iTransService.startTrans("START_PRINT", getCtrlData(), transData, transHandler);
        } catch (Exception ex) {

        }
    }

    ///<summary>
    ///打印排位
    ///</summary>
    public void paiweiPrint(String printData) {
        //POS机打印
        String[] mss = printData.split(",");
        // Fields are 0 title, 1 main line, 2 a line printed in a separate block, and 3–5 further
        // lines. Text and JSON are built side by side, and the JSON list is also sent to
        // START_PRINT.
        Bundle transData = new Bundle();

        ArrayList<String> addprtinfo = new ArrayList<String>();
        JsonUtil jsonObject = JsonUtil.create();
        JSONObject jsObj = new JSONObject();
        String content = "";
        //打印标题
        try {
            jsonObject.getJsonObject().put("font", 2);
            jsonObject.getJsonObject().put("align", 1);
            jsonObject.getJsonObject().put("data", mss[0]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + mss[0] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        //加分割线一行
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", "--------------------------------");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            //加入空行
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
        } catch (Exception ex) {

        }
        // The text output gets a separator and three space-only lines, while the JSON list above
        // got a separator and two empty lines, so the two printouts space differently.
        content = content + "--------------------------------------\n";
        content = content + " \n";
        content = content + " \n";
        content = content + " \n";
        try {
            // Font 3 is used only for this line.
            jsonObject.getJsonObject().put("font", 3);
            jsonObject.getJsonObject().put("align", 1);
            jsonObject.getJsonObject().put("data", mss[1]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + mss[1] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        //打印
        try {
            // The first block is centred and holds the title, separator, spacing and the main
            // line, so the main line prints centred on the inner printer.
            woyouService.printerInit(null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
        } catch (Exception ex) {

        }
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", mss[2]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            // Assignment starts a new block with field 2. The centred lines already printed are
            // dropped from content.
            content = mss[2] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        //加入空行
        try {
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
        } catch (Exception ex) {

        }

        //第3、4、5项
        content = content + " \n";
        content = content + " \n";
        content = content + " \n";
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", mss[3]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + mss[3] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", mss[4]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + mss[4] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        try {
            jsonObject.getJsonObject().put("font", 1);
            jsonObject.getJsonObject().put("align", 0);
            jsonObject.getJsonObject().put("data", mss[5]);
            jsObj.putOpt("text", jsonObject.getJsonObject());
            content = content + mss[5] + "\n";
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());
        //加入一行空格
        try {
            // Font 0 is not reset afterwards, so the separator and blank lines below also carry
            // font 0 in the JSON list.
            jsonObject.getJsonObject().put("font", 0);
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
        } catch (Exception ex) {

        }
        addprtinfo.add(jsObj.toString());

        //加分割线一行
        try {
            jsonObject.getJsonObject().put("data", "--------------------------------");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            //加入空行
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
            jsonObject.getJsonObject().put("data", "");
            jsObj.putOpt("text", jsonObject.getJsonObject());
            addprtinfo.add(jsObj.toString());
        } catch (Exception ex) {

        }
        //打印空白行
        try {
            // The second block prints left-aligned, then the paper is fed four lines and cut.
            woyouService.printerInit(null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(30, null);
            woyouService.printText(content, null);
            woyouService.lineWrap(4, null);
            woyouService.cutPaper(null);
        } catch (Exception ex) {

        }

        transData.putStringArrayList("PRINT_DATA", addprtinfo);
        transData.putLong("PRINT_MODE", 0);

        TransHandler transHandler = new TransHandler.Stub() {
            @Override
            public void onFinish(Bundle baseResult, Bundle transResult, Bundle extraInfo)
                    throws android.os.RemoteException {
            }
        };
        try {
            iTransService.startTrans("START_PRINT", getCtrlData(), transData, transHandler);
        } catch (Exception ex) {

        }
    }


    /**
     * A failed bind is only printed. woyouService then stays null, and the inner-printer calls in
     * every print method throw inside their own try blocks.
     */
    private void connectPrintService() {
        try {
            InnerPrinterManager.getInstance().bindService(this, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same callback instance that was bound, so the manager can match it. An exception is
     * only printed.
     */
    private void unconnectPrintService() {
        try {
            InnerPrinterManager.getInstance().unBindService(this, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }
}
