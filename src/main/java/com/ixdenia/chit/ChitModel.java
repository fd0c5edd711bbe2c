/*
 * Holds one savings group as filled by ChitMembersActivity.loadChitGroups, with every value kept
 * as the raw string read from the reply's data array. Implementing Serializable lets instances be
 * written with Java serialization, for example into an Intent extra or a Bundle.
 */
package com.ixdenia.chit;

import java.io.Serializable;

public class ChitModel implements Serializable
{


	/**
	 * All values stay as strings exactly as received; nothing here parses, validates or supplies
	 * defaults, so any field that was never set is null.
	 */
	private String id;
	private String name;
	private String amount;
	private String months;
	private String month;
	private String year;
	private String perday;
	private String startdate;
	private String enddate;
	private String status;
	private String bid;
	private String join;
	private String payment;
	private String memadd_status;
	private String alllowedmembers;
	private String due_status;
	private String dueamount;
	private String auc_status;
	private String member;

	/**
	 * loadChitGroups fills perday from per_day and does not set payperday, so this field is null
	 * unless other code sets it.
	 */
	private String payperday;

	public String getPayperday() {
		return payperday;
	}

	public void setPayperday(String payperday) {
		this.payperday = payperday;
	}

	//GETTER METHODS
	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getAmount()
	{
		return amount;
	}

	public String getMonths()
	{
		return months;
	}

	public String getMonth()
	{
		return month;
	}

	public String getYear()
	{
		return year;
	}

	public String getPerday()
	{
		return perday;
	}

	public String getStartdate()
	{
		return startdate;
	}

	public String getEnddate()
	{
		return enddate;
	}

	public String getStatus()
	{
		return status;
	}

	public String getBid()
	{
		return bid;
	}

	public String getPayment() {
		return payment;
	}

	public String getJoin() {
		return join;
	}

	public String getAlllowedmembers() {
		return alllowedmembers;
	}

	public String getMemadd_status() {
		return memadd_status;
	}

	public String getDue_status() {
		return due_status;
	}

	public String getAuc_status() {
		return auc_status;
	}

	public String getDueamount() {
		return dueamount;
	}

	public String getMember() {
		return member;
	}

	//SETTER METHODS

	public void setId(String id)
	{
		// Setters store the argument unchanged, including null; a repeated call overwrites the
		// earlier value.
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	public void setMonths(String months)
	{
		this.months = months;
	}

	public void setMonth(String month)
	{
		this.month = month;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

	public void setPerday(String perday)
	{
		this.perday = perday;
	}

	public void setStartdate(String startdate)
	{
		this.startdate = startdate;
	}

	public void setEnddate(String enddate)
	{
		this.enddate = enddate;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setBid(String bid)
	{
		this.bid = bid;
	}

	public void setJoin(String join) {
		this.join = join;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setAlllowedmembers(String alllowedmembers) {
		this.alllowedmembers = alllowedmembers;
	}

	public void setMemadd_status(String memadd_status) {
		this.memadd_status = memadd_status;
	}

	public void setDue_status(String due_status) {
		this.due_status = due_status;
	}

	public void setAuc_status(String auc_status) {
		this.auc_status = auc_status;
	}

	public void setDueamount(String dueamount) {
		this.dueamount = dueamount;
	}

	public void setMember(String member) {
		this.member = member;
	}



}
