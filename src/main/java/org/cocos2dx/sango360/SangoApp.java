/*
 * Main Cocos2d-x activity: loads the native "game" library, sets up the plugin wrapper and the
 * Qihoo SDK, and lays a full-screen LinearLayout over the GL view for web views and image
 * overlays. Native code reaches it through static methods. msguishow sends a prompt through
 * MainHandler to a dialog on the main thread, and the dialog answers through the native msguihide.
 * Static fields hold the activity, handler and overlay, so onCreate must run before any static
 * entry point.
 */
package org.cocos2dx.sango360;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenrorex.v360.QihooSDKWrapper;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.cocos2dx.plugin.SDK360;

public class SangoApp extends Cocos2dxActivity {
	
	public static Activity actInstance;
	static MainHandler mHandler;
	private WebView m_webView;
    private LinearLayout m_webLayout;
	static
    {
            // Runs when the class is first loaded, before onCreate, so msguihide and the engine's
            // native methods can bind.
            System.loadLibrary("game");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginWrapper.init(this);
        PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
        actInstance = this;
        QihooSDKWrapper.getInstance().doInit(this, new IDispatcherCallback() {
			
			@Override
			public void onFinished(String data) {
			}
		});
        // The same overlay is kept in m_webLayout for the web-view methods and in the static
        // MainLayout for showImageView; addContentView adds it after the content the superclass
        // already set.
        m_webLayout = new LinearLayout(this);
        MainLayout = m_webLayout;
        actInstance.addContentView(m_webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Built on the UI thread with no looper argument, so it binds to the main looper and
        // handleMessage runs there whatever thread calls msguishow.
        mHandler = new MainHandler();
	}
	
	public void javaonlogout()
	{
		// Releases the SDK, waits one second on the calling thread, then kills the process.
		QihooSDKWrapper.destroy(this);
		try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	public static void onLogout(){
		// Needs actInstance set by onCreate; before that it is null and the call fails.
		SangoApp sInstance = (SangoApp)actInstance;
		sInstance.javaonlogout();
	}
		
	public static boolean IsPad(Context context)
	{
     // Masks the size class: LARGE (3) and XLARGE (4) give true, NORMAL (2) and SMALL (1) false.
     return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)>=Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	// 返回键触发SDK登出
    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
        boolean isValid = false;

        switch (pKeyCode) {
        // Back is always consumed: it asks SDK360 to log off when an instance exists and returns
        // true, so back never finishes the activity; other keys go to the superclass.
        case KeyEvent.KEYCODE_BACK: {
        	Hashtable<String, String> logoutInfo = new Hashtable<String, String>() ;
            SDK360 pluginSDK = SDK360.Instance();
            if( pluginSDK != null)
            	 pluginSDK.logoff(logoutInfo);
        	isValid = true;
            break;
        }
        }

        if ( !isValid ) {
            return super.onKeyDown(pKeyCode, pKeyEvent);
        } else {
            return isValid;
        }
    }
    
    @Override
    public void onDestroy() {
    	QihooSDKWrapper.destroy(this);
        super.onDestroy();
    }
    
    public static Object getJavaActivity()
    {
    	return actInstance;
    }
    
    public  static  void killOut()
    {
        // Uses the static SDK360.logout, whose report is -1/-1 rather than logoff's 16/0.
        SDK360.logout();
    }
    
    
    public void displayWebView(final int x, final int y, final int width, final int height)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every call creates and adds a new WebView. One still shown from an earlier call is
                // taken out and destroyed first, so updateURL and removeWebView act on the only one.
                if (m_webView != null && m_webView.getParent() != null) {
                    m_webLayout.removeView(m_webView);
                    m_webView.destroy();
                }
                m_webView = new WebView(actInstance);

                m_webLayout.addView(m_webView);

                // addView into a LinearLayout gives the view LinearLayout.LayoutParams, so this
                // cast holds; x and y become margins inside the overlay.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)m_webView.getLayoutParams();              

                linearParams.leftMargin = x;
                linearParams.topMargin = y;
                linearParams.width = width;
                linearParams.height = height;

                m_webView.setLayoutParams(linearParams);
                m_webView.setBackgroundColor(Color.TRANSPARENT);
                // Both the HTTP cache and the app cache are off, so each load fetches the page
                // again.
                m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                m_webView.getSettings().setAppCacheEnabled(false);
                // Returning false keeps link navigation inside this WebView.
                m_webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url){
                        return false;
                    }
                });
            }
        });
    }
    public void updateURL(final String url)
    {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Needs a view from displayWebView; both post to the UI thread, so calling them in
                // order from one thread keeps that order.
                m_webView.loadUrl(url);
            }
        } );
    }
    public void removeWebView()
    {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // The field still points at the destroyed view, and its null parent keeps
                // displayWebView from removing it twice.
                m_webLayout.removeView(m_webView);
                m_webView.destroy();
            }
        } );
    }
    
    class MainHandler extends Handler
    {
        public MainHandler() {}
        public MainHandler(Looper L)
        {
            super(L);
        }
        
        @Override
        public void handleMessage(Message nMsg)
        {
            super.handleMessage(nMsg);
            
            // The text stored under "con" by msguishow becomes the dialog title.
            String tCmd = nMsg.getData().getString("con");
            SangoApp _instance = (SangoApp)actInstance;
            _instance.showDialog_Layout(actInstance, tCmd);
        }
    }
    
    public static void msguishow(String str)
    {
        // Callable from any thread: the text is queued for MainHandler, which exists only after
        // onCreate.
        Message tMsg = new Message();
        Bundle tBundle = new Bundle();
        tBundle.putString("con", str);
        tMsg.setData(tBundle);
        mHandler.sendMessage(tMsg);
    }
    
    /**
     * Resolved from the native library loaded in the static block; it receives 1 with the typed
     * text on confirm, or 0 with an empty string on cancel.
     */
    public static native void msguihide(int ntype, String nStr);
    private static LinearLayout MainLayout;
    
    public void showDialog_Layout(Context context, String title)
    {
    	View textEntryView = LayoutInflater.from(this).inflate(R.layout.dialoglayout, null);
        final EditText edtInput = (EditText)textEntryView.findViewById(R.id.edtInput); 
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        /**
         * 如果设置了false后，按手机的后退按钮，弹出框不会消失
         */
        builder.setCancelable(false); 
        builder.setTitle(title);
        builder.setView(textEntryView);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            	msguihide(1, edtInput.getText().toString());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            	msguihide(0, "");
            }
        });
        builder.show();
    }   
    
    public static void showImageView(final String file, final int flipx, final int flipy, final int x, final int y,
                                     final int width, final int height)
    {
        actInstance.runOnUiThread( new Runnable() {
            @Override
            public void run() {
            	
            	// Each call inflates and adds another copy on top of earlier ones, then gives its
            	// left and right views the requested width.
            	ViewGroup mainBgView = (ViewGroup) LayoutInflater.from( SangoApp.actInstance ).inflate(R.layout.activity_fullscreenbg, null);
            	
            	MainLayout.addView(mainBgView);
            	LinearLayout leftView = (LinearLayout) mainBgView.findViewById(R.id.view_left);
            	LinearLayout rightView = (LinearLayout) mainBgView.findViewById(R.id.view_right);
            	leftView.getLayoutParams().width = width;
            	rightView.getLayoutParams().width = width;
            }
        } );
    }

}
