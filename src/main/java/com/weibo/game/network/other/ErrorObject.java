/*
 * Plain error holder with a text and an int code, both settable; only the text can be read back.
 */
package com.weibo.game.network.other;

/**
 * 请求失败时交给HttpListener的错误信息
 */
public class ErrorObject {

    private String error;

    /**
     * Stays 0 until set, and only toString shows it.
     */
    private int error_code;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    @Override
    public String toString() {
        return "ErrorObject [error=" + error + ", error_code=" + error_code + "]";
    }
}
