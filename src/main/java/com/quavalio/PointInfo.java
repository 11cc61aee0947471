/*
 * Keeps a named map point with integer x/y coordinates, an AddressInfo, a display name and a SAMPA
 * string; RecentInfo wraps it. Both constructors run ResetInfo first, so unset coordinates are -1
 * and the strings are empty, and the setters then overwrite parts. The Get methods return either
 * these fields or AddressInfo's fields directly, and address text comes from
 * AddressInfo.GetFullAddress.
 */
package com.quavalio;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.Serializable;

public class PointInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public int m_x;
	public int m_y;
	public AddressInfo m_AddrInfo;
	public String m_strName;
	public String m_strSAMPA;
	public boolean isAutoAdded;

	/**
	 * Read only by CopyPoint, to fetch the unnamed-point text; when this is null, CopyPoint uses
	 * an empty name instead.
	 */
	EnNavCore2Activity context; 
	
	public PointInfo()
	{
		m_AddrInfo = new AddressInfo();
		ResetInfo();
	}

	/**
	 * An x or y of -1 and null for the other arguments keep the reset defaults. A non-null
	 * pAddrInfo is stored as is, so the caller and this point share that object.
	 */
	public PointInfo(int x, int y, AddressInfo pAddrInfo, String strName, String strSAMPA)
	{
		this();

		if(x != -1)
			m_x = x;

		if(y != -1)
			m_y = y;

		if(pAddrInfo != null)
			m_AddrInfo = pAddrInfo;
	
		if(strName != null)
			m_strName = strName;

		if(strSAMPA != null)
			m_strSAMPA = strSAMPA;
	}

	public void ResetInfo()
	{
		m_x			= -1;
		m_y			= -1;
		
		m_AddrInfo.Reset();

		m_strName = "";
		m_strSAMPA = "";
	}

	/**
	 * Unlike the constructor, this allocates a fresh AddressInfo and copies into it, so this
	 * point's address object is never the source's. A null source name becomes the UNNAMEDPOI text
	 * or "", while a null SAMPA stays null here, whereas SetPointInfo turns it into "".
	 */
	public void CopyPoint(PointInfo pPointInfo)
	{
		m_x	= pPointInfo.GetX();
		m_y	= pPointInfo.GetY();
		m_AddrInfo = new AddressInfo();
		m_AddrInfo.CopyAddrInfo(pPointInfo.GetAddressInfo());

		m_strName	= (pPointInfo.m_strName == null) ? ((context != null) ? context.getResources().getText(R.string.UNNAMEDPOI).toString() : "") : new String(pPointInfo.GetName());
		m_strSAMPA	= (pPointInfo.m_strSAMPA == null) ? null : new String(pPointInfo.GetSAMPA());
		isAutoAdded = pPointInfo.isAutoAdded;
	}

	public void SetPointInfo(int x, int y, AddressInfo pAddrInfo, String strName, String strSAMPA)
	{
		m_x	=x;
		m_y	=y;

		m_AddrInfo.CopyAddrInfo(pAddrInfo);

		if(strName != null)
			m_strName = strName;
		else
			m_strName = "";

		if(strSAMPA != null)
			m_strSAMPA = strSAMPA;
		else
			m_strSAMPA = "";
	}

	public void SetX(int x)
	{
		m_x	=x;
	}

	public void SetY(int y)
	{
		m_y	=y;
	}

	public void SetPoint(ENPOINT pt)
	{
		m_x	= pt.x;
		m_y	= pt.y;
	}


	public void SetAddress(AddressInfo pAddrInfo)
	{
		m_AddrInfo.CopyAddrInfo(pAddrInfo);
	}

	public void SetName(String strName)
	{
		m_strName = strName;
	}

	public void SetSAMPA(String strSAMPA)
	{
		m_strSAMPA = strSAMPA;
	}

	public int GetX()
	{
		return m_x;
	}

	public int GetY()
	{
		return m_y;
	}

	/**
	 * Returns a new ENPOINT on each call, so changing the result does not move this point.
	 */
	public ENPOINT GetPoint()
	{
		ENPOINT pt = new ENPOINT();
		pt.x = m_x;
		pt.y = m_y;
		return pt;
	}

	public AddressInfo GetAddressInfo()
	{
		return m_AddrInfo;
	}

	public String GetHouseNo()
	{
		return m_AddrInfo.strSubThoroughfare;
	}

	public String GetStName()
	{
		return m_AddrInfo.strThoroughfare;
	}

	public String GetCity()
	{
		return m_AddrInfo.strLocality;
	}

	public String GetState()
	{
		return m_AddrInfo.strAdminArea;
	}
	public String GetZipcode()
	{
		return m_AddrInfo.strPostalCode;
	}

	public String GetPhoneNo()
	{
		return m_AddrInfo.strPhoneNo;
	}

	public String GetName()
	{
		return m_strName;
	}

	public String GetSAMPA()
	{
		return m_strSAMPA;
	}

	public String GetFullAddress(boolean bWithTelephoneNo)
	{
		return m_AddrInfo.GetFullAddress(bWithTelephoneNo);
	}
	
	
	public String GetFullAddress()
	{
		return m_AddrInfo.GetFullAddress(false);
	}
	
	@Override
	public String toString() {
		return GetFullAddress()+", x: "+m_x+" y: "+m_y;
	}
	
	
}
