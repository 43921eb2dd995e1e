package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * Stand-in for China Mobile's billing SDK (the billing service is not part of this project). It
 * bills nothing: every request is answered unpaid (rc 2) unless a test's own call has set another
 * answer with setAnswer.
 */
public class GameInterface {
	
	public interface IPayCallback {
		void onResult(int rc, String msg, Object param);
	}
	
	private static int answerRc = 2;
	private static Object answerParam = "";
	
	/** For tests only: the answer that the next requests get. */
	public static void setAnswer(int rc, Object param) {
		answerRc = rc;
		answerParam = param;
	}
	
	public static void initializeApp(Activity activity) {
	}
	
	public static void doBilling(Activity activity, int useSms, int isRepeated, String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(answerRc, "billing " + billingIndex, answerParam);
	}
}
