/*
 * Turns queued guidance text into speech with the PowerTTS_Java engine, either playing it on the
 * device or rendering it to a file and sending the bytes over the head-unit link. Callers append
 * text to the StringBuffer given to the constructor; play() checks mute and link state and asks
 * the head unit to start, and a later TTS_NAVLINK_START message or a direct playSound() call
 * empties that buffer into playHCITTS. Completion and link events arrive as TTSHandlerCallback
 * messages, which play text queued in the meantime, add a trailing pause and close the head-unit
 * session. setLanguege loads engines only after setSpeaker has succeeded once, and a failed load
 * falls back to a default language only while isRetry is false.
 */
package gogo3.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.config.Config;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.download.DownloadURLAndListManager;
import gogo3.download.VoiceDownloadData;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kr.co.hcilab.powertts.PowerTTS_Java;

public class TTSPlayer {
	boolean m_bFocusRequested = false;
	boolean m_bFirstStart;
	public boolean bNavLinkStartSoundIsRequested;
	/**
	 * Short pause markup spoken by playBreakSegment; a 200 ms break followed by a period.
	 */
	public String BREAK_SEGMENT_STRING = " <break time=\"200ms\"/> . ";
	
	private final String TAG = TTSPlayer.class.getSimpleName();
	boolean m_bLowerMusic = false;
	AudioManager mAudioManager;
	int curGuidanceVol;
	int curMediaVol;
	static final boolean USE_BUFFER = false;
	/**
	 * The listener only logs focus changes, so gaining or losing focus never pauses or stops
	 * playback here; the same instance is passed to every request and abandon call so they refer
	 * to one focus holder.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			LogUtil.logTTS(TAG + " [mAudioFocusChangeListener] onAudioFocusChange focusChange : " + focusChange);
		} // End onAudioFocusChange(int focusChange)
	};

	/**
	 * Volume used for engine playback and file rendering is on a 0..300 scale: setVolume maps
	 * 0..20 by a factor of 15, so the maximum of 20 gives exactly this value.
	 */
	public static final int VOLUME_TTS = 300;
	/**
	 * Fixed volume tag used when guidance is rendered to a file for the head unit, whatever the
	 * user volume is.
	 */
	public static final int VOLUME_TTS_BYOM2 = 240;
 
	public static final boolean USE_BREAKSTRING = true;
	public static final boolean USE_BREAK_SEGMENT = false;
 
	public static final boolean ON_DEBUG = false;

	/**
	 * Pause put in front of the first guidance of a head-unit session by playHCITTS; the CHINA
	 * variants below use the pause tag form and are chosen when m_iLang is 2.
	 */
	public final String DELAY_FIRST_START = " <break time=\"500ms\"/> . ";
	/**
	 * Appended by the TTS_END handler after guidance on link state 40, so the session ends only
	 * after a 2000 ms silence.
	 */
	public final String DELAY_ONE_SECOND = " <break time=\"2000ms\"/> . ";
	
	public final String DELAY_FIRST_START_CHINA = " <pause=\"500ms\"/> . ";
	public final String DELAY_ONE_SECOND_CHINA = " <pause=\"2000ms\"/> . ";

	public static final long DELAY_END = 2000;
	public static final long DELAY_START = 2000;
	/**
	 * Base delay before sendStartRequest runs; play() raises it when the previous speech ended
	 * less than 750 ms earlier.
	 */
	public static final long DELAY_RQ_START = 0;

	/**
	 * Markup prefix of speed, volume and pitch, rebuilt before each engine call from the current
	 * settings.
	 */
	String tagString;
	/**
	 * Busy flag shared by playback threads and the handler: set when playback starts or an engine
	 * load runs, and cleared by TTS_END, TTS_NAVLINK_END_TESTVOICE and the recall fallback.
	 */
	public boolean isTTSPlaying;
	/**
	 * True from the start request sent in play() until TTS_NAVLINK_END sends the matching end
	 * message, so each start is closed once.
	 */
	boolean m_bStartVoice;

	int TTS_AUDIO_TYPE;  // audio stream used for playback

	final int TRUE = 1;
	final int FALSE = 0;
	private final boolean DEBUG = true;

	/**
	 * Static guard for the default-language fallback in setLanguege and setSpeaker; this class
	 * only ever sets it to true, so within the class the fallback can run once.
	 */
	public static boolean isRetry = false;
	/**
	 * Counts how many times TTS_NAVLINK_END_RECALL has resent the end message; it gives up after
	 * two resends.
	 */
	private static int nSendCount = 0;
	
	PowerTTS_Java myPowerTTS;
	
	/**
	 * Set when playback is started without head-unit state 40, meaning queued text may be played
	 * by the device itself.
	 */
	public boolean bIsPlaybufferReady = false; 

	/**
	 * Saved download indexes that isWavTTSNotDownloaded expects for each of the five language
	 * statuses it checks.
	 */
	public final int DOWNLOADED_UKRAINIAN = 20;
	public final int DOWNLOADED_SLOVENIAN = 21;
	public final int DOWNLOADED_CROATIAN = 22;
	public final int DOWNLOADED_BULGARIAN = 23;
	public final int DOWNLOADED_ROMANIAN = 24;

	EnActivity context;

	/**
	 * Queue of text waiting to be spoken, shared with the caller that passes it in; every method
	 * here empties it in place with delete rather than replacing it.
	 */
	StringBuffer strTTSPlayLists;
	TTSHandler mHandler;

	/**
	 * Toggles on link state 40 between guidance and the trailing pause: false means the next
	 * TTS_END appends the pause, true means the pause has played and the session may end.
	 */
	boolean m_bDelaySoundPlayed;
	/**
	 * Last engine load result: 0 on success, -1 after a failed setSpeaker.
	 */
	public int m_TTSLoad_Response = -1;

	/**
	 * Single-element category array reused on each MirrorLink audio context call.
	 */
	int[] m_szCategoriesArray = new int[1];

	public String LOG_START = "----------------------------------Start BringGo App with TTSPlayer----------------------------------";

	/**
	 * The constructor only prepares state; no engine exists until initHCITTS runs, so engine calls
	 * made earlier have no instance to use.
	 */
	public TTSPlayer(EnActivity context, StringBuffer strTTSPlayLists) {
		this.context = context;
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.strTTSPlayLists = strTTSPlayLists;

		tagString = "";

		isTTSPlaying = false;
		m_bStartVoice = false;
		TTS_AUDIO_TYPE = AudioManager.STREAM_MUSIC;

		// TTS Status
		// 0 : Read OK, 1 : Initialize Error
		m_nTTSStatus = 0;

		// The package checks for the first three variants come before the TARGET_APP test, so
		// those packages keep their own language even when TARGET_APP is 2 or 3.
		if (context.getPackageName().equals("gogo3.enau")) {
			m_iLang = 105; // English
		}
		else if (context.getPackageName().equals("gogo3.enbr")) {
			m_iLang = 120; // Portuguese
		}
		else if (context.getPackageName().equals("gogo3.encn")) {
			m_iLang = 2; // Chinese
		}
		else if (Resource.TARGET_APP == 2 || Resource.TARGET_APP == 3) {
			m_iLang = 106; // English
		}
		else if (context.getPackageName().equals("gogo3.enme")) {
			m_iLang = 100; // Arabic
		}
		else if (context.getPackageName().equals("gogo3.enmx")) {
			m_iLang = 109; // Spanish
		}
		else if (context.getPackageName().equals("gogo3.enru")) {
			m_iLang = 122; // Russian
		}
		else if (context.getPackageName().equals("gogo3.ensa")) {
			m_iLang = 109; // Spanish
		}
		else {
			m_iLang = 107; // English
		}

		// Speaker -1 means no engine is loaded yet, so the first setSpeaker call skips the unload
		// step.
		m_iSpk = -1;
		// Stays false until setSpeaker loads successfully; until then setLanguege records the new
		// language without loading an engine.
		m_bLoad = false;

		m_iSpeed = 100;
		m_iVolume = 200;
		m_iPitch = 100;

		// The handler receives the completion and head-unit messages that drive the rest of the
		// playback cycle.
		mHandler = new TTSHandler(new TTSHandlerCallback());

		LogVoice(LOG_START, context);
	}

