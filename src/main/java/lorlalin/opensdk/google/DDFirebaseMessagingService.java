/*
 * Logs each refreshed Firebase messaging token through DDLog. Nothing here stores the token or
 * sends it anywhere.
 */
package lorlalin.opensdk.google;

import com.google.firebase.messaging.FirebaseMessagingService;

import lorlalin.DDLog;

public class DDFirebaseMessagingService extends FirebaseMessagingService
{
	@Override
	public void onNewToken(String token)
	{
		DDLog.d("DDFirebaseMessagingService Refreshed token: " + token);
	}
	
}
