/*
 * Exchanges a code for an access token and user profile in the background, then stores both.
 * onPreExecute shows a progress dialog. doInBackground posts device details, fixed act and scope
 * values and the code to the same URL that AccessTokenQuery uses, and parses ret, message,
 * tokeninfo and userinfo. onPostExecute dismisses the dialog and, on ret 0, saves the token
 * through AccessTokenDao and the profile through QihooUserDao before calling the callback.
 * Failures show the server message only when it is non-empty.
 */
package com.fenrorex.v360.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrorex.v360.QihooSDKConfig;
import com.fenrorex.v360.callback.AccessTokenCallback;
import com.fenrorex.v360.dao.AccessTokenDao;
import com.fenrorex.v360.dao.QihooUserDao;
import com.fenrorex.v360.model.AccessToken;
import com.fenrorex.v360.model.QihooUser;
import com.fenrorex.v360.util.DeviceUtil;
import com.fenrorex.v360.util.DialogFactory;
import com.fenrorex.v360.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRequest extends AsyncTask<String, Integer, AccessTokenResponse>{
    private Context context;
    private ProgressDialog progressDialog;
    private AccessTokenCallback callback;
    
    public AccessTokenRequest(Context ctx, AccessTokenCallback cb){
        context = ctx;
        callback = cb;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
        progressDialog = DialogFactory.networkDialog(context, "验证用户,请稍候...");
        progressDialog.show();
    }

    @Override
    protected AccessTokenResponse doInBackground(String... params) {
        AccessTokenResponse resp = new AccessTokenResponse();
        DeviceUtil deviceUtil = new DeviceUtil();
        // The map from getDeviceInfo is copied into a new HashMap, and each device value is read
        // by key. A key absent from the map gives that pair a null value.
        HashMap<String,String> deviceInfo=new HashMap<String,String>(deviceUtil.getDeviceInfo(context));
        
        List<BasicNameValuePair> pams = new ArrayList<BasicNameValuePair>();
        pams.add(new BasicNameValuePair("machine", deviceInfo.get("machine")));
		pams.add(new BasicNameValuePair("os", deviceInfo.get("os")));
		pams.add(new BasicNameValuePair("operator", deviceInfo.get("operator")));
		pams.add(new BasicNameValuePair("deivce_id", deviceInfo.get("device_id")));
		pams.add(new BasicNameValuePair("netType", deviceInfo.get("netType")));
		// act and scope are the same on every request; only the code from params[0] varies per
		// call, so params must hold at least one element.
		pams.add(new BasicNameValuePair("act", "get_info"));
		pams.add(new BasicNameValuePair("scope", "basic"));
        pams.add(new BasicNameValuePair("code", params[0]));
        
        
        
        // Posts to the same URL as AccessTokenQuery, but with device and code parameters instead
        // of uid.
        String result = HttpUtil.post(QihooSDKConfig.REQUEST_ACCESSTOKEN_URL, pams);
        if(result != null){
            try {
                JSONObject jObj = new JSONObject(result);
                int ret = jObj.getInt("ret");
                // ret and message are set before the nested objects are parsed. A JSONException
                // from a missing tokeninfo or userinfo therefore keeps ret as parsed and returns
                // the fields read so far.
                resp.setMessage(URLDecoder.decode(jObj.getString("message"), "UTF-8"));
                resp.setRet(ret);
                if(ret == 0){
                    AccessToken accessToken = new AccessToken();
                    JSONObject jToken = jObj.getJSONObject("tokeninfo");
                    if(jToken.has("access_token")){
                        accessToken.setAccess_token(jToken.getString("access_token"));
                    }
                    if(jToken.has("expires_in")){
                        // Scaled by 1000 as a long, matching AccessTokenQuery; e.g. 7200 becomes
                        // 7200000.
                        accessToken.setExpires_in(jToken.getLong("expires_in") * 1000L);
                    }
                    if(jToken.has("refresh_token")){
                        accessToken.setRefresh_token(jToken.getString("refresh_token"));
                    }
                    if(jToken.has("scope")){
                        accessToken.setScope(jToken.getString("scope"));
                    }
                    resp.setTokeninfo(accessToken);
                    
                    // The profile is parsed only for ret 0 and after the token. Each field is
                    // copied only when present.
                    QihooUser user = new QihooUser();
                    JSONObject jUser = jObj.getJSONObject("userinfo");
                    if(jUser.has("area")){
                        user.setArea(jUser.getString("area"));
                    }
                    if(jUser.has("avatar")){
                        // The JSON key avatar goes through setAvator, which QihooUserDao persists
                        // under the key avator.
                        user.setAvator(jUser.getString("avatar"));
                    }
                    if(jUser.has("id")){
                        user.setId(jUser.getString("id"));
                    }
                    if(jUser.has("name")){
                        user.setName(jUser.getString("name"));
                    }
                    if(jUser.has("nick")){
                        user.setNick(jUser.getString("nick"));
                    }
                    if(jUser.has("sex")){
                        user.setSex(jUser.getString("sex"));
                    }
                    resp.setUserinfo(user);
                    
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
        progressDialog.dismiss();
        // The token and profile are both saved before the callback runs, so the callback can
        // already load them from the DAOs.
        if(resp.getRet() == 0){
            //获取token成功
            AccessTokenDao atDao = new AccessTokenDao(context);
            atDao.save(resp.getTokeninfo());
            QihooUserDao userDao = new QihooUserDao(context);
            userDao.save(resp.getUserinfo());
            if(callback != null)
                callback.getAccessTokenSuccess(resp);
        }
        else{
            String msg = resp.getMessage();
            // An empty message suppresses the toast but is still passed to the callback.
            if(msg.length() > 0)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            if(callback != null)
                callback.getAccessTokenFailed(msg);
        }
    }
}
