package cn.ralvefen.commonlibrary.okgo.callback;

/**
 * Result of one OkGoWrapper.post, always called on the main thread: onSuccess with the parsed
 * bean when the answer's code is 200, otherwise onFailure with the translated message and the
 * cause (an ApiException carrying the server's code when the server refused the request).
 */
public interface Bean01Callback<T> {

    void onSuccess(T t);

    void onFailure(String message, Throwable tr);
}
