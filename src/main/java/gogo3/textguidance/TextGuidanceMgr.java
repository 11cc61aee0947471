/*
 * Builds an ordered list of guidance entries for the current route (departure, via points,
 * maneuvers and destination), keeps each entry's distance from the vehicle current, and writes the
 * list to a nav-link buffer. initializeData walks the path links once, adding up distance since
 * departure and distance since the previous entry. It then reverses the list so the destination
 * comes first and calls updateData. updateData must run after initializeData, and again as the
 * vehicle moves, to refresh distances, passed flags and the current index. The image methods map
 * each entry's guidance type and angle to a drawable id.
 */
package gogo3.textguidance;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

import java.util.ArrayList;
import java.util.List;

public class TextGuidanceMgr 
{
	/**
	 * Return value of start2WriteNavLinkBuffer that lets the records be written.
	 */
	private static final int N_OK = 0;
	
	/**
	 * Guidance entries. After initializeData they run from the destination at index 0 back to the
	 * departure at the last index, so higher indices come earlier on the route.
	 */
	private List<GuidanceData>	m_maGuideData;

	/**
	 * Supplies the path index and localized strings. destroy sets it to null, after which
	 * initializeData can no longer run.
	 */
	private EnActivity	    context;
	
	/**
	 * Index of the next unpassed entry in m_maGuideData, or -1 until updateData has seen a route.
	 */
	private int			    m_nCurIndex;
		
	public TextGuidanceMgr(EnActivity context)
	{
		this.context = context;
		init();
	}
	
	/**
	 * Drops the activity reference. The list is kept, but initializeData cannot be called
	 * afterwards.
	 */
	public void destroy()
	{
		context = null;
	}
	
	/**
	 * Resets to an empty list with no current entry and returns this so the call can be chained.
	 */
	public TextGuidanceMgr init()
    {
		m_nCurIndex    = -1;
        m_maGuideData  = new ArrayList<GuidanceData>();
        return this;
    }
    
    
    /**
     * Rebuilds the guidance list and returns updateData's result, which is -1 when no route
     * exists. Entries are appended in travel order: departure, then for each link any via points
     * on it, then that link's maneuver if it has one, and finally the destination. lDistSinceDep
     * is the running distance from departure. lDistToInst is the distance since the previous entry
     * and is reset to 0 after each entry is added.
     */
    public int initializeData()
    {
        PathIndex pathIndex = context.GetPathIndex();
    	m_maGuideData.clear();

        // Single-element arrays serve as out-parameters for the EnNavCore2Activity getters.
        int[] nDegree              = new int[1];   nDegree[0]              = 0;
                        
        int nLinkCount        = EnNavCore2Activity.GetPathLinkCount();
        int nViaCount         = pathIndex.GetViaPointCount();
        ENPOINT ptLoc           = pathIndex.GetDeparturePoint();
        String strAddrName    = pathIndex.GetDepartureName();
        // Replaces the literal "Unnamed Road" with the localized string. Every name added below
        // gets the same substitution.
        if(strAddrName.matches(".*Unnamed Road.*"))
            strAddrName = strAddrName.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());
        int nsImage           = getGuidanceImage(-1, -1, -1);
        
        // Departure entry: type -1, no link index, zero distances, already marked passed, angle 0.
        GuidanceData GuideData = new GuidanceData( -1, -1, new ENPOINT(ptLoc.x, ptLoc.y), 0, 0, 0, 
                strAddrName, nsImage, true, 0);
        m_maGuideData.add(GuideData);
                
        int[] lxLinkEnd             = new int[1];                
        int[] lyLinkEnd             = new int[1];
        
        
        // Link index of the most recent via point. It lets a link holding a via count only the
        // part after the via, and lets a second via on the same link measure from the first.
        int lPrevViaIndexOnPath = -1;
                
        int[] STARTBACKWARDLENGTH = new int[1];                
        int[] PREVIAFORWARDLENGTH = new int[1];                
        int[] PREVIABACKWARDLENGTH = new int[1];
        
