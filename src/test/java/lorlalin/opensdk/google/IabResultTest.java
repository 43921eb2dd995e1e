/*
 * Plain unit tests of IabResult's message and success rules, with no Android runtime needed.
 */
package lorlalin.opensdk.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IabResultTest {
	
	@Test
	public void messageFallsBackToTheResponseDescription() {
		// A blank message is replaced by the description, while a non-blank one gets the
		// description appended in parentheses.
		assertEquals("1:User Canceled", new IabResult(1, " ").getMessage());
		assertEquals("Purchase failed (response: 6:Error)", new IabResult(6, "Purchase failed").getMessage());
	}
	
	@Test
	public void onlyResponseZeroIsSuccess() {
		// Code 0 counts as success, while 7 and -1 do not.
		assertTrue(new IabResult(0, null).isSuccess());
		assertFalse(new IabResult(7, null).isSuccess());
		assertFalse(new IabResult(-1, null).isSuccess());
	}
}
