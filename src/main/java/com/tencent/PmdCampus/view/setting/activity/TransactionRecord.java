/*
 * Immutable pair of a timestamp (a long, filled from System.currentTimeMillis by its caller) and a
 * signed amount for the transaction list.
 */
package com.tencent.PmdCampus.view.setting.activity;

/**
 * 交易记录 
 */
class TransactionRecord {
	private long date;
	private double amount;
	
	
	public TransactionRecord(long date, double amount)
	{
		this.date = date;
		this.amount = amount;
	}


	public long getDate() {
		return date;
	}

	public double getAmount() {
		return amount;
	}
	
	
}
