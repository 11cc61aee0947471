/*
 * Keeps one route plan: an optional departure, an ordered list of via points and a destination,
 * each held in a PointInfo with a flag saying whether it has been set. The plan is saved to and
 * restored from a private app file through Java serialization. The departure, its flag and the
 * Context are transient, so a loaded plan has no departure and uses the current position until
 * SetDeparture is called again. MakePathPointsList turns the plan into the ordered coordinate
 * array used to calculate a route. m_nPassedVia records how many via points navigation has passed.
 */
package gogo3.route;

import android.content.Context;

import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.quavalio.POSITIONING_RESULT;
import com.quavalio.PointInfo;
import com.util.LogUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class PathIndex implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public transient Context mContext;
	
	/**
	 * Overwrites the previous file each time; the departure is not written because its fields are
	 * transient.
	 */
	public void savePathIndex(Context context) throws IOException
	{
		LogUtil.logMethod("savePathIndex m_nPassedVia : "+m_nPassedVia);
		ObjectOutputStream oos = null;
		try
		{
			oos = new ObjectOutputStream(context.openFileOutput("pathindex.dat", Context.MODE_PRIVATE));
			oos.writeObject(this);
		}
		finally
		{
			if (oos != null) oos.close();
		}
	}
	
	/**
	 * Never returns null. A missing or unreadable file falls back to a freshly initialised empty
	 * plan, but an IOException from close still propagates.
	 */
	public static PathIndex loadPathIndex(Context context) throws Exception
	{
		ObjectInputStream ois = null;
		PathIndex pi = null;
		try
		{
			ois = new ObjectInputStream(context.openFileInput("pathindex.dat"));
        	pi = (PathIndex)ois.readObject();
        	if (pi != null) pi.mContext = context;
        }
        catch (Exception e)
        {
        	// readObject failing leaves pi null, so only a failed read reaches the fallback; the
        	// constructor already creates the start point.
        	if (pi == null) pi = new PathIndex(context);
        }
        finally
        {
        	if (ois != null) ois.close();
        }
		// The departure point is not serialized, so it must be recreated after loading
		if (pi.m_StartPoint == null) pi.m_StartPoint = new PointInfo();
		return pi;
	}
	
	public boolean				m_bSetDest;
	public PointInfo			m_DestPoint;
	public transient PointInfo	m_StartPoint;
	public transient boolean 	m_bSetStart;
	
	public boolean             m_bSetViaPoint;
	public ArrayList<PointInfo>  m_vtViaPoint;
	
	public int                 m_nPassedVia;
	
	/**
	 * All three PointInfo holders must exist before the Init methods run, because those methods
	 * call ResetInfo and clear on them.
	 */
	public PathIndex(Context context)
	{
		mContext = context;
		m_StartPoint = new PointInfo();
		m_vtViaPoint = new ArrayList<PointInfo>();
		m_DestPoint = new PointInfo();
		
		InitDeparture();
		InitViaPoint();	
		InitDestination();
	}
	
	public void destroy(){
		mContext = null;
	}
	
	public void InitDeparture(){
		m_bSetStart = false;
		m_StartPoint.ResetInfo();
	}
	/**
	 * Clears any via points and passed count, with the same end state as ClearViaPoints.
	 */
	public void InitViaPoint(){
		m_bSetViaPoint = false;
		if (!m_vtViaPoint.isEmpty())
			m_vtViaPoint.clear();
		
		m_nPassedVia = 0;
	}

	public void InitDestination(){
		m_bSetDest = false;
		m_DestPoint.ResetInfo();
	}
	
	public void Reset(){
		DeleteDeparture();
		ClearViaPoints();
		DeleteDestination();	
	}

	public void DeleteDeparture(){
		m_bSetStart = false;
		m_StartPoint.ResetInfo();
	}

	public void ClearViaPoints(){
		LogUtil.logMethod("ClearViaPoints ************** viaCount : "+m_vtViaPoint.size());
		m_bSetViaPoint = false;
		m_vtViaPoint.clear();
		m_nPassedVia = 0;
	}

	/**
	 * An index outside 0..count-1 removes nothing. The via flag is still cleared whenever the list
	 * ends up empty.
	 */
	public void DeleteViaPoint(int lIndex){
		if(lIndex >= 0 && lIndex < GetViaPointCount()){
			m_vtViaPoint.remove(lIndex);
		}	

		if (GetViaPointCount() == 0){
			m_bSetViaPoint = false;
		}
	}
	
	public void DeleteDestination(){
		m_bSetDest = false;
		m_DestPoint.ResetInfo();
	}
	
	public void SetDeparture(ENPOINT pt, AddressInfo pAddrInfo, String strName, String strSAMPA){
		m_bSetStart = true;
		
		m_StartPoint.SetPointInfo(pt.x, pt.y, pAddrInfo, strName, strSAMPA);
	}
	
	public void SetDeparture(PointInfo pPointInfo){
		m_bSetStart = true;
		m_StartPoint.CopyPoint(pPointInfo);
	}
	
	/**
	 * Each add stores a new PointInfo filled from the arguments, so later changes through the
	 * caller's objects do not alter the list.
	 */
	public void AddViaPoint(ENPOINT pt, AddressInfo pAddrInfo, String strName, String strSAMPA){
		m_bSetViaPoint = true;
		
		PointInfo ViaInfo = new PointInfo();
		ViaInfo.SetPointInfo(pt.x, pt.y, pAddrInfo, strName, strSAMPA);
		m_vtViaPoint.add(ViaInfo);
	}
	
	public void AddViaPoint(PointInfo pPointInfo){
		m_bSetViaPoint = true;
		
		PointInfo ViaInfo = new PointInfo();
		ViaInfo.CopyPoint(pPointInfo);
		m_vtViaPoint.add(ViaInfo);
		LogUtil.logMethod("m_vtViaPoint viaCount : "+m_vtViaPoint.size());
	}
	
	/**
	 * lIndex must lie between 0 and the current count inclusive, or ArrayList.add throws.
	 */
	public void InsertViaPoint(int lIndex, ENPOINT pt, AddressInfo pAddrInfo, String strName, String strSAMPA){
		m_bSetViaPoint = true;
		
		PointInfo ViaInfo = new PointInfo();
		ViaInfo.SetPointInfo(pt.x, pt.y, pAddrInfo, strName, strSAMPA);
		m_vtViaPoint.add(lIndex, ViaInfo);
	}

	public void InsertViaPoint(int lIndex, PointInfo pPointInfo){
		m_bSetViaPoint = true;
		
		PointInfo ViaInfo = new PointInfo();
		ViaInfo.CopyPoint(pPointInfo);
		m_vtViaPoint.add(lIndex, ViaInfo);
	}
	
	public void SetDestination(ENPOINT pt, AddressInfo pAddrInfo, String strName, String strSAMPA){
		m_bSetDest = true;
		
		m_DestPoint.SetPointInfo(pt.x, pt.y, pAddrInfo, strName, strSAMPA);
	}

	public void SetDestination(PointInfo pPointInfo){
		m_bSetDest = true;
		m_DestPoint.CopyPoint(pPointInfo);
	}
	
	public ENPOINT GetDeparturePoint(){
		ENPOINT ptDeparture = new ENPOINT();
		
		ptDeparture.x = m_StartPoint.GetX();
		ptDeparture.y = m_StartPoint.GetY();
		
		return ptDeparture;
	}

	public String GetDepartureAddr(){
		return m_StartPoint.GetFullAddress();
	}

	public String GetDepartureName(){
		return m_StartPoint.GetName();
	}

	public String GetDepartureSAMPA(){
		return m_StartPoint.GetSAMPA();
	}

	/**
	 * Builds "Departure: 'Name' - 12 Main St" from the optional name, house number and street.
	 * Parts that are empty are dropped: with only a name it gives "Departure: Name", and with
	 * nothing it gives the bare label. Needs mContext, so it fails after destroy or before a
	 * Context is attached.
	 */
	public String GetDepartureText(){
		String strText = mContext.getString(R.string.DEPARTURE);
		String strAddress = "";
		
		if(m_StartPoint.GetStName().length() > 0){
			strAddress = m_StartPoint.GetStName();
		}
		if(m_StartPoint.GetHouseNo().length() > 0){
			if(strAddress.length() > 0){
				strAddress = m_StartPoint.GetHouseNo()+" "+strAddress;	
			}else{
				strAddress = m_StartPoint.GetHouseNo();
			}
		}
		if(m_StartPoint.GetName().length() > 0){
			if(strAddress.length() > 0){
				strAddress = "'"+m_StartPoint.GetName()+"' - "+strAddress;
			}else{
				strAddress = m_StartPoint.GetName();
			}
		}
		
		if(strAddress.length() > 0){
			strText+=": "+strAddress;
		}
		return strText;
	}

	public int GetViaPointCount(){
		return m_vtViaPoint.size();
	}

	public ENPOINT GetViaPoint(int lIndex){
		ENPOINT ptVia = new ENPOINT();
	
		ptVia.x = m_vtViaPoint.get(lIndex).GetX();
		ptVia.y = m_vtViaPoint.get(lIndex).GetY();
		return ptVia;
	}

	public String GetViaAddr(int lIndex){
		// Only negative indexes are guarded; an index at or above the count throws from
		// ArrayList.get.
		return (lIndex >= 0 ? m_vtViaPoint.get(lIndex).GetFullAddress() : "");
	}
	
	public String GetViaName(int lIndex){
		return (lIndex >= 0 ? m_vtViaPoint.get(lIndex).GetName() : "");
	}

	public String GetViaSAMPA(int lIndex){
		return (lIndex >= 0 ? m_vtViaPoint.get(lIndex).GetSAMPA() : "");
	}

	/**
	 * Unlike the departure text, this returns only the address when there is one and falls back to
	 * the label. A name equal to the full address is left out so it is not shown twice. An
	 * out-of-range index gives the label.
	 */
	public String GetViaText(int lIndex){
		String strText = mContext.getString(R.string.WAYPOINT);
		String strAddress = "";
		
		if(lIndex>=0 && lIndex < m_vtViaPoint.size())
		{
			PointInfo pVia = m_vtViaPoint.get(lIndex);		
			if(pVia.GetStName().length() > 0)
				strAddress = pVia.GetStName();
			
			if(pVia.GetHouseNo().length() > 0)
			{
				if(strAddress.length() > 0)
					strAddress = pVia.GetHouseNo()+" "+strAddress;
				else
					strAddress = pVia.GetHouseNo();
			}
			
			if(pVia.GetName().length() > 0 && !pVia.GetName().equals(pVia.GetFullAddress()))
			{
				if(strAddress.length() > 0)
					strAddress = "'"+pVia.GetName()+"' - "+strAddress;
				else
					strAddress = pVia.GetName();
			}
		}
		
		if(strAddress.length() > 0)
			return strAddress;
		else
			return strText;
	}

	public ENPOINT GetDestPoint(){
		ENPOINT ptDest = new ENPOINT();
	
		ptDest.x = m_DestPoint.GetX();
		ptDest.y = m_DestPoint.GetY();
		return ptDest;
	}
	
	public String GetDestAddr(){
		return m_DestPoint.GetFullAddress();
	}
	
	public String GetDestName(){
		return m_DestPoint.GetName();
	}
	
	public String GetDestSAMPA(){
		return m_DestPoint.GetSAMPA();
	}
	
	/**
	 * Same rules as GetViaText: the address alone when any part is known, otherwise the
	 * destination label.
	 */
	public String GetDestText(){
		String strText = mContext.getString(R.string.DESTINATION);
		String strAddress = "";
		
		if(m_DestPoint.GetStName().length() > 0){
			strAddress = m_DestPoint.GetStName();
		}
		if(m_DestPoint.GetHouseNo().length() > 0){
			if(strAddress.length() > 0){
				strAddress = m_DestPoint.GetHouseNo()+" "+strAddress;	
			}else{
				strAddress = m_DestPoint.GetHouseNo();
			}
		}
		if(m_DestPoint.GetName().length() > 0  && !m_DestPoint.GetName().equals(m_DestPoint.GetFullAddress())){
			if(strAddress.length() > 0){
				strAddress = "'"+m_DestPoint.GetName()+"' - "+strAddress;
			}else{
				strAddress = m_DestPoint.GetName();
			}
		}
		
		if(strAddress.length() > 0){
			return strAddress;
		}else{
			return strText;
		}
	}

	/**
	 * Fills pptPathList as start, then via points, then destination, and writes the entry count to
	 * plNumOfPoints[0]. The start is the set departure, or else the current position from the
	 * navigation core. pptVia[0], when pptVia is not null, is an extra stop placed before the
	 * stored via points in emergency mode and after them otherwise. Example: two stored via
	 * points, an extra stop and no emergency give start, via0, via1, extra, dest, so the count is
	 * 5. Fails without touching the outputs if there is no destination or there are more than 5
	 * via points, so pptPathList needs room for up to 8 entries.
	 */
	public boolean MakePathPointsList(ENPOINT[] pptVia, ENPOINT[] pptPathList, int[] plNumOfPoints, boolean bIsEmergency)
	{
		int i;
		int lInx = 0;
		
		boolean res = true;
		
		if(m_bSetDest == false || GetViaPointCount() > 5){
			res = false;
		}else{
			if(m_bSetStart == true){
				pptPathList[lInx] = GetDeparturePoint();
			}else{
				POSITIONING_RESULT pr = new POSITIONING_RESULT();
				EnNavCore2Activity.GetCurrentPosResult(pr, 1);
				pptPathList[lInx] = pr.ptResult;
			}
			
			if(bIsEmergency){
				if(pptVia != null){
					pptPathList[++lInx] = pptVia[0];
				}
				
				for(i=0; i < GetViaPointCount(); i++){
					pptPathList[++lInx] = GetViaPoint(i);
				}
			}else{
				for(i=0; i < GetViaPointCount(); i++){
					pptPathList[++lInx] = GetViaPoint(i);
				}
				if(pptVia != null){
					pptPathList[++lInx] = pptVia[0];
				}
			}

			pptPathList[++lInx] = GetDestPoint();
			plNumOfPoints[0] = lInx+1;
		}
		
		return res;
	}
	
	public void UpdatePassedViaPoints(){
		LogUtil.logMethod("UpdatePassedViaPoints m_vtViaPoint : "+m_vtViaPoint.size()+", m_nPassedVia : "+m_nPassedVia);
		if(m_vtViaPoint.size() == 0)
		{
			return;
		}
		
		// A negative index from the navigation core means no via point is still ahead, so every
		// via point counts as passed.
		int lNextViaIndex = EnNavCore2Activity.GetCurrentViaPointIndex();
		
		if (lNextViaIndex < 0) m_nPassedVia = m_vtViaPoint.size();
		else m_nPassedVia = lNextViaIndex;
	}

	public boolean hasAutoAddedPoint()
	{
		for (PointInfo p : m_vtViaPoint) if (p.isAutoAdded) return true;
		return false;
	}
}
