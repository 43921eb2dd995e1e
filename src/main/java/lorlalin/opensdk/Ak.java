/*
 * Connects the game to the GameInterface billing library and to the ExeCall skin SDK. init stores
 * the app key, list and callback in static fields. onActivityCreate reads them to start billing
 * and request a skin, and the skin result returns through onOpenResult. pay reads c5_code, starts
 * billing on the UI thread and turns the billing code into -1, 1 or 0 for onPayResult. init has to
 * run before the other methods, because they all read its fields.
 */
package lorlalin.opensdk;

import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.mfplay.aksdk.CallSkin;
import com.mfplay.aksdk.ExeCall;
import com.mfplay.aksdk.QDLIST;

import lorlalin.LorlalinActivity;
import lorlalin.LorlalinApplication;

import java.util.Properties;

public class Ak
{
	/**
	 * One receiver gets both the skin result and the pay results. It is set through init.
	 */
	public interface AkCallback
	{
		void onOpenResult(int skinId, boolean forceOpen);
		
		/**
		 * result is -1 for failure, 1 for success and 0 for any other billing code. The other
		 * arguments echo the pay request unchanged.
		 */
		void onPayResult(long reqId, int acct, String billId, int price, int count, String itemId, Properties payInfo, int result);
		
	}
	private static String appKey;
	private static QDLIST qdList;
	private static AkCallback callback;
	/**
	 * Gets one entry for each onActivityCreate call and each skin callback, and grows without
	 * limit.
	 */
	private static String debugLog = "";
	
	/**
	 * callback is not null-checked here, so init must have run before any pay result arrives.
	 */
	static void dispatchPayResult(long reqId, int acct, String billId, int price, int count, String itemId, Properties payInfo, int result)
	{
		callback.onPayResult(reqId, acct, billId, price, count, itemId, payInfo, result);
	}
	
	/**
	 * Only stores the values. No SDK is contacted until onActivityCreate.
	 */
	public static void init(String appKey, QDLIST qdlist, AkCallback callback)
	{
		Ak.appKey = appKey;
		qdList = qdlist;
		Ak.callback = callback;
	}
	
	public static void onActivityCreate(final LorlalinActivity activity)
	{
				// If init has not run, null values are logged here.
				debugLog += "-init("+appKey+","+qdList+")";
				try
				{
					// If initializeApp throws, ExeCall is skipped, because both calls share one
					// try block.
					GameInterface.initializeApp(activity);
					ExeCall.call(appKey, qdList, new CallSkin()
					{
						@Override
						public void GetSkin(int skinId, boolean forceOpen)
						{
							// Unlike dispatchPayResult, this path checks callback for null.
							debugLog += "-("+skinId+","+forceOpen+")";
									if (callback != null) 
										callback.onOpenResult(skinId,forceOpen);
						}
					});
				}
				catch (Exception e) 
				{
					// The error is only logged, so the caller never gets onOpenResult for this
					// start.
					Log.e("lorlalin.Ak","",e);
				}
	}

    public static void pay(final long reqId, final int acct, final String billId, final int price, final int count, final String itemId, final Properties payInfo) 
    {
    	// Read on the caller's thread, so a null payInfo throws here and not inside the posted
    	// task.
    	final String c5code = payInfo.getProperty("c5_code");
    	// The toasts and billing start on the UI thread, so pay returns before any result is
    	// dispatched.
    	LorlalinApplication.getApp().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
            	// A missing or empty code fails with -1 and never calls the billing library.
            	if (c5code == null || c5code.length() == 0)
            	{
            		// 无法计费就直接失败回调
            		Toast.makeText(LorlalinApplication.getApp().getActivity(), "支付失败，产品信息不完整。", Toast.LENGTH_SHORT).show();
            		dispatchPayResult(reqId, acct, billId, price, count, itemId, payInfo, -1);
            		return;
            	}
                // Example of how rc maps to a result: rc 1 with param "10" gives -1, rc 1 with any
                // other param gives 1, rc 2 gives -1, and rc 3 gives 0.
                GameInterface.doBilling(LorlalinApplication.getApp().getActivity(), 2, 2, c5code, itemId, new GameInterface.IPayCallback() {
                    @Override
                    public void onResult(int rc, String retMsg, Object param) 
                    {
                        switch (rc) 
                        {
                        case 1:
                            // Even though rc is 1, this param value is reported as a failure.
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
                        // Any code other than 1 or 2 gives the neutral result 0.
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
