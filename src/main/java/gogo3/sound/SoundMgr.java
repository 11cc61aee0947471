/*
 * Manages voice guidance built from a clip archive. initSDB picks an archive file and play list
 * maker by audio mode and loads its offset table. Makers call addPlayList to queue clips, and play
 * hands the queue to SoundPlayer, which holds the same playLists list. When play keeps guidance,
 * the queue is copied to recentPlayLists; playRecentPlayList can later replay it with the distance
 * clips between m_lStartIndex and m_lEndIndex rebuilt. A connected NavLink is notified when the
 * recent list is saved or cleared.
 */
package gogo3.sound;

import com.config.Config;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;

public class SoundMgr {
	
	// thread play list
	public LinkedList<PlayList> playLists;
	/**
	 * Saved guidance for replay; play fills it and playRecentPlayList rewrites its distance
	 * segment.
	 */
	public LinkedList<PlayList> recentPlayLists;
	
	public boolean bRecent; 
	
	// thread for play
	public SoundPlayer soundPlayer;
	
	// voice play make voice
	public PlayListMaker playListMaker;
	public PlayListMaker_EN playListMaker_EN;
	public PlayListMaker_DE playListMaker_DE;
	public PlayListMaker_ESLA playListMaker_ESLA;
	public PlayListMaker_FRCA playListMaker_FRCA;
	public PlayListMaker_IT playListMaker_IT;
        public PlayListMaker_JPN playListMaker_JPN;
    
        public PlayListMaker_KOR playListMaker_KOR;
        public PlayListMaker_PTBR playListMaker_PTBR;
	
	public PlayListMaker pCurrentPlayListMaker;
	
	// index for replay
	public int m_lStartIndex;
	/**
	 * Marks the range [m_lStartIndex, m_lEndIndex) of distance clips in recentPlayLists. A -1 in
	 * either field means no range, and replay is unchanged.
	 */
	public int m_lEndIndex;
	
	/**
	 * Byte offset and length of each clip in the archive, indexed by clip number minus 1.
	 */
	private int[] allSDBPosition;
	private int[] allSDBLength;
	
	public int sdbMode;
	
	// common
	public EnActivity context;
	public String strRootDirPath;
	
	public SoundMgr(EnActivity context, String strRootDirPath){
		this.context = context;
		this.strRootDirPath = strRootDirPath;
		
		playLists = new LinkedList<PlayList>();
		recentPlayLists = new LinkedList<PlayList>();
		
		// SoundPlayer receives the playLists reference itself, so clips queued here are the ones
		// it plays.
		soundPlayer = new SoundPlayer(context, playLists);
		
		playListMaker_EN = new PlayListMaker_EN(this);
		playListMaker_DE = new PlayListMaker_DE(this);
		playListMaker_ESLA = new PlayListMaker_ESLA(this);
		playListMaker_FRCA = new PlayListMaker_FRCA(this);
		playListMaker_IT = new PlayListMaker_IT(this);
                playListMaker_JPN = new PlayListMaker_JPN(this);
                
                playListMaker_KOR = new PlayListMaker_KOR(this);
                playListMaker_PTBR = new PlayListMaker_PTBR(this);
	}
	
