package com.lzy.okgo.exception;

/**
 * Stand-in for OkGo 3's com.lzy.okgo.exception.HttpException (the library is not served): the
 * server answered with an HTTP error status. Only the constructor OkGoWrapper uses.
 */
public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