	/**
	 * Has an empty body, so the start banner passed by the constructor goes nowhere.
	 */
	public static void LogVoice(String str, Context context) {
	}

	/**
	 * Tears down in order: closes any open head-unit voice session, releases the engine, then
	 * stops the handler. mHandler is null afterwards, so methods that post messages are meant to
	 * run only before this.
	 */
	public void destroyHCITTS() { 
		LogUtil.logTTS(TAG + " [destroyHCITTS] START"); 
		// The end message is sent only when a start was both requested and sent, which matches the
		// start that sendStartRequest issued.
		if (bNavLinkStartSoundIsRequested)
			if (m_bStartVoice) { 
				EnNavCore2Activity.lockNavLinkBuffer();
				if (EnNavCore2Activity.start2WriteNavLinkBuffer(0, 69634) == 0) {
					EnNavCore2Activity.finish2WriteNavLinkBuffer();
					LogUtil.logTTS(TAG +"[destroyHCITTS] Voice End Sended");
				}
				EnNavCore2Activity.unlockNavLinkBuffer();
				EnNavCore2Activity.SendDebugMessage("Android END_VOICE_GUIDANCE Sended");
			} 

		m_bLoad = false; 

		if (myPowerTTS != null) { 
			LogUtil.logTTS("[destroyHCITTS] m_iLang = " + m_iLang);
			myPowerTTS.PTTS_UnInitialize(); 
			myPowerTTS = null; 

		}

		if(mHandler!=null)
		{
			LogUtil.logTTS("[destroyHCITTS] mHandler.destroyHandler()");
			mHandler.destroyHandler();
			mHandler = null;
		}

		// Runs last so that abandonAudioFocus sees the final playing and request flags.
		abandonAudioFocus();
	}

	/**
	 * Creates a new engine instance on each call and initializes it from the given system
	 * directory; setLanguege's default branch calls this each time, replacing any earlier
	 * instance.
	 */
	public void initHCITTS(String szSystemDirPath) {
		myPowerTTS = new PowerTTS_Java();
		myPowerTTS.PTTS_SetOemKey("YOUR_OEM_KEY");
		
		LogUtil.logTTS(TAG + " [initHCITTS] szSystemDirPath == " + szSystemDirPath);
		int resp_init = myPowerTTS.PTTS_Initialize(szSystemDirPath);

		LogUtil.logTTS(TAG + " [initHCITTS][PTTS_Initialize] resp_init == " + resp_init);
	}

	boolean m_bLoad = false;
	int m_iSpeed, m_iVolume, m_iPitch;
	int m_iLang, m_iSpk;
	int m_nTTSStatus = 0;

	/**
	 * Maps the build target to a language index, which getTTSFlagForDefault then turns into an
	 * engine language code; for example TARGET_APP 7 gives 14, which becomes 120. Unknown targets
	 * give 0.
	 */
	public int getDefaultLang() {
		int iDefaultLang = 0;
		switch (Resource.TARGET_APP) {
			case 0:
				iDefaultLang = 0;
				break; 
			case 2:
				iDefaultLang = 2;
				break; 
			case 3:
				iDefaultLang = 2;
				break;
			case 4:
				iDefaultLang = 1;
				break;
			case 6:
				iDefaultLang = 30;
				break;
			case 7:
				iDefaultLang = 14;
				break;
			case 8:
				iDefaultLang = 34;
				break;
			case 9:
				iDefaultLang = 6;
				break;
			case 10:
				iDefaultLang = 2;
				break;
			case 11:
				iDefaultLang = 28;
				break;
			case 12:
				iDefaultLang = 24;
				break;
			case 17:
				iDefaultLang = 2;
				break;
			case 18:
				iDefaultLang = 2;
				break;
			case 19:
				iDefaultLang = 0;
				break;
			case 20:
				iDefaultLang = 2;
				break;

		}
	
		return iDefaultLang;

	}

	/**
	 * Converts a language index from getDefaultLang into an engine language code; indexes not
	 * listed fall back to 107, the same as index 0.
	 */
	public int getTTSFlagForDefault(int iLangIndex) {
		int iTTSFlag = 107;
		switch (iLangIndex) {
			case 0: 
				iTTSFlag = 107;
				break; 
			case 1: 
				iTTSFlag = 105;
				break;
			case 2:
				iTTSFlag = 106;
				break;
			case 6:
				iTTSFlag = 109;
				break;
			case 14:
				iTTSFlag = 120;
				break;
			case 24:
				iTTSFlag = 122;
				break;
			case 28:
				iTTSFlag = 100;
				break;
			case 30:
				iTTSFlag = 2;
				break;
			case 32:
				iTTSFlag = 107;
				break;
			case 34:
				iTTSFlag = 109;
				break;

		 }
		return iTTSFlag;
	}

	/**
	 * Returns true only for five language statuses, when the saved download index is set, is not
	 * the default index and is not the index expected for that status. For example, status 26 with
	 * a saved index 22 returns true because 21 was expected. A saved value that is not a number
	 * makes parseInt throw.
	 */
	public boolean isWavTTSNotDownloaded(EnActivity context) {
		boolean bWavTTSNotDownloaded = false;
		int langStatus = EnNavCore2Activity.getLanguageStatus();
		if (langStatus == 19
				|| langStatus == 26
				|| langStatus == 21
				|| langStatus == 25
				|| langStatus == 27) {
            int downloadedIndex = -1;
			SharedPreferences preferences = context.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
			String strIndex = preferences.getString("SELECTED_LANGUAGE_INDEX", "-1");
			downloadedIndex = Integer.parseInt(strIndex);
			VoiceDownloadData mVoiceDownloadData = new VoiceDownloadData(context);
			if (downloadedIndex != -1 && downloadedIndex != mVoiceDownloadData.mDefaultIndex) {
				if (langStatus == 19) {
					if (downloadedIndex != DOWNLOADED_ROMANIAN)
						bWavTTSNotDownloaded = true;
				}
				else if (langStatus == 26) {
					if (downloadedIndex != DOWNLOADED_SLOVENIAN)
						bWavTTSNotDownloaded = true;
				}
				else if (langStatus == 21) {
					if (downloadedIndex != DOWNLOADED_CROATIAN)
						bWavTTSNotDownloaded = true;
				}
				else if (langStatus == 25) {
					if (downloadedIndex != DOWNLOADED_BULGARIAN)
						bWavTTSNotDownloaded = true;
				}
				else if (langStatus == 27) {
					if (downloadedIndex != DOWNLOADED_UKRAINIAN)
						bWavTTSNotDownloaded = true;
				}
			}
		}
		return bWavTTSNotDownloaded;
	}

