/*
 * Persists one user profile in a private SharedPreferences file named by TAG, with one key per
 * field. load reads all six fields back and save writes them. AccessTokenRequest calls save after
 * a successful token request.
 */
package com.fenrorex.v360.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrorex.v360.model.QihooUser;

public class QihooUserDao {
    private final String TAG = "SDK360_USR";
    private Context context;
    
    public QihooUserDao(Context ctx){
        context = ctx;
    }
    
    /**
     * Unlike AccessTokenDao, missing keys come back as null, so every getter of a never-saved user
     * returns null.
     */
    public QihooUser load(){
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        
        QihooUser user = new QihooUser();
        user.setArea(sp.getString("area", null));
        user.setAvator(sp.getString("avator", null));
        user.setId(sp.getString("id", null));
        user.setName(sp.getString("name", null));
        user.setNick(sp.getString("nick", null));
        user.setSex(sp.getString("sex", null));
        
        return user;
    }
    
    /**
     * Each null field is skipped rather than removed, so a partial user leaves the earlier stored
     * values in place; e.g. a user with only id set updates id and keeps the stored name.
     */
    public void save(QihooUser user){
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        
        String area = user.getArea();
        if(area != null){
            editor.putString("area", area);
        }
        
        String avator = user.getAvator();
        if(avator != null){
            editor.putString("avator", avator);
        }
        
        String id = user.getId();
        if(id != null){
            editor.putString("id", id);
        }
        
        String name = user.getName();
        if(name != null){
            editor.putString("name", name);
        }
        
        String nick = user.getNick();
        if(nick != null){
            editor.putString("nick", nick);
        }
        
        String sex = user.getSex();
        if(sex != null){
            editor.putString("sex", sex);
        }
        
        // commit blocks until the write has finished.
        editor.commit();
    }
}
