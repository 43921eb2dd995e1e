/*
 * Turns a billing response code into a readable "code:description" string, with a fallback for
 * codes outside the table.
 */
package lorlalin.opensdk.google;

public class IabHelper
{
	// Descriptions of the billing response codes 0 to 8.
	private static final String[] RESPONSE_DESCRIPTIONS = {
		"0:OK",
		"1:User Canceled",
		"2:Service Unavailable",
		"3:Billing Unavailable",
		"4:Item unavailable",
		"5:Developer Error",
		"6:Error",
		"7:Item Already Owned",
		"8:Item not owned"
	};
	
	public static String getResponseDesc(int code)
	{
		// Example: -1 and 9 both fall outside 0..8, so they give "-1:Unknown" and "9:Unknown"
		// instead of an index error.
		if (code < 0 || code >= RESPONSE_DESCRIPTIONS.length)
		{
			return code + ":Unknown";
		}
		return RESPONSE_DESCRIPTIONS[code];
	}
}