	public void initSDB(int audio){
		clearIndex();
		
		sdbMode = audio;
		String strSoundPath = null;
		// Modes not listed fall back to ENFemale with the EN maker; mode 19 uses the ENFemale file
		// with the KOR maker.
		switch (sdbMode) {
		case 1:
			strSoundPath = strRootDirPath + "/localization/voice/nontts/ENFemale.sdb";
			pCurrentPlayListMaker = playListMaker_EN;
			break;
		case 0:
			strSoundPath = strRootDirPath + "/localization/voice/nontts/ENMale.sdb";
			pCurrentPlayListMaker = playListMaker_EN;
			break;
		case 16:
			strSoundPath = strRootDirPath + "/localization/voice/nontts/ESLAFemale.sdb";
			pCurrentPlayListMaker = playListMaker_ESLA;
			break;
		case 15:
			strSoundPath = strRootDirPath + "/localization/voice/nontts/ESLAMale.sdb";
			pCurrentPlayListMaker = playListMaker_ESLA;
			break;
		case 18:
			strSoundPath = strRootDirPath + "/localization/voice/nontts/FRCAFemale.sdb";
			pCurrentPlayListMaker = playListMaker_FRCA;
			break;
		case 17:
			strSoundPath = strRootDirPath + "/localization/voice/nontts/FRCAMale.sdb";
			pCurrentPlayListMaker = playListMaker_FRCA;
			break;
                case 19:
			strSoundPath = strRootDirPath + "/localization/voice/nontts/ENFemale.sdb";
			pCurrentPlayListMaker = playListMaker_KOR;
			break;		
                default: 
			strSoundPath = strRootDirPath + "/localization/voice/nontts/ENFemale.sdb";
			pCurrentPlayListMaker = playListMaker_EN;
			break;
		}
		
		// If opening or reading fails, the exception is swallowed after the maker has already been
		// switched, and the tables keep earlier contents or stay partly filled.
		try{
			FileInputStream fis = new FileInputStream(strSoundPath);
			soundPlayer.initSDB(sdbMode, fis);
			
			byte[] data = new byte[fis.available()];
			fis.read(data, 0, data.length);
			
			// The archive ends with a clip count at length-8, preceded by one 8-byte entry per
			// clip holding offset, then length. Example: 1000 bytes and 10 clips put the table at
			// 912, with clip x's offset at 912+8x and its length at 916+8x.
			int mp3Count = StringUtil.bytesToInt(data, data.length - 8);
			
			if(allSDBPosition != null){
				allSDBPosition = null;
				allSDBLength = null;
			}
			
			allSDBPosition = new int[mp3Count];
			allSDBLength = new int[mp3Count];
			
			int firstIndexCount = data.length - (mp3Count * 8) - 8;
			int firstIndexLength = (data.length - (mp3Count * 8) - 8 + 4);
			
			for(int x = 0; x < mp3Count; x++){
				allSDBPosition[x] = StringUtil.bytesToInt(data, (x * 8) + firstIndexCount);
				allSDBLength[x] = StringUtil.bytesToInt(data, (x * 8) + firstIndexLength);
			}
			
		}catch(FileNotFoundException e){
			
		}catch(IOException e){
			
		}
		
		
	}
	
	/**
	 * Releases the player's resources and the activity reference that addPlayList reads its config
	 * from.
	 */
	public void destroySoundMgr(){
		soundPlayer.destroySoundMgr();
		context = null;
	}
	
	// destroy audio focus if necessary
	public void abandonAudioFocus(){
		soundPlayer.abandonAudioFocus();
	}
	
	/**
	 * Lazily chooses a maker using the same mode mapping as initSDB when none is set.
	 */
	public PlayListMaker getCurrentPlayListMaker(){
		if(pCurrentPlayListMaker == null){
			switch (sdbMode) {
			case 1:
				pCurrentPlayListMaker = playListMaker_EN;
				break;
			case 0:
				pCurrentPlayListMaker = playListMaker_EN;
				break;
			case 16:
				pCurrentPlayListMaker = playListMaker_ESLA;
				break;
			case 15:
				pCurrentPlayListMaker = playListMaker_ESLA;
				break;
			case 18:
				pCurrentPlayListMaker = playListMaker_FRCA;
				break;
			case 17:
				pCurrentPlayListMaker = playListMaker_FRCA;
				break;
                        case 19:
				pCurrentPlayListMaker = playListMaker_KOR;
				break;
			default: 
				pCurrentPlayListMaker = playListMaker_EN;
				break;
			}
		}
		return pCurrentPlayListMaker;
	}
	
	public void clearIndex(){
		m_lStartIndex = -1;
		m_lEndIndex = -1;
	}
	
	public void play(boolean bRecent){
		play(bRecent, false);
	}
	
