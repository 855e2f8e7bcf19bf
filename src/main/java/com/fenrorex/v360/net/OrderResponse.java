/*
 * Holds the order number set by OrderRequest; it stays null unless a non-empty reply is set.
 */
package com.fenrorex.v360.net;

/*** 下单返回消息 ***/
public class OrderResponse {
    private String orderno = null;
    
    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
    
}
