/*
 * Approval outcomes, each carrying an int code. UNKNOWN and NONE share 28, so a code does not
 * identify a single constant, and the codes do not follow declaration order.
 */
package com.welronor.cc.cli;

public enum ApprovalCode {
	APPROVED(29),
	PARTIAL_INCREASE(30),
	DENIED(31),
	UNABLE_TO_PROCESS(33),
	UNAVAILABLE(32),
	UNKNOWN(28),
	NONE(28);
	
	// list of all constants, built once
	private static final kotlin.enums.EnumEntries<ApprovalCode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
	private final int code;

	private ApprovalCode(int code) {
		this.code = code;
	}

	public static kotlin.enums.EnumEntries<ApprovalCode> getEntries() {
		return entries;
	}
	
	public final int getCode() {
		return this.code;
	}
}
