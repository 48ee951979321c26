/*
 * Starts the whole app through AppHost and checks what each page command or device event leads to:
 * replies sent to the page, toasts, printed paper and the terminal's PRINT_DATA lines. Page
 * commands are comma-separated with the command word first. Logs build up over a test, so several
 * tests slice pageGot() past earlier commands' replies or call news() to mark output as seen.
 */
package com.dalvobex.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.lornelix.gx.propertypay.activity.BaseActivity;
import com.lornelix.gx.propertypay.application.InitApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Separator as it appears on paper; the PRINT_DATA one below is shorter.
     */
    private static final String LINE = "--------------------------------------";
    private static final String JSON_LINE = "--------------------------------";

    /** The data of each PRINT_DATA line. */
    private static List<String> printed(AppHost host) throws Exception {
        List<String> data = new ArrayList<>();
        for (String line : host.printData()) {
            // Each line has the form {"text":{...,"data":...}}; a line without data makes
            // getString throw and the test fail.
            data.add(new JSONObject(line).getJSONObject("text").getString("data"));
        }
        return data;
    }

    @Test
    public void startsAsTheHostStartsIt() {
        AppHost host = new AppHost();
        assertTrue(RuntimeEnvironment.getApplication() instanceof InitApplication);
        assertEquals("https://app.example/home", shadowOf(host.webview).getLastLoadedUrl());
        assertEquals(Arrays.asList("toast: 收单服务绑定成功", "toast: 设备服务绑定成功"), host.news());
    }

    @Test
    public void scanGunCodeReachesThePage() {
        AppHost host = new AppHost();
        host.page("开始读取数据");
        host.type("AB12cd");
        // The read command is acknowledged first, then the gun's code arrives as one message.
        assertEquals(Arrays.asList("收到指令，正在等待读取数据", "AB12cd"), host.pageGot());
    }

    @Test
    public void cardPaymentApprovedAndDeclined() {
        AppHost host = new AppHost();
        host.page("Pos机刷卡,1000,订单A001");
        host.page("Pos机刷卡,0,订单A002");
        host.page("Pos机刷卡,abc,订单A003");
        // An approved purchase replies with four fields from the terminal; amount 0 is declined
        // after setup; a non-numeric amount sends the exception text in place of the setup
        // message, so the amount is parsed before the card setup.
        assertEquals(Arrays.asList("收到指令，正在等待读取数据", "设置POS刷卡完成",
                "消费成功,000001,100000000001,PURCHASE,QR100000000001",
                "收到指令，正在等待读取数据", "设置POS刷卡完成", "消费失败",
                "收到指令，正在等待读取数据", "java.lang.NumberFormatException: For input string: \"abc\""), host.pageGot());
    }

    @Test
    public void refundsByReferenceAndByQrOrder() {
        AppHost host = new AppHost();
        host.page("Pos机刷卡,1000,订单A001");
        host.page("Pos机刷卡,2500,订单A002");
        // Marks the purchases' terminal lines as seen, so the check below looks only at the
        // refunds.
        host.news();
        host.page("Pos退费,100000000001,PURCHASE,10");
        host.page("Pos退费,QR100000000002,QRPURCHASE,0.53");
        host.page("Pos退费,100000000001,PURCHASE,10");
        host.page("Pos退费,100000000002,PURCHASE,abc");
        List<String> got = host.pageGot();
        // Past the two purchases' six replies: each refund first sends an empty message, refunding
        // 100000000001 a second time is declined, and a bad amount sends only the exception text.
        assertEquals(Arrays.asList("", "退费成功", "", "退费成功", "", "退费失败",
                "java.lang.NumberFormatException: For input string: \"abc\""), got.subList(6, got.size()));
        // The amount text is scaled by 100: 0.53 goes to the terminal as AMOUNT=53, with the QR
        // order number of the second purchase.
        assertTrue(host.news().contains("terminal: startTrans QRREFUND AMOUNT=53 OLD_QRCODE_ORDER=QR100000000002"));
    }

    @Test
    public void reprintOfAnApprovedPurchase() {
        AppHost host = new AppHost();
        host.page("Pos机刷卡,1000,订单A001");
        host.page("补打凭证,100000000001");
        host.page("补打凭证,999");
        List<String> got = host.pageGot();
        // Each reprint answers twice; the approved reference prints and the unknown 999 does not.
        assertEquals(Arrays.asList("打印成功", "打印成功", "打印失败", "打印失败"), got.subList(3, got.size()));
    }

    @Test
    public void reprintWithoutTheTransactionServiceFails() {
        AppHost host = new AppHost(false);
        host.page("补打凭证,100000000001");
        assertEquals(Arrays.asList("打印失败", "打印失败"), host.pageGot());
    }

    @Test
    public void receiptWithCategoriesAndDishes() throws Exception {
        AppHost host = new AppHost();
        // After the command: name, title, table, order number, time, three amount fields, a
        // remark, then categories split by |, each name before ^ with dishes split by ~ and dish
        // fields by _.
        host.page("打印,小馆,结账单,桌号:A3,单号:1001,时间:12:00,应收:50,实收:50,优惠:0,备注,"
                + "凉菜^拍黄瓜_12_1_小计12~皮蛋_8_2_小计16|酒水^|热菜^鱼香肉丝_22_1_小计22");
        // On paper a dish is one padded row whose last column is the subtotal without its label;
        // the remark is printed on neither side, and the empty category still gets its heading and
        // separators.
        assertEquals(Arrays.asList("小馆", "结账单", "桌号:A3", "单号:1001", LINE,
                "时间:12:00", "应收:50", "实收:50", "优惠:0",
                LINE, "凉菜", LINE, "拍黄瓜    ￥12      1       12", "皮蛋      ￥8       2       16",
                LINE, "酒水", LINE, "          " + LINE, "热菜", LINE, "鱼香肉丝  ￥22      1       22", "", "", "", "", "<cut>"), host.paper());
        // PRINT_DATA keeps each subtotal as its own labelled line after the dish and ends with a
        // separator among blank lines, while the paper ends with four blanks and a cut.
        assertEquals(Arrays.asList("小馆", "结账单", "桌号:A3", "单号:1001", JSON_LINE,
                "时间:12:00", "应收:50", "实收:50", "优惠:0",
                JSON_LINE, "凉菜", JSON_LINE, "拍黄瓜        ￥12          1", "小计12",
                "皮蛋          ￥8           2", "小计16",
                JSON_LINE, "酒水", JSON_LINE, JSON_LINE, JSON_LINE,
                JSON_LINE, "热菜", JSON_LINE, "鱼香肉丝      ￥22          1", "小计22",
                "", JSON_LINE, "", "", ""), printed(host));
    }

    @Test
    public void businessReport() throws Exception {
        AppHost host = new AppHost();
        // Only the head, the per-person figure and the last value line are pinned; paper and
        // PRINT_DATA both put that last value at position 23.
        host.page("营业报表,小馆,12-01,12-17,20:00,120,85.5,10260,9800,60,210,48.8,3000,4000,2000,500,600,400,100");
        List<String> paper = host.paper();
        assertEquals(Arrays.asList("营业报表单", LINE, "门店名称：小馆", "开始时间：12-01"), paper.subList(0, 4));
        assertEquals(Arrays.asList("团购验券：100", "", "", "", "", "<cut>"), paper.subList(23, paper.size()));
        List<String> data = printed(host);
        assertEquals(28, data.size());
        assertEquals(Arrays.asList("营业报表单", JSON_LINE, "门店名称：小馆"), data.subList(0, 3));
        assertEquals("人均消费：48.8", data.get(14));
        assertEquals("团购验券：100", data.get(23));
    }

    @Test
    public void memberReportIsTitledAsPrinted() throws Exception {
        AppHost host = new AppHost();
        // The command word differs from the printed title, which both outputs carry; the last
        // value ends up at position 14 on each.
        host.page("会员报表,小馆,12-01,12-17,20:00,300,45000,8000,12000,150,90,40,55");
        List<String> paper = host.paper();
        assertEquals(Arrays.asList("会员统计", LINE, "门店名称：小馆"), paper.subList(0, 3));
        assertEquals("充值数量：55", paper.get(14));
        List<String> data = printed(host);
        assertEquals(Arrays.asList("会员统计", JSON_LINE, "门店名称：小馆"), data.subList(0, 3));
        assertEquals(Arrays.asList("充值数量：55", JSON_LINE, "", "", ""), data.subList(14, data.size()));
    }

    @Test
    public void queueTicketPrintsEveryField() throws Exception {
        AppHost host = new AppHost();
        host.page("排号,叫号单,A012,桌型：小桌,前面等待：3桌,取号时间：12:30,请留意叫号");
        // Paper uses single-space spacer lines, three before the number, while PRINT_DATA uses two
        // empty ones; every given field is printed in order.
        assertEquals(Arrays.asList("叫号单", LINE, " ", " ", " ", "A012", "桌型：小桌", " ", " ", " ",
                "前面等待：3桌", "取号时间：12:30", "请留意叫号", "", "", "", "", "<cut>"), host.paper());
        assertEquals(Arrays.asList("叫号单", JSON_LINE, "", "", "A012", "桌型：小桌", "", "", "",
                "前面等待：3桌", "取号时间：12:30", "请留意叫号", "", JSON_LINE, "", "", ""), printed(host));
    }

    @Test
    public void scanByCameraAndOnAnAisinoTerminal() {
        AppHost host = new AppHost();
        host.page("Pos机刷卡,1000,订单A001");
        host.page("扫码");
        System.setProperty("camera", "6901234567892");
        host.page("扫码");
        ShadowBuild.setBrand("Aisino");
        System.setProperty("camera", "QR-42");
        host.page("扫码");
        List<String> got = host.pageGot();
        // Past the purchase's replies: with no camera value only empty messages come back; once it
        // is set, the camera text reaches the page, also after the brand changes.
        assertEquals(Arrays.asList("", "", "6901234567892", "", "QR-42"), got.subList(3, got.size()));
    }

    @Test
    public void backKeyTellsThePage() {
        AppHost host = new AppHost();
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(Arrays.asList("goback"), host.pageGot());
        assertEquals("window.onBridgeMessage && window.onBridgeMessage(\"goback\")",
                shadowOf(host.webview).getLastEvaluatedJavascript());
    }

    @Test
    public void scanResultFromAnotherActivity() {
        AppHost host = new AppHost();
        shadowOf(host.activity).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("extra_string", "6901234567892"));
        // An intent without the extra makes the page receive NullPointerException text instead of
        // a code.
        shadowOf(host.activity).callOnActivityResult(0, Activity.RESULT_OK, new Intent());
        AppHost.idle();
        List<String> got = host.pageGot();
        assertEquals(2, got.size());
        assertEquals("6901234567892", got.get(0));
        assertTrue(got.get(1).startsWith("java.lang.NullPointerException"));
    }

    @Test
    public void grantedPermissionStartsTheScanAgain() {
        AppHost host = new AppHost();
        System.setProperty("camera", "6901234567892");
        // Request code 1 with the camera permission granted starts a scan, which here reads the
        // camera property.
        host.activity.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        AppHost.idle();
        assertEquals(Arrays.asList("6901234567892"), host.pageGot());
    }

    @Test
    public void servicesDisconnecting() {
        AppHost host = new AppHost();
        host.news();
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            // Each bound connection is told its service disconnected, as if both services went
            // away.
            connection.onServiceDisconnected(new ComponentName("com.icbc.smartpos", "Service"));
        }
        assertEquals(Arrays.asList("toast: 收单服务已断开", "toast: 设备服务已断开"), host.news());
        // The bind flags are static fields read by reflection; both must drop to false.
        assertEquals(false, ReflectionHelpers.getStaticField(BaseActivity.class, "isBindPayApp"));
        assertEquals(false, ReflectionHelpers.getStaticField(BaseActivity.class, "isBindDeviceApp"));
    }
}
