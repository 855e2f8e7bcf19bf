/*
 * Holds fixed constants used by the SDK calls and two per-instance display flags. QihooSDKWrapper
 * keeps one instance, and every bundle it builds reads these flags.
 */
package com.fenrorex.v360;

public class QihooSDKConfig {

	public static final String REQUEST_ACCESSTOKEN_URL = "https://pay.example/universal/qihoo/user";// 获取token的回调地址
	public static final String APP_NAME="江湖论剑官方手游";//游戏名称
	public static final String NOTIFI_URL = "http://pay.example/universal/qihoo/pay_callback";// 充值回调地址
	public static final String ORDER_URL = "http://pay.example/universal/callback_order_id.php";// 定单接口地址
	public static final String PAY_TYPE = "92";// 游戏在360的渠道号
	public static final String ORDER_LEN = "32";
	public static final String RATE = "2";// 元宝与人民币的比率
	public static final String RESP_TYPE = "code";

	// 取 URL 中最后一个 "360" 与 ".php" 之间的部分, 找不到时返回原 URL
	public static String getServerGroup(String url){

		// Example: for "x360abc.php", lastIndexOf("360") is 1 and lastIndexOf(".php") is 7, so
		// substring(4, 7) gives "abc". A "360" found at index 0 fails the > 0 test, and the whole
		// URL is returned.
		int indexFirst =  url.lastIndexOf("360");
		int indexEnd =  url.lastIndexOf(".php");
		String serverGroup="";
		if(indexFirst>0&&indexEnd>0)
			serverGroup =  url.substring(indexFirst+3, indexEnd);
		else 
			serverGroup=url;
		
		return serverGroup;
	}
	
	
	/**
	 * Defaults are portrait and a transparent background until a setter changes them.
	 */
	private boolean landScape=false;
	private boolean bgTransparent=true;
	
	public boolean isLandScape() {
		return landScape;
	}
	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}
	public boolean isBgTransparent() {
		return bgTransparent;
	}
	public void setBgTransparent(boolean bgTransparent) {
		this.bgTransparent = bgTransparent;
	}
	
	
}
