/*
 * A service that the app starts and then binds to, so it keeps running after clients unbind, and
 * that talks to its client through Messenger objects. When the connection comes up, the client
 * sends a message with what 1 and sets replyTo to the static clientMessenger. DDHandler answers
 * with a what 1 message holding a "text" string, which DDClientHandler logs. The static
 * serviceConnection is written by startDDService and read by unbindDDService, so unbinding needs
 * an earlier start. While the service exists, a Timer posts a log line to the service handler
 * every five seconds.
 */
package lorlalin;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class DaemonService extends Service {

	public static void startDDService(Context c) {
		// Each call replaces the static connection, so unbindDDService always unbinds the
		// connection created by the most recent call.
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				DDLog.d("DaemonService.onServiceConnected");
				try {
					Messenger serviceMessenger = new Messenger(service);
		            // Both handlers act only on what 1; arg1 and arg2 are 0 and go unread.
		            Message msg = Message.obtain(null, 1, 0, 0);  
		            // Without replyTo the service has no way to answer, and DDHandler's send fails
		            // inside its catch.
		            msg.replyTo = clientMessenger;  
		            serviceMessenger.send(msg);  
				}
				catch (Exception e) {
					Log.e("lorlalin", "", e);
				}
			}
		};
		try {
			DDLog.d("DaemonService.startDDService ");
			c.startService(new Intent(c, DaemonService.class));
			// The service is started before it is bound, so it keeps running after unbinding.
			c.bindService(new Intent(c, DaemonService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		}
		catch (Exception e) {
			Log.e("lorlalin", "", e);
		}
	}
	
	public static void unbindDDService(Context c) {
	    try {
			// Before any startDDService call the field is still null. Unbinding does not stop the
			// service, because it was also started.
			c.unbindService(serviceConnection);
		}
	    catch (Exception e) {
			Log.e("lorlalin", "", e);
		}
	}
	
	/**
	 * Static, so it holds no reference to a service instance; it handles the replies that arrive
	 * on clientMessenger.
	 */
	static class DDClientHandler extends Handler {
		public void logME() {
			DDLog.d("[ME] DaemonService.DDClientHandler");
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)  
			{  
			case 1:
				// Reads the "text" key that DDHandler puts into its reply Bundle.
				DDLog.d("DaemonService.DDClientHandler.handleMessage " + msg.getData().getString("text"));
				logME();
				break;
			default:  
                super.handleMessage(msg);  
                break;
			}
		}
	}
	
	@SuppressLint("HandlerLeak")
	class DDHandler extends Handler {		
		@Override
		public void handleMessage(Message msg)  {  
            switch(msg.what)  
            {
            case 1:  
            	 DDLog.d("DaemonService.DDHandler.handleMessage");
            	 // DDHandler has no logME of its own, so this calls the enclosing DaemonService's
            	 // logME.
            	 logME();
            	 try {
            		 // A null replyTo makes the send below throw a NullPointerException, which is
            		 // caught and logged.
            		 Messenger replyMessenger = msg.replyTo;  
         			 Message reply = Message.obtain(null, 1, 0, 0);  
         			 Bundle data = new Bundle();  
         			 data.putString("text", "ok~,I had receiver message from you! ");  
         			 reply.setData(data);  
         			 replyMessenger.send(reply);  
            	 }
            	 catch (Exception e) {
     				Log.e("lorlalin", "", e);
     			}
            	break;
            default:  
              super.handleMessage(msg);  
            }  
        }  
	};
	
	public class DDBinder extends Binder {
		public void logME() {
			DDLog.d("[ME] DaemonService.DDBinder");
		}
		
		public DaemonService getService() {
            return DaemonService.this;
		}
	}
	
	public void logME() {
		DDLog.d("[ME] DaemonService");
	}

	private static ServiceConnection serviceConnection;
	/**
	 * onBind returns this messenger's binder, so every client message is delivered to
	 * DDHandler.handleMessage.
	 */
	Handler handler = new DDHandler();
	Messenger messenger = new Messenger(handler);
	
    /**
     * A single static messenger is shared by every binding made through startDDService.
     */
    static Messenger clientMessenger = new Messenger(new DDClientHandler());
	
	Timer timer;
	
	@Override
	public IBinder onBind(Intent intent) {
		DDLog.d("DaemonService onBind");
		return messenger.getBinder();
	}
	
	@Override
	public void onCreate() {
		DDLog.d("DaemonService onCreate");
		super.onCreate();
		timer = new Timer();
		// The first run comes after 5000 ms and then every 5000 ms on the Timer thread; posting
		// moves the log call onto the handler's thread.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						DDLog.d("DaemonService TimerTask.run");
					}
				});
			}
		}, 5000, 5000);
	}
	
	@Override
	public void onDestroy() {
		DDLog.d("DaemonService onDestroy");
		// Cancelling stops the timer thread, which would otherwise keep firing after the service
		// is destroyed.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DDLog.d("DaemonService onStartCommand");
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
}
