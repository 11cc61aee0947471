/*
 * Abstract base for building voice-guidance play lists. Each guide method is implemented elsewhere
 * and turns one maneuver, with its distance and icon type, into queued sound entries. Queuing,
 * size, start and end index and peeking are all forwarded to the shared SoundMgr, so the play list
 * itself lives there. The digit buffer m_aryNumericList, with its count m_nNumericList, is scratch
 * state for spelling out numbers; getTotalDist rebuilds a distance from it.
 */
package gogo3.sound;

import com.config.Config;

import gogo3.route.PathIndex;

public abstract class PlayListMaker {
    public boolean m_bPreSuccess;
    public SoundMgr soundMgr;
    
    /** Playlist를 만들 때 임시 사용 */
    public int m_nNumericList;
    /**
     * Holds digits least significant first. The count sits in m_nNumericList, and only the first
     * m_nNumericList entries are read.
     */
    public int[] m_aryNumericList= new int[16];

    /**
     * Every delegating method and getConfig dereference this manager, so it must not be null.
     */
    public PlayListMaker(SoundMgr sounder_map) {
        soundMgr = sounder_map;
    }

    /**
     * 첫번째 데이타를 가져온다.
     *
     * @return
     */
    public PlayList peekFirstPlayList() {
        return soundMgr.peekFirstPlayList();
    }
    
    
    /**
     * Each digit at position i is weighted by 10^(i-1), so entry 0 counts as tenths. Example:
     * count 3 with digits {5, 2, 1} gives 0.5 + 2 + 10 = 12.5. A count of 0 returns 0.
     */
    public float getTotalDist()
    {

    	float fTotalDist=0;
    	
        // 자릿수별 숫자를 전체 거리로 변환
        for (int i=0;i<m_nNumericList;i++) {
        	// The exponent is negative only for i = 0, which gives the 0.1 weight.
        	fTotalDist+=m_aryNumericList[i] * pow(10.0f, i - 1);
        }
        
        return fTotalDist;
    	
    }

    /**
     * Widens the float arguments to double for Math.pow and casts the result back to float, so
     * precision is float-level.
     */
    public float pow(float _X, float _Y) {
        return (float) Math.pow(_X, _Y);
    }
    
    public int getPlayListSize() {
        return soundMgr.getPlayListSize();
    }

    /**
     * @param sdbId
     */
    public void addPlayList(int sdbId) {
        soundMgr.addPlayList(sdbId);
    }

    public void setStartIndex(int index) {
        soundMgr.setStartIndex(index);
    }

    public void setEndIndex(int index) {
        soundMgr.setEndIndex(index);
    }

    /**
     * Reaches the Config through the manager's context field.
     */
    public Config getConfig() {
        return soundMgr.context.GetConfig();
    }

    /**
     * Adds the spoken form of a number to the play list.
     */
    public abstract void addNumToPlayList(int num);

    public abstract int getNumericVoiceIndex(int addIdx, int nNum);

    public abstract void guideBearLeft(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideBearRight(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideBoardFerry(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideContinue(long dwDist);

    public abstract void guideCrossBridge(long dwDist, long dwIconType, boolean bPreGd);

    /**
     * The only maneuver method that also receives the next path index.
     */
    public abstract void guideDestArrive(PathIndex pNextPath, long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideDontEnterLeftUnderpass(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideDontEnterRightUnderpass(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideDontTakeLeftOverpass(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideDontTakeRightOverpass(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideEnterHighway(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideEnterOverpass(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideEnterSemihighwayLeft(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideEnterSemihighwayRight(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideEnterTunnel(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideEnterUnderpass(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideExitLeft(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideExitRight(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideHighLight();

    public abstract void guideKeepLeft(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideKeepRight(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideLeaveFerry(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideLeft(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideOrdinalExit(long dwOrdinalNum, long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideRampLeft(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideRampRight(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideReroute();

    public abstract void guideRight(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideRoundAbout(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideSharpLeft(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideSharpRight(long dwDist, long dwIconType, boolean bPreGd);

    /**
     * Unlike the maneuver methods, this one takes a direction, a speed and an extra attribute
     * instead of an icon type and pre-guidance flag.
     */
    public abstract void guideSpeedSound(long dwDist, long dwDir, long dwSpeed,long dwatt1);

    public abstract void guideSpeedWarning();

    /**
     * This overload also takes a count; the overload below omits it.
     */
    public abstract void guideTollGate(long dwDist, long dwIconType, boolean bPreGd, int nCount);

    public abstract void guideTollGate(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideUturn(long dwDist, long dwIconType, boolean bPreGd);

    public abstract void guideViaPointArrive(long dwDist, long dwIconType, boolean bPreGd);

    /**
     * 거리 안내 음성 목록을 만든다.
     *
     * @param dwDist
     */
    public abstract void makeDistPlayList(long dwDist);

}
