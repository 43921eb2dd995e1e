/*
 * Robolectric tests of the application class: its start under the test runner, a manual create and
 * terminate cycle without the "DD_CC_V" meta-data, and token logging by the messaging service.
 * Results are read back through NativeLog.
 */
package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import lorlalin.opensdk.google.DDFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class LorlalinApplicationTest {
	
	@Test
	public void applicationStartReachesNativeCode() {
		// The runner has already created the application, so only its three start entries exist,
		// and getApp must wrap that same instance.
		assertEquals(Arrays.asList("0 0 0", "100 0 0", "101 0 0"), NativeLog.calls());
		assertSame(RuntimeEnvironment.getApplication(), LorlalinApplication.getApp().getApplication());
	}
	
	@Test
	public void startsWithoutLibraryMetaData() {
		Application context = RuntimeEnvironment.getApplication();
		// With this key removed, attachBaseContext must log "0/0/0", as the final assertion
		// expects.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData.remove("DD_CC_V");
		// Clearing the static app first lets the new instance register itself, and onTerminate
		// must clear it again for the null check to pass.
		LorlalinApplication.setApp(null);
		LorlalinApplication application = new LorlalinApplication();
		application.attachBaseContext(context);
		application.onCreate();
		Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
		application.onTerminate();
		assertEquals(null, LorlalinApplication.getApp());
		assertEquals(true, NativeLog.logged("LorlalinApplication.attachBaseContext 0/0/0"));
	}
	
	@Test
	public void firebaseTokenIsLogged() {
		DDFirebaseMessagingService service = Robolectric.setupService(DDFirebaseMessagingService.class);
		service.onNewToken("token-1");
		assertEquals(true, NativeLog.logged("DDFirebaseMessagingService Refreshed token: token-1"));
	}
}
