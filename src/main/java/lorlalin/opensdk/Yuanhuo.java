/*
 * Sends purchases through the GameInterface billing library. init stores the callback, and
 * onActivityCreate initializes the library with the activity. pay checks c5_code from payInfo,
 * then shows a toast or starts billing on the UI thread. Each outcome becomes -1, 1 or 0 and goes
 * to onPayResult along with the unchanged request fields.
 */
package lorlalin.opensdk;

import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import lorlalin.LorlalinActivity;
import lorlalin.LorlalinApplication;

import java.util.Properties;

public class Yuanhuo
{
	public interface Callback
	{
		void onPayResult(long reqId, int acct, String billId, int price, int count, String itemId, Properties payInfo, int result);
	}
	/**
	 * Must be set by init before any pay result, because dispatchPayResult does not check it for
	 * null.
	 */
	private static Callback callback;
	
	static void dispatchPayResult(long reqId, int acct, String billId, int price, int count, String itemId, Properties payInfo, int result)
	{
		callback.onPayResult(reqId, acct, billId, price, count, itemId, payInfo, result);
	}
	
	public static void init(Callback callback)
	{
		Yuanhuo.callback = callback;
	}
	
	public static void onActivityCreate(LorlalinActivity activity)
	{
		try
		{
			// Any exception is logged and swallowed, and pay still proceeds later.
			GameInterface.initializeApp(activity);
		}
		catch (Exception e) 
		{
			Log.e("lorlalin.Yuanhuo","",e);
		}
	}

    public static void pay(final long reqId, final int acct, final String billId, final int price, final int count, final String itemId, final Properties payInfo) 
    {
    	// Taken on the caller's thread, so a null payInfo fails here.
    	final String c5code = payInfo.getProperty("c5_code");
    	// Posting to the UI thread makes pay return before a result is dispatched.
    	LorlalinApplication.getApp().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
            	// A missing or empty code ends the request with -1 and no billing call.
            	if (c5code == null || c5code.length() == 0)
            	{
            		// 无法计费就直接失败回调
            		Toast.makeText(LorlalinApplication.getApp().getActivity(), "支付失败，产品信息不完整。", Toast.LENGTH_SHORT).show();
            		dispatchPayResult(reqId, acct, billId, price, count, itemId, payInfo, -1);
            		return;
            	}
                // Example: rc 1 with param "10" gives -1, rc 1 otherwise gives 1, rc 2 gives -1,
                // and rc 4 gives 0.
                GameInterface.doBilling(LorlalinApplication.getApp().getActivity(), 2, 2, c5code, itemId, new GameInterface.IPayCallback() {
                    @Override
                    public void onResult(int rc, String retMsg, Object param) 
                    {
                        switch (rc) 
                        {
                        case 1:
                            // This param value turns an rc of 1 into a failure.
                            if ("10".equals(param.toString())) // 计费超时重试
                            {
                                Toast.makeText(LorlalinApplication.getApp().getActivity(), "计费超时，请确认手机能正常发送短信后重试。", Toast.LENGTH_SHORT).show();
                                dispatchPayResult(reqId, acct, billId, price, count, itemId, payInfo, -1);
                            }
                            else
                                dispatchPayResult(reqId, acct, billId, price, count, itemId, payInfo, 1);
                            break;
                        case 2:
                        	Toast.makeText(LorlalinApplication.getApp().getActivity(), "支付失败，请确认手机能正常发送短信后重试。", Toast.LENGTH_SHORT).show();
                            dispatchPayResult(reqId, acct, billId, price, count, itemId, payInfo, -1);
                            break;
                        // Codes other than 1 and 2 map to 0.
                        default:
                            dispatchPayResult(reqId, acct, billId, price, count, itemId, payInfo, 0);
                            break;
                        }
                    }
                });
            }
        });
    }
	
}
