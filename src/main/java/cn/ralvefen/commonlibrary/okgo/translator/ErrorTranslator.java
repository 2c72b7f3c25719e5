package cn.ralvefen.commonlibrary.okgo.translator;

/**
 * Turns a failed request's exception into the message handed to the callback's onFailure.
 */
public interface ErrorTranslator {

    String translate(Throwable e);
}
