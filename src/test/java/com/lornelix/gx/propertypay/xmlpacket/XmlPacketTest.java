/*
 * Pins the request packets as exact strings and checks what the three reply parsers fill in or
 * reject. Each request is HEAD, one Operation element with its code and name holding a Parameter
 * list, then TAIL. Replies are read by tag name, wherever the tag sits.
 */
package com.lornelix.gx.propertypay.xmlpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lornelix.gx.propertypay.bean.QueryResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlPacketTest {
    /**
     * Prologue shared by the three requests: XML declaration in single quotes naming GBK, the
     * common office and teller numbers, then business and sub-business codes; quoting and the
     * absence of whitespace are compared exactly.
     */
    private static final String HEAD = "<?xml version='1.0' encoding='GBK' standalone='yes' ?>"
            + "<LiuZhou><Message Direction=\"Request\"><CommonParam><OfficeNO>4000</OfficeNO><TellerNO>00010</TellerNO></CommonParam>"
            + "<BusinessType Code=\"07\" Name=\"SpecialFund\"><SubBusiType Code=\"01\" Name=\"Fund\">";
    private static final String TAIL = "</SubBusiType></BusinessType></Message></LiuZhou>";

    @Test
    public void buildsTheThreeRequests() {
        assertEquals(HEAD + "<Operation Code=\"01\" Name=\"Query\"><Parameter><PaySN>123</PaySN></Parameter></Operation>" + TAIL,
                XmlPacket.PacketQueryPkt("123"));
        // Child elements follow the argument order, PaySN to TransSN, under operation code 17.
        assertEquals(HEAD + "<Operation Code=\"17\" Name=\"PosToll\"><Parameter><PaySN>123</PaySN><VoucherNo>V9</VoucherNo>"
                        + "<CardNo>6222</CardNo><PayFrom>POS</PayFrom><TransSN>T1</TransSN></Parameter></Operation>" + TAIL,
                XmlPacket.PacketSurePkt("123", "V9", "6222", "POS", "T1"));
        assertEquals(HEAD + "<Operation Code=\"18\" Name=\"CancelToll\"><Parameter><TransSN>S7</TransSN></Parameter></Operation>" + TAIL,
                XmlPacket.PacketRefundPkt("S7"));
    }

    @Test
    public void parsesAQueryReplyAtAnyDepth() {
        QueryResultBean bean = XmlPacket.ParserQueryPkt("<?xml version=\"1.0\" encoding=\"GBK\"?><LiuZhou><Message Direction=\"Response\">"
                + "<RetCode>0000</RetCode><RetMsg>成功</RetMsg><Parameter><CRAcctNo>A1</CRAcctNo><Address>一路1号</Address>"
                + "<Owner>张三</Owner><IDNumber>450</IDNumber><Standard>2.5</Standard><Amount>300.00</Amount>"
                + "<BuildArea>120</BuildArea><Other>x</Other></Parameter></Message></LiuZhou>");
        assertEquals("0000", bean.getRetCode());
        assertEquals("成功", bean.getRetMsg());
        assertEquals("A1", bean.getCRAcctNo());
        assertEquals("一路1号", bean.getAddress());
        assertEquals("张三", bean.getOwner());
        assertEquals("450", bean.getIDNumber());
        assertEquals("2.5", bean.getStandard());
        assertEquals("300.00", bean.getAmount());
        assertEquals("120", bean.getBuildArea());
    }

    @Test
    public void sureAndRefundRepliesCarryOnlyCodeAndMessage() {
        String reply = "<LiuZhou><RetCode>0001</RetCode><RetMsg>失败</RetMsg><Amount>1</Amount></LiuZhou>";
        for (QueryResultBean bean : new QueryResultBean[] {XmlPacket.ParserSurePkt(reply), XmlPacket.ParserRefundPkt(reply)}) {
            assertEquals("0001", bean.getRetCode());
            assertEquals("失败", bean.getRetMsg());
            // Amount is in the reply, but these two parsers set only code and message, so it stays
            // null.
            assertNull(bean.getAmount());
        }
    }

    @Test
    public void aReplyThatCannotBeParsedGivesNull() {
        // RetMsg is still open when R closes, so the document is malformed.
        assertNull(XmlPacket.ParserQueryPkt("<R><RetCode>0000</RetCode><RetMsg>x</R>"));
        // A nested element inside Amount is enough for the query parser to give null, although the
        // document is well formed.
        assertNull(XmlPacket.ParserQueryPkt("<R><RetCode>0000</RetCode><Amount><Y>1</Y></Amount></R>"));
        // Input cut off inside an element.
        assertNull(XmlPacket.ParserSurePkt("<R><RetCode>00"));
        assertNull(XmlPacket.ParserRefundPkt("<R><RetCode>0000</RetCode><RetMsg>x"));
    }
}
