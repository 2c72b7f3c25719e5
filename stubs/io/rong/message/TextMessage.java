// Stand-in for RongCloud IMLib's io.rong.message.TextMessage (not served; no IM server here).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }
}
