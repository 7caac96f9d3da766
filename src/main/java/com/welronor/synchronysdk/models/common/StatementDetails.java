/*
 * Describes one statement: its date as a plain string and two flags saying whether a disclosure
 * and an insert are available.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatementDetails {
	@Expose
    @SerializedName("statement_date")
	private String statementDate;
	
	@Expose
    @SerializedName("is_disclosure_available")
	private boolean isDisclosureAvailable;
	
	@Expose
    @SerializedName("is_insert_available")
	private boolean isInsertAvailable;
	
	public StatementDetails(String statementDate, boolean isDisclosureAvailable, boolean isInsertAvailable) {
		this.statementDate = statementDate;
		this.isDisclosureAvailable = isDisclosureAvailable;
		this.isInsertAvailable = isInsertAvailable;
	}
	
	public String getStatementDate() {
		return statementDate;
	}
	
	public boolean isDisclosureAvailable() {
		return isDisclosureAvailable;
	}
	
	public boolean isInsertAvailable() {
		return isInsertAvailable;
	}
	
	public void setDisclosureAvailable(boolean disclosureAvailable) {
		isDisclosureAvailable = disclosureAvailable;
	}
	
	public void setInsertAvailable(boolean insertAvailable) {
		isInsertAvailable = insertAvailable;
	}
	
	public void setStatementDate(String statementDate) {
		this.statementDate = statementDate;
	}
}
