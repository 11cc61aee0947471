/*
 * Plays queued voice-guidance clips through one MediaPlayer, where each clip is a byte range read
 * from the stream given to initSDB. play() drops the queue when muted, on a NavLink phone call or
 * under system mute. On a first NavLink request it writes two NavLink buffer entries and returns;
 * otherwise it calls playSound(). playSound() starts a clip directly or, with NavLink connected,
 * posts message 0 after computed delays. Each completion posts message 0 again to
 * SoundHandlerCallback, which plays the next clip or stops once the queue is empty.
 */
package gogo3.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;

import com.config.Config;
import com.util.LogUtil;

import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;

public class SoundPlayer {
	private FileDescriptor fd;
	private FileInputStream fis;
	
	/**
	 * The caller's list itself is stored, so every clear() here also empties the caller's queue.
	 */
	private LinkedList<PlayList> playLists;
	private MediaPlayer mp;
	private EnActivity context;
	private int nSendCount = 0;
	
	private AudioManager mAudioManager;
	private SoundHandler mHandler;
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener(){

		@Override
		public void onAudioFocusChange(int focusChange) {
			LogUtil.logMethod("onAudioFocusChange focusChange : "+focusChange);
		}
		
	};
	
	/**
	 * Media volume saved before guidance lowers it, so that message 0 can restore it after the
	 * last clip.
	 */
	private int curMediaVol = 0;
	private int curGuidanceVol = 0;
	
	/**
	 * Extra wait before the first clip of a NavLink request, and the minimum gap after the
	 * previous speech ended.
	 */
	public final long DELAY_FIRST_START = 500;
	public long DELAY_START = 2000;
	/**
	 * Time at which the last NavLink end was handled; 0 means no gap is pending.
	 */
	public long m_lTickSpeechIsEnd;
	public boolean bNavLinkStartSoundIsRequested;
	public boolean m_bStartVoice;
	public boolean m_bFistStart;
	public boolean m_bFocusRequested;
	public boolean m_bDelaySoundPlayed;
	public static boolean SYSTEM_MUTE = false;
	
	/**
	 * Holds the clip start time until completion, then the elapsed milliseconds.
	 */
	public long lElapsedTickBetweenStartAndEnd;
	public long lMediaLength;