        int[] VIAFORWARDLENGTH = new int[1];
        int[] VIABACKWARDLENGTH = new int[1];
        
        int[] DESTBACKWARDLENGTH = new int[1];                

        int lDistSinceDep      = 0;
        int lDistToInst        = 0;
        
        int lCurLinkLength = 0;
        
        // The destination's distance is measured from the full length of the last link.
        DESTBACKWARDLENGTH[0] = EnNavCore2Activity.GetLinkLength(nLinkCount - 1);
        
        for(int i=0; i<nLinkCount; i++)
        {
            lCurLinkLength = EnNavCore2Activity.GetLinkLength(i);
            
            // Each via point is checked against link i. A matching via is emitted before link i's
            // maneuver entry.
            for(int j=0; j<nViaCount; j++)
            {
                if(i == EnNavCore2Activity.GetPathIndexOfViaPoint(j))
                {
                    int nsImageId = -1;
                	byte pVia[] = StringUtil.ENPOINT2Byte( pathIndex.GetViaPoint(j) );
                    EnNavCore2Activity.GetDistFromPointToLinkDest(i, pVia, VIAFORWARDLENGTH);
                    EnNavCore2Activity.GetDistFromLinkStartToPoint(i, pVia, VIABACKWARDLENGTH);
                    
                    if(i == 0)
                    {
                        // A via on the first link uses the distance from the link start to the
                        // via, which is also its distance since departure.
                        lDistToInst = VIABACKWARDLENGTH[0] - STARTBACKWARDLENGTH[0];
                        
                        lDistSinceDep = lDistToInst;
                    }
                    else if(i == lPrevViaIndexOnPath)
                    {
                        // A second via on the same link as the previous one uses the difference of
                        // their distances from the link start, e.g. 80 - 30 = 50. The previous via
                        // is taken to be via j-1.
                        byte pPreVia[] = StringUtil.ENPOINT2Byte( pathIndex.GetViaPoint(j-1) );
                        
                        EnNavCore2Activity.GetDistFromPointToLinkDest(lPrevViaIndexOnPath, pPreVia, PREVIAFORWARDLENGTH);
                        EnNavCore2Activity.GetDistFromLinkStartToPoint(lPrevViaIndexOnPath, pPreVia, PREVIABACKWARDLENGTH);
                        
                        lDistToInst = VIABACKWARDLENGTH[0] - PREVIABACKWARDLENGTH[0];
                        
                        lDistSinceDep += lDistToInst;
                    }
                    else
                    {
                        // The two measured parts are made to sum to the link length, keeping the
                        // smaller one as measured. Link 100, forward 70, backward 35 gives forward
                        // 65, and 35 is added to both counters.
                        if(VIAFORWARDLENGTH[0] >= VIABACKWARDLENGTH[0])
                            VIAFORWARDLENGTH[0] = lCurLinkLength - VIABACKWARDLENGTH[0];
                        else 
                            VIABACKWARDLENGTH[0] = lCurLinkLength - VIAFORWARDLENGTH[0];
                            
                        lDistToInst += VIABACKWARDLENGTH[0];
                        
                        lDistSinceDep += VIABACKWARDLENGTH[0];
                    }
                    
                    ptLoc = pathIndex.GetViaPoint(j);
                    
                    strAddrName = pathIndex.GetViaName(j);

                    if(strAddrName.matches(".*Unnamed Road.*"))
                        strAddrName = strAddrName.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());
                                        
                    // Via points 1 to 5 get numbered icons. Later ones fall back to the generic
                    // via icon for type 41.
                    switch(j+1)
                    {
                        case 1:
                        {                            
                            nsImageId = R.drawable.t00_tbt_viapoint1;
                        }
                        break;
                        case 2:
                        {
                            nsImageId = R.drawable.t00_tbt_viapoint2;
                        }
                        break;
                        case 3:
                        {
                            nsImageId = R.drawable.t00_tbt_viapoint3;
                        }
                        break;
                        case 4:
                        {
                            nsImageId = R.drawable.t00_tbt_viapoint4;
                        }
                        break;
                        case 5:
                        {
                            nsImageId = R.drawable.t00_tbt_viapoint5;
                        }
                        break;
                        default:
                            nsImageId = getGuidanceImage(41, -1, i);
                            break;
                    }

                    GuideData = new GuidanceData( 41, i, new ENPOINT(ptLoc.x, ptLoc.y), lDistSinceDep, lDistToInst, 0,
                            strAddrName, nsImageId, false, -1);
                    m_maGuideData.add(GuideData);
                    
                    // Storing the link here makes the maneuver step below count only the part of
                    // this link after the via.
                    lPrevViaIndexOnPath = i;
                    lDistToInst = 0;
                }
            }                        
                        
            
            // A value of 0 means no instruction on this link, so its length only adds to the
            // running distances. Type 43, or the last link, produces the destination entry. Any
            // other value produces a maneuver entry at the link's end point.
            int dwGuidanceType = EnNavCore2Activity.GetGuidanceManeuverOfLink( i );
            