	/**
	 * With bRecent, the queue is saved to recentPlayLists, replacing it unless bThenGuidance is
	 * set, in which case it is appended. The player is started either way.
	 */
	public void play(boolean bRecent, boolean bThenGuidance){
		this.bRecent = bRecent;
		if(bRecent){
			if (!bThenGuidance)
				recentPlayLists.clear();
			recentPlayLists.addAll(playLists);
			
			// The NavLink buffer is locked, a write with this code is started, finished only when
			// start returns 0, and always unlocked.
			if(EnNavCore2Activity.isNavLinkConnected()!=0){
				EnNavCore2Activity.lockNavLinkBuffer();
				int err =  EnNavCore2Activity.start2WriteNavLinkBuffer(0, 135186);
				if( err == 0 )
					EnNavCore2Activity.finish2WriteNavLinkBuffer();
				EnNavCore2Activity.unlockNavLinkBuffer();
			}
		}
		soundPlayer.play();
	}
	
	public void stop(){
		soundPlayer.stop();
	}
	
	// send message of sound  player
	public void sendSoundPlayerMsg(int msg, long delay){
		soundPlayer.sendSoundPlayerMsg(msg, delay);
	}
	
	// clear recent play list
	public void clearRecentPlayList(){
		recentPlayLists.clear();
		// Same NavLink sequence as play, with its own code.
		if(EnNavCore2Activity.isNavLinkConnected()!=0){
			EnNavCore2Activity.lockNavLinkBuffer();
			int err =  EnNavCore2Activity.start2WriteNavLinkBuffer(0, 135187);
			if( err == 0 )
				EnNavCore2Activity.finish2WriteNavLinkBuffer();
			EnNavCore2Activity.unlockNavLinkBuffer();
		}
	}
	
	public void playRecentPlayList(long lDist){
		if(recentPlayLists.size() == 0){
			LogUtil.logMethod("sound : lDist = : " + lDist);
			return;
		}
		
		int start = -1;
		int end = -1;
		// Cleared so that after makeDistPlayList it holds only the freshly made distance clips.
		playLists.clear();
		
		if(m_lStartIndex != -1 && m_lEndIndex != -1){
			start = m_lStartIndex;
			end = m_lEndIndex;
			
			pCurrentPlayListMaker.makeDistPlayList(lDist);
			
			int x;
			LogUtil.logMethod("replay.size = "+recentPlayLists.size());
			LogUtil.logMethod("replay : start = "+start);
			LogUtil.logMethod("replay : end = "+end);

			// end is exclusive: length removals at start drop [start, end), and the new clips are
			// then inserted from start. Example: start 1 and end 3 on six clips removes two and
			// inserts the fresh ones at 1.
			int length = end-start;
			
			// An out-of-range index clears both lists and returns without playing.
			try{
				for(x=0; x<length; x++){
					recentPlayLists.remove(start);
				}
				for(x=0; x<playLists.size(); x++){
					recentPlayLists.add(x+start, playLists.get(x));
				}
				playLists.clear();
				playLists.addAll(recentPlayLists);
			}catch(Exception e){
				playLists.clear();
				recentPlayLists.clear();
				return;
			}
		}else{
			// With no range set, the saved guidance is replayed as it is.
			for(int x = 0; x < recentPlayLists.size(); x++){
				playLists.add(x, recentPlayLists.get(x));
			}
		}
		LogUtil.logMethod("sound : playRecentPlayList");
		soundPlayer.play();
	}
	
	// Add playList
	public void addPlayList(int sdbPos){
		// Nothing is queued when muted, or in simulation mode with SIMULVOICE off. sdbPos is
		// 1-based; an invalid number or an unloaded table throws and clears the whole queue,
		// dropping clips already added.
		Config config = context.GetConfig();
		// Skip, if Sound off
		if(!config.MUTE && !(EnNavCore2Activity.IsSimulationMode() == 1 && !config.SIMULVOICE)){
			try{
				PlayList pl = new PlayList(allSDBPosition[sdbPos - 1], allSDBLength[sdbPos - 1], sdbPos);
				playLists.offer(pl);
				LogUtil.logMethod("Sound addPlayList");
			}catch(Exception e){
				playLists.clear(); 
			}
		}
	}
	
	public PlayList peekFirstPlayList(){
		return playLists.peek();
	}
	
	public int getPlayListSize(){
		return playLists.size();
	}
	
	/**
	 * Start and end set here form the range playRecentPlayList replaces; both must be set for it
	 * to apply.
	 */
	public void setStartIndex(int idx){
		m_lStartIndex = idx;
	}
	
	public void setEndIndex(int idx){
		m_lEndIndex = idx;
	}
	

}