	public SoundPlayer(EnActivity context, LinkedList<PlayList> playList) {
		synchronized (this) {
			this.context = context;
			mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			playLists = playList;
			
			m_bStartVoice = false;
			
			mp = new MediaPlayer();

			mHandler = new SoundHandler(new SoundHandlerCallback());
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// Waits out any part of the reported duration that has not elapsed; duration
					// 1800 and elapsed 1500 gives a 300 ms delay, while elapsed 2000 gives -200,
					// clamped to 0.
					lElapsedTickBetweenStartAndEnd = System.currentTimeMillis() - lElapsedTickBetweenStartAndEnd;
					long delay = lMediaLength-lElapsedTickBetweenStartAndEnd;
					LogUtil.logMethod("Sound onCompletion delay : "+delay);
					
					mHandler.sendEmptyMessageDelayed(0, delay>0?delay:0);
				}
			});
			
		}
	}
	
	public void destroySoundMgr(){
		// Runs before mp is released, because abandonAudioFocus reads mp.isPlaying().
		abandonAudioFocus();
		 if (mp != null) { 
	            if (mp.isPlaying()) { 
	                mp.stop(); 
	            } 
	            mp.release(); 
	            mp = null; 
	     } 
		 
		 if(fd!=null){
			 fd = null;
		 }
		 
		 if(fis!=null){
			 try {
				fis.close();
			} catch (IOException e) {
			}
			 fis = null;
		 }
		 
		 if(context!=null){
			 context = null;
		 }
		 
		 if(mHandler!=null){
			 mHandler.destroyHandler();
			 mHandler = null;
		 }
	}
	
	/**
	 * Must run before any clip plays, since each clip's offset and length are read against this
	 * stream's descriptor.
	 */
	public void initSDB(int fileHandle, FileInputStream fis) throws IOException {
		this.fis = fis;
	}

	public void play() {
		
		Config config = context.GetConfig();
		
		// implement mute
		if (config.MUTE || (EnNavCore2Activity.isNavLinkConnected() != 0 && GlobalVariable.getInstance(context).navCoreActivity.m_bOnPhoneCall)) {
			// Clearing the queue stops muted clips from playing later.
			playLists.clear();
			return;
		}
		
		boolean isConected = (EnNavCore2Activity.isNavLinkConnected() != 0)?true:false;
		
		if(isConected && SYSTEM_MUTE){
			LogUtil.LogSound("System mute return sound");
			playLists.clear();
			// Resetting the flag lets the next play() send the NavLink start entries again.
			bNavLinkStartSoundIsRequested = false;
			return;
		}
		else{
			// no need to play sound if simulation mode with no voice guidance
			if(EnNavCore2Activity.IsSimulationMode() == 1 && !config.SIMULVOICE) {
				// Returns without clearing, so the queued clips stay in the list.
				return;
			}
		}
		LogUtil.logMethod("Sound Start is Requested");
		// Returns without playing anything; handler case 1 later calls playSound().
		if(isConected && !bNavLinkStartSoundIsRequested && playLists.size() > 0){
			
			m_bStartVoice = true;
			EnNavCore2Activity.lockNavLinkBuffer();
			if (EnNavCore2Activity.start2WriteNavLinkBuffer(0,135187) == 0)
				EnNavCore2Activity.finish2WriteNavLinkBuffer();
			EnNavCore2Activity.unlockNavLinkBuffer();
			
			EnNavCore2Activity.lockNavLinkBuffer();
			if (EnNavCore2Activity.start2WriteNavLinkBuffer(0,69633) == 0)
				EnNavCore2Activity.finish2WriteNavLinkBuffer();
			EnNavCore2Activity.unlockNavLinkBuffer();
			
			// Makes the next playSound() add DELAY_FIRST_START and request transient focus once.
			m_bFistStart = true;
			bNavLinkStartSoundIsRequested = true;
		} 
		else {
			playSound();
		}

	}

	public void playSound() {
		Config config = context.GetConfig();
		
		// Nothing happens while a clip is playing; the completion listener continues the queue.
		if (mp.isPlaying() == false) {
			if (playLists.size() < 1) {
				// play list is empty
				stop();
			}
			// NavLink connected: playback is scheduled through the handler
			else if (EnNavCore2Activity.isNavLinkConnected() != 0){
				long lTotalDelay = 0;
				if(m_bFistStart){
					m_bFistStart = false;					
					lTotalDelay += DELAY_FIRST_START;
					if(!m_bFocusRequested){
						mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
						m_bFocusRequested = true;
						
					}
				}
				
				// First start 800 ms after the last speech ended: 500 + (2000 - 800) = 1700 ms
				// total. Zeroing the tick applies this gap only once.
				long lTickDiff = System.currentTimeMillis() - m_lTickSpeechIsEnd;
				if(m_lTickSpeechIsEnd!=0 && lTickDiff < DELAY_START){
					LogUtil.logMethod("Sound Delay Start - "+ (DELAY_START-lTickDiff) +" Second Delay");
					lTotalDelay += (DELAY_START-lTickDiff);
					m_lTickSpeechIsEnd = 0;
				}
				
				sendSoundPlayerMsg(0, lTotalDelay);
			} else {
				// Without NavLink the clip starts at once on the calling thread.
				PlayList pl = playLists.poll();
				mp.reset();
				try {
					 fd = this.fis.getFD(); 
					 mp.setDataSource(fd, pl.sdbOffset, pl.sdbLength);
					 
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// lower music during guidance if enabled
					if (config.LOWERMUSICDURINGGUIDANCE && EnNavCore2Activity.isNavLinkConnected() == 0) {
						LogUtil.logMethod("EnNavCore2Activity.config.LOWERMUSICDURINGGUIDANCE && !EnNavCore2Activity.isBYOMConnected");
						AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
						// get current media and voice guidance volume
						curMediaVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						curGuidanceVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						// decrease guidance volume to 1 stage below media volume
						curGuidanceVol--;
						// Guidance volume is one step below the volume read, floored at 0; a
						// reading of 7 sets the stream to 6, and at 0 nothing is set because 0 > 0
						// is false.
						if (curGuidanceVol < 0) {
							curGuidanceVol = 0;
						}
						if (curMediaVol > curGuidanceVol) {
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curGuidanceVol, AudioManager.FLAG_ALLOW_RINGER_MODES);
						}

					}

					mp.prepare();
					// The start time and duration feed the delay calculated in the completion
					// listener.
					lElapsedTickBetweenStartAndEnd = System.currentTimeMillis();					
					lMediaLength = mp.getDuration();
					LogUtil.logMethod("Sound Play**");
					EnNavCore2Activity.soundStartSimulationMode();
					mp.start();
				} catch (IllegalArgumentException e) {
				} catch (IllegalStateException e) {
				} catch (IOException e) {
					Log.d("method", "IOException", e);
				}
			}
		}
	}
	
	public void sendSoundPlayerMsg(int m, long lDelay)
	{
		// Codes are the MSG_ constants in SoundHandlerCallback; 0 plays the next clip.
		mHandler.sendEmptyMessageDelayed(m, lDelay);
	}
	
	public void stop() {
		if (mp != null) {
			if (EnNavCore2Activity.isNavLinkConnected() != 0){
				// With NavLink connected, message 2 follows one second later to send the end
				// entries.
				mHandler.sendEmptyMessageDelayed(2, 1000);
			}
			playLists.clear();
			mp.stop();
			EnNavCore2Activity.soundEndSimulationMode();
		}
	}
	
	public void abandonAudioFocus(){
		// Focus is kept while a clip plays; clearing the flag lets the next first start request it
		// again.
		if(!mp.isPlaying()){
			mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
			m_bFocusRequested = false;
		}
	}

	/**
	 * Toggles playback: pauses while playing, otherwise resumes.
	 */
	public void pause() {
		if (mp != null) {
			if (mp.isPlaying() == true) {
				mp.pause();
			} else {
				mp.start();
			}
		}
	}

	public class SoundHandlerCallback {
		public static final int MSG_CONTINUE_PLAYING = 0;
		public static final int MSG_START_NAVLINK_VOICE_GUIDANCE = 1;
		public static final int MSG_END_NAVLINK_VOICE_GUIDANCE = 2;
		public static final int MSG_REJECT_NAVLINK_VOICE_GUIDANCE = 3;
		public static final int MSG_END_NAVLINK_VOICE_GUIDANCE_RECALL = 5;
		
		/**
		 * Synchronized on the callback instance, so message cases do not interleave with each
		 * other.
		 */
		public synchronized void HandleMessage(Message msg) {
			switch (msg.what) {
			case MSG_END_NAVLINK_VOICE_GUIDANCE_RECALL: {
				// While the first-start flag is set, the end has been sent and nSendCount is below
				// 2, this message is reposted every 3333 ms; otherwise the count resets and
				// pending reposts are removed.
				if(m_bFistStart){
					if(EnNavCore2Activity.bEndVoiceIsSended  && nSendCount < 2){
						mHandler.sendEmptyMessageDelayed(MSG_END_NAVLINK_VOICE_GUIDANCE_RECALL, 3333);
					}
					else{
						nSendCount = 0;
					}
				}
				else{
					nSendCount = 0;
					mHandler.removeMessages(MSG_END_NAVLINK_VOICE_GUIDANCE_RECALL);
				}
			
			}
				break;
				
			case MSG_START_NAVLINK_VOICE_GUIDANCE: {
				playSound();
			}
				break;
				
			case MSG_END_NAVLINK_VOICE_GUIDANCE: {
				// An end that arrives while a clip is still playing is dropped.
				if(mp.isPlaying()){
					break;
				}
				
				if(EnNavCore2Activity.isNavLinkConnected()!=0){
					
					// Recorded so that the next playSound() keeps a gap of DELAY_START after this
					// end.
					m_lTickSpeechIsEnd = System.currentTimeMillis();
					
					// End entries go out only if play() sent the start entries for this request.
					if(m_bStartVoice){
						EnNavCore2Activity.lockNavLinkBuffer();
						if (EnNavCore2Activity.start2WriteNavLinkBuffer(0,69634) == 0)
							EnNavCore2Activity.finish2WriteNavLinkBuffer();
						EnNavCore2Activity.unlockNavLinkBuffer();
						
						EnNavCore2Activity.lockNavLinkBuffer();
						if (EnNavCore2Activity.start2WriteNavLinkBuffer(0,135186) == 0)
							EnNavCore2Activity.finish2WriteNavLinkBuffer();
						EnNavCore2Activity.unlockNavLinkBuffer();
						m_bStartVoice = false;
					}
				}
				
				EnNavCore2Activity.bEndVoiceIsSended = true;
				LogUtil.logMethod("Sound Voice End Sended");
				EnNavCore2Activity.soundEndSimulationMode();
				// Resets the request state so that the next play() starts a fresh NavLink request.
				bNavLinkStartSoundIsRequested = false;
				playLists.clear();
				mp.stop();
			}
				break;
			case MSG_REJECT_NAVLINK_VOICE_GUIDANCE: {
				// The queue is dropped whether or not a clip is playing.
				bNavLinkStartSoundIsRequested = false;
				playLists.clear();
				// stop playback if it is already running
				if(mp.isPlaying()){
					mp.stop();
					
					mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
				}
			}
				break;		
			// Start playing next spoken command, if any
			case MSG_CONTINUE_PLAYING: {
				// Same setup as the direct path in playSound(), but it leaves the volume alone and
				// does not call soundStartSimulationMode().
				if (!playLists.isEmpty()) {
					mp.reset();
					PlayList pl = playLists.poll();
					try {
						fd = fis.getFD();
						mp.setDataSource(fd, pl.sdbOffset, pl.sdbLength);
						mp.prepare();
						
						lElapsedTickBetweenStartAndEnd = System.currentTimeMillis();
						lMediaLength = mp.getDuration();
						
						mp.start();

					} catch (IllegalArgumentException e) {
					} catch (IllegalStateException e) {
					} catch (IOException e) {
					}
				} else {
					// An empty queue ends guidance, and without NavLink the media volume saved in
					// playSound() is restored.
					stop();
					
					Config config = context.GetConfig();
					if (context.GetConfig() != null) {
						// revert to media volume after stopping completely
						if(config.LOWERMUSICDURINGGUIDANCE) {
							if (EnNavCore2Activity.isNavLinkConnected() == 0) {
								AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curMediaVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
							}
						}					
					}
				}
			}
			}
		}
	}
}
