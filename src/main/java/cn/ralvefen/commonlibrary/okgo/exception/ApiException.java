package cn.ralvefen.commonlibrary.okgo.exception;

/**
 * The server answered, but refused the request: its code was not 200. The message is the
 * answer's msg.
 */
public class ApiException extends RuntimeException {

    private final int mCode;

    public ApiException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
