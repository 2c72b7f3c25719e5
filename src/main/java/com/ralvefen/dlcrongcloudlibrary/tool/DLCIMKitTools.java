/*
 * Opens RongIM chat screens from an Activity: a single chat, the conversation list, or a sub-list
 * for one conversation type. getInstance keeps one shared instance in a static field and rebinds
 * its Activity on each call, so every launcher uses the Activity passed most recently. Callers
 * pass integer codes, which are mapped to Conversation.ConversationType values before the call is
 * handed to RongIM.
 */
package com.ralvefen.dlcrongcloudlibrary.tool;

import android.app.Activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Map;

public class DLCIMKitTools {
    private static DLCIMKitTools dlcimKitTools;

    /**
     * Instances built here are separate from the shared one that getInstance returns.
     */
    public DLCIMKitTools(Activity activity) {
        this.activity = activity;
    }
    /**
     * Only the first call builds the instance; every call binds it to the Activity passed.
     */
    public static DLCIMKitTools getInstance(Activity activity) {
        if (dlcimKitTools == null) {
            dlcimKitTools = new DLCIMKitTools(activity);
        }
        // The Activity is reassigned on every call, not only the first, so a later screen does not
        // launch from the Activity that first created the instance.
        dlcimKitTools.activity = activity;
        return dlcimKitTools;
    }

    private Activity activity;

    /**
     * @param type       会话类型， 私聊/群聊
     * @param uid        会话id
     * @param name       对应会话的标题栏显示的名字
     */
    public void startConversation(int type, String uid, String name) {
        Conversation.ConversationType conversationType=null;
        // Codes 1 to 4 map to PRIVATE, DISCUSSION, GROUP and CHATROOM; for example, 3 gives GROUP.
        // Any other code leaves conversationType null, and that null is passed to RongIM as is.
        switch (type){
            case 1:
                conversationType= Conversation.ConversationType.PRIVATE;
                break;
            case 2:
                conversationType= Conversation.ConversationType.DISCUSSION;
                break;
            case 3:
                conversationType= Conversation.ConversationType.GROUP;
                break;
            case 4:
                conversationType= Conversation.ConversationType.CHATROOM;
                break;

        }
        RongIM.getInstance().startConversation(activity, conversationType, uid, name);
    }

    /**
     * 会话列表
     */
    public void startConversationList(PolymerizationSetting setting) {
        // The map from the caller's setting goes to RongIM unchanged.
        Map<String, Boolean> map = setting.getSupportedConversation();
        RongIM.getInstance().startConversationList(activity, map);
    }

    /**
     * 会话列表
     */
    public void startConversationList() {
        // With no setting given, a default PolymerizationSetting supplies the map.
        PolymerizationSetting setting = new PolymerizationSetting();
        Map<String, Boolean> map = setting.getSupportedConversation();
        RongIM.getInstance().startConversationList(activity, map);
    }

    /**
     * 聚合会话类型列表
     * @param type           要显示的聚合会话列表类型
     */
    public void startSubConversationList(int type) {
        Conversation.ConversationType conversationType=null;
        // Same codes as startConversation, plus 0 for SYSTEM. Any other code passes null on to
        // RongIM.
        switch (type){
            case 0:
                conversationType= Conversation.ConversationType.SYSTEM;
                break;
            case 1:
                conversationType= Conversation.ConversationType.PRIVATE;
                break;
            case 2:
                conversationType= Conversation.ConversationType.DISCUSSION;
                break;
            case 3:
                conversationType= Conversation.ConversationType.GROUP;
                break;
            case 4:
                conversationType= Conversation.ConversationType.CHATROOM;
                break;

        }
        RongIM.getInstance().startSubConversationList(activity, conversationType);
    }



}
