/*
 * Persists one access token in the private SharedPreferences file named by TAG, so only one token
 * is held at a time. load rebuilds an AccessToken from the stored keys and save writes its fields
 * back. Both open the preferences anew on each call and need only the Context given at
 * construction.
 */
package com.fenrorex.v360.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrorex.v360.model.AccessToken;

public class AccessTokenDao {
    private final String TAG = "SDK360_ATD";
    private Context context;
    
    
    public AccessTokenDao(Context ctx){
        context = ctx;
    }
    
    /**
     * Missing keys yield empty strings and 0 for expires_in, so a never-saved token comes back as
     * an object, not null.
     */
    public AccessToken load(){
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        
        AccessToken at = new AccessToken();
        at.setAccess_token(sp.getString("access_token", ""));
        at.setExpires_in(sp.getLong("expires_in", 0));
        at.setRefresh_token(sp.getString("refresh_token", ""));
        at.setScope(sp.getString("scope", ""));
        
        
        return at;
    }
    
    /**
     * Null strings and a non-positive expiry are skipped rather than removed, so the earlier
     * stored value for that key survives; e.g. saving with expires_in 0 keeps the previous expiry.
     */
    public void save(AccessToken accessToken){
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        
        String strAccessToken = accessToken.getAccess_token();
        if(strAccessToken != null){
            editor.putString("access_token", strAccessToken);
        }
        
        long time = accessToken.getExpires_in();
        if(time > 0){
            editor.putLong("expires_in", time);
        }
        
        String strRefreshToken = accessToken.getRefresh_token();
        if(strRefreshToken != null){
            editor.putString("refresh_token", strRefreshToken);
        }
        
        String strScope = accessToken.getScope();
        if(strScope != null){
            editor.putString("scope", strScope);
        }
        
        // commit writes synchronously on the calling thread, which for the token tasks is
        // onPostExecute.
        editor.commit();
    }
    
}