	/**
	 * Switches the engine language and returns the status, 0 for OK and 1 for failure. When the
	 * index is unchanged it returns the old status without reloading anything. Otherwise it
	 * unloads the current engine, waits 1000 ms, resets the speaker to 0, and loads the new
	 * language only if setSpeaker has already succeeded.
	 */
	public synchronized int setLanguege(int lang_idx) {
		if (isTTSPlaying)
			stop();
		// The busy flag is held during the switch so that concurrent playback attempts see the
		// engine as in use.
		isTTSPlaying = true;

		LogUtil.logTTS("[setLanguege][POWERTTS Load] BEFORE[m_iLang] = " + m_iLang + " ==> AFTER[lang_idx] = " + lang_idx);

		// The constructor always sets m_iLang to 0 or more, so in practice this branch runs
		// whenever the index differs.
		if (lang_idx != m_iLang && m_iLang >= 0) {
			LogUtil.logTTS(TAG + " [setLanguege] Already POWERTTS Loaded [ "+m_iLang+" ]");
			LogUtil.logTTS(TAG + " [setLanguege] myPowerTTS.PTTS_UnLoadEngine : START");
			myPowerTTS.PTTS_UnLoadEngine(m_iLang);
			LogUtil.logTTS(TAG + " [setLanguege] myPowerTTS.PTTS_UnLoadEngine : DONE");
			SystemClock.sleep(1000);
			m_iLang = lang_idx;
			m_iSpk = 0;
		}
		else {
			LogUtil.logTTS(TAG + " [setLanguege] NOT A CALL myPowerTTS.PTTS_UnLoadEngine");
			isTTSPlaying = false;
			return m_nTTSStatus;
		}

		Config config = context.GetConfig(); 

		if (m_bLoad) {
			// Initial path used by the default branch, which loads from the system directory
			// itself; languages 2 and 0 replace it with their own database folders.
			String DbDir = DeviceMemoryManager.loadMemoryPath(context) + "/localization/voice/tts/TTSDB30/SVOX/SYSTEM/";

			switch (m_iLang) {
				case 2: { 
					DbDir = DeviceMemoryManager.loadMemoryPath(context) + "/localization/voice/tts/TTSDB30/ChnDB.Xiaoling30/";

					isTTSPlaying = true;
					LogUtil.logTTS(TAG + " [setSpeaker][PTTS_LoadEngine] m_iLang == " + m_iLang + ", m_iSpk == " + m_iSpk);
					m_TTSLoad_Response = myPowerTTS.PTTS_LoadEngine(m_iLang, m_iSpk, DbDir, 0);
					LogUtil.logTTS(TAG + " [setLanguege][PowerTTS_Java.PTTS_ZH_CN] m_TTSLoad_Response == " + m_TTSLoad_Response);
					isTTSPlaying = false;
					if (m_TTSLoad_Response == 0)
						m_nTTSStatus = 0;
					else
						m_nTTSStatus = 1;	
					break; 
				}
				case 0: {
					DbDir = DeviceMemoryManager.loadMemoryPath(context) + "/localization/voice/tts/TTSDB30/KorDB.Yujin30/";

					isTTSPlaying = true;
					LogUtil.logTTS(TAG + " [setSpeaker][PTTS_LoadEngine] m_iLang == " + m_iLang + ", m_iSpk == " + m_iSpk);
					m_TTSLoad_Response = myPowerTTS.PTTS_LoadEngine(m_iLang, m_iSpk, DbDir, 0);
					LogUtil.logTTS(TAG + " [setLanguege][PowerTTS_Java.PTTS_KO_KR] m_TTSLoad_Response == " + m_TTSLoad_Response);
					isTTSPlaying = false;
					if (m_TTSLoad_Response == 0)
						m_nTTSStatus = 0;
					else
						m_nTTSStatus = 1;	
					break;
				}
				default:  //default
					isTTSPlaying = true;
					LogUtil.logTTS(TAG + " [setLanguege][POWERTTS Path : default] m_iLang = " + m_iLang + ", m_iSpk = " + m_iSpk + ", DbDir = " + DbDir);
					String SVoxDbDir = DeviceMemoryManager.loadMemoryPath(context) + "/localization/voice/tts/TTSDB30/SVOX/SYSTEM/";
					// The default branch creates and initializes a new engine before loading,
					// unlike the two branches above, which reuse the current instance.
					initHCITTS(SVoxDbDir);
					m_TTSLoad_Response = myPowerTTS.PTTS_LoadEngine(m_iLang, m_iSpk, DbDir, 0);
					LogUtil.logTTS(TAG + " [setLanguege][POWERTTS Load] m_TTSLoad_Response == " + m_TTSLoad_Response);
					isTTSPlaying = false;
					if (m_TTSLoad_Response == 0) {
						m_nTTSStatus = 0;
						if (Resource.TARGET_APP == 0)
							config.TTSONOFF = true;
					} 
					else {
						LogUtil.logTTS(TAG + " TTS FAILE VOICE SET");
						m_nTTSStatus = 1;
					} 
					break;
			} 

		} 

		// Falls back once, whether the load failed or the selected wave voice pack is missing, by
		// asking the activity to switch to the build's default language index.
		if ((m_nTTSStatus == 1 || isWavTTSNotDownloaded(context)) && !isRetry) {
			isRetry = true;
			int defaultLang = getDefaultLang();
			EnNavCore2Activity.setLanguageProcess(context, defaultLang);
		} 

		// Text queued for the old language is dropped so that it is not spoken with the new voice.
		strTTSPlayLists.delete(0, strTTSPlayLists.length());
		return m_nTTSStatus;
	}

	/**
	 * Reloads the engine for the current language with the given speaker, waiting 1500 ms after
	 * unloading when the speaker changes. Only languages 0 and 2 get a database folder; the others
	 * load with an empty path. Success marks the engine loaded, which lets setLanguege load later
	 * languages.
	 */
	public synchronized void setSpeaker(int spker_idx) {
		if (isTTSPlaying)   
			stop();
		if (spker_idx != m_iSpk && m_iSpk >= 0) {
			LogUtil.logTTS(TAG + " [setSpeaker] m_iLang = " + m_iLang);
			LogUtil.logTTS(TAG + " [setSpeaker] myPowerTTS.PTTS_UnLoadEngine : START");
			myPowerTTS.PTTS_UnLoadEngine(m_iLang);
			SystemClock.sleep(1500);
			LogUtil.logTTS(TAG + " [setSpeaker] myPowerTTS.PTTS_UnLoadEngine : DONE");
		} 

		m_iSpk = spker_idx;
		String DbDir = "";

		switch (m_iLang) {
			case 0:
				DbDir = DeviceMemoryManager.loadMemoryPath(context) + "/localization/voice/tts/TTSDB30/KorDB.Yujin30/";
				break;
			case 2:
				DbDir = DeviceMemoryManager.loadMemoryPath(context) + "/localization/voice/tts/TTSDB30/ChnDB.Xiaoling30/";
				break;
		}

		isTTSPlaying = true;
		LogUtil.logTTS(TAG + " [setSpeaker][PTTS_LoadEngine] m_iLang == " + m_iLang + ", m_iSpk == " + m_iSpk);
		LogUtil.logTTS(TAG + " [setSpeaker][PTTS_LoadEngine] DbDir == " + DbDir);
		m_TTSLoad_Response = myPowerTTS.PTTS_LoadEngine(m_iLang, m_iSpk, DbDir, 0);
		LogUtil.logTTS(TAG + " [setSpeaker][myPowerTTS.PTTS_LoadEngine] m_TTSLoad_Response == " + m_TTSLoad_Response);
		isTTSPlaying = false;
 
		if (m_TTSLoad_Response == 0) { //success 
			m_nTTSStatus = 0;
			if (!m_bLoad)
			{
				m_bLoad = true;
			}
		}
		else {
			m_nTTSStatus = 1;
			// Resetting the response to -1 records that no engine load is currently valid.
			m_TTSLoad_Response = -1;
		}

		LogUtil.logTTS(TAG + " [setSpeaker] TTS_STATUS = " + m_nTTSStatus);
		strTTSPlayLists.delete(0, strTTSPlayLists.length());
		// Retries once with the default language code and speaker 0. isRetry is set before the
		// recursive call, so the recursion goes at most one level deep.
		if (m_nTTSStatus == 1 && !isRetry) {
			isRetry = true;
			int defaultLang =  getDefaultLang();
			m_iLang = getTTSFlagForDefault(defaultLang);
			setSpeaker(0);	
		}
	}
  
