/*
 * Robolectric tests that launch AppActivity and check, through the entries NativeLog collects
 * under the "lorlalin" tag, which native calls the lifecycle steps, an activity result, exit and a
 * permission result produce. Each call is logged as "code wParam lParam", so the expected lists
 * fix both the codes and their order. Other tests check that GL events run off the test thread,
 * that toasts reach the current activity, and that loading an absent library logs its failure.
 */
package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LorlalinActivityTest {
	
	@Test
	public void lifecycleReachesNativeCode() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();
		// setup() runs create through resume, and the application must then hold this activity as
		// its current one.
		assertSame(activity, LorlalinApplication.getApp().getActivity());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		
		// Codes 0, 100 and 101 come from application start; the test then expects six codes, 200
		// to 205, across create, start, resume, pause, stop and destroy.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("0 0 0", "100 0 0", "101 0 0", "200 0 0", "201 0 0", "202 0 0",
				"203 0 0", "204 0 0", "205 0 0"), NativeLog.calls());
	}
	
	@Test
	public void activityResultAndExitReachNativeCode() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		activity.startActivityForResult(new Intent("lorlalin.PICK"), 7);
		// receiveResult delivers RESULT_OK, which is -1, for request 7, so the expected entry is
		// "206 7 -1".
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		LorlalinApplication.getApp().exit(activity);
		// subList(6, 8) skips the three application-start entries and the three from setup, which
		// leaves the result entry and the exit entry.
		assertEquals(Arrays.asList("206 7 -1", "210 0 0"), NativeLog.calls().subList(6, 8));
	}
	
	@Test
	public void activityThatIsNotTaskRootIsNotRegistered() {
		AppActivity first = Robolectric.setupActivity(AppActivity.class);
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		// A second activity that is not task root must leave the first one registered as current.
		shadowOf(controller.get()).setIsTaskRoot(false);
		controller.setup();
		assertSame(first, LorlalinApplication.getApp().getActivity());
		// The first activity's setup fills indices 3 to 5; the second activity yields only 201 and
		// 202, so no 200 is expected for an activity that is not task root.
		assertEquals(Arrays.asList("201 0 0", "202 0 0"), NativeLog.calls().subList(6, 8));
	}
	
	@Test
	public void permissionsResultReachesTheBridge() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		// Empty arrays are enough here, because the test only checks that the application class
		// logs the call.
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		assertTrue(NativeLog.logged("LorlalinApplication.onActivityRequestPermissionsResult"));
	}
	
	@Test
	public void glViewEventRunsOnTheGLThread() throws Exception {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		AtomicReference<Thread> ranOn = new AtomicReference<>();
		CountDownLatch done = new CountDownLatch(1);
		// The latch lets the test thread wait up to five seconds for the runnable to run.
		activity.queueGLViewEvent(() -> {
			ranOn.set(Thread.currentThread());
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Comparing threads shows that the runnable did not run synchronously on the caller.
		assertNotSame(Thread.currentThread(), ranOn.get());
	}
	
	@Test
	public void toastShowsOnTheCurrentActivity() {
		Robolectric.setupActivity(AppActivity.class);
		// showToast is static and takes no activity, so the test sets one up first for it to use.
		LorlalinApplication.showToast("hello", Toast.LENGTH_SHORT);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void nativeLibraryIsLoadedByName() {
		// Exactly one UnsatisfiedLinkError may be logged under the tag: "lorlalin" must load and
		// "absent" must fail.
		LorlalinApplication.loadNativeLibrary("lorlalin");
		LorlalinApplication.loadNativeLibrary("absent");
		assertEquals(1, ShadowLog.getLogsForTag("lorlalin").stream().filter(item -> item.throwable instanceof UnsatisfiedLinkError).count());
	}
}
