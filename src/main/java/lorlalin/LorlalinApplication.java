/*
 * Bootstraps a native layer from the application object. attachBaseContext reads three integer
 * meta-data values and loads native libraries according to them. It then calls nativeMethod with
 * code 0 and registers an anonymous LorlalinAppInterface in the static ddApp, which sends each
 * lifecycle event to nativeMethod with its What_ code. The activity, service, receiver and the
 * static helpers all reach the native side through nativeMethod or ddApp. This means
 * attachBaseContext must have run first, and a null ddApp disables all forwarding.
 */
package lorlalin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

public class LorlalinApplication extends Application {
	
	/**
	 * Set in attachBaseContext or through setApp; null means no library was loaded.
	 */
	protected static LorlalinAppInterface ddApp;
	
	private int ccVersion = 0;
	private int ccrVersion = 0;
	private int utVersion = 0;
	
	private void loadMetaData() {
		try {
			ApplicationInfo app = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			if (app != null) {	
				// Bundle.getInt returns 0 for a missing key. If the app has no meta-data at all,
				// metaData is null and the resulting NullPointerException is caught, leaving all
				// three versions at 0.
				ccVersion = app.metaData.getInt("DD_CC_V");
				ccrVersion = app.metaData.getInt("DD_CCR_V");
				utVersion = app.metaData.getInt("DD_UT_V");
			}
		}
		catch (Exception e) {
			DDLog.e("", e);
		}
	}
	
	public static LorlalinAppInterface getApp() {
		return ddApp;
	}

	/**
	 * UnsatisfiedLinkError is an Error, not an Exception, so it has to be named to be caught.
	 */
	public static void loadNativeLibrary(String name) {
		try {
			System.loadLibrary(name);
		}
		catch (Exception | UnsatisfiedLinkError e) {
			Log.e("lorlalin", "", e);
		}
	}

	/**
	 * The single native entry point. code selects the event; wParam and lParam carry request or
	 * result numbers, data carries an Intent and obj carries the calling receiver, depending on
	 * the caller.
	 */
	public static native void nativeMethod(Context context, int code, long wParam, int lParam, String msg, int rs, int hwnd, String registerString, String type, Object data, Object obj);
	
	public static void setApp(LorlalinAppInterface app) {
		ddApp = app;
	}
	
	/**
	 * duration is a Toast duration such as Toast.LENGTH_SHORT; the toast is shown on the current
	 * activity's UI thread.
	 */
	public static void showToast(final String text, final int duration) {
		// Needs ddApp to be set and an activity recorded by onActivityCreate; the toast itself is
		// built on that activity's UI thread.
		Activity activity = ddApp.getActivity();
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(activity, text, duration).show();
			}
		});
	}
	
	public static void terminateProcess() {
		DDLog.d("terminateProcess()");
		try {
			ddApp.getActivity().finish();
		}
		catch (Exception e) {
			DDLog.e("", e);
		}
    	// The activity is finished first, then the process is killed; System.exit runs only if the
    	// kill has not yet ended the process.
    	Process.killProcess(Process.myPid());
        System.exit(0);
	}	

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		try {
			Class.forName("androidx.multidex.MultiDex");
			// Any exception during the MultiDex setup is logged as a warning, and startup goes on.
			MultiDex.install(this);
		} catch (Exception ex) {
			DDLog.w(ex.getMessage());
		}
		
		loadMetaData();
		// Logs the three versions, for example "100/0/0" for a CC version of 100.
		DDLog.i("LorlalinApplication.attachBaseContext " + ddccVersion() + "/" + ddccrVersion() + "/" + ddutVersion());
		// DD_UT_V > 0 loads only "lorlalin". Otherwise a positive CC or CCR version loads
		// "lorlalin_app", preceded by "cocosdenshion" when DD_CC_V is exactly 100. With all three at
		// 0 the method returns here, getApp() keeps returning null, and no lifecycle call is handed on.
		if (ddutVersion() > 0) {
			System.loadLibrary("lorlalin");
		}
		else if (ddccVersion() > 0 || ddccrVersion() > 0) {
			if (ddccVersion() == 100) {
				System.loadLibrary("cocosdenshion");
			}
			System.loadLibrary("lorlalin_app");
		}
		else {
			return;
		}
		
		// Code 0 goes to the native side once the library is loaded and before ddApp exists.
		nativeMethod(this, 0, 0, 0, "", 0, 0, "", "", null, null);
		
		try {
			// The anonymous implementation keeps the latest activity and application it was given
			// and forwards each event with its matching What_ code.
			ddApp = new LorlalinAppInterface() {
				
				LorlalinActivity activity;
				LorlalinApplication application;
				
				@Override
				public LorlalinActivity getActivity() {
					return activity;
				}
				
				@Override
				public LorlalinApplication getApplication() {
					return application;
				}
				
				@Override
				public void onApplicationAttachBaseContext(LorlalinApplication application) {
					this.application = application;
					nativeMethod(application, What_onApplicationAttachBaseContext, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onActivityCreate(LorlalinActivity activity) {
					this.activity = activity;
					// The activity is stored before the native call so getActivity() already
					// returns it during that call.
					nativeMethod(activity, What_onActivityCreate, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onActivityDestroy(LorlalinActivity activity) {
					nativeMethod(activity, What_onActivityDestroy, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onActivityPause(LorlalinActivity activity) {
					nativeMethod(activity, What_onActivityPause, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onActivityResult(LorlalinActivity activity, int requestCode,
						int resultCode, Intent data) {
					// requestCode is widened into the long wParam, resultCode goes in lParam, and
					// the result Intent travels as data.
					nativeMethod(activity, What_onActivityResult, requestCode, resultCode, "", 0, 0, "", "", data, null);
				}
				
				@Override
				public void onActivityResume(LorlalinActivity activity) {
					nativeMethod(activity, What_onActivityResume, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onActivityStart(LorlalinActivity activity) {
					nativeMethod(activity, What_onActivityStart, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onActivityStop(LorlalinActivity activity) {
					nativeMethod(activity, What_onActivityStop, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onApplicationCreate(LorlalinApplication application) {
					nativeMethod(application, What_onApplicationCreate, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onApplicationTerminate(LorlalinApplication application) {
					nativeMethod(application, What_onApplicationTerminate, 0, 0, "", 0, 0, "", "", null, null);
				}
				
				@Override
				public void onActivityRequestPermissionsResult(int requestCode,
						String[] permissions, int[] grantResults) {
					Log.w("lorlalin", "LorlalinApplication.onActivityRequestPermissionsResult");
				}
				
				@Override
				public void exit(LorlalinActivity activity) {
					nativeMethod(activity, What_exit, 0, 0, "", 0, 0, "", "", null, null);
				}
			};
		}
		catch (Exception e) {
			Log.e("lorlalin", "LorlalinApplication.", e);
		}
		
		// This call stores the application and sends What_onApplicationAttachBaseContext (100).
		ddApp.onApplicationAttachBaseContext(this);
	}
	
	public int ddccVersion() {
		return ccVersion;
	}

	public int ddccrVersion() {
		return ccrVersion;
	}

	public int ddutVersion() {
		return utVersion;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("lorlalin", "LorlalinApplication.onCreate");
		// The null check covers the early return taken when all three versions are 0.
		if (ddApp != null) {
			ddApp.onApplicationCreate(this);
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (ddApp != null) {
			ddApp.onApplicationTerminate(this);
		}
	}	
}
