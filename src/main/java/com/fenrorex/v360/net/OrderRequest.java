/*
 * Creates an order in the background by posting six positional string parameters to the order URL.
 * The raw response body is taken as the order number. onPostExecute then reports success or
 * failure to the callback; unlike the token tasks, no progress dialog is shown.
 */
package com.fenrorex.v360.net;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrorex.v360.QihooSDKConfig;
import com.fenrorex.v360.callback.OrderCallback;
import com.fenrorex.v360.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderRequest extends AsyncTask<String, Integer, OrderResponse>{
    private Context context;
    private OrderCallback callback;
    
    public OrderRequest(Context ctx, OrderCallback cb)
    {
        context = ctx;
        callback = cb;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();  
    }

    @Override
    protected OrderResponse doInBackground(String... params) {
        OrderResponse resp = new OrderResponse();
        
        List<BasicNameValuePair> pams = new ArrayList<BasicNameValuePair>();
        // params must hold at least six values in this order: accountid, serverName, payType,
        // orderLen, intention, serial. Fewer values throw ArrayIndexOutOfBoundsException.
        pams.add(new BasicNameValuePair("accountid", params[0]));
        pams.add(new BasicNameValuePair("serverName", params[1]));
        pams.add(new BasicNameValuePair("payType", params[2]));
        pams.add(new BasicNameValuePair("orderLen", params[3]));
        pams.add(new BasicNameValuePair("intention", params[4]));
        pams.add(new BasicNameValuePair("serial", params[5]));
        
        String result = HttpUtil.post(QihooSDKConfig.ORDER_URL, pams);
        // No JSON parsing happens here: any non-empty body becomes the order number, and a null or
        // empty body leaves orderno null.
        if(result != null && result.length() > 0)
        {
            resp.setOrderno(result);  
        }
        
        return resp;
    }
    
    @Override
    protected void onPostExecute(OrderResponse resp){
        super.onPostExecute(resp);
        
        // A null callback is treated as failure, so the toast shows and no success is reported
        // even when an order number arrived.
        if(resp.getOrderno() == null || resp.getOrderno().equals("") || callback == null){
            Toast.makeText(context, "生成订单失败", Toast.LENGTH_SHORT).show();
            if(callback != null)
                callback.onOrderFailed("生成订单失败");
        }
        else{
            //生成订单成功
            callback.onOrderSuccess(resp.getOrderno());
        }
    }
}
