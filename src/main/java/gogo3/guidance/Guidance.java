/*
 * Supplies the shared logic for turn-by-turn guidance: distance zones in meters, window tests,
 * spoken long-distance reminders, bottom-distance tables chosen by link speed grade, ramp-aware
 * restarts, and lookup of maneuver images by hint code or angle. Every method that reads navcore
 * needs initGuidance to have bound it first, and destroy clears it again. m_lCode is the shared
 * memory of what was last announced. play, guideContinue and guideContinueTTS write it, and
 * longDistReminder reads it to avoid repeats and to measure the buffer gap. Subclasses supply the
 * per-update decision in guideMe.
 */
package gogo3.guidance;

import com.config.Config;
import com.util.LogUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public abstract class Guidance {
	/**
	 * Added to several zones when isNavLinkConnected returns nonzero, which widens them by 70
	 * meters.
	 */
	public static final int WEIGHT_FOR_NAVLINK = 70;
	public static boolean g_bBottomSafe = true;
	public static final int FIRST_DELAYTIME_BYOM = 100;
	public static final int SECOND_DELAYTIME_BYOM = 70;

	/**
	 * Set to the current distance whenever guidanceChangeHandler restarts guidance; initGuidance
	 * resets it to 0.
	 */
	protected int m_lInitialDist = 0;
	/**
	 * Holds the last code passed to play or the last reminder distance spoken, with -1 meaning
	 * nothing since init. Reminder methods skip a mark equal to it, and longDistReminder subtracts
	 * lDist from it.
	 */
	public int m_lCode = -1;
	/**
	 * While true, longDistReminder speaks only once the remaining distance has fallen more than
	 * LONGBUFFER below m_lCode. It is cleared after such a reminder plays.
	 */
	protected boolean m_bBufferON = false;
	/**
	 * Set when the vehicle is on a ramp that has no maneuver on it or just after it, so the next
	 * off-ramp call forces a restart.
	 */
	protected boolean m_bRampToNormal = false;
	protected boolean useThenGuidance = false;
	
	public EnNavCore2Activity navcore;
	
	public int FIRSTDISTZONE() {
		// Uses 1500 when DISTANCEUNIT is 1 and 1609 otherwise, and adds the NavLink weight in both
		// cases. For example, with unit 0 and NavLink connected the result is 1679.
		return (navcore.GetConfig().DISTANCEUNIT == 1 ? 1500 : 1609) + ((EnNavCore2Activity.isNavLinkConnected() != 0) ? WEIGHT_FOR_NAVLINK : 0);
	}
	
	public int SECONDDISTZONE() {
		// By operator precedence the NavLink weight is added only in the non-1 branch. Unit 1
		// gives 300 flat, and the other unit gives 322, or 392 when connected.
		return navcore.GetConfig().DISTANCEUNIT == 1 ? 300 : ((EnNavCore2Activity.isNavLinkConnected() != 0) ? WEIGHT_FOR_NAVLINK : 0) + 322;
	}
	
	public int BUFFER() {
		// Follows the same pattern: 483 for unit 1, otherwise 483 or 553.
		return navcore.GetConfig().DISTANCEUNIT == 1 ? 483 : ((EnNavCore2Activity.isNavLinkConnected() != 0) ? WEIGHT_FOR_NAVLINK : 0) + 483;
	}

	public int LONGBUFFER() {
		// Gives 9656 for unit 1, otherwise 9656 or 9726 when connected.
		return navcore.GetConfig().DISTANCEUNIT == 1 ? 9656 : ((EnNavCore2Activity.isNavLinkConnected() != 0) ? WEIGHT_FOR_NAVLINK : 0) + 9656;
	}

	public boolean INREGION(int DIST, int RANGE, int lDist) {
		// Tests the half-open window [DIST-RANGE, DIST+RANGE). With DIST 1500 and RANGE 70, 1430
		// passes but 1570 does not.
		return (DIST - RANGE <= lDist && lDist < DIST + RANGE);
	}

	public boolean INREGION1(int DIST, int RANGE, int lDist, int lBottom) {
		Config config = navcore.GetConfig();
		// Adds the requirement that lBottom is at least 400 with TTS on, or 300 with it off.
		// INREGION2 is the complement, so for the same window at most one of the two holds.
		return (DIST - RANGE <= lDist && lDist < DIST + RANGE) && (lBottom >= ((config.TTSONOFF) ? 400 : 300));
	}

	public boolean INREGION2(int DIST, int RANGE, int lDist, int lBottom) {
		Config config = navcore.GetConfig();
		return (DIST - RANGE <= lDist && lDist < DIST + RANGE) && (lBottom < ((config.TTSONOFF) ? 400 : 300));
	}

	public boolean INOVER(int DIST, int lDist) {
		return lDist > DIST;
	}

	public static boolean INBOTTOM(int DIST, int lDist) {
		// Both ends are inclusive, so 0 and DIST both count as inside.
		return (lDist >= 0) && (lDist <= DIST);
	}

	public int ROUND(double lDist) {
		// Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. The long result is
		// then narrowed to int.
		return (int) Math.round(lDist);
	}

	public int CONNECTED_RANGE() {
		return (EnNavCore2Activity.isNavLinkConnected() != 0) ? WEIGHT_FOR_NAVLINK : 0;
	}

	public long INTERDISTZONE(int lBottom) {
		// Computes SECONDDISTZONE plus the bottom plus 100. For example, unit 1 with lBottom 420
		// gives 820.
		return SECONDDISTZONE() + lBottom + FIRST_DELAYTIME_BYOM;
	}

	/**
	 * Clears all per-maneuver state, including m_bRampToNormal, so a ramp restart happens only
	 * once.
	 */
	public void initGuidance(EnNavCore2Activity navCore) {
		m_lInitialDist = 0;
		m_lCode = -1;
		m_bBufferON = false;
		m_bRampToNormal = false;
		useThenGuidance = false;
		navcore = navCore;
	}
	
	/**
	 * Any later call that touches navcore fails until initGuidance binds it again.
	 */
	public void destroy() {
		navcore = null;
	}

	public boolean play(int lCode, boolean bRecent, boolean bThenGuidance, String guideMethod, Object... params) {
		// When guidance is disabled this returns false and leaves m_lCode unchanged, so the same
		// code can be tried again.
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven == false)
			return false;
		Config config = navcore.GetConfig();
		if (config.TTSONOFF) {
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.play(bRecent, bThenGuidance, guideMethod, params);
		} else {
			// The sound path plays whatever list the SoundMgr already holds; lCode and params are
			// not passed to it.
			SoundMgr soundMgr = navcore.GetSoundMgr();
			soundMgr.play(true);
		}
		LogUtil.logGuidance("[Guidance][play] m_lCode = " + m_lCode + ", lCode = " + lCode);
		// Recorded after the log line so the log shows the previous and the new code together.
		m_lCode = lCode;
		return true;
	}
	
	/**
	 * Snaps a distance down to a reminder mark. For unit 1, 30000 gives 20000, 123456 gives 100000
	 * (a multiple of 50000), 250000 gives 200000, 310000 gives 300000 (a multiple of 150000), and
	 * anything under 20000 gives 0.
	 */
	public int getReminderDist(int lDist) {
		int nReminder = 200*1000;

		if (navcore.GetConfig().DISTANCEUNIT == 1) {
			if (lDist >= 20000 && lDist < 50000)
				nReminder = 20000;
			else if (lDist >= 50000 && lDist < 200000)
				nReminder = (lDist / 50000) * 50000;
			else if (lDist >= 200000 && lDist < 300000)
				nReminder = 200000;
			else
				nReminder = (lDist / 150000) * 150000;
		} else {
			// For the other unit, 20000 gives 16093, 60000 gives 48280, 100000 gives 80467, and
			// 400000 gives 321870 (2 × 160935).
			if (lDist >= 16093 && lDist < 48280) 
				nReminder = 16093;
			else if (lDist >= 48280 && lDist < 80467)
				nReminder = 48280;
			else if (lDist >= 80467 && lDist < 321869) 
				nReminder = (lDist / 80467) * 80467;
			else
				nReminder = (lDist / 160935) * 160935;
		}
		return nReminder;
	}

	public void longDistReminder(int lDist, String szCurrentSt, String szCurrentStPhoneme) {
		if (navcore.GetConfig().DISTANCEUNIT == 1) {
			// Integer division makes this true only for lDist of 20000 or more.
			if (lDist / 20000 > 0) {
				int nReminder = getReminderDist(lDist);
				// Speaks only within ±100 of the mark. For example, 100050 lies near the 100000
				// mark, but 100150 lies outside it.
				if (nReminder - 100 <= lDist && lDist < nReminder + 100) {
					if (m_bBufferON) {
						// If m_lCode is 120000 and lDist is 100050 in unit 1, the gap of 19950
						// exceeds 9656, so the reminder is spoken and the buffer turns off.
						if (m_lCode - lDist > LONGBUFFER()) {
							if (navcore.GetConfig().TTSONOFF) {
								if(guideContinueTTS(nReminder, szCurrentSt, szCurrentStPhoneme) == true)
									m_bBufferON = false;
							}else {
								if(guideContinue(nReminder) == true)
									m_bBufferON = false;
							}
						}
					} else {
						// Here the return value is ignored; m_lCode inside the callee still stops
						// the same mark from repeating while lDist stays in the window.
						if (navcore.GetConfig().TTSONOFF) {
							guideContinueTTS(nReminder, szCurrentSt, szCurrentStPhoneme);
						}else {
							guideContinue(nReminder);
						}						
					}
				}
			}
		} else {// mileage
			// Uses the same flow with 16093 as the minimum distance for a reminder.
			if (lDist / 16093 > 0) {
				int nReminder = getReminderDist(lDist);
				if (nReminder - 100 <= lDist && lDist < nReminder + 100) {
					if (m_bBufferON) {
						if (m_lCode - lDist > LONGBUFFER()) {
							if (navcore.GetConfig().TTSONOFF) {
								if(guideContinueTTS(nReminder, szCurrentSt, szCurrentStPhoneme) == true)
									m_bBufferON = false;
							}else {
								if(guideContinue(nReminder) == true)
									m_bBufferON = false;
							}
						}
					} else {
						if (navcore.GetConfig().TTSONOFF) {
							guideContinueTTS(nReminder, szCurrentSt, szCurrentStPhoneme);
						}else {
							guideContinue(nReminder);
						}						
					}
				}
			}
		}
	}

	// Fills the bottom distance, the minimum bottom and the next-turn distance
	// according to the speed grade of the current link and the TTS setting.
	public void calBottomAndNextDist(int[] plBottom, int[] plMinBottom, int[] plNextDist) {
		// Results come back in element 0 of each array, so callers must pass arrays of length at
		// least 1.
		int nCurLinkIndex = EnNavCore2Activity.GetCurrentLinkIndex();
		int nSpeedGrade[] = new int[1];

		// A nonzero return from GetSpeedGradeOfLink skips the table and uses the same fallback
		// values as grade 6 and above.
		if (EnNavCore2Activity.GetSpeedGradeOfLink(nCurLinkIndex, nSpeedGrade) == 0) {
			switch (nSpeedGrade[0]) {
			// Grades 0 to 2 share values: a bottom of 520 with TTS or 420 without, a minimum of
			// 150 or 100, and a next distance of 500.
			case 0:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 520 : 420;
					plMinBottom[0] = (navcore.GetConfig().TTSONOFF) ? 150 : 100;
					plNextDist[0] = 500;
				}
				break;
			case 1:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 520 : 420; 
					plMinBottom[0] = (navcore.GetConfig().TTSONOFF) ? 150 : 100;
					plNextDist[0] = 500;
				}
				break;
			case 2:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 520 : 420;
					plMinBottom[0] = (navcore.GetConfig().TTSONOFF) ? 150 : 100;
					plNextDist[0] = 500;
				}
				break;
			case 3:
				{
					// Grade 3 lowers only the bottom, to 420 or 320.
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 420 : 320;
					plMinBottom[0] = (navcore.GetConfig().TTSONOFF) ? 150 : 100;
					plNextDist[0] = 500;
				}	
				break;
			case 4:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 180 : 150;
					// From grade 4 on, the minimum bottom depends on the NavLink connection
					// instead of the TTS setting, and the next distance drops to 300.
					plMinBottom[0] = (EnNavCore2Activity.isNavLinkConnected() != 0) ? 90 : 50;
					plNextDist[0] = 300;
				}
				break;
			case 5:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 130 : 110;
					plMinBottom[0] = (EnNavCore2Activity.isNavLinkConnected() != 0) ? 80 : 50;
					plNextDist[0] = 300;
				}
				break;
			case 6:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 100 : 90;
					plMinBottom[0] = (EnNavCore2Activity.isNavLinkConnected() != 0) ? 70 : 50;
					plNextDist[0] = 300;
				}
				break;
			case 7:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 100 : 90;
					plMinBottom[0] = (EnNavCore2Activity.isNavLinkConnected() != 0) ? 70 : 50; 
					plNextDist[0] = 300;
				}
				break;
			default:
				{
					plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 100 : 90;
					plMinBottom[0] = (EnNavCore2Activity.isNavLinkConnected() != 0) ? 70 : 50;
					plNextDist[0] = 300;
				}
				break;
			}
		} else {
			plBottom[0] = (navcore.GetConfig().TTSONOFF) ? 100 : 90;
			plMinBottom[0] = (EnNavCore2Activity.isNavLinkConnected() != 0) ? 70 : 50;
			plNextDist[0] = 300;
		}
	}

	/**
	 * Returns true at once when lDist is within lMinBottom. Otherwise it walks forward from the
	 * current link through links whose maneuver is 0. It returns false on the first junction link
	 * facing the requested side, and true on reaching a link with a maneuver.
	 */
	public boolean bottomChecker(int lDist, int lMinBottom, boolean bIsLeft) { // bIsLeft : a flag judging whether a junction is left or right.
		if (lDist > lMinBottom) {
			int nLinkIdx = EnNavCore2Activity.GetCurrentLinkIndex();
			int ulState = EnNavCore2Activity.GetGuidanceManeuverOfLink(nLinkIdx);// judge normal link
			while (ulState == 0) {
				if (bIsLeft) {
					if (EnNavCore2Activity.IsJunctionLink(nLinkIdx) == 1) {
						if (EnNavCore2Activity.IsLeftDirection(nLinkIdx) == 1) {
							return false;
						}
					}
				} else {
					if (EnNavCore2Activity.IsJunctionLink(nLinkIdx) == 1) {
						if (EnNavCore2Activity.IsRightDirection(nLinkIdx) == 1) {
							return false;
						}
					}
				}
				nLinkIdx++;
				ulState = EnNavCore2Activity.GetGuidanceManeuverOfLink(nLinkIdx);// judge normal link
			}
		}
		return true;
	}

	public boolean guidanceChangeHandler(int lDist, boolean bGuidanceChange) {
		// On a ramp, the first ramp link that has a maneuver returns true, and guidance restarts
		// if bGuidanceChange is set. Once the loop exits, nRampEnd is the first link that is not a
		// ramp.
		int nRampEnd = EnNavCore2Activity.GetCurrentLinkIndex();
		// ramp link
		if (EnNavCore2Activity.IsRampLink(nRampEnd) == 1) {
			while (EnNavCore2Activity.IsRampLink(nRampEnd) == 1) {
				if (EnNavCore2Activity.GetGuidanceManeuverOfLink(nRampEnd) != 0) {
					if (bGuidanceChange == true) {
						initGuidance(navcore);
						m_lInitialDist = lDist;
					}
					return true;
				}
				nRampEnd++;
			}

			// link right before the end of the ramp has a maneuver
			if (EnNavCore2Activity.GetGuidanceManeuverOfLink(nRampEnd - 1) != 0) {
				if (bGuidanceChange == true) {
					initGuidance(navcore);
					m_lInitialDist = lDist;
				}
				return true;
			}

			// link at the end of the ramp has a maneuver
			if (EnNavCore2Activity.GetGuidanceManeuverOfLink(nRampEnd) != 0) {
				if (bGuidanceChange == true) {
					initGuidance(navcore);
					m_lInitialDist = lDist;
				}
				return true;
			}

			// Returns false to hold guidance, and records that a restart is due once the ramp is
			// left.
			if (bGuidanceChange) {
				m_bRampToNormal = true;
			}
			return false;
		}

		// no ramp link
		else {
			// Off a ramp the result is always true. A pending ramp flag forces the restart even
			// without bGuidanceChange, and initGuidance then clears the flag.
			if (m_bRampToNormal) {
				initGuidance(navcore);
				m_lInitialDist = lDist;
			} else {
				if (bGuidanceChange) {
					initGuidance(navcore);
					m_lInitialDist = lDist;
				}
			}
			return true;
		}
	}

	/**
	 * Plays only when sound is playable and lMeter differs from m_lCode. It resets the manager's
	 * index, queues the reminder for lMeter, and plays it. Storing lMeter keeps the same mark from
	 * repeating while the distance stays in the ±100 window.
	 */
	private boolean guideContinue(int lMeter) {
		boolean ret = false;
		if (EnNavCore2Activity.isPlayable == true && m_lCode != lMeter) {
			SoundMgr soundMgr = navcore.GetSoundMgr();
			soundMgr.clearIndex();
			soundMgr.getCurrentPlayListMaker().guideContinue(lMeter);
			soundMgr.play(true);	
			m_lCode = lMeter;
			ret = true;
		}
		return ret;
	}

	/**
	 * Does the same through TTSMgr, and passes the current street name and its phoneme for the
	 * spoken text.
	 */
	private boolean guideContinueTTS(int lMeter, String szCurrentSt, String szCurrentStPhoneme) {
		boolean ret = false;
		if(EnNavCore2Activity.isPlayableTTS == true && m_lCode != lMeter) {
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			ttsMgr.getCurrentTTSPlayListMaker().guideContinue(lMeter, szCurrentSt, szCurrentStPhoneme);
			ttsMgr.play(true);
			m_lCode = lMeter;
			ret = true;
		}
		return ret;
	}

	void PerformBackgroundWorker(int nPriority) {
	}

	void show(int strRes, long lDist, int strNextRes, long lNextDist,
			boolean bGuideChanged) {
		
		// The displayed distance never goes below 5.
		if (lDist < 5) 
			lDist = 5;

		// Truncates toward zero to a multiple of 10, then applies a floor of 5. For example, 1237
		// gives 1230, and 7 gives 0, which becomes 5.
		long l = (long)(lNextDist/10.0)*10;
		if(l<5) l = 5;
		
		navcore.setGuidanceImage(strRes, (int)lDist, strNextRes, (int)l, bGuideChanged);
		if(lDist<0)
			navcore.m_bGuidanceManeuverShowDist = false;
		else
			navcore.m_bGuidanceManeuverShowDist = true;
	}

	/**
	 * bNext selects the _s_ drawable and otherwise the _a_ one. Drive-on-left links map positive
	 * angles from t05 down to t01 and negative ones to t11 through t07. Drive-on-right mirrors
	 * this with the signs swapped. Any angle outside the listed ranges gets t06. For example, 900
	 * gives t03 on the left and t09 on the right.
	 */
	int getRoundAboutImageByAngle(int nAngle, boolean bNext) {
		int bDriveLeft = EnNavCore2Activity
				.isDriveOnLeftLink(EnNavCore2Activity.GetCurrentLinkIndex());
		boolean isDriveLeft = false;
		if (bDriveLeft != 0) {
			isDriveLeft = true;
		} else {
			isDriveLeft = false;
		}

		// Drive on Left
		if (isDriveLeft) {
			if (nAngle > 1500 && nAngle <= 1800) // t05
			{
				return bNext ? R.drawable.t05_s_turn_rotary_left
						: R.drawable.t05_a_turn_rotary_left;
			} else if (nAngle > 1050 && nAngle <= 1500) // t04
			{
				return bNext ? R.drawable.t04_s_turn_rotary_left
						: R.drawable.t04_a_turn_rotary_left;
			} else if (nAngle > 750 && nAngle <= 1050) // t03
			{
				return bNext ? R.drawable.t03_s_turn_rotary_left
						: R.drawable.t03_a_turn_rotary_left;
			} else if (nAngle > 450 && nAngle <= 750) // t02
			{
				return bNext ? R.drawable.t02_s_turn_rotary_left
						: R.drawable.t02_a_turn_rotary_left;
			} else if (nAngle > 150 && nAngle <= 450) // t01
			{
				return bNext ? R.drawable.t01_s_turn_rotary_left
						: R.drawable.t01_a_turn_rotary_left;
			} else if (nAngle > -150 && nAngle < 150) // t12
			{
				return bNext ? R.drawable.t12_s_turn_rotary_left
						: R.drawable.t12_a_turn_rotary_left;
			} else if (nAngle >= -450 && nAngle <= -150) // t11
			{
				return bNext ? R.drawable.t11_s_turn_rotary_left
						: R.drawable.t11_a_turn_rotary_left;
			} else if (nAngle >= -750 && nAngle < -450) // t10
			{
				return bNext ? R.drawable.t10_s_turn_rotary_left
						: R.drawable.t10_a_turn_rotary_left;
			} else if (nAngle >= -1050 && nAngle <= -750) // t09
			{
				return bNext ? R.drawable.t09_s_turn_rotary_left
						: R.drawable.t09_a_turn_rotary_left;
			} else if (nAngle >= -1350 && nAngle <= -1050) // t08
			{
				return bNext ? R.drawable.t08_s_turn_rotary_left
						: R.drawable.t08_a_turn_rotary_left;
			} else if (nAngle >= -1650 && nAngle <= -1350) // t07
			{
				return bNext ? R.drawable.t07_s_turn_rotary_left
						: R.drawable.t07_a_turn_rotary_left;
			} else
			// t06
			{
				return bNext ? R.drawable.t06_s_turn_rotary_left
						: R.drawable.t06_a_turn_rotary_left;
			}
		}
		// Drive on Right
		else {
			if (nAngle >= -1800 && nAngle < -1500) // t05
			{
				return bNext ? R.drawable.t05_s_turn_rotary
						: R.drawable.t05_a_turn_rotary;
			} else if (nAngle >= -1500 && nAngle < -1050) // t04
			{
				return bNext ? R.drawable.t04_s_turn_rotary
						: R.drawable.t04_a_turn_rotary;
			} else if (nAngle >= -1050 && nAngle < -750) // t03
			{
				return bNext ? R.drawable.t03_s_turn_rotary
						: R.drawable.t03_a_turn_rotary;
			} else if (nAngle >= -750 && nAngle < -450) // t02
			{
				return bNext ? R.drawable.t02_s_turn_rotary
						: R.drawable.t02_a_turn_rotary;
			} else if (nAngle >= -450 && nAngle < -150) // t01
			{
				return bNext ? R.drawable.t01_s_turn_rotary
						: R.drawable.t01_a_turn_rotary;
			} else if (nAngle >= -150 && nAngle <= 150) // t12
			{
				return bNext ? R.drawable.t12_s_turn_rotary
						: R.drawable.t12_a_turn_rotary;
			} else if (nAngle > 150 && nAngle <= 450) // t11
			{
				return bNext ? R.drawable.t11_s_turn_rotary
						: R.drawable.t11_a_turn_rotary;
			} else if (nAngle > 450 && nAngle <= 750) // t10
			{
				return bNext ? R.drawable.t10_s_turn_rotary
						: R.drawable.t10_a_turn_rotary;
			} else if (nAngle > 750 && nAngle <= 1050) // t09
			{
				return bNext ? R.drawable.t09_s_turn_rotary
						: R.drawable.t09_a_turn_rotary;
			} else if (nAngle > 1050 && nAngle <= 1350) // t08
			{
				return bNext ? R.drawable.t08_s_turn_rotary
						: R.drawable.t08_a_turn_rotary;
			} else if (nAngle > 1350 && nAngle <= 1650) // t07
			{
				return bNext ? R.drawable.t07_s_turn_rotary
						: R.drawable.t07_a_turn_rotary;
			} else
			// t06
			{
				return bNext ? R.drawable.t06_s_turn_rotary
						: R.drawable.t06_a_turn_rotary;
			}
		}
	}

	int getTurnImageByAngle(int lAngle, boolean bNext) {
		int bDriveLeft = EnNavCore2Activity
				.isDriveOnLeftLink(EnNavCore2Activity.GetCurrentLinkIndex());
		boolean isDriveLeft  = false;
		if (bDriveLeft != 0) {
			isDriveLeft = true;
		} else {
			isDriveLeft = false;
		}
		
		// Negating first means an input of -300 becomes 300 and gives bear left, while 300 gives
		// bear right. An input of 0 stays 0 and also gives bear right.
		lAngle = (-1) * lAngle;
		
		if (lAngle > 0 && lAngle <= 450) {
			return bNext ? R.drawable.t10_s_bearleft
					: R.drawable.t10_a_bearleft;
		} else if (lAngle > 450 && lAngle <= 1150) {
			return bNext ? R.drawable.t09_s_turn_left
					: R.drawable.t09_a_turn_left;
		} else if (lAngle > 1150 && lAngle <= 1750) {
			return bNext ? R.drawable.t07_s_sharpleft
					: R.drawable.t07_a_sharpleft;
		} else if (lAngle > -450 && lAngle <= 0) {
			return bNext ? R.drawable.t02_s_bearright
					: R.drawable.t02_a_bearright;
		} else if (lAngle > -1150 && lAngle <= -450) {
			return bNext ? R.drawable.t03_s_turn_right
					: R.drawable.t03_a_turn_right;
		} else if (lAngle > -1750 && lAngle <= -1150) {
			return bNext ? R.drawable.t05_s_sharpright
					: R.drawable.t05_a_sharpright;
		} else {
			// Angles beyond ±1750 after negation become a U-turn, and the left-hand variant is
			// used when the current link is drive-on-left.
			if (bNext) {
				return isDriveLeft ? R.drawable.t06_s_uturn_left
						: R.drawable.t06_s_uturn;
			} else {
				return isDriveLeft  ? R.drawable.t06_a_uturn_left
						: R.drawable.t06_a_uturn;
			}
		}
	}

	/**
	 * Only the _s_ images are returned. Hint 16 defers to the roundabout lookup and hints 17 to 26
	 * to the turn lookup, both with bNext true. Unlisted hints such as 12 or 15 show go straight.
	 */
	int getNextGuidanceImageName(int ulNextGuideHint, int lAngle) {
		// image kept for hints 3 and 7
		int lImageIdx = R.drawable.t10_s_bearleft;
		switch (ulNextGuideHint) {
		case 1:
			lImageIdx = R.drawable.t09_s_turn_left;
			break; // left turn
		case 2:
			lImageIdx = R.drawable.t03_s_turn_right;
			break;
		case 3:
		case 7:
			break;
		case 4:
			lImageIdx = R.drawable.t02_s_bearright;
			break;
		case 5:
			lImageIdx = R.drawable.t07_s_sharpleft;
			break;
		case 6:
			lImageIdx = R.drawable.t05_s_sharpright;
			break;
		case 8:
			lImageIdx = R.drawable.t02_s_bearright;
			break;
		case 9:
			lImageIdx = R.drawable.t06_s_uturn;
			break;
		case 10:
			lImageIdx = R.drawable.t10_s_exit_left;
			break;
		case 11:
			lImageIdx = R.drawable.t02_s_exit_right;
			break;
		case 13:
			lImageIdx = R.drawable.t10_s_exit_left;
			break;
		case 14:
			lImageIdx = R.drawable.t02_s_exit_right;
			break;
		case 16:
			lImageIdx = getRoundAboutImageByAngle(lAngle, true);
			break;
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			lImageIdx = getTurnImageByAngle(lAngle, true);
			break;
		case 27:
			lImageIdx = R.drawable.t10_s_enter_left;
			break;
		case 28:
			lImageIdx = R.drawable.t02_s_enter_right;
			break;
		case 31:
			lImageIdx = R.drawable.t12_s_enter_tunnel;
			break;
		case 32:
			lImageIdx = R.drawable.t01_s_enter_rightoverpass;
			break;
		case 33:
			lImageIdx = R.drawable.t12_s_enter_underpass;
			break;
		case 34:
			lImageIdx = R.drawable.t12_s_enter_tunnel;
			break;
		case 35:
			lImageIdx = R.drawable.t12_s_go_straight;
			break;
		case 36:
			lImageIdx = R.drawable.t12_s_go_straight;
			break;
		case 39:
			lImageIdx = R.drawable.t00_s_tollgate;
			break;
		case 41:
			lImageIdx = R.drawable.t00_s_viapoint;
			break;
		case 43:
			lImageIdx = R.drawable.t00_s_destination;
			break;
		default:
			lImageIdx = R.drawable.t12_s_go_straight;
			break;
		}  
		return lImageIdx; 
	}

	public boolean getThenGuidanceState() {
		return useThenGuidance;
	}

	public abstract void guideMe(int lSetDist,
			int lDistToNextGuide,
			int lDirAngleOfCurrentSpot, int nNextHint,
			String szCurrentSt, String szNextSt, String szCurrentStPhoneme,
			String szNextStPhoneme,String szRoad,String szRoadPhoneme,String szTTS1,String szTTS2,String szTTS3,
			boolean bUseforActiveLink, boolean bThenGuidance,int nExitNum,int nRouteStatus,int nLaneNum,boolean bDeadEnd);

}
