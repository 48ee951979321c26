/*
 * Appends one print line to a list as a JSON string {"text":{...}}. Font and alignment are kept
 * only when each is 0, 1 or 2, and the text only when it is non-null.
 */
package com.lornelix.gx.propertypay.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintUtil {
    public static void addPrintInfo(ArrayList<String> printList, int fontSize, int alignment, String printInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            int iFlag = 0;
            if (fontSize == 0 || fontSize == 1 || fontSize == 2) {
                jsonData.put("font", fontSize);
                iFlag++;
            }
            if (alignment == 0 || alignment == 1 || alignment == 2) {
                jsonData.put("align", alignment);
                iFlag++;
            }
            if (printInfo != null) {
                jsonData.put("data", printInfo);
                iFlag++;
            }
            // iFlag counts the accepted attributes; for example font 5, alignment 9 and text "A"
            // give 1 and yield {"text":{"data":"A"}}.
            if (iFlag == 1) {
                JSONObject text_content = new JSONObject();
                text_content.put("data", printInfo);
                jsonObject.put("text", text_content);
            } else {
                jsonObject.putOpt("text", jsonData);
            }

            printList.add(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
