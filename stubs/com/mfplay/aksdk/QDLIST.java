package com.mfplay.aksdk;

/**
 * Stand-in for the Ak SDK's channel list type, which this project only passes on.
 */
public class QDLIST {
}
