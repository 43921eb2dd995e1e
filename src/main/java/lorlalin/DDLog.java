/*
 * Thin static wrappers over android.util.Log that write every message, at debug, info, warning or
 * error level, under one fixed tag.
 */
package lorlalin;

import android.util.Log;

public class DDLog {
	
	/**
	 * The tests read captured logs by this tag, so changing it breaks them.
	 */
	private static final String TAG = "lorlalin";
	
	public static void d(String msg) {
		Log.d(TAG, msg);
	}
	
	public static void i(String msg) {
		Log.i(TAG, msg);
	}
	
	public static void w(String msg) {
		Log.w(TAG, msg);
	}
	
	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
