/*
 * Builds and reads the XML request and reply packets for three operations, a query, a PosToll
 * payment and a CancelToll cancellation, all exchanged as strings. Each Packet method first stores
 * its arguments in static fields, then writes a LiuZhou/Message envelope through an XmlSerializer
 * into a StringWriter. CommonParamPacket adds fixed office and teller values, and
 * BusinessTypePacket picks the Parameter children from the operation code and name, reading those
 * static fields. Each Parser method pulls through a reply with XmlPullParser and copies selected
 * element texts into a new QueryResultBean. The static fields are the only state shared between
 * calls, so BusinessTypePacket depends on the Packet method having set them first.
 */
package com.lornelix.gx.propertypay.xmlpacket;

import android.util.Log;
import android.util.Xml;

import com.lornelix.gx.propertypay.bean.QueryResultBean;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlPacket
{
    /**
     * Request values held between calls. PacketQueryPkt and PacketSurePkt set paySN, PacketSurePkt
     * also sets the next four, and PacketRefundPkt sets SysNo; BusinessTypePacket reads them. Each
     * keeps whatever the last call wrote until another call overwrites it.
     */
    private static String paySN;
    private static String VoucherNo;
    private static String CardNo;
    private static String PayFrom;
    private static String TransSN;
    private static String SysNo;

    /**
     * Returns the whole query request, declaration included, or an empty string if the serializer
     * throws IOException. For payNo "123" the Operation element comes out with Code="01" and
     * Name="Query", holding one Parameter/PaySN child whose text is 123.
     */
    public static String PacketQueryPkt(String payNo)
    {
        //该方法返回一个字符串包括头在内的全部的xml内容
        //方法内首先创建一个StringWriter或StringBuilderr对象sw,
        StringWriter sw = new StringWriter();
        //获取一个XmlSerilizer对象,将内容写到这个sw对象里，然后方法返回sw的toString
        paySN=payNo;
        // paySN is assigned before serializing because BusinessTypePacket reads it from the field,
        // not from an argument.
        try
        {
            XmlSerializer serializer = Xml.newSerializer();

            //获取xmlSerializer对象后设置输出流serializer.setOutput(sw);
            serializer.setOutput(sw);
            // Writes the XML declaration naming GBK with standalone set to yes; the declaration
            // only names the encoding, and turning the returned String into bytes happens outside
            // this method.
            serializer.startDocument("GBK", true);
            serializer.startTag(null, "LiuZhou");
            serializer.startTag(null, "Message");
            // Direction is an attribute of Message, so it has to be written right after startTag
            // and before any child element, as XmlSerializer requires.
            serializer.attribute(null,"Direction","Request");
            // CommonParam always precedes BusinessType, since all three Packet methods call these
            // two helpers in the same order.
            CommonParamPacket(serializer);
            BusinessTypePacket(serializer,"01","Query");
            serializer.endTag(null, "Message");
            // endTag names have to match the currently open element, innermost first.
            serializer.endTag(null, "LiuZhou");
            // endDocument closes any still-open tags and flushes the output into sw, which is why
            // toString is read only after it.
            serializer.endDocument();
            return sw.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // An empty string tells the caller the packet could not be built, in place of a thrown
            // exception.
            return "";
        }
    }

    /**
     * Reads a query reply into a new bean. Only the nine element names below are copied; all other
     * elements are logged and ignored. A reply that cannot be parsed gives null.
     */
    public static QueryResultBean ParserQueryPkt(String xmlPkt)
    {
        // The bean is created before parsing, so any field whose element is absent from the reply
        // keeps the bean's initial value.
        QueryResultBean result=new QueryResultBean();
        try
        {
            // A new factory and parser are made on each call, so no parser state carries over
            // between replies; with factory defaults, namespace processing stays off.
            XmlPullParserFactory factory =XmlPullParserFactory.newInstance();
            XmlPullParser parser=factory.newPullParser();
            // A null xmlPkt makes the StringReader constructor throw NullPointerException, which
            // none of the catch blocks below handles.
            StringReader  stringReader=new StringReader(xmlPkt);
            parser.setInput(stringReader);
            // Before the first next() the event is START_DOCUMENT, so the loop begins with the
            // start log.
            int eventType = parser.getEventType();
            while (eventType!=XmlPullParser.END_DOCUMENT)
            {
                switch(eventType)
                {
                    case XmlPullParser.START_DOCUMENT:
                        Log.v("XmlPacket","开始解析xml文件");
                        break;
                    case XmlPullParser.START_TAG:
                        Log.v("XmlPacket","开始解析节点"+parser.getName());
                        // Attributes are only logged, never copied into the bean.
                        for(int i=0;i<parser.getAttributeCount();i++)
                        {
                            Log.v("XmlPacket","有属性:"+parser.getAttributeName(i)+",值:"+parser.getAttributeValue(i));
                        }
                        // Matching is by element name alone, at any depth. If a reply holds two
                        // RetCode elements, the later text overwrites the earlier one in the bean,
                        // and an empty element such as <Owner/> yields an empty string.
                        if(parser.getName().equals("RetCode"))
                        {
                            // nextText() leaves the parser on this element's END_TAG, so the
                            // next() call below skips it and no end log appears for this node. It
                            // throws XmlPullParserException if the element holds child elements,
                            // and the reply then gives null.
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setRetCode(value);
                        }
                        else if(parser.getName().equals("RetMsg"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setRetMsg(value);
                        }
                        else if(parser.getName().equals("CRAcctNo"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setCRAcctNo(value);
                        }
                        else if(parser.getName().equals("Address"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setAddress(value);
                        }
                        else if(parser.getName().equals("Owner"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setOwner(value);
                        }
                        else if(parser.getName().equals("IDNumber"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setIDNumber(value);
                        }
                        else if(parser.getName().equals("Standard"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setStandard(value);
                        }
                        else if(parser.getName().equals("Amount"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setAmount(value);
                        }
                        else if(parser.getName().equals("BuildArea"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setBuildArea(value);
                        }
                        // Any other element name, including the envelope tags, gets only the logs
                        // above.
                        break;
                    case XmlPullParser.END_TAG:
                        Log.v("XmlPacket","结束解析节点"+parser.getName());
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        Log.v("XmlPacket","xml文件解析完成");
                        break;
                }
                // next() advances one event; text between elements arrives as TEXT events, which
                // no case handles, so it is passed over.
                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e)
        {
            // Malformed XML, or a copied element that contains child elements, lands here, and the
            // caller gets null rather than a partly filled bean.
            e.printStackTrace();
            return null;
        }
        catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
            return null;
        }
        catch (IOException e2)
        {
            e2.printStackTrace();
            return null;
        }

        // A well-formed reply with none of the nine elements still returns a bean, with nothing
        // set by this loop.
        return result;
    }

    /**
     * Builds the PosToll request with the same envelope as the query, Operation Code 17, and five
     * Parameter children in the order PaySN, VoucherNo, CardNo, PayFrom, TransSN. Returns an empty
     * string on IOException.
     */
    public static String PacketSurePkt(String paySNNo,String voucherNo,String cardNo,String payFrom,String transSN)
    {
        //该方法返回一个字符串包括头在内的全部的xml内容
        //方法内首先创建一个StringWriter或StringBuilderr对象sw,
        StringWriter sw = new StringWriter();
        //获取一个XmlSerilizer对象,将内容写到这个sw对象里，然后方法返回sw的toString
        paySN=paySNNo;
        // All five values are stored before serializing because BusinessTypePacket reads them from
        // the statics; the order of these assignments has no effect.
        VoucherNo=voucherNo;
        CardNo=cardNo;
        TransSN=transSN;
        PayFrom=payFrom;
        try
        {
            XmlSerializer serializer = Xml.newSerializer();

            //获取xmlSerializer对象后设置输出流serializer.setOutput(sw);
            serializer.setOutput(sw);
            serializer.startDocument("GBK", true);
            serializer.startTag(null, "LiuZhou");
            serializer.startTag(null, "Message");
            serializer.attribute(null,"Direction","Request");
            CommonParamPacket(serializer);
            // The code and name passed here have to match a branch in BusinessTypePacket exactly,
            // or the Operation element is written with no Parameter.
            BusinessTypePacket(serializer,"17","PosToll");
            serializer.endTag(null, "Message");
            serializer.endTag(null, "LiuZhou");
            serializer.endDocument();
            return sw.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads a PosToll reply. Only RetCode and RetMsg are copied into the bean; null if it cannot
     * be parsed.
     */
    public static QueryResultBean ParserSurePkt(String xmlPkt)
    {
        QueryResultBean result=new QueryResultBean();
        try
        {
            XmlPullParserFactory factory =XmlPullParserFactory.newInstance();
            XmlPullParser parser=factory.newPullParser();
            StringReader  stringReader=new StringReader(xmlPkt);
            parser.setInput(stringReader);
            int eventType = parser.getEventType();
            while (eventType!=XmlPullParser.END_DOCUMENT)
            {
                switch(eventType)
                {
                    case XmlPullParser.START_DOCUMENT:
                        Log.v("XmlPacket","开始解析xml文件");
                        break;
                    case XmlPullParser.START_TAG:
                        Log.v("XmlPacket","开始解析节点"+parser.getName());
                        for(int i=0;i<parser.getAttributeCount();i++)
                        {
                            Log.v("XmlPacket","有属性:"+parser.getAttributeName(i)+",值:"+parser.getAttributeValue(i));
                        }
                        // Any other element, including ones ParserQueryPkt copies such as Amount,
                        // is only logged here.
                        if(parser.getName().equals("RetCode"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setRetCode(value);
                        }
                        else if(parser.getName().equals("RetMsg"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setRetMsg(value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        Log.v("XmlPacket","结束解析节点"+parser.getName());
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        Log.v("XmlPacket","xml文件解析完成");
                        break;
                }
                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
            return null;
        }
        catch (IOException e2)
        {
            e2.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * Builds the CancelToll request with Operation Code 18. The one argument is stored in SysNo
     * and sent inside a TransSN element, not an element named SysNo.
     */
    public static String PacketRefundPkt(String sysNo)
    {
        //该方法返回一个字符串包括头在内的全部的xml内容
        //方法内首先创建一个StringWriter或StringBuilderr对象sw,
        StringWriter sw = new StringWriter();
        //获取一个XmlSerilizer对象,将内容写到这个sw对象里，然后方法返回sw的toString
        SysNo=sysNo;
        try
        {
            XmlSerializer serializer = Xml.newSerializer();

            //获取xmlSerializer对象后设置输出流serializer.setOutput(sw);
            serializer.setOutput(sw);
            serializer.startDocument("GBK", true);
            serializer.startTag(null, "LiuZhou");
            serializer.startTag(null, "Message");
            serializer.attribute(null,"Direction","Request");
            CommonParamPacket(serializer);
            BusinessTypePacket(serializer,"18","CancelToll");
            serializer.endTag(null, "Message");
            serializer.endTag(null, "LiuZhou");
            serializer.endDocument();
            return sw.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads a CancelToll reply. Only RetCode and RetMsg are copied into the bean; null if it
     * cannot be parsed.
     */
    public static QueryResultBean ParserRefundPkt(String xmlPkt)
    {
        QueryResultBean result=new QueryResultBean();
        try
        {
            XmlPullParserFactory factory =XmlPullParserFactory.newInstance();
            XmlPullParser parser=factory.newPullParser();
            StringReader  stringReader=new StringReader(xmlPkt);
            parser.setInput(stringReader);
            int eventType = parser.getEventType();
            while (eventType!=XmlPullParser.END_DOCUMENT)
            {
                switch(eventType)
                {
                    case XmlPullParser.START_DOCUMENT:
                        Log.v("XmlPacket","开始解析xml文件");
                        break;
                    case XmlPullParser.START_TAG:
                        Log.v("XmlPacket","开始解析节点"+parser.getName());
                        for(int i=0;i<parser.getAttributeCount();i++)
                        {
                            Log.v("XmlPacket","有属性:"+parser.getAttributeName(i)+",值:"+parser.getAttributeValue(i));
                        }
                        // The loop matches ParserSurePkt's line for line, so a reply with RetCode
                        // and RetMsg gives the same bean from either method.
                        if(parser.getName().equals("RetCode"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setRetCode(value);
                        }
                        else if(parser.getName().equals("RetMsg"))
                        {
                            String value=parser.nextText();
                            Log.v("XmlPacket","节点值："+value);
                            result.setRetMsg(value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        Log.v("XmlPacket","结束解析节点"+parser.getName());
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        Log.v("XmlPacket","xml文件解析完成");
                        break;
                }
                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
            return null;
        }
        catch (IOException e2)
        {
            e2.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * Writes the fixed CommonParam block with OfficeNO and TellerNO as constant texts; no argument
     * or field changes them, so all three requests carry the same values.
     */
    private static void CommonParamPacket(XmlSerializer serializer) throws IOException
    {
        serializer.startTag(null, "CommonParam");
        serializer.startTag(null,"OfficeNO");
        serializer.text("4000");
        serializer.endTag(null,"OfficeNO");
        serializer.startTag(null,"TellerNO");
        // Written as text, so the leading zeros are kept exactly as given.
        serializer.text("00010");
        serializer.endTag(null,"TellerNO");
        serializer.endTag(null, "CommonParam");
    }

    /**
     * Writes BusinessType, SubBusiType and Operation with fixed outer codes 07 and 01 and the
     * given operation code and name, then adds a Parameter block chosen by that pair. A pair
     * matching none of the three branches, such as "01" with "PosToll", still writes the Operation
     * element but leaves it empty. operCode cannot be null, since equals is called on it.
     */
    private static void BusinessTypePacket(XmlSerializer serializer,String operCode,String operName) throws IOException
    {
        serializer.startTag(null, "BusinessType");
        serializer.attribute(null, "Code", "07");
        serializer.attribute(null, "Name", "SpecialFund");
        serializer.startTag(null, "SubBusiType");
        serializer.attribute(null, "Code", "01");
        serializer.attribute(null, "Name", "Fund");
        serializer.startTag(null, "Operation");
        serializer.attribute(null, "Code", operCode);
        serializer.attribute(null, "Name", operName);
        // Both code and name have to match; the name alone does not pick a branch.
        if(operCode.equals("01")&&operName.equals("Query"))
        {
            serializer.startTag(null, "Parameter");
            serializer.startTag(null, "PaySN");
            // Reads the static paySN set by the calling Packet method, so this text reflects the
            // most recent PacketQueryPkt or PacketSurePkt call.
            serializer.text(paySN);
            serializer.endTag(null, "PaySN");
            serializer.endTag(null, "Parameter");
        }
        else if(operCode.equals("17")&&operName.equals("PosToll"))
        {
            serializer.startTag(null, "Parameter");
            serializer.startTag(null,"PaySN");
            serializer.text(paySN);
            serializer.endTag(null,"PaySN");
            serializer.startTag(null,"VoucherNo");
            // VoucherNo, CardNo, PayFrom and TransSN come only from PacketSurePkt's most recent
            // call.
            serializer.text(VoucherNo);
            serializer.endTag(null,"VoucherNo");
            serializer.startTag(null,"CardNo");
            serializer.text(CardNo);
            serializer.endTag(null, "CardNo");
            serializer.startTag(null,"PayFrom");
            serializer.text(PayFrom);
            serializer.endTag(null, "PayFrom");
            serializer.startTag(null,"TransSN");
            serializer.text(TransSN);
            serializer.endTag(null, "TransSN");
            serializer.endTag(null, "Parameter");
        }
        else if(operCode.equals("18")&&operName.equals("CancelToll"))
        {
            serializer.startTag(null, "Parameter");
            serializer.startTag(null,"TransSN");
            // SysNo's value goes into an element named TransSN, so the element name differs from
            // the field name.
            serializer.text(SysNo);
            serializer.endTag(null, "TransSN");
            serializer.endTag(null, "Parameter");
        }
        // Closes Operation, SubBusiType and BusinessType in reverse order, leaving Message open
        // for the calling Packet method to close.
        serializer.endTag(null, "Operation");
        serializer.endTag(null, "SubBusiType");
        serializer.endTag(null, "BusinessType");
    }
}
