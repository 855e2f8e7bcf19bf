package org.cocos2dx.sango360;

/** 自动生成 请勿修改 **/
public final class R {

	public static final class attr {
	}

	public static final class drawable {
		public static final int fullscreen_down=0x7f020000;
		public static final int fullscreen_left=0x7f020001;
		public static final int fullscreen_right=0x7f020002;
		public static final int fullscreen_top=0x7f020003;
		public static final int icon=0x7f020004;
	}

	public static final class id {
		public static final int edtInput=0x7f050004;
		public static final int image_left=0x7f050001;
		public static final int image_right=0x7f050003;
		public static final int view_left=0x7f050000;
		public static final int view_right=0x7f050002;
	}

	public static final class layout {
		public static final int activity_fullscreenbg=0x7f030000;
		public static final int dialoglayout=0x7f030001;
	}

	public static final class string {
		public static final int app_name=0x7f040000;
	}
}
