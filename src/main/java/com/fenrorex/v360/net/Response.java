/*
 * Bean for a server reply's status code and message, each read and written only through its getter
 * and setter.
 */
package com.fenrorex.v360.net;

/*** 服务器返回消息: ret 为 0 表示成功; 请求失败时保持初始值 ***/
public class Response {
    private int ret = -1;
    private String message = "";

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
