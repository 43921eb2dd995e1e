package com.mfplay.aksdk;

/**
 * Stand-in for the Ak SDK's skin callback.
 */
public interface CallSkin {
	void GetSkin(int skinId, boolean forceOpen);
}