            if(dwGuidanceType == 0)
            {
                // After a via on this link, only the remaining distance from the via to the link
                // end is added.
                if(i == lPrevViaIndexOnPath)
                {
                    lDistToInst += VIAFORWARDLENGTH[0];
                    
                    lDistSinceDep += VIAFORWARDLENGTH[0];
                }
                else
                {
                    lDistToInst += lCurLinkLength;
                    lDistSinceDep += lCurLinkLength;
                }
            }
            else if(dwGuidanceType != 43 && i != nLinkCount-1)
            {                
                if(i == lPrevViaIndexOnPath)
                {
                    // The via step already set lDistToInst to 0, so only the part after the via
                    // counts toward this maneuver.
                    lDistToInst = VIAFORWARDLENGTH[0];
                    
                    lDistSinceDep += lDistToInst;
                }
                else 
                {
                    lDistToInst += lCurLinkLength;
                    lDistSinceDep += lCurLinkLength;
                }

                EnNavCore2Activity.GetDestPointOfLink(i, lxLinkEnd, lyLinkEnd);
                ptLoc.x = lxLinkEnd[0];
                ptLoc.y = lyLinkEnd[0];
                                
                // Roundabout entries (16) take the roundabout entry angle, and types 17 to 26 take
                // the angle between links i and i+1. Every other type uses -1.
                if(dwGuidanceType == 16) 
                    EnNavCore2Activity.GetDegreeOfRountaboutEnter(i, nDegree);
                else if(17 <= dwGuidanceType && dwGuidanceType <= 26)
                    EnNavCore2Activity.GetDegreeOf2LinksOnPath(i, i+1, 2, nDegree);
                else nDegree[0] = -1;
                
                // With no nav link connected, the angle's sign is flipped, so -1 becomes 1.
                if(EnNavCore2Activity.getNavLinkConnected() == 0)
                    nDegree[0] *= -1;
                
                // The text arrives in a 256-byte buffer, and trim() also strips its trailing zero
                // bytes. If the text is empty, strAddrName keeps the name of the previous entry.
                byte szAddr[] = new byte[256];
                EnNavCore2Activity.GetTextGuidance(i, szAddr);
                String pszAddr = new String(szAddr).trim();
                if (pszAddr.length() > 0) {
                    strAddrName = pszAddr;
                }
                
                if(strAddrName.matches(".*Unnamed Road.*"))
                    strAddrName = strAddrName.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());
                                    
