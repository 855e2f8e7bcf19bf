/*
 * Fetches an access token for a user id in the background and persists it on success. onPreExecute
 * shows a progress dialog on the UI thread. doInBackground posts the uid to the token URL and
 * parses the JSON reply into an AccessTokenResponse. onPostExecute dismisses that same dialog,
 * saves the token through AccessTokenDao and notifies the optional callback.
 */
package com.fenrorex.v360.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrorex.v360.QihooSDKConfig;
import com.fenrorex.v360.callback.AccessTokenCallback;
import com.fenrorex.v360.dao.AccessTokenDao;
import com.fenrorex.v360.model.AccessToken;
import com.fenrorex.v360.util.DialogFactory;
import com.fenrorex.v360.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenQuery extends AsyncTask<String, Integer, AccessTokenResponse>{
    private Context context;
    private ProgressDialog progressDialog;
    private AccessTokenCallback callback;
    
    public AccessTokenQuery(Context ctx, AccessTokenCallback cb){
        context = ctx;
        callback = cb;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
        progressDialog = DialogFactory.networkDialog(context, "获取token,请稍候...");
        progressDialog.show();
    }

    @Override
    protected AccessTokenResponse doInBackground(String... params) {
        // The response starts empty; if the post returns null or parsing throws, it is returned
        // with only the fields set before that point.
        AccessTokenResponse resp = new AccessTokenResponse();
        List<BasicNameValuePair> pams = new ArrayList<BasicNameValuePair>();
        // params[0] is required; execute() with no arguments throws ArrayIndexOutOfBoundsException
        // here.
        pams.add(new BasicNameValuePair("uid", params[0]));
        
        String result = HttpUtil.post(QihooSDKConfig.REQUEST_ACCESSTOKEN_URL, pams);
        if(result != null){
            try {
                JSONObject jObj = new JSONObject(result);
                int ret = jObj.getInt("ret");
                // ret and message are read before tokeninfo, so a JSONException from a missing
                // tokeninfo still leaves both set on the response. The message is URL-decoded as
                // UTF-8.
                resp.setMessage(URLDecoder.decode(jObj.getString("message"), "UTF-8"));
                resp.setRet(ret);
                if(ret == 0){
                    AccessToken accessToken = new AccessToken();
                    JSONObject jToken = jObj.getJSONObject("tokeninfo");
                    // Each token field is copied only when present, so absent fields stay unset
                    // and AccessTokenDao.save skips them if null.
                    if(jToken.has("access_token")){
                        accessToken.setAccess_token(jToken.getString("access_token"));
                    }
                    if(jToken.has("expires_in")){
                        // getLong makes this a long product, so the server value is scaled by 1000
                        // without int overflow; e.g. 3600 becomes 3600000.
                        accessToken.setExpires_in(jToken.getLong("expires_in") * 1000);
                    }
                    if(jToken.has("refresh_token")){
                        accessToken.setRefresh_token(jToken.getString("refresh_token"));
                    }
                    if(jToken.has("scope")){
                        accessToken.setScope(jToken.getString("scope"));
                    }
                    resp.setTokeninfo(accessToken);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return resp;
    }
    
    @Override
    protected void onPostExecute(AccessTokenResponse resp) {
        super.onPostExecute(resp);
        // Dismissed before branching so the dialog closes on both outcomes.
        progressDialog.dismiss();
        // ret 0 is the only success value. Any other value shows the server message as a toast and
        // passes it to the callback. The token is saved even when callback is null.
        if(resp.getRet() == 0){
            //获取token成功
            AccessTokenDao atDao = new AccessTokenDao(context);
            atDao.save(resp.getTokeninfo());
            if(callback != null)
                callback.getAccessTokenSuccess(resp);
        }
        else{
            Toast.makeText(context, resp.getMessage(), Toast.LENGTH_SHORT).show();
            if(callback != null)
                callback.getAccessTokenFailed(resp.getMessage());
        }
    }
}
