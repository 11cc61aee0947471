/*
 * Pairs a PointInfo with a Date, a save-date string and an int ID.
 */
package com.quavalio;

import java.io.Serializable;
import java.util.Date;

public class RecentInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public PointInfo mPointInfo;
	public String saveDate;
	public int ID;
	public Date mDate;
	
	/**
	 * The one- and two-argument constructors leave saveDate null, and the one-argument form leaves
	 * mDate null too; only the no-argument form fills every reference field.
	 */
	public RecentInfo(PointInfo pointInfo, Date date){
		this.mPointInfo = pointInfo;
		this.mDate = date;
	}

	public RecentInfo(PointInfo pointInfo){
		this.mPointInfo = pointInfo;
	}

	public RecentInfo(){
		this.mPointInfo = new PointInfo();
		this.saveDate = "";
		this.mDate = new Date();
	}

	@Override
	public String toString() {
		return "RecentInfo [mPointInfo=" + mPointInfo + ", mDate=" + mDate
				+ "]";
	}
	
	
	
	
}