                GuideData = new GuidanceData( dwGuidanceType, i, new ENPOINT(ptLoc.x, ptLoc.y), lDistSinceDep, lDistToInst, 0,
                        strAddrName, getGuidanceImage(dwGuidanceType, nDegree[0], i), false, nDegree[0]);
                m_maGuideData.add(GuideData);
                lDistToInst = 0;
            }
            else
            {                
                // Destination on the link of the last via: the last link's length minus the via's
                // distance from the link start.
                if(i == lPrevViaIndexOnPath)
                {
                    lDistToInst = DESTBACKWARDLENGTH[0] - VIABACKWARDLENGTH[0];
                    
                    lDistSinceDep += lDistToInst;
                }
                else if(i == 0)
                {
                    // Destination on the first link: the distance is set, not added, from the last
                    // link's length.
                    lDistToInst = DESTBACKWARDLENGTH[0] - STARTBACKWARDLENGTH[0];
                    
                    lDistSinceDep = lDistToInst;
                }
                else
                {
                    lDistToInst += lCurLinkLength;
                    lDistSinceDep += lCurLinkLength;
                }

                ptLoc = pathIndex.GetDestPoint();
                strAddrName = pathIndex.GetDestName();
                if(strAddrName.matches(".*Unnamed Road.*"))
                    strAddrName = strAddrName.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());
                                
                // Clamped so it does not exceed the total path length: 5230 accumulated against a
                // 5200 total becomes 5200.
                lDistSinceDep = Math.min(lDistSinceDep, EnNavCore2Activity.GetTotalLengthOfPath());
                
                GuideData = new GuidanceData(43, i, new ENPOINT(ptLoc.x, ptLoc.y), lDistSinceDep, lDistToInst, 0,
                        strAddrName, getGuidanceImage(43, -1, i), false, -1);
                m_maGuideData.add(GuideData);
            }
            
            if (dwGuidanceType != 0 && EnNavCore2Activity.isNavLinkConnected() == 0) {
                boolean m_isRerouting = false;
                m_isRerouting = EnNavCore2Activity.m_isRerouting;
            }
            
        }
                        
        if (EnNavCore2Activity.isNavLinkConnected() == 0) {
            boolean m_isRerouting = false;
            m_isRerouting = EnNavCore2Activity.m_isRerouting;
        }        
   
        // Reversal puts the destination first and the departure last. updateData scans the entries
        // in this order.
        reverseList(m_maGuideData); 

        return updateData();
    }

    /**
     * Writes each entry, in list order, to the nav-link buffer, but only when the list is
     * non-empty and a nav link is connected. The buffer stays locked for the whole write. Records
     * are written and finish2WriteNavLinkBuffer is called only if the start call returns N_OK,
     * while unlock runs either way.
     */
    public void sendTextGuidanceData()
    {
    	if( m_maGuideData.size() > 0 )
    	{
    	    if(EnNavCore2Activity.isNavLinkConnected() != 0) {

        		EnNavCore2Activity.lockNavLinkBuffer();
                                
                if(EnNavCore2Activity.bUseExtention)
    	    	{	
    	        	// The space requested is the entry count times sizeof(44).
    	        	if(EnNavCore2Activity.start2WriteNavLinkBuffer(m_maGuideData.size() * EnNavCore2Activity.sizeof(44), 20560) == N_OK)
                	{
        	            for( int ii = 0; ii < m_maGuideData.size(); ++ii )
                        {
                        	GuidanceData GuideData = m_maGuideData.get(ii);
                        	
                        	// The passed flag is sent as 1 or 0, and the name as bytes in the
                        	// platform default charset.
                        	EnNavCore2Activity.sendTextGuidanceData(GuideData.m_dwGuidance, GuideData.m_nIndexInPEList, GuideData.m_ptLoc.x, GuideData.m_ptLoc.y, 
                        	                            GuideData.m_nDistSinceDep, GuideData.m_nDistToInst, GuideData.m_nDistFromPos, 
                        	                            GuideData.m_strAddrName.getBytes(), 0, GuideData.m_bPassed?1:0, GuideData.m_nDegree );
                        } 	        
                        
                        EnNavCore2Activity.finish2WriteNavLinkBuffer();
                	}
    	    	}
                else
                {
                	if(EnNavCore2Activity.start2WriteNavLinkBuffer(m_maGuideData.size() * EnNavCore2Activity.sizeof(44), 20560) == N_OK)
            		{
        	            for( int ii = 0; ii < m_maGuideData.size(); ++ii )
                        {
                        	GuidanceData GuideData = m_maGuideData.get(ii);
                        	
                        	EnNavCore2Activity.sendTextGuidanceData(GuideData.m_dwGuidance, GuideData.m_nIndexInPEList, GuideData.m_ptLoc.x, GuideData.m_ptLoc.y, 
                        	                            GuideData.m_nDistSinceDep, GuideData.m_nDistToInst, GuideData.m_nDistFromPos,
                        	                            GuideData.m_strAddrName.getBytes(), 0, GuideData.m_bPassed?1:0, GuideData.m_nDegree );
                        } 
                        
                        EnNavCore2Activity.finish2WriteNavLinkBuffer();
            		}
                }
                
                EnNavCore2Activity.unlockNavLinkBuffer();
    	    }
    	}
    }


    /**
     * Refreshes each entry's distance from the vehicle and picks the current entry. Returns its
     * index, or -1 when no route exists, leaving m_nCurIndex unchanged in that case.
     */
    public int updateData() 
    {
    	int nResult     = -1;
    	        
        if( EnNavCore2Activity.IsRouteExist() != 0 )
        {
            int lTotalPathLength     = EnNavCore2Activity.GetTotalLengthOfPath();
            int lRemainingPathLength = EnNavCore2Activity.GetRemainLengthOfPath();
            
            //Calculate Current Instruction.
            int nCurIndex          = -1;
            // Scans from the departure at the last index toward the destination, so the first
            // unpassed entry found is the nearest one ahead.
            for( int ii = m_maGuideData.size() - 1; ii >= 0; --ii )
            {
            	GuidanceData GuideData = m_maGuideData.get(ii);

                // Distance travelled is total minus remaining. An entry at 3000 with total 5000
                // and remaining 4200 gives 3000 - 800 = 2200 ahead. A result of 0 or less marks
                // the entry passed and is stored as 0.
                GuideData.m_nDistFromPos = GuideData.m_nDistSinceDep - (lTotalPathLength-lRemainingPathLength);
                
                if( GuideData.m_nDistFromPos <= 0 )
                {
                    GuideData.m_nDistFromPos = 0;    
                    GuideData.m_bPassed = true;
                }
                else
                    GuideData.m_bPassed = false;
                
                if(nCurIndex == -1 && !GuideData.m_bPassed)
                	nCurIndex = ii;	
            }
            
            // When every entry is passed, index 0, the destination after reversal, becomes
            // current.
            if( nCurIndex == -1 )
                nCurIndex = 0;
            
            m_nCurIndex = nCurIndex;
            
            nResult = m_nCurIndex;
        }

        return nResult;
    }
    
    public int getDataCount()
    {
        int nCount = m_maGuideData.size();
        return nCount;
    }
    
    /**
     * Returns null for an index past the end. A negative index reaches List.get and throws
     * IndexOutOfBoundsException.
     */
    public GuidanceData getTextGuidanceData( int ulIndex ) 
    {
        if( ulIndex >= m_maGuideData.size() )  
        	return null;

        return m_maGuideData.get( ulIndex );
    }


    /**
     * Positive angles pick left images and zero or negative angles pick right ones, by band: 800
     * gives turn left, -500 turn right, 0 bear right. Values above 1750, or at or below -1750, get
     * a U-turn icon chosen by the driving side of the vehicle's current link, not the maneuver
     * link.
     */
    public int getTurnImageByAngle( int nAngle ) 
    {
        int imageId = -1;
        int nCurrentLink = EnNavCore2Activity.GetCurrentLinkIndex();
        if(nAngle > 0 && nAngle <= 450)   imageId = R.drawable.t10_tbt_bearleft;            
        else if(nAngle > 450 && nAngle <= 1150)     imageId = R.drawable.t09_tbt_turn_left;
        else if(nAngle > 1150 && nAngle <= 1750)    imageId = R.drawable.t07_tbt_sharpleft;
        else if(nAngle > -450 && nAngle <= 0)    imageId = R.drawable.t02_tbt_bearright;
        else if (nAngle > -1150 && nAngle <= -450)    imageId = R.drawable.t03_tbt_turn_right;
        else if(nAngle > -1750 && nAngle <= -1150)    imageId = R.drawable.t05_tbt_sharpright;
        else imageId =  EnNavCore2Activity.isDriveOnLeftLink(nCurrentLink) != 0 ? R.drawable.t06_tbt_uturn_left : R.drawable.t06_tbt_uturn;
        
        return imageId;
    }

    /**
     * Picks the left-side U-turn icon when link iPathLinkIdx drives on the left, otherwise the
     * standard one.
     */
    public int getUTurnImage(int iPathLinkIdx)
    {
    	boolean isDriveOnLeft = false;
        if(EnNavCore2Activity.isDriveOnLeftLink(iPathLinkIdx) != 0)
        	isDriveOnLeft = true;
        else
        	isDriveOnLeft = false;
        return isDriveOnLeft? R.drawable.t06_tbt_uturn_left : R.drawable.t06_tbt_uturn;
    }

    /**
     * Negates the angle, then maps it through one of two 12-icon tables chosen by the link's
     * driving side. For example, -900 becomes 900, which gives t03 rotary left on left-driving
     * links and t09 rotary otherwise. Values that match no band use t06.
     */
    public int getRoundAboutImageByAngle( int nAngle, int iPathLinkIdx )
    {
    	boolean isDriveOnLeft = false;
        if(EnNavCore2Activity.isDriveOnLeftLink(iPathLinkIdx) != 0)
        	isDriveOnLeft = true;
        else isDriveOnLeft = false;
                

        nAngle *= -1;
        
        if(isDriveOnLeft)
        {
            if(nAngle > 1500 && nAngle <= 1800)       return R.drawable.t05_tbt_turn_rotary_left;
            else if(nAngle > 1050 && nAngle <= 1500)  return R.drawable.t04_tbt_turn_rotary_left;
            else if(nAngle > 750 && nAngle <= 1050)   return R.drawable.t03_tbt_turn_rotary_left;
            else if(nAngle > 450 && nAngle <= 750)    return R.drawable.t02_tbt_turn_rotary_left;
            else if(nAngle > 150 && nAngle <= 450)    return R.drawable.t01_tbt_turn_rotary_left;
            else if(nAngle > -150 && nAngle < 150)    return R.drawable.t12_tbt_turn_rotary_left;
            
            else if(nAngle >= -450 && nAngle <= -150)      return R.drawable.t11_tbt_turn_rotary_left;
            else if(nAngle >= -750 && nAngle < -450)  return R.drawable.t10_tbt_turn_rotary_left;
            else if(nAngle >= -1050 && nAngle < -750)   return R.drawable.t09_tbt_turn_rotary_left;
            else if(nAngle >= -1350 && nAngle < -1050)    return R.drawable.t08_tbt_turn_rotary_left;
            else if(nAngle >= -1650 && nAngle < -1350)    return R.drawable.t07_tbt_turn_rotary_left;
            else return R.drawable.t06_tbt_turn_rotary_left;
        }
        else 
        {
            if(nAngle >= -1800 && nAngle < -1500)         return R.drawable.t05_tbt_turn_rotary;
            else if(nAngle >= -1500 && nAngle < -1050)    return R.drawable.t04_tbt_turn_rotary;
            else if(nAngle >= -1050 && nAngle < -750)     return R.drawable.t03_tbt_turn_rotary;
            else if(nAngle >= -750 && nAngle < -450)      return R.drawable.t02_tbt_turn_rotary;
            else if(nAngle >= -450 && nAngle < -150)      return R.drawable.t01_tbt_turn_rotary;
            else if(nAngle >= -150 && nAngle <= 150)      return R.drawable.t12_tbt_turn_rotary;
            else if(nAngle > 150 && nAngle <= 450)        return R.drawable.t11_tbt_turn_rotary;
            else if(nAngle > 450 && nAngle <= 750)        return R.drawable.t10_tbt_turn_rotary;
            else if(nAngle > 750 && nAngle <= 1050)       return R.drawable.t09_tbt_turn_rotary;
            else if(nAngle > 1050 && nAngle <= 1350)      return R.drawable.t08_tbt_turn_rotary;
            else if(nAngle > 1350 && nAngle <= 1650)      return R.drawable.t07_tbt_turn_rotary;
            else return R.drawable.t06_tbt_turn_rotary;
        }
    }

    /**
     * Maps a guidance type to a drawable: -1 is departure, 41 via, 43 destination, 9 a U-turn by
     * driving side, 16 a roundabout by angle, and 17 to 26 a turn by angle. nAngle and
     * iPathLinkIdx are used only for those angle and side cases. Any unlisted type gets
     * go-straight.
     */
    public int getGuidanceImage( int nState, int nAngle, int iPathLinkIdx )
    {
        int imageId = R.drawable.t10_tbt_bearleft;
        
        switch( nState )
        {
            case -1:    imageId = R.drawable.t00_tbt_departure;  break;
            case 1:     imageId = R.drawable.t09_tbt_turn_left;  break;
            case 2:     imageId = R.drawable.t03_tbt_turn_right;  break;
            case 3:
            case 7:
                // keeps the bear-left image set above
                break;
            case 4:     imageId = R.drawable.t02_tbt_bearright;  break;
            case 5:     imageId = R.drawable.t07_tbt_sharpleft;  break;
            case 6:     imageId = R.drawable.t05_tbt_sharpright;  break;
            case 8:     imageId = R.drawable.t02_tbt_bearright;  break;
            case 9:     imageId = getUTurnImage( iPathLinkIdx ); break;
            case 10:    imageId = R.drawable.t10_tbt_exit_left;  break;
            case 11:    imageId = R.drawable.t02_tbt_exit_right;  break;
            case 13:    imageId = R.drawable.t10_tbt_exit_left;  break;
            case 14:    imageId = R.drawable.t02_tbt_exit_right;  break;
            case 16:    imageId = getRoundAboutImageByAngle( nAngle, iPathLinkIdx ); break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:    imageId = getTurnImageByAngle( nAngle ); break;
            case 27:    imageId = R.drawable.t10_tbt_enter_left;   break;
            case 28:    imageId = R.drawable.t02_tbt_enter_right;  break;
            case 31:    imageId = R.drawable.t12_tbt_enter_tunnel;   break;
            case 32:    imageId = R.drawable.t12_tbt_enter_straight;   break;
            case 33:    imageId = R.drawable.t12_tbt_enter_underpass;   break;
            case 39:    imageId = R.drawable.t00_tbt_tollgate;   break;
            case 41:    imageId = R.drawable.t00_tbt_viapoint;       break;
            case 43:    imageId = R.drawable.t00_tbt_destination;    break;
            default:    imageId = R.drawable.t12_tbt_go_straight;  break;
        }
        
        return imageId;
    }
    
    /**
     * Current entry index as last set by updateData, or -1 until a route has been seen.
     */
    public int getM_nCurIndex() 
    { 
    	return m_nCurIndex;    				
    }
    
    /**
     * Reverses the list in place by copying it to an array, clearing it and re-adding the items
     * from the end. An empty list stays empty.
     */
    public static void reverseList(List<GuidanceData> list) 
    {
		GuidanceData[] arr = new GuidanceData[list.size()]; 
		 
		arr = list.toArray(arr); 
		 
		list.clear(); 
		 
		for (int i = arr.length-1;i>=0;i--) { 
		list.add(arr[i]); 
		} 
    }
}
