/*
 * Forwards every broadcast it receives to nativeMethod with code 401, passing the Intent as data
 * and the receiver as obj.
 */
package lorlalin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LorlalinBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DDLog.d("LorlalinBroadcastReceiver onReceive " + intent.getAction());
		LorlalinApplication.nativeMethod(context, 401, 0, 0, "", 0, 0, "", "", intent, this);
	}
}
