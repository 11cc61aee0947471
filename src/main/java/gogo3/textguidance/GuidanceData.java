/*
 * Mutable holder for one guidance entry: a guidance code, its index in the PE list, location,
 * distances, address text, image id, passed flag and degree. Either constructor can fill it, or
 * initWithData can reset an instance that is reused. initWithData returns this, so calls can be
 * chained.
 */
package gogo3.textguidance;

import com.quavalio.ENPOINT;

public class GuidanceData {
	
	/**
	 * Leaves every field at Java defaults (0, false, null) until initWithData is called.
	 */
	public GuidanceData()
	{	
	}
	
	public GuidanceData(int dwGuidance, int nIndexInPEList,
			com.quavalio.ENPOINT pt, int nDistSinceDep, int nDistToInst,
			int nDistFromPos, String strAddrName, int strImageId, boolean bPassed, int nDegree) {
		
		initWithData(dwGuidance,nIndexInPEList,pt,nDistSinceDep,nDistToInst,nDistFromPos,strAddrName,strImageId,bPassed,nDegree);
	}

	/*
	 * init with Nav data
	 */
	public GuidanceData initWithData(int dwGuidance, int nIndexInPEList,
									com.quavalio.ENPOINT pt, int nDistSinceDep, int nDistToInst,
									int nDistFromPos, String strAddrName, int strImageId, boolean bPassed, int nDegree)
	{	
		m_dwGuidance=dwGuidance;
		m_nIndexInPEList=nIndexInPEList;
		// Stores the caller's ENPOINT reference itself, so later changes to that object show here.
		m_ptLoc = pt;
		m_nDistSinceDep= nDistSinceDep;
		m_nDistToInst=nDistToInst;
		m_nDistFromPos=nDistFromPos;
		m_strAddrName=strAddrName;
		m_strImageId=strImageId;
		m_bPassed=bPassed;
		m_nDegree=nDegree;
		return this;
	}
	
	public int	m_dwGuidance;
	public	int	 m_nIndexInPEList;
	public ENPOINT	m_ptLoc;
	public	int		m_nDistSinceDep;
	public	int		m_nDistToInst;
	public	int		m_nDistFromPos;
	public String	m_strAddrName;
	/**
	 * Holds an int id despite the str prefix.
	 */
	public int		m_strImageId;
	public	boolean	m_bPassed;
	public  int		m_nDegree;
	
	@Override
	public String toString() {
		return "GuidanceData [m_dwGuidance=" + m_dwGuidance
				+ ", m_nIndexInPEList=" + m_nIndexInPEList + ", m_ptLoc="
				+ m_ptLoc + ", m_nDistSinceDep=" + m_nDistSinceDep
				+ ", m_nDistToInst=" + m_nDistToInst + ", m_nDistFromPos="
				+ m_nDistFromPos + ", m_strAddrName=" + m_strAddrName
				+ ", m_strImageId=" + m_strImageId + ", m_bPassed="
				+ m_bPassed + ", m_nDegree=" + m_nDegree + "]";
	}
	
	
	
	
}
