/*
 * Contract between the Android entry points and the native side. Each What_ constant is the code
 * argument passed to LorlalinApplication.nativeMethod for the matching callback: 1xx for
 * application events, 2xx for activity events, 210 for exit.
 */
package lorlalin;

import android.content.Intent;

public interface LorlalinAppInterface {
	
	/**
	 * 210 is the code for exit; codes 400 and 401 are sent directly by the service and the
	 * broadcast receiver.
	 */
	public static final int What_exit = 210;
	public static final int What_onActivityCreate = 200;
	public static final int What_onActivityDestroy = 205;
	public static final int What_onActivityPause = 203;
	public static final int What_onActivityResult = 206;
	public static final int What_onActivityResume = 202;
	public static final int What_onActivityStart = 201;
	public static final int What_onActivityStop = 204;
	public static final int What_onApplicationAttachBaseContext = 100;
	public static final int What_onApplicationCreate = 101;
	public static final int What_onApplicationTerminate = 102;
	
	void exit(LorlalinActivity activity);
	LorlalinActivity getActivity();
	LorlalinApplication getApplication();
	void onActivityCreate(LorlalinActivity activity);
	void onActivityDestroy(LorlalinActivity activity);
	void onActivityPause(LorlalinActivity activity);
	void onActivityRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults);
	void onActivityResult(LorlalinActivity activity, int requestCode, int resultCode, Intent data);
	void onActivityResume(LorlalinActivity activity);
	void onActivityStart(LorlalinActivity activity);
	void onActivityStop(LorlalinActivity activity);
	/**
	 * First callback after registration; it stores the application that getApplication() returns
	 * later.
	 */
	void onApplicationAttachBaseContext(LorlalinApplication application);
	void onApplicationCreate(LorlalinApplication application);
	void onApplicationTerminate(LorlalinApplication application);
}
