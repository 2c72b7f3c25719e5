/*
 * Builds a JSON object string with the keys "content" and "extra" from the two given strings,
 * meant as the body of a chat message.
 */
package com.ralvefen.dlcrongcloudlibrary.tool;

import org.json.JSONException;
import org.json.JSONObject;

public class MIMJsonTool {

    /**
     *聊天发送内容
     */
    private String getString(String content,String exter){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content",content);
            jsonObject.put("extra",exter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only printed, so the string returned holds whichever keys were added
        // before the failure.
        return jsonObject.toString();
    }



}
