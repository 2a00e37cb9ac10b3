/*
 * Holds the fields of a card-check result (payment condition, account and approval data, balance,
 * slip and transaction details) as read-only values. Each field has a private setter and a public
 * getter, so the shown members let outside code read the fields but never assign them. Until a
 * setter runs, string fields read as null and int fields as 0.
 */
package com.epson.epos2.cat;

public class CheckCardResult {
	private int paymentCondition;
	private String accountNumber;
	private String approvalCode;
	private int balance;
	private String kid;
	private String additionalSecurityInformation;
	private String slipNumber;
	private int settledAmount;
	private String transactionNumber;
	private String transactionType;
	
	/**
	 * Private like every setter here, so assignment can only happen from inside this class.
	 */
	private void setPaymentCondition(int paymentCondition) {
		this.paymentCondition = paymentCondition;
	}
	
	public int getPaymentCondition() { 
		return paymentCondition; 
	}
	
	private void setAccountNumber(String value) { 
		accountNumber = value; 
	}
	
	public String getAccountNumber() {
		return accountNumber; 
	}

	private void setApprovalCode(String value) { 
		approvalCode = value; 
	}
	
	public String getApprovalCode() {
		return approvalCode; 
	}
	
	private void setBalance(int value) { 
		balance = value; 
	}
	
	public int getBalance() {
		return balance; 
	}
	
	private void setKid(String value) { 
		kid = value; 
	}
	
	public String getKid() {
		return kid; 
	}
	
	private void setAdditionalSecurityInformation(String value) { 
		additionalSecurityInformation = value; 
	}
	
	public String getAdditionalSecurityInformation() {
		return additionalSecurityInformation; 
	}
	
	private void setSlipNumber(String value) { 
		slipNumber = value; 
	}
	
	public String getSlipNumber() {
		return slipNumber; 
	}
	
	private void setSettledAmount(int value) { 
		settledAmount = value; 
	}
	
	public int getSettledAmount() {
		return settledAmount; 
	}
	
	private void setTransactionNumber(String value) { 
		transactionNumber = value; 
	}
	
	public String getTransactionNumber() {
		return transactionNumber; 
	}
	
	private void setTransactionType(String value) { 
		transactionType = value; 
	}
	
	public String getTransactionType() {
		return transactionType; 
	}
}
