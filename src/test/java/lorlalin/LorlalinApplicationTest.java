package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lorlalin.opensdk.google.DDFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class LorlalinApplicationTest {
	
	@Test
	public void applicationStartReachesNativeCode() {
		assertEquals(Arrays.asList("0 0 0", "100 0 0", "101 0 0"), NativeLog.calls());
		assertSame(RuntimeEnvironment.getApplication(), LorlalinApplication.getApp().getApplication());
	}
	
	@Test
	public void firebaseTokenIsLogged() {
		DDFirebaseMessagingService service = Robolectric.setupService(DDFirebaseMessagingService.class);
		service.onNewToken("token-1");
		assertEquals(true, NativeLog.logged("DDFirebaseMessagingService Refreshed token: token-1"));
	}
}
