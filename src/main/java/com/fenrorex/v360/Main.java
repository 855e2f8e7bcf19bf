/*
 * Test screen with two buttons. The init button creates a DeviceUtil and calls getDeviceInfo on
 * this activity. The login button creates an SDK360 bound to this activity and calls its login.
 */
package com.fenrorex.v360;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenrorex.v360.util.DeviceUtil;

import java.util.Hashtable;

import org.cocos2dx.plugin.SDK360;
import org.cocos2dx.sango.R;

public class Main extends Activity implements View.OnClickListener {
	private Button btn_init;
	private Button btn_login;
	private DeviceUtil deviceUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		btn_init = (Button) findViewById(R.id.btn_init);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_init.setOnClickListener(this);
		btn_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_init:
			deviceUtil=new DeviceUtil();
			deviceUtil.getDeviceInfo(this );
			break;
		case R.id.btn_login:
			SDK360 sdk=new SDK360(this);
			// An empty Hashtable is passed, so this screen supplies no extra login parameters.
			sdk.login(new Hashtable<String, String>());
			break;

		default:
			break;
		}
	}

}
