/*
 * A started and bound service. Each onStartCommand is forwarded to nativeMethod with code 400 and
 * the Intent as data, and returns the superclass's restart mode. onBind hands each in-process
 * client a new DDBinder whose getService returns this instance.
 */
package lorlalin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

public class LorlalinService extends Service {
	
	public Timer timer;
	public Handler handler = new Handler();
	
	@Override
	public IBinder onBind(Intent intent) {
		return new DDBinder();
	}
	
	@Override
	public void onCreate() {
		DDLog.d("LorlalinService onCreate");
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		DDLog.d("LorlalinService onDestroy");
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DDLog.d("LorlalinService onStartCommand");
		int rc = super.onStartCommand(intent, flags, startId);
		try {
			// startId fills both wParam and lParam. A failure in the native call is logged, and
			// the result still returns rc.
			LorlalinApplication.nativeMethod(this, 400, startId, startId, "", 0, 0, "", "", intent, null);
		}
		catch (Exception e) {
			Log.e("lorlalin", "", e);
		}
		
		return rc;
	}

	public class DDBinder extends Binder {
		public LorlalinService getService() {
            return LorlalinService.this;
		}
	}
}
