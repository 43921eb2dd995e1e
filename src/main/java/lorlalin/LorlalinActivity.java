/*
 * A Cocos2d-x activity base class that passes its lifecycle and result callbacks to the interface
 * registered in LorlalinApplication, and does nothing extra when none is registered. Start and
 * resume are passed on after the superclass call. Pause, stop and destroy are passed on before it,
 * so the native side sees them while the activity is still in its earlier state.
 */
package lorlalin;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public abstract class LorlalinActivity extends Cocos2dxActivity {
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// getApp() is null when attachBaseContext loaded no native library, so every forward here
		// is guarded the same way.
		if (LorlalinApplication.getApp() != null) {
			LorlalinApplication.getApp().onActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A second instance that is not the task root skips onActivityCreate, so getActivity()
		// keeps pointing at the earlier activity. Its later lifecycle calls are still passed on.
		if (!isTaskRoot()) {
			return;
		}
		
		if (LorlalinApplication.getApp() != null) {
			LorlalinApplication.getApp().onActivityCreate(this);
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests red, green and blue bits of 5, 6 and 5, no alpha, a 16-bit depth buffer and an
		// 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	@Override
	protected void onDestroy() {
		if (LorlalinApplication.getApp() != null) {
			LorlalinApplication.getApp().onActivityDestroy(this);
		}
		super.onDestroy();
	}
	
	public void onGLViewPause() {
	}

	public void onGLViewResume() {
	}

	@Override
	protected void onPause() {
		if (LorlalinApplication.getApp() != null) {
			LorlalinApplication.getApp().onActivityPause(this);
		}
		super.onPause();
	}
	
	public void queueGLViewEvent(final Runnable pRunnable) {
		// Runs the task on the GL thread rather than the caller's thread, which is needed for any
		// GL state access.
		runOnGLThread(pRunnable);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (LorlalinApplication.getApp() != null) {
			// The implementation registered in LorlalinApplication only logs a warning for this
			// call.
			LorlalinApplication.getApp().onActivityRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (LorlalinApplication.getApp() != null) {
			LorlalinApplication.getApp().onActivityResume(this);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (LorlalinApplication.getApp() != null) {
			LorlalinApplication.getApp().onActivityStart(this);
		}
	}

	@Override
	protected void onStop() {
		if (LorlalinApplication.getApp() != null) {
			LorlalinApplication.getApp().onActivityStop(this);
		}
		super.onStop();
	}
}