	/**
	 * Drops queued text, stops the engine and releases focus if nothing is busy. isTTSPlaying is
	 * not cleared here, so after a stop it is TTS_END or a handler case that marks playback idle.
	 */
	public synchronized void stop() {
		EnNavCore2Activity.SendDebugMessage("Android : Voice Guidance Stop");
		LogUtil.logTTS(TAG + " Voice : Stop");
		strTTSPlayLists.delete(0, strTTSPlayLists.length());

		try {
			myPowerTTS.PTTS_StopTTS();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		abandonAudioFocus();

		if (EnNavCore2Activity.isMirrorLinkConnected) {
			Config cfg = context.GetConfig();
			// ML_AUDIODELAY is in seconds; for example 1.5 becomes a 1500 ms delay before the
			// MirrorLink audio context is released.
			long delay = (long) (cfg.ML_AUDIODELAY * 1000.0);
			mHandler.sendEmptyMessageDelayed(TTSHandlerCallback.TTS_MIRRORLINK_CONTEXTINFORMATION_RELEASE, delay);
		}

		// A short pause that gives the engine time to settle after the stop request.
		SystemClock.sleep(100); 
	}

	/**
	 * Starts a playback cycle for the queued text. Mute or a phone call drops the queue, and a
	 * system mute on the head-unit link also clears the session flags. Simulation mode without
	 * simulated voice returns and keeps the queue. With an OK engine, link state 40 sends a start
	 * request to the head unit, and any other state only marks the buffer ready.
	 */
	public synchronized void play() {
		Config config = context.GetConfig();
		LogUtil.logTTS(TAG + " [play][final] 0000 - config.MUTE = " + config.MUTE + ", m_bOnPhoneCall = " + GlobalVariable.getInstance(context).navCoreActivity.m_bOnPhoneCall);
		if (!config.MUTE && !GlobalVariable.getInstance(context).navCoreActivity.m_bOnPhoneCall) { 
			LogUtil.logTTS(TAG + " [play][final] 1111 - SoundPlayer.SYSTEM_MUTE = " + SoundPlayer.SYSTEM_MUTE);
			if (EnNavCore2Activity.isNavLinkConnected() != 0 && SoundPlayer.SYSTEM_MUTE) {
				EnNavCore2Activity.SendDebugMessage("Android : SYSTEM_MUTE, not play guidance");
				LogUtil.logTTS(TAG + " System mute return tts sound");

				if (strTTSPlayLists.length() > 0)
					strTTSPlayLists.delete(0, strTTSPlayLists.length());

				bNavLinkStartSoundIsRequested = false;
				m_bFirstStart = false;
				return;
			}
			LogUtil.logTTS(TAG + " [play][final] 2222 : EnNavCore2Activity.IsSimulationMode() = " + EnNavCore2Activity.IsSimulationMode() + ", config.SIMULVOICE = " + config.SIMULVOICE);
			if (EnNavCore2Activity.IsSimulationMode() == 1 && !config.SIMULVOICE)
				return;
			

			LogUtil.logTTS(TAG + " [play][final] 3333 : m_nTTSStatus = " + m_nTTSStatus);
			if (m_nTTSStatus == 0) {

				if (EnNavCore2Activity.getNavLinkConnected() == 40) {
					// Only one start request is outstanding at a time; later calls leave the text
					// queued for the playSound call made when TTS_NAVLINK_START arrives.
					if (!bNavLinkStartSoundIsRequested) {
						int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, TTS_AUDIO_TYPE, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
						EnNavCore2Activity.SendDebugMessage("Android : requestAudioFocus");
						LogUtil.logTTS(TAG + " AudioFocus requestAudioFocus result : " + result);

						m_bStartVoice = true;
						bNavLinkStartSoundIsRequested = true;
						m_bFirstStart = true;

						// Keeps at least 750 ms between the last end of speech and the next start;
						// for example, speech that ended 300 ms ago gives a 450 ms delay, and the
						// end tick is cleared so the gap is applied once.
						long lTickDiff = System.currentTimeMillis() - m_lTickSpeechIsEnd;
						long lStartDelay = DELAY_RQ_START;
						if (m_lTickSpeechIsEnd != 0 && (lTickDiff < 750)) {
							LogUtil.logTTS("Sound Delay Request - " + (750 - lTickDiff) + " Second Delay");
							lStartDelay = 750 - lTickDiff;
							m_lTickSpeechIsEnd = 0;
						}
						mHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								sendStartRequest();
							}
						}, lStartDelay);
					}
				} 
				else {
					bIsPlaybufferReady = true;
					LogUtil.logTTS(TAG + " [play][SOLO] bIsPlaybufferReady = " + bIsPlaybufferReady);
				} 
			} 
		} 
		else {
			if (strTTSPlayLists.length() > 0) {
				strTTSPlayLists.delete(0, strTTSPlayLists.length());
			}
		} 
	} 
  
	/**
	 * Speaks the short break on a separate thread with the current speed and pitch, using the test
	 * volume in open sound mode. The BREAK_END message it posts is only logged by the handler.
	 */
	public void playBreakSegment() {
		new Thread() {
			@Override
			public void run() { 
				int nVolume = (int) EnNavCore2Activity.nTestVolume;
				if (EnNavCore2Activity.isOpenSoundMode)
					tagString = "<speed=\"" + m_iSpeed + "\"><volume=\"" + nVolume + "\"><pitch=\"" + m_iPitch + "\">";
				else
					tagString = "<speed=\"" + m_iSpeed + "\"><volume=\"" + m_iVolume + "\"><pitch=\"" + m_iPitch + "\">";
				myPowerTTS.PTTS_PlayTTS(BREAK_SEGMENT_STRING, tagString, m_iLang, m_iSpk, TTS_AUDIO_TYPE);
				mHandler.sendEmptyMessageDelayed(TTSHandlerCallback.TTS_NAVLINK_BREAK_END, 0);
			}
		}.start();
	}
 
	/**
	 * Asks the head unit to start voice guidance unless open sound mode is on. If playback is
	 * still marked busy, another message is written first. Each write follows one pattern: lock,
	 * start, finish only when start returns 0, then always unlock.
	 */
	public void sendStartRequest() {

		if (EnNavCore2Activity.isOpenSoundMode == false) {

			EnNavCore2Activity.soundStartSimulationMode();

			if (isTTSPlaying) {
				EnNavCore2Activity.lockNavLinkBuffer();
				if (EnNavCore2Activity.start2WriteNavLinkBuffer(0, 135186) == 0) {
					EnNavCore2Activity.finish2WriteNavLinkBuffer();
				}
				EnNavCore2Activity.unlockNavLinkBuffer();
			}

			EnNavCore2Activity.lockNavLinkBuffer();
			if (EnNavCore2Activity.start2WriteNavLinkBuffer(0, 69633) == 0) {
				EnNavCore2Activity.finish2WriteNavLinkBuffer();
			}
			EnNavCore2Activity.unlockNavLinkBuffer();

			// Records when the request went out so that checkResponse can time out if
			// TTS_NAVLINK_START never arrives.
			m_lTickRequestSended = System.currentTimeMillis();

			EnNavCore2Activity.SendDebugMessage("Android : START_VOICE_GUIDANCE Sended");

			LogUtil.logTTS(TAG + " Voice Request Sended");
		}
	}

	/**
	 * Sends the end-of-guidance message, plus the extra message only when nothing is playing, and
	 * does nothing in open sound mode.
	 */
	public void sendEndGuidance() {
		if (EnNavCore2Activity.isOpenSoundMode == false) {
			EnNavCore2Activity.lockNavLinkBuffer();
			if (EnNavCore2Activity.start2WriteNavLinkBuffer(0, 69634) == 0) {
				EnNavCore2Activity.finish2WriteNavLinkBuffer();
			}
			EnNavCore2Activity.unlockNavLinkBuffer();

			if (isTTSPlaying == false) { // only when nothing is playing
				EnNavCore2Activity.lockNavLinkBuffer();
				if (EnNavCore2Activity.start2WriteNavLinkBuffer(0, 135186) == 0) {
					EnNavCore2Activity.finish2WriteNavLinkBuffer();
				}
				EnNavCore2Activity.unlockNavLinkBuffer();
			}

			EnNavCore2Activity.SendDebugMessage("Android : END_VOICE_GUIDANCE Sended");
		}
	}

	/**
	 * Meant to be polled: when idle and a start request has gone unanswered for more than 10,000
	 * ms, it closes the session and posts a reject. The reject handler clears the request tick, so
	 * one request leads to one timeout.
	 */
	public void checkResponse() {
		if (isTTSPlaying == false) {
			if (bNavLinkStartSoundIsRequested && m_lTickRequestSended != 0) { // start request has been sent
				if (System.currentTimeMillis() - m_lTickRequestSended > 10000) { // no answer within 10 seconds
					EnNavCore2Activity.SendDebugMessage("Android : Voice no response over 10sec");
					LogUtil.logTTS(TAG + " Voice no response over 10sec");
					sendEndGuidance();
					mHandler.sendEmptyMessage(TTSHandlerCallback.TTS_NAVLINK_REJECT);
				}
			}
		}
	}

	/**
	 * Plays the whole queued text in one engine call. For link states below 50 other than 30, the
	 * busy flag acts as a gate so that only one playback runs and later text waits for TTS_END to
	 * replay it.
	 */
	public synchronized void playSound() {
		LogUtil.logTTS(TAG + " [playSound][final] strPlayList = " + strTTSPlayLists.toString());

		if (strTTSPlayLists.length() != 0) {
			if (EnNavCore2Activity.getNavLinkConnected() < 50 && EnNavCore2Activity.getNavLinkConnected() != 30) {
				if (isTTSPlaying)
					return;
				else
					isTTSPlaying = true;
			}

			setAudioFocusState();
			
			if (EnNavCore2Activity.isOpenSoundMode == false) {

				// The queue is copied and then emptied so that text appended while this guidance
				// plays forms the next batch.
				String strPlayList = strTTSPlayLists.toString();

				strTTSPlayLists.delete(0, strTTSPlayLists.length());

				playHCITTS(strPlayList);
			} else {// call
				// Open sound mode drops the queue and plays a single space instead.
				stop();

				playHCITTS(" ");
			}
		}
	}

	/**
	 * Sends only the current guidance voice index to the head unit, as a payload of sizeof(3)
	 * bytes.
	 */
	public synchronized void sendPlayIndex() {
		EnNavCore2Activity.soundStartSimulationMode();

		int nMsgProcessIndex = 135189;
		EnNavCore2Activity.SendDebugMessage("sendfile : priority LOW : NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEND_VOICEDATA_INDEX");
		LogUtil.logTTS("[sendPlayIndex] ONLY INDEX : NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEND_VOICEDATA_INDEX");

		EnNavCore2Activity.lockNavLinkBuffer();
		int nResult = EnNavCore2Activity.start2WriteNavLinkBuffer(EnNavCore2Activity.sizeof(3), nMsgProcessIndex);
		if (nResult == 0) {
			EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(EnNavCore2Activity.m_nGuidanceVoiceIndex), EnNavCore2Activity.sizeof(3));
			EnNavCore2Activity.finish2WriteNavLinkBuffer();
		}
		EnNavCore2Activity.unlockNavLinkBuffer();

	}

	/**
	 * Restores the music volume saved by setAudioFocusState, only when it was lowered and no
	 * head-unit link is active.
	 */
	public synchronized void resetVolume() { 
		Config config = context.GetConfig();
		if (m_bLowerMusic && config.LOWERMUSICDURINGGUIDANCE && EnNavCore2Activity.isNavLinkConnected() == 0) {
			LogUtil.logTTS(TAG + " [resetVolume] resetVolume() : " + curMediaVol);
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curMediaVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			m_bLowerMusic = false;
		} 
	}

	/**
	 * Time the last start request was sent and time the last head-unit speech ended; 0 means none
	 * is pending or recorded.
	 */
	long m_lTickRequestSended = 0, m_lTickSpeechIsEnd = 0;

	/**
	 * Link states of 30 and above other than 40 render to a file on the calling thread; any other
	 * state speaks on a new thread so that the caller does not wait for the engine.
	 */
	public synchronized void playHCITTS(String strTTS) {

		myPowerTTS.PTTS_SetReadingBracket(1);
		// prepend a short pause to the first guidance sent to the head unit
		if (EnNavCore2Activity.getNavLinkConnected() == 40 && m_bFirstStart) {
			// The flag is cleared first so that only the first text of a session gets the 500 ms
			// pause.
			m_bFirstStart = false; 

			if (m_iLang == 2) 
				strTTS = DELAY_FIRST_START_CHINA + strTTS;
			else
				strTTS = DELAY_FIRST_START + strTTS;
		} 
		final String strPlay = strTTS;

		LogUtil.logHighMessage(TAG + " [playHCITTS][Cache] play TTS String is [" + strPlay + " ]");

		if (EnNavCore2Activity.getNavLinkConnected() >= 30 && EnNavCore2Activity.getNavLinkConnected() != 40) {
			if (EnNavCore2Activity.m_nIsCallState == TelephonyManager.CALL_STATE_IDLE)	 
				EnNavCore2Activity.soundStartSimulationMode();
			backgroundPlayThreadProcessing(strPlay);
		} 
		else {
			EnNavCore2Activity.soundStartSimulationMode();
			new Thread() {
				public void run() {
					backgroundPlayThreadProcessing(strPlay);
				}
			}.start();	 
		}
	}
 
	public void abandonAudioFocus() {
		if (!isTTSPlaying && !bNavLinkStartSoundIsRequested) {
			EnNavCore2Activity.SendDebugMessage("Android : abandonAudioFocus");
			LogUtil.logTTS(TAG + " AudioFocus abandonAudioFocus");
			mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
		}
	}

	/**
	 * Has two paths. For file links it renders the text to a WAV named by the current time,
	 * converts it to Ogg, and writes the Ogg bytes to the head unit. Otherwise it cleans up the
	 * pronunciation text and speaks it through the engine. Both paths post TTS_END afterwards,
	 * which starts the next batch or ends the session.
	 */
	public void backgroundPlayThreadProcessing(String strTTSPlayLists) {
		if (EnNavCore2Activity.getNavLinkConnected() >= 30 && EnNavCore2Activity.getNavLinkConnected() != 40 || EnNavCore2Activity.isAoaConnected) {

			String strFileName = "" + System.currentTimeMillis();

			final String pathWave = DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(context)) + "user/" + strFileName + ".wav";
			LogUtil.logGuidance("[backgroundPlayThreadProcessing] pathWave = " + pathWave);

			tagString = "<speed=\"" + m_iSpeed + "\"><volume=\"" + VOLUME_TTS_BYOM2 + "\"><pitch=\"" + m_iPitch + "\">";
			// Renders at 22050 Hz with the fixed file volume, so the user volume setting does not
			// apply to head-unit audio.
			myPowerTTS.PTTS_TextToFile(m_iLang, m_iSpk, 0, 0, 22050, strTTSPlayLists, pathWave, tagString, "");

			try {
				// Short wait before the WAV file is checked.
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			File WavFile = new File(pathWave);
			if (WavFile.canRead()) {
				// The Ogg file is read from the same folder and base name as the WAV; a failed
				// conversion ends this guidance with TTS_END and sends nothing.
				if (EnNavCore2Activity.ExportOgg(pathWave) != 0) {
					LogUtil.logExceptions("[backgroundPlayThreadProcessing] Ogg File Make Fail!");
					EnNavCore2Activity.SendDebugMessage("Ogg File Make Fail : NO GUIDANCE");
					mHandler.sendEmptyMessage(TTSHandlerCallback.TTS_END);
					return;
				}
			} else {
				LogUtil.logExceptions("[backgroundPlayThreadProcessing] WavFile CAN't READ STATE !!");
			}

			String pathOgg = DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(context)) + "user/" + strFileName + ".ogg";
			File oggFile = new File(pathOgg);

			FileInputStream in = null;
			try {
				int nAdditionalInfo = 0;

				int StreamFileSize = 0;
      
				try {
					in = new FileInputStream(oggFile);
					// available() is used as the stream size for the length fields written below.
					StreamFileSize = in.available();
				} catch (Exception e) {
					e.printStackTrace();
				}
				LogUtil.logTTS("[backgroundPlayThreadProcessing][Cache] StreamFileSize = " + StreamFileSize);
				if (in == null) {
					LogUtil.logTTS("[Cache] in = NULL");
				}

				if (EnNavCore2Activity.m_bSendVoiceNow == true) {
					int nRouteNumber = EnNavCore2Activity.getRouteNumber();

					if (in != null && StreamFileSize > 0) {
						byte[] wavByte = new byte[(int) oggFile.length()];
						in.read(wavByte);

						if (wavByte != null) {

							LogUtil.logGuidance("[backgroundPlayThreadProcessing] m_nVoicePriorityStatus = " + EnNavCore2Activity.m_nVoicePriorityStatus);

							int nMsgProcessIndex = 0;
							if (EnNavCore2Activity.m_nVoicePriorityStatus == 1 || EnNavCore2Activity.m_nVoicePriorityStatus == 0) {

								nMsgProcessIndex = 135188;
								LogUtil.logGuidance("[backgroundPlayThreadProcessing][DETECTING] NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEND_VOICEDATA");

								EnNavCore2Activity.SendDebugMessage("[DETECT] NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEND_VOICEDATA");
							} else if (EnNavCore2Activity.m_nVoicePriorityStatus == 2) {

								nMsgProcessIndex = 8448;
								LogUtil.logGuidance("[backgroundPlayThreadProcessing][DETECTING] NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEND_VOICEDATA_LOW");

								EnNavCore2Activity.SendDebugMessage("[DETECT] NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEND_VOICEDATA_LOW");
							}

							// Test EFFECT
							if (EnNavCore2Activity.m_bSendVoiceNow == true) {

								nMsgProcessIndex = 135191;

								nAdditionalInfo = getEffectNumber(strTTSPlayLists);
								EnNavCore2Activity.m_bSendVoiceNow = false;
							}

							EnNavCore2Activity.lockNavLinkBuffer();
							// Total length is four integer fields plus the audio bytes; the fields
							// are voice index, route number, effect number and audio size, in that
							// order.
							int nResult = EnNavCore2Activity.start2WriteNavLinkBuffer(EnNavCore2Activity.sizeof(3) * 4 + StreamFileSize, nMsgProcessIndex);
							if (nResult == 0) {

								EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(EnNavCore2Activity.m_nGuidanceVoiceIndex), EnNavCore2Activity.sizeof(3));
								EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(nRouteNumber), EnNavCore2Activity.sizeof(3));
								EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(nAdditionalInfo), EnNavCore2Activity.sizeof(3)); // 정보를 넣어보내자

								EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(StreamFileSize), EnNavCore2Activity.sizeof(3));
								EnNavCore2Activity.write2NavLinkBuffer(wavByte, wavByte.length);
								EnNavCore2Activity.finish2WriteNavLinkBuffer();
							}
							EnNavCore2Activity.unlockNavLinkBuffer();

							EnNavCore2Activity.SendDebugMessage("[SEND][DATA][COMPLETE] m_nGuidanceTotalIndex = " + EnNavCore2Activity.m_nGuidanceVoiceIndex);
						}
					}
				}

				// Posted whether or not data was sent, so the handler always moves on to the next
				// guidance.
				mHandler.sendEmptyMessage(TTSHandlerCallback.TTS_END);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else {
			int nVolume = (int) EnNavCore2Activity.nTestVolume;
			LogUtil.logTTS(TAG + " [SOUND][playBreakSegment] nVolume = " + nVolume + ", isOpenSoundMode == " + EnNavCore2Activity.isOpenSoundMode);
			if (EnNavCore2Activity.isOpenSoundMode)
				tagString = "<speed=\"" + m_iSpeed + "\"><volume=\"" + nVolume + "\"><pitch=\"" + m_iPitch + "\">";
			else
				tagString = "<speed=\"" + m_iSpeed + "\"><volume=\"" + m_iVolume + "\"><pitch=\"" + m_iPitch + "\">";

			if (strTTSPlayLists != null && strTTSPlayLists.length() > 0) {

				// Text that carries the phonetic markup marker is passed to the engine unchanged;
				// all other text goes through the pronunciation cleanup.
				if (!strTTSPlayLists.matches(".*x-NAVTEQ-sampa.*"))
					strTTSPlayLists = ExceptionHandlingOfPronunciation(strTTSPlayLists);
				if (strTTSPlayLists != null && strTTSPlayLists.length() > 0) {

					if (EnNavCore2Activity.isMirrorLinkConnected) {
						// If a release of the MirrorLink audio context is still pending from
						// earlier speech, it is cancelled so that the context is not dropped
						// during this guidance.
						if (isTTSPlaying) {
							mHandler.removeMessages(TTSHandlerCallback.TTS_MIRRORLINK_CONTEXTINFORMATION_RELEASE);
						}
						setMirrorlinkAudioContextInformation(true);
					}

					myPowerTTS.PTTS_PlayTTS(strTTSPlayLists, tagString, m_iLang, m_iSpk, TTS_AUDIO_TYPE);
					LogUtil.logTTS("Voice sendEmptyMessage TTS_END");
					mHandler.sendEmptyMessage(TTSHandlerCallback.TTS_END);
				} else
					LogUtil.logTTS("[backgroundPlayThreadProcessing] strTTSPlayLists == null OR strTTSPlayLists.lenth() == 0");
			}
		}
	}

	/**
	 * Maps a 0..20 setting onto the engine volume by multiplying by 15; for example 16 becomes
	 * 240. Throws if no engine exists or the value is out of range.
	 */
	void setVolume(int volume) throws IllegalArgumentException, IllegalStateException {
		if (myPowerTTS == null) {
			throw new IllegalStateException("TTS Engine is not initialized");
		}

		if (volume < 0 || volume > 20) {
			throw new IllegalArgumentException("TTS Volume should be 0 ~ 20");
		}
		LogUtil.logTTS("Sound Volume : " + volume);
		m_iVolume = (int) (volume * 15);
		LogUtil.logTTS("PTTS_SetVolume == " + m_iVolume);
		myPowerTTS.PTTS_SetVolume((int) (volume * 15));
	}

	/**
	 * Forces the music stream and, when the lower-music option is on and no head-unit or
	 * MirrorLink link is active, lowers music by one step while saving the old level for
	 * resetVolume.
	 */
	public void setAudioFocusState() {
		Config config = context.GetConfig();
		TTS_AUDIO_TYPE = AudioManager.STREAM_MUSIC;
		LogUtil.logTTS("[setAudioFocusState] TTS_AUDIO_TYPE : " + TTS_AUDIO_TYPE);

		if (!m_bLowerMusic && config.LOWERMUSICDURINGGUIDANCE && EnNavCore2Activity.isNavLinkConnected() == 0 && !EnNavCore2Activity.isMirrorLinkConnected) { 
			m_bLowerMusic = true;

			curMediaVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			LogUtil.logTTS("[setAudioFocusState] GET resetVolume() : " + curMediaVol);

			curGuidanceVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// For example, a volume of 7 is saved and set to 6. At 0 the guidance level stays 0
			// and nothing changes, but m_bLowerMusic is still set.
			curGuidanceVol -= 1;
			if (curGuidanceVol < 0) {
				curGuidanceVol = 0;
			}
			if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > curGuidanceVol) {
				curMediaVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curGuidanceVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			}
		}
	}

	/**
	 * Rewrites characters the engine would read aloud badly. The "SA-" rule runs before the
	 * general hyphen rule because otherwise the hyphen would already have become a space.
	 */
	private String ExceptionHandlingOfPronunciation(String strGuidance) {
		String strProcessed = strGuidance;

		if (strProcessed.indexOf("#") != -1) {
			LogUtil.logTTS("[ExceptionHandlingOfPronunciation] # in sampa");

			strProcessed = strProcessed.replaceAll("#", "");
		}

		if (strProcessed.indexOf("|") != -1) {
			LogUtil.logTTS("[ExceptionHandlingOfPronunciation] | in sampa");

			strProcessed = strProcessed.replaceAll("|%", "");
		}

		if (strProcessed.indexOf("SA-") != -1) {
			LogUtil.logTTS("[ExceptionHandlingOfPronunciation] - in sampa");

			strProcessed = strProcessed.replaceAll("SA-", "S A ");
		}

		if (strProcessed.indexOf("-") != -1) {
			LogUtil.logTTS("[ExceptionHandlingOfPronunciation] - in sampa");

			strProcessed = strProcessed.replaceAll("-", " ");
		}

		// This rule applies only for language status 32.
		if (EnNavCore2Activity.getLanguageStatus() == 32 && strProcessed.indexOf("น.") != -1) {
			LogUtil.logTTS("[ExceptionHandlingOfPronunciation] น. in sampa");
			strProcessed = strProcessed.replace("น.", "");
		}

		LogUtil.logTTS("[ExceptionHandlingOfPronunciation][tts] strProcessed == " + strProcessed);
		return strProcessed;
	}

	/*
	* Mirrorlink - sets or releases the audio context information
	*/
	public void setMirrorlinkAudioContextInformation(boolean bSetAudioState) {
		// Acts only when no head-unit link is active, and reports guidance audio to MirrorLink
		// with the fixed category and the current audio block flag.
		if (EnNavCore2Activity.isNavLinkConnected() == 0) { 
			LogUtil.logTTS("[setMirrorlinkAudioContextInformation] bSetAudioState = " + bSetAudioState);

			if (context.getMirrorLinkApplicationContext().getContextManager() != null) {
				m_szCategoriesArray[0] = 327680;
				try {
					context.getMirrorLinkApplicationContext().getContextManager().setAudioContextInformation(bSetAudioState, m_szCategoriesArray, EnNavCore2Activity.m_bAudioBlock);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Mirrorlink - posts a message that sets or (delayed) releases the audio context information
	 */
	public void sendMessageMirrorlinkAudioContextInformation(boolean bSET) {
		// Setting happens at once; releasing is delayed by ML_AUDIODELAY seconds, and a release
		// that finds playback busy does nothing.
		if (mHandler != null) {
			if (bSET)
				mHandler.sendEmptyMessage(TTSHandlerCallback.TTS_MIRRORLINK_CONTEXTINFORMATION_SET);
			else {
				Config cfg = context.GetConfig();
				long delay = (long) (cfg.ML_AUDIODELAY * 1000.0);
				mHandler.sendEmptyMessageDelayed(TTSHandlerCallback.TTS_MIRRORLINK_CONTEXTINFORMATION_RELEASE, delay);
			}
		}
	}

	/**
	 * Message codes and dispatch for the playback cycle; each case changes the shared flags of the
	 * outer TTSPlayer.
	 */
	public class TTSHandlerCallback {
		final public static int TTS_END = 0;
		final public static int TTS_NAVLINK_END = 1;
		final public static int TTS_NAVLINK_START = 2;
		final public static int TTS_NAVLINK_REJECT = 3;
		final public static int TTS_NAVLINK_BREAK_END = 4;
		final public static int TTS_NAVLINK_END_RECALL = 5;
		final public static int TTS_NAVLINK_END_TESTVOICE = 6;
		public final static int TTS_MIRRORLINK_CONTEXTINFORMATION_SET = 7;
		public final static int TTS_MIRRORLINK_CONTEXTINFORMATION_RELEASE = 8;
		
		/**
		 * Runs the state machine: TTS_END moves on to queued text or closes the session, START
		 * plays, REJECT and the END cases close the session, and the MirrorLink cases set or
		 * release the audio context.
		 */
		public synchronized void HandleMessage(Message msg) {
			
			switch (msg.what) {  
				case TTSHandlerCallback.TTS_NAVLINK_BREAK_END: { 
					LogUtil.logTTS(TAG + " [HandleMessage] Voice TTS_NAVLINK_BREAK_END");
					break;
				}
				case TTSHandlerCallback.TTS_END: {
					EnNavCore2Activity.SendDebugMessage("Android : Voice Guidance End");
					LogUtil.logTTS(TAG + " [HandleMessage][TTS_END] Voice End");

					isTTSPlaying = false;
					// Text queued during playback is played before the session is closed.
					if (strTTSPlayLists.length() > 0) {
						LogUtil.logTTS("[HandleMessage] Voice strTTSPlayLists.length()");
						m_bDelaySoundPlayed = false;

						playSound();
					} else if (EnNavCore2Activity.isNavLinkConnected() == 0) { // BYOM + Pension Mode 아닌 경우.
						if (EnNavCore2Activity.isOpenSoundMode) {
							EnNavCore2Activity.isOpenSoundMode = false;
						}
						EnNavCore2Activity.soundEndSimulationMode();

						if (EnNavCore2Activity.isMirrorLinkConnected) {
							Config cfg = context.GetConfig();
							long delay = (long) (cfg.ML_AUDIODELAY * 1000.0);
							mHandler.sendEmptyMessageDelayed(TTSHandlerCallback.TTS_MIRRORLINK_CONTEXTINFORMATION_RELEASE, delay);
						}

						LogUtil.logTTS(TAG + " [TTSHandlerCallback] NOT BYOM --> Recieved TTS_END Message");
					} else if (EnNavCore2Activity.getNavLinkConnected() == 40) {
						LogUtil.logTTS(TAG + " [TTSHandlerCallback] WITH BYOM --> Recieved TTS_END Message");

						// On link state 40 the first TTS_END queues the 2000 ms pause and plays
						// it, and the TTS_END that follows the pause posts TTS_NAVLINK_END.
						if (m_bDelaySoundPlayed) {
							m_bDelaySoundPlayed = false;
							mHandler.sendEmptyMessageDelayed(TTS_NAVLINK_END, 0);
						}
						else {
							EnNavCore2Activity.SendDebugMessage("Android : Voice Delay End - 2 Second Delay");
							LogUtil.logTTS(TAG + " [HandleMessage] Voice Delay End - 1 Second Delay");

							// In open sound mode no pause is appended and no end message is
							// posted.
							if (!EnNavCore2Activity.isOpenSoundMode) {
								// Delay 삽입.
								if (m_iLang == 2)
									strTTSPlayLists.append(DELAY_ONE_SECOND_CHINA);
								else
									strTTSPlayLists.append(DELAY_ONE_SECOND);
								m_bDelaySoundPlayed = true;

								playSound();
							}
						}
					}
					break;
				} 
				case TTSHandlerCallback.TTS_NAVLINK_START: {
					EnNavCore2Activity.SendDebugMessage("Android : Voice Guidance NAVLINK_START");
					LogUtil.logTTS(TAG + " [HandleMessage][TTS_NAVLINK_START] Voice ");
					// Clearing the tick stops the 10-second timeout in checkResponse.
					m_lTickRequestSended = 0;

					int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, TTS_AUDIO_TYPE, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
					LogUtil.logMethod(TAG + " [TTS_NAVLINK_START][TTS_AUDIO_TYPE == " + TTS_AUDIO_TYPE + " ] AudioFocus requestAudioFocus result : " + result);

					if (EnNavCore2Activity.getNavLinkConnected() == 40) {
						playSound();
					} else {
						bIsPlaybufferReady = true;
					}
					break;
				}	
				case TTSHandlerCallback.TTS_NAVLINK_REJECT: {
					EnNavCore2Activity.SendDebugMessage("Android : Voice Guidance NAVLINK_REJECT");
					LogUtil.logTTS(TAG + " [HandleMessage] Voice TTS_NAVLINK_REJECT");
					m_lTickRequestSended = 0;

					// The text is dropped and the session flags are reset; focus is abandoned
					// directly, without the busy check in abandonAudioFocus.
					strTTSPlayLists.delete(0, strTTSPlayLists.length());
					if (isTTSPlaying)
						stop();
					else
						bNavLinkStartSoundIsRequested = false;

					EnNavCore2Activity.soundEndSimulationMode();
					mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);

					break;
				}
				case TTSHandlerCallback.TTS_NAVLINK_END_TESTVOICE: {
					LogUtil.logTTS(TAG + " [HandleMessage] TTS_NAVLINK_END_TESTVOICE");
					isTTSPlaying = false;
					bNavLinkStartSoundIsRequested = false;
					mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
					break;
				}	
				case TTSHandlerCallback.TTS_NAVLINK_END: { 
					EnNavCore2Activity.SendDebugMessage("[HandleMessage] Android : Voice Guidance NAVLINK_End");
					LogUtil.logTTS(TAG + " [HandleMessage][TTS_NAVLINK_END] Voice NAVLINK_End");

					// Closes only when neither open sound nor playback is active. The end time is
					// recorded for the 750 ms spacing in play(), and the end message is sent only
					// if a start was sent.
					if (!EnNavCore2Activity.isOpenSoundMode && !isTTSPlaying) { // 둘다 off 되었을때만 닫는다.
						m_lTickSpeechIsEnd = System.currentTimeMillis();
						if (m_bStartVoice) {
							sendEndGuidance();
							EnNavCore2Activity.bEndVoiceIsSended = true; 
							m_bStartVoice = false;
						}
						EnNavCore2Activity.soundEndSimulationMode();

						bNavLinkStartSoundIsRequested = false;
					}
					break;
				}
				case TTSHandlerCallback.TTS_NAVLINK_END_RECALL: {
					EnNavCore2Activity.SendDebugMessage("Android : Voice Guidance TTS_NAVLINK_END_RECALL");
					LogUtil.logTTS(TAG + " [HandleMessage] Voice TTS_NAVLINK_END_RECALL");

					// Resends the end message every 3333 ms while an end has been sent and no new
					// voice has started: counts 0 and 1 resend, and count 2 falls through to reset
					// the count and post TTS_NAVLINK_END.
					if (!EnNavCore2Activity.isOpenSoundMode) {
						if (m_bStartVoice) {
							LogUtil.logTTS(TAG + " [HandleMessage] TTS_NAVLINK_END_RECALL :: NEW Guidance Create !!");

							// A new start has begun, so pending recalls are cancelled and the
							// count is reset.
							mHandler.removeMessages(TTSHandlerCallback.TTS_NAVLINK_END_RECALL);
							nSendCount = 0;
						} else if (EnNavCore2Activity.bEndVoiceIsSended && nSendCount < 2) {

							EnNavCore2Activity.lockNavLinkBuffer();
							int nResult = EnNavCore2Activity.start2WriteNavLinkBuffer(0, 69634);
							if (nResult == 0) {
								EnNavCore2Activity.finish2WriteNavLinkBuffer();
							}
							EnNavCore2Activity.unlockNavLinkBuffer();

							LogUtil.logTTS(TAG + " [HandleMessage] TTS_NAVLINK_END_RECALL :: Count == " + nSendCount);

							nSendCount += 1;
							mHandler.sendEmptyMessageDelayed(TTSHandlerCallback.TTS_NAVLINK_END_RECALL, 3333);
						} else {
							LogUtil.logTTS(TAG + " [HandleMessage] NAVLINK_HEADUNIT_TO_SMARTDEVICE_END_VOICE_GUIDANCE_ACK :: Nothing Work !!");

							nSendCount = 0;
							isTTSPlaying = false;
							m_bDelaySoundPlayed = false;
							mHandler.sendEmptyMessageDelayed(TTSHandlerCallback.TTS_NAVLINK_END, 0);
						}
					}

					break;
				}
				case TTSHandlerCallback.TTS_MIRRORLINK_CONTEXTINFORMATION_SET: {
					setMirrorlinkAudioContextInformation(true);
					break;
				}
				case TTSHandlerCallback.TTS_MIRRORLINK_CONTEXTINFORMATION_RELEASE: {
					// A release that arrives while speech is busy is skipped, which keeps the
					// context held during guidance.
					if (!isTTSPlaying) {
						setMirrorlinkAudioContextInformation(false);
					}
					break;
				} 
				default: {
					break;
				} 
			}
		} 
	}
	
	/**
	 * Returns -1 unless the text contains "effect=" and, as a whole, equals one of three literal
	 * strings, which map to 0, 2 and 4. The result is sent as the additional info field.
	 */
	private int getEffectNumber(String strTTS) { 
		LogUtil.logTTS("[getEffectNumber] strTTS = " + strTTS);
		int nEffectID = -1;

		if (strTTS.matches(".*effect=.*")) {
			if (strTTS.matches("\uc0c8\uc18c\ub9ac")) {
				nEffectID = 0;
			}
			else if (strTTS.matches("\ub775\ub3d9")) {
				nEffectID = 2;
			}
			else if (strTTS.matches("\ub4dc\ub4dd")) {
				nEffectID = 4;
			}
		}

		LogUtil.logTTS("[getEffectNumber] nEffectID = " + nEffectID);
		return nEffectID;
	}
}
/* EOF */
