package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not part of this project): the content
 * view comes from onCreateView(), and runOnGLThread runs each runnable on one GL thread of its own.
 * There is no renderer.
 */
public abstract class Cocos2dxActivity extends Activity {
	
	private static final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "GLThread");
		thread.setDaemon(true);
		return thread;
	});
	
	public abstract Cocos2dxGLSurfaceView onCreateView();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}
	
	public void runOnGLThread(Runnable runnable) {
		glThread.execute(runnable);
	}
}
