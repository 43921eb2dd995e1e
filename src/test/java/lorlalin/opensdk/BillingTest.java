/*
 * Robolectric tests of the ChinaMobile, Yuanhuo and Ak payment wrappers against GameInterface,
 * whose answer each test sets through setAnswer. The record method flattens every pay result into
 * one line. The assertions check that all request fields pass through unchanged, that the caller's
 * Properties object comes back, and which result code and toast each billing answer gives. The
 * After method restores the unpaid answer, rc 2, so one test's answer does not leak into the next.
 */
package lorlalin.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;
import com.mfplay.aksdk.QDLIST;

import lorlalin.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	
	private final List<String> results = new ArrayList<>();
	private final Properties payInfo = new Properties();
	private AppActivity activity;
	
	private void record(long reqId, int acct, String billId, int price, int count, String itemId, Properties info, int result) {
		// info == payInfo tests identity, so passing back a copied Properties would show false.
		results.add(reqId + " " + acct + " " + billId + " " + price + " " + count + " " + itemId + " " + (info == payInfo) + " " + result);
	}
	
	@Before
	public void launch() {
		activity = Robolectric.setupActivity(AppActivity.class);
		// Each test starts with a c5_code; withoutC5CodeNothingIsBilled blanks it to reach the
		// incomplete-product path.
		payInfo.setProperty("c5_code", "005");
	}
	
	@After
	public void unpaid() {
		// setAnswer stores static state, so without this reset the last answer would carry into
		// the next test.
		GameInterface.setAnswer(2, "");
	}
	
	@Test
	public void chinaMobilePaysAndMapsEveryAnswer() {
		ChinaMobile.init(this::record);
		ChinaMobile.onActivityCreate(activity);
		// Under the default answer, rc 2, the wrapper reports -1 and shows the send-failure toast.
		ChinaMobile.pay(9, 1, "bill", 600, 2, "gem", payInfo);
		assertEquals("9 1 bill 600 2 gem true -1", results.get(0));
		assertEquals("支付失败，请确认手机能正常发送短信后重试。", ShadowToast.getTextOfLatestToast());
		
		// rc 1 with param "0" maps to result 1.
		GameInterface.setAnswer(1, "0");
		ChinaMobile.pay(9, 1, "bill", 600, 2, "gem", payInfo);
		assertEquals("9 1 bill 600 2 gem true 1", results.get(1));
		
		ShadowToast.reset();
		// rc 1 with param "10" still fails with -1, this time with the timeout toast.
		GameInterface.setAnswer(1, "10");
		ChinaMobile.pay(9, 1, "bill", 600, 2, "gem", payInfo);
		assertEquals("9 1 bill 600 2 gem true -1", results.get(2));
		assertEquals("计费超时，请确认手机能正常发送短信后重试。", ShadowToast.getTextOfLatestToast());
		
		ShadowToast.reset();
		// rc 3 maps to 0 with no toast; the reset above lets assertNull tell that apart from the
		// earlier toasts.
		GameInterface.setAnswer(3, "");
		ChinaMobile.pay(9, 1, "bill", 600, 2, "gem", payInfo);
		assertEquals("9 1 bill 600 2 gem true 0", results.get(3));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void withoutC5CodeNothingIsBilled() {
		GameInterface.setAnswer(1, "0");
		ChinaMobile.init(this::record);
		// A blank c5_code makes pay fail with -1 even though the billing answer would be paid.
		payInfo.setProperty("c5_code", "");
		ChinaMobile.pay(9, 1, "bill", 600, 2, "gem", payInfo);
		assertEquals("9 1 bill 600 2 gem true -1", results.get(0));
		assertEquals("支付失败，产品信息不完整。", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void yuanhuoPays() {
		GameInterface.setAnswer(1, "0");
		Yuanhuo.init(this::record);
		Yuanhuo.onActivityCreate(activity);
		Yuanhuo.pay(3, 2, "b", 100, 1, "coin", payInfo);
		assertEquals("3 2 b 100 1 coin true 1", results.get(0));
	}
	
	@Test
	public void akOpensWithTheSkinAndPays() {
		GameInterface.setAnswer(1, "0");
		// The skin callback fires before the payment, so index 0 holds the skin line ("skin 0
		// false") and index 1 the pay result.
		Ak.init("key", new QDLIST(), new Ak.AkCallback() {
			@Override
			public void onOpenResult(int skinId, boolean forceOpen) {
				results.add("skin " + skinId + " " + forceOpen);
			}
			
			@Override
			public void onPayResult(long reqId, int acct, String billId, int price, int count, String itemId, Properties info, int result) {
				record(reqId, acct, billId, price, count, itemId, info, result);
			}
		});
		Ak.onActivityCreate(activity);
		Ak.pay(4, 0, "ak", 200, 1, "pack", payInfo);
		assertEquals("skin 0 false", results.get(0));
		assertEquals("4 0 ak 200 1 pack true 1", results.get(1));
	}
}
