// Stand-in for RongCloud IMLib's io.rong.imlib.IRongCallback (not served; no IM server here).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /**
         * The message has its id and is stored locally; sending follows.
         */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
