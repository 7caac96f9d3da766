package com.welronor.cc.cli;

/**
 * UNKNOWN and NONE both carry code 28, so a lookup by code cannot tell them apart.
 */
public enum ApprovalCode {
	APPROVED(29),
	PARTIAL_INCREASE(30),
	DENIED(31),
	UNABLE_TO_PROCESS(33),
	UNAVAILABLE(32),
	UNKNOWN(28),
	NONE(28);
	
	// list of all constants, built once
	private static final V4.a_2 entries = V4.b_2.a(values());
	private final int code;

	private ApprovalCode(int code) {
		this.code = code;
	}

	public static V4.a_2 getEntries() {
		return entries;
	}
	
	public final int getCode() {
		return this.code;
	}
}
