/*
 * Robolectric tests of the service and broadcast entry points. Each must forward to native code
 * with its own code, and DaemonService must start, bind, exchange a message with its client and
 * unbind. Index 3 of NativeLog.calls() is the first entry after the three application-start ones.
 */
package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	
	private final Application app = RuntimeEnvironment.getApplication();
	
	@Test
	public void serviceStartReachesNativeCodeAndBindingGivesTheService() {
		// startCommand(0, 5) passes flags 0 and start id 5, yet the expected entry "400 5 5"
		// carries 5 in both parameters.
		LorlalinService service = Robolectric.buildService(LorlalinService.class).create().startCommand(0, 5).get();
		assertEquals("400 5 5", NativeLog.calls().get(3));
		// onBind must return a DDBinder whose getService gives back this same instance.
		assertSame(service, ((LorlalinService.DDBinder) service.onBind(new Intent())).getService());
	}
	
	@Test
	public void broadcastReachesNativeCode() {
		app.sendBroadcast(new Intent(app, LorlalinBroadcastReceiver.class).setAction("lorlalin.PING"));
		// sendBroadcast only queues delivery; idling the main looper runs the receiver before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("401 0 0", NativeLog.calls().get(3));
	}
	
	@Test
	public void daemonServiceAnswersTheBoundClient() {
		ShadowApplication shadowApp = shadowOf(app);
		DaemonService daemon = Robolectric.buildService(DaemonService.class).create().get();
		ComponentName name = new ComponentName(app, DaemonService.class);
		// The daemon's binder is registered for its component name so that bindService hands it to
		// the connection.
		shadowApp.setComponentNameAndServiceForBindService(name, daemon.onBind(new Intent()));
		
		DaemonService.startDDService(app);
		assertEquals(name, shadowApp.getNextStartedService().getComponent());
		// Idling the main looper delivers the connection and the reply message that the client
		// handler logs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(NativeLog.logged("DaemonService.DDClientHandler.handleMessage ok~,I had receiver message from you! "));
		
		// The connection is captured before unbinding so the test can check that this same one was
		// unbound.
		ServiceConnection connection = shadowApp.getBoundServiceConnections().get(0);
		DaemonService.unbindDDService(app);
		assertEquals(Arrays.asList(connection), shadowApp.getUnboundServiceConnections());
	}
}
