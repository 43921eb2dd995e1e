package com.mfplay.aksdk;

/**
 * Stand-in for the Ak SDK's entry point (the SDK is not part of this project): it answers every
 * call with no skin.
 */
public class ExeCall {
	
	public static void call(String appKey, QDLIST qdList, CallSkin callSkin) {
		callSkin.GetSkin(0, false);
	}
}
