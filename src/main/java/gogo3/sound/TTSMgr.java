/*
 * Turns navigation guidance into speech. It builds one playlist maker per supported language, and
 * setLanguageBYOM picks one of them as current. Text from the current maker's pollString, or text
 * handed in by the caller, is appended to strTTSPlayLists. TTSPlayer holds that same buffer from
 * construction, and play() is then triggered on it. Spoken guidance can also be copied into
 * strRecentTTSPlayLists so playRecentPlayList can replay it with a refreshed distance. Changes to
 * that copy are signalled over NavLink under the buffer lock. pCurrentTTSPlayListMaker starts
 * null, so setLanguageBYOM must run before any play overload that polls a maker.
 */
package gogo3.sound;

import com.util.LogUtil;

import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TTSMgr
{
    /**
     * Simple class name plus a trailing space, used as a prefix on log lines.
     */
    private final String TAG = new StringBuilder( String.valueOf( TTSMgr.class.getSimpleName() ) ).append( " " ).toString();
    public EnActivity context = null;
    /**
     * Time in milliseconds when playTestSound last accepted a request. Starting at 0 lets the
     * first request through, and later ones are throttled to one per second.
     */
    public long lastTickPingReceived = 0;

    /**
     * Root directory given to the constructor; the text resources and the engine system path are
     * both built beneath it.
     */
    public String strRootDirPath = "";
    /**
     * Holds localized guidance texts, loaded per language code by setLanguageBYOM and read by id
     * in playTestSound.
     */
    public TTSTextMgr ttsTextMgr = null;
    /**
     * Speech engine wrapper that reads strTTSPlayLists; most methods here delegate to it.
     */
    public TTSPlayer mTTSPlayer = null;
    /** The String Buffer to play the Text-To-Speech */
    public StringBuffer strTTSPlayLists = null;
    /** The most recently played text, kept for replay; changes are reported through NavLink */
    public StringBuilder strRecentTTSPlayLists = null;
    /**
     * Character range inside strRecentTTSPlayLists that playRecentPlayList rewrites with a fresh
     * distance phrase. If either value is -1, no rewrite happens and the stored text is replayed
     * as is.
     */
    public int m_lStartIndex, m_lEndIndex;
    public boolean m_bMgrSaveIndex;

    /**
     * Last language code passed to setLanguageBYOM, stored raw even when the switch fell back to
     * its default.
     */
    public int m_iMgrLang;

    /**
     * One full-speech maker per language, each created with this manager as its back-reference;
     * several language codes can share one maker.
     */
    public TTSPlayListMaker_CZ		ttsPlayListMaker_CZ		= null;
    public TTSPlayListMaker_DE    	ttsPlayListMaker_DE    	= null;
    public TTSPlayListMaker_DK    	ttsPlayListMaker_DK    	= null;
    public TTSPlayListMaker_EN    	ttsPlayListMaker_EN    	= null;
    public TTSPlayListMaker_ES	ttsPlayListMaker_ES        = null;
    public TTSPlayListMaker_FI    	ttsPlayListMaker_FI    	= null;
    public TTSPlayListMaker_FR	ttsPlayListMaker_FR		= null;
    public TTSPlayListMaker_FRCA 	ttsPlayListMaker_FRCA 	= null;
    public TTSPlayListMaker_IT    	ttsPlayListMaker_IT    	= null;
    public TTSPlayListMaker_NO    	ttsPlayListMaker_NO    	= null;
    public TTSPlayListMaker_SE    	ttsPlayListMaker_SE    	= null;
    public TTSPlayListMaker_PTBR 	ttsPlayListMaker_PTBR 	= null;
    public TTSPlayListMaker_NL    	ttsPlayListMaker_NL    	= null;
    public TTSPlayListMaker_TR	ttsPlayListMaker_TR		= null;
    public TTSPlayListMaker_CN    	ttsPlayListMaker_CN    	= null;
    public TTSPlayListMaker_PO    	ttsPlayListMaker_PO    	= null;
    public TTSPlayListMaker_HU    	ttsPlayListMaker_HU    	= null;
    public TTSPlayListMaker_PT	ttsPlayListMaker_PT		= null;
    public TTSPlayListMaker_SK	ttsPlayListMaker_SK		= null;
    public TTSPlayListMaker_RU	ttsPlayListMaker_RU		= null;
    public TTSPlayListMaker_MX	ttsPlayListMaker_MX		= null;
    public TTSPlayListMaker_AR	ttsPlayListMaker_AR		= null;
    public TTSPlayListMaker_HE	ttsPlayListMaker_HE		= null;
    public TTSPlayListMaker_KO	ttsPlayListMaker_KO		= null;

    /**
     * Makers for languages whose prompts are played as wav files while the engine runs a different
     * language id.
     */
    public TTSWavPlayListMaker_HR	ttsWavPlayListMaker_HR	= null;
    public TTSWavPlayListMaker_RO	ttsWavPlayListMaker_RO	= null;
    public TTSWavPlayListMaker_SL	ttsWavPlayListMaker_SL	= null;
    public TTSWavPlayListMaker_BG	ttsWavPlayListMaker_BG	= null;
    public TTSWavPlayListMaker_UK	ttsWavPlayListMaker_UK	= null;
    public TTSWavPlayListMaker_TH	ttsWavPlayListMaker_TH	= null;
    public TTSWavPlayListMaker_IN	ttsWavPlayListMaker_IN	= null;
    /**
     * Maker used by the play overloads and replay. These dereference it without a null check, so
     * it must be set by setLanguageBYOM first.
     */
    public TTSPlayListMaker pCurrentTTSPlayListMaker = null;

    /**
     * Passed as the first argument to makeDistPlayList when the distance phrase is rebuilt for a
     * replay.
     */
    public boolean m_isMgrAfter = false;
    public String m_strMgrSAMPAStart = "", m_strMgrSAMPAEnd = "";


    /**
     * The playlist buffer is created before the TTSPlayer because the player receives the same
     * buffer reference; anything play() appends later is what the player speaks.
     */
    public TTSMgr( EnActivity context, String szRootDirPath )
    {
        this.context = context;
        strRootDirPath = szRootDirPath;

        // Text resources live in the localization/voice/tts folder under the root directory.
        ttsTextMgr = new TTSTextMgr( new StringBuilder( String.valueOf( szRootDirPath ) ).append( "/localization/voice/tts" ).toString() );
        strTTSPlayLists = new StringBuffer();
        strRecentTTSPlayLists = new StringBuilder();

        m_strMgrSAMPAStart = "";
        m_strMgrSAMPAEnd = "";

        mTTSPlayer = new TTSPlayer(context, strTTSPlayLists);

        ttsPlayListMaker_CZ		= new TTSPlayListMaker_CZ(this);
        ttsPlayListMaker_DE    	= new TTSPlayListMaker_DE(this);
        ttsPlayListMaker_DK    	= new TTSPlayListMaker_DK(this);
        ttsPlayListMaker_EN    	= new TTSPlayListMaker_EN(this);
        ttsPlayListMaker_ES		= new TTSPlayListMaker_ES(this);
        ttsPlayListMaker_FI    	= new TTSPlayListMaker_FI(this);
        ttsPlayListMaker_FR   	= new TTSPlayListMaker_FR(this);
        ttsPlayListMaker_FRCA 	= new TTSPlayListMaker_FRCA(this);
        ttsPlayListMaker_IT    	= new TTSPlayListMaker_IT(this);
        ttsPlayListMaker_NO    	= new TTSPlayListMaker_NO(this);
        ttsPlayListMaker_SE    	= new TTSPlayListMaker_SE(this);
        ttsPlayListMaker_PTBR 	= new TTSPlayListMaker_PTBR(this);
        ttsPlayListMaker_NL    	= new TTSPlayListMaker_NL(this);
        ttsPlayListMaker_TR		= new TTSPlayListMaker_TR(this);
        ttsPlayListMaker_CN    	= new TTSPlayListMaker_CN(this);
        ttsPlayListMaker_PO    	= new TTSPlayListMaker_PO(this);
        ttsPlayListMaker_HU    	= new TTSPlayListMaker_HU(this);
        ttsPlayListMaker_PT		= new TTSPlayListMaker_PT(this);
        ttsPlayListMaker_SK		= new TTSPlayListMaker_SK(this);
        ttsPlayListMaker_RU		= new TTSPlayListMaker_RU(this);
        ttsPlayListMaker_MX		= new TTSPlayListMaker_MX(this);
        ttsPlayListMaker_AR		= new TTSPlayListMaker_AR(this);
        ttsPlayListMaker_HE		= new TTSPlayListMaker_HE(this);
        ttsPlayListMaker_KO		= new TTSPlayListMaker_KO(this);

        ttsWavPlayListMaker_HR	= new TTSWavPlayListMaker_HR(this);
        ttsWavPlayListMaker_RO	= new TTSWavPlayListMaker_RO(this);
        ttsWavPlayListMaker_SL	= new TTSWavPlayListMaker_SL(this);
        ttsWavPlayListMaker_BG	= new TTSWavPlayListMaker_BG(this);
        ttsWavPlayListMaker_UK	= new TTSWavPlayListMaker_UK(this);
        ttsWavPlayListMaker_TH	= new TTSWavPlayListMaker_TH(this);
        ttsWavPlayListMaker_IN	= new TTSWavPlayListMaker_IN(this);
    }

    /**
     * Shuts down the speech engine and drops the activity reference, so context reads as null
     * afterwards.
     */
    public void destroy()
    {
        mTTSPlayer.destroyHCITTS();
        context = null;
    }

    /**
     * Builds the SVOX system path under the root directory, starts the engine with it, then
     * selects speaker 0.
     */
    public void initHCITTS()
    {
        String strTTSSystemPath = new StringBuilder( String.valueOf( strRootDirPath ) ).append( "/localization/voice/tts/TTSDB30/SVOX/SYSTEM/" ).toString();
        LogUtil.logTTS( new StringBuilder( String.valueOf( TAG ) ).append( "[initHCITTS] strTTSSystemPath == " ).append( strTTSSystemPath ).toString() );
        mTTSPlayer.initHCITTS( strTTSSystemPath );
        mTTSPlayer.setSpeaker( 0 );
    }

    public void abandonAudioFocus()
    {
        mTTSPlayer.abandonAudioFocus();
    }

    /**
     * Reads the player's status field directly; nothing is cached here.
     */
    public int getStatus()
    {
        return mTTSPlayer.m_nTTSStatus;
    }

    /**
     * Passes bThenGuidance as false, so with recentSave true the recent buffer is replaced rather
     * than extended.
     */
    public void play( boolean recentSave )
    {
        LogUtil.logTTS( "[play][1] EnNavCore2Activity.m_bGuidanceShoudBeGiven = " + EnNavCore2Activity.m_bGuidanceShoudBeGiven );
        play( recentSave, false );
    }

    /**
     * Takes the next prepared string from the current maker and hands it to the string-based
     * overload.
     */
    public void play( boolean recentSave, boolean bThenGuidance )
    {
        LogUtil.logTTS( "[play][2] ===========" );
        String strTTS = pCurrentTTSPlayListMaker.pollString();
        play( strTTS, recentSave, bThenGuidance );
    }

    /**
     * With recentSave set, bThenGuidance decides whether to clear or extend the recent copy. For
     * example, "Turn left" followed by a chained "then turn right" keeps both phrases, while a
     * fresh call keeps only the new one.
     */
    public void play( String strTTS, boolean recentSave, boolean bThenGuidance )
    {
        if( recentSave )
        {
            if( !bThenGuidance )
            {
                strRecentTTSPlayLists.delete( 0, strRecentTTSPlayLists.length() );
            }
            strRecentTTSPlayLists.append( strTTS );

            // The NavLink notice is sent only when the player is already speaking and NavLink
            // reports connected. finish is called only when start returns 0, but unlock runs
            // either way, so the lock is never left held.
            if( mTTSPlayer.isTTSPlaying && EnNavCore2Activity.isNavLinkConnected() != 0 )
            {
                EnNavCore2Activity.lockNavLinkBuffer();
                if( EnNavCore2Activity.start2WriteNavLinkBuffer( 0, 135186 ) == 0 )
                    EnNavCore2Activity.finish2WriteNavLinkBuffer();
                EnNavCore2Activity.unlockNavLinkBuffer();
            }
        }

        LogUtil.logTTS( "[play][3] strTTS == " + strTTS );
        strTTSPlayLists.append( strTTS );
        // The " . " separator keeps queued calls apart; two calls with "A" and "B" leave "A . B .
        // " in the buffer.
        strTTSPlayLists.append( " . " );
        mTTSPlayer.play();
    }

    /**
     * Calls the named public method on the current maker by reflection, then plays whatever that
     * maker yields. The replay range is cleared first, so an earlier range is not applied to this
     * guidance.
     */
    public void play( boolean bRecent, boolean bThenGuidance, String guideMethod, Object... params )
    {
        clearIndex();
        Method m;
        try
        {
            if( params != null && params.length > 0 )
            {
                // Parameter types come from each argument's runtime class, so no element of params
                // may be null. getMethod matches types exactly, so a boxed Integer argument finds
                // only a method declared with an Integer parameter, not one declared with int.
                Class[] clazzes = new Class[params.length];
                for( int i = 0; i < clazzes.length; i++ )
                {
                    clazzes[i] = params[i].getClass();
                }
                m = pCurrentTTSPlayListMaker.getClass().getMethod( guideMethod, clazzes );
                m.invoke( pCurrentTTSPlayListMaker, params );
            }
            else
            {
                m = pCurrentTTSPlayListMaker.getClass().getMethod( guideMethod );
                m.invoke( pCurrentTTSPlayListMaker );
            }

        }
        catch( SecurityException e )
        {
            // Each reflection failure is only logged. Control still reaches the play call below,
            // so whatever the maker yields from pollString is spoken.
            LogUtil.logException( "[SecurityException] cannot play Sound" + e );
        }
        catch( NoSuchMethodException e )
        {
            LogUtil.logException( "[NoSuchMethodException] cannot play Sound" + e );
        }
        catch( IllegalArgumentException e )
        {
            LogUtil.logException( "[IllegalArgumentException] cannot play Sound" + e );
        }
        catch( IllegalAccessException e )
        {
            LogUtil.logException( "[IllegalAccessException] cannot play Sound" + e );
        }
        catch( InvocationTargetException e )
        {
            LogUtil.logException( "[InvocationTargetException] cannot play Sound" + e );
        }
        play( bRecent, bThenGuidance );
    }

    /**
     * Same as the four-argument form but never saves to the recent buffer.
     */
    public void play( boolean bThenGuidance, String guideMethod, Object... params )
    {
        play( false, bThenGuidance, guideMethod, params );
    }

    /**
     * Posts an empty message with code what to the player's handler after delay milliseconds.
     */
    public void sendHandlerMsg( int what, long delay )
    {
        mTTSPlayer.mHandler.sendEmptyMessageDelayed( what, delay );
    }

    public void stop()
    {
        mTTSPlayer.stop();
    }

    /**
     * -1 in both indexes marks that no replay range exists.
     */
    public void clearIndex()
    {
        m_lStartIndex = -1;
        m_lEndIndex = -1;
    }

    public TTSPlayListMaker getCurrentTTSPlayListMaker()
    {
        return pCurrentTTSPlayListMaker;
    }

    /**
     * Empties the recent copy and, whenever NavLink is connected (whether or not speech is
     * playing), sends a notice with a different code from the one play uses.
     */
    public void clearRecentPlayList()
    {
        strRecentTTSPlayLists.delete( 0, strRecentTTSPlayLists.length() );
        if( EnNavCore2Activity.isNavLinkConnected() != 0 )
        {
            EnNavCore2Activity.lockNavLinkBuffer();
            if( EnNavCore2Activity.start2WriteNavLinkBuffer( 0, 135187 ) == 0 )
                EnNavCore2Activity.finish2WriteNavLinkBuffer();
            EnNavCore2Activity.unlockNavLinkBuffer();
        }
    }

    /**
     * Guards against a manager whose player was never created.
     */
    public void checkResponse()
    {
        if( mTTSPlayer != null )
        {
            mTTSPlayer.checkResponse();
        }
    }

    /**
     * Discards text still queued for the player.
     */
    public void clearPlayList()
    {
        strTTSPlayLists.delete( 0, strTTSPlayLists.length() );
    }

    /**
     * Synchronized so concurrent replays don't interleave edits to the shared buffers. Replay
     * happens only when the player is idle, there is saved text, and either NavLink is
     * disconnected or no NavLink start sound is pending.
     */
    public synchronized void playRecentPlayList( long lDist )
    {
        if( !mTTSPlayer.isTTSPlaying && strRecentTTSPlayLists.length() != 0 )
            if( EnNavCore2Activity.isNavLinkConnected() == 0 || !mTTSPlayer.bNavLinkStartSoundIsRequested )
            {
                LogUtil.logTTS( TAG + "tts replay =  end = " + m_lEndIndex + ", start = " + m_lStartIndex + " : " + strRecentTTSPlayLists );
                if( m_lStartIndex != -1 && m_lEndIndex != -1 )
                    try
                    {
                        // The old range is kept in locals before makeDistPlayList runs, because
                        // the index fields are changed afterwards.
                        int start = m_lStartIndex;
                        int end = m_lEndIndex;

                        pCurrentTTSPlayListMaker.makeDistPlayList( m_isMgrAfter, lDist );
                        // Indexes left after makeDistPlayList are shifted by the old start to
                        // become positions in the recent buffer. With an old start of 10, values
                        // of 0 and 12 become 10 and 22.
                        m_lStartIndex += start;
                        m_lEndIndex += start;

                        String strTTS = pCurrentTTSPlayListMaker.pollString();
                        // The old phrase is removed and the new one put in its place. In "In 300 m
                        // turn left" with range 3 to 8, "300 m" becomes, say, "100 m" at the same
                        // spot.
                        strRecentTTSPlayLists.delete( start, end );
                        strRecentTTSPlayLists.insert( start, strTTS );
                    }
                    catch( Exception e )
                    {
                        // On any failure, such as an old range that no longer fits the buffer,
                        // both buffers are emptied and nothing is played.
                        LogUtil.logException( "[Exception] replay e = " + e );
                        strTTSPlayLists.delete( 0, strTTSPlayLists.length() );
                        strRecentTTSPlayLists.delete( 0, strRecentTTSPlayLists.length() );
                        return;
                    }

                LogUtil.logTTS( "[playRecentPlayList] strTTSPlayLists = " + strTTSPlayLists );
                // Goes through the string-based play with recentSave false, so the recent copy
                // just edited is not cleared or appended to again.
                play( strRecentTTSPlayLists.toString(), false, false );
            }
    }

    /**
     * Maps an app language code to an engine language id, a playlist maker and a text resource.
     * The text resource is normally loaded with the same code; codes 30 and 31 both load 30, and
     * unknown codes load 0. The language status is published before the switch runs.
     */
    public void setLanguageBYOM( int lang )
    {
        LogUtil.logTTS( new StringBuilder( String.valueOf( TAG ) ).append( "[setLanguageBYOM] set Language = " ).append( lang ).toString() );
        EnNavCore2Activity.setLanguageStatus( lang );
        int language;
        boolean ttsload;
        switch( lang )
        {
            // Codes 0, 23, 1 and 2 all use the English maker but give the engine different ids:
            // 107, 104, 105 and 106.
            case 0:
                language = 107;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_EN;
                ttsload = ttsTextMgr.loadText( 0 );
                break;
            case 23:
                language = 104;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_EN;
                ttsload = ttsTextMgr.loadText( 23 );
                break;

            case 1:
                language = 105;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_EN;
                ttsload = ttsTextMgr.loadText( 1 );
                break;
            case 2:
                language = 106;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_EN;
                ttsload = ttsTextMgr.loadText( 2 );
                break;
            case 3:
                language = 112;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_FR;
                ttsload = ttsTextMgr.loadText( 3 );
                break;	
            case 4:
                language = 111;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_FRCA;
                ttsload = ttsTextMgr.loadText( 4 );
                break;
            case 5:
                language = 108;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_ES;
                ttsload = ttsTextMgr.loadText( 5 );
                break;
            case 6:
                language = 109;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_ES;
                ttsload = ttsTextMgr.loadText( 6 );
                break;		
            case 7:
                language = 103;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_DE;
                ttsload = ttsTextMgr.loadText( 7 );
                break;
            case 8:
                language = 114;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_IT;
                ttsload = ttsTextMgr.loadText( 8 );
                break;
            case 9:
                language = 123;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_SE;
                ttsload = ttsTextMgr.loadText( 9 );
                break;
            case 10:
                language = 117;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_NL;
                ttsload = ttsTextMgr.loadText( 10 );
                break;
            case 11:
                language = 119;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_PO;
                ttsload = ttsTextMgr.loadText( 11 );
                break;
            case 12:
                language = 102;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_DK;
                ttsload = ttsTextMgr.loadText( 12 );
                break;
            case 13:
                language = 121;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_PT;
                ttsload = ttsTextMgr.loadText( 13 );
                break;
            case 14:
                language = 120;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_PTBR;
                ttsload = ttsTextMgr.loadText( 14 );
                break;
            case 15:
                language = 118;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_NO;
                ttsload = ttsTextMgr.loadText( 15 );
                break;
            case 16:
                language = 110;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_FI;
                ttsload = ttsTextMgr.loadText( 16 );
                break;	
            case 17:
                language = 124;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_TR;
                ttsload = ttsTextMgr.loadText( 17 );
                break;
            case 18:
                language = 113;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_HU;
                ttsload = ttsTextMgr.loadText( 18 );
                break;
            case 19:	// wav prompts; the TTS engine runs with another language
                // The engine id depends on Resource.TARGET_APP: 7 gives 120, 12 gives 122, 9 or 11
                // give 109, and anything else gives 106. Some later wav cases test 8 instead of
                // 11, so TARGET_APP 8 gives 106 here but 109 there.
                if (Resource.TARGET_APP == 7)
                {
                    language = 120 ;
                }
                else if (Resource.TARGET_APP == 12)
                {
                    language = 122;
                }
                else if (Resource.TARGET_APP==9)
                {
                    language = 109;
                }else if (Resource.TARGET_APP==11)
                {
                    language = 109;

                }
                else
                {
                    language = 106 ;
                }
                pCurrentTTSPlayListMaker = ttsWavPlayListMaker_RO;
                ttsload = ttsTextMgr.loadText( 19 );
                break;
            case 20:
                language = 128;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_SK;
                ttsload = ttsTextMgr.loadText( 20 );
                break;
            case 21:	// wav prompts; the TTS engine runs with another language
                // Same as code 19 except the fourth test is for TARGET_APP 8; for example,
                // TARGET_APP 11 gives 106 here.
                if (Resource.TARGET_APP == 7)
                {
                    language = 120 ;
                }
                else if (Resource.TARGET_APP == 12)
                {
                    language = 122;
                }
                else if (Resource.TARGET_APP==9)
                {
                    language = 109;
                }
                else if (Resource.TARGET_APP==8)
                {
                    language = 109;
                }
                else
                {
                    language = 106 ;
                }
                pCurrentTTSPlayListMaker = ttsWavPlayListMaker_HR;
                ttsload = ttsTextMgr.loadText( 21 );
                break;
            case 22:
                language = 101;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_CZ;
                ttsload = ttsTextMgr.loadText( 22 );
                break;
            case 24:
                language = 122;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_RU;
                ttsload = ttsTextMgr.loadText( 24 );
                break;
            case 25:	// wav prompts; the TTS engine runs with another language
                if (Resource.TARGET_APP == 7)
                {
                    language = 120 ;
                }
                else if (Resource.TARGET_APP == 12)
                {
                    language = 122;
                }
                else if (Resource.TARGET_APP==9)
                {
                    language = 109;
                }else if (Resource.TARGET_APP==8)
                {
                    language = 109;
                }
                else
                {
                    language = 106 ;
                }
                pCurrentTTSPlayListMaker = ttsWavPlayListMaker_BG;
                ttsload = ttsTextMgr.loadText( 25 );
                break;
            case 26:	// wav prompts; the TTS engine runs with another language
                if (Resource.TARGET_APP == 7)
                {
                    language = 120 ;
                }
                else if (Resource.TARGET_APP == 12)
                {
                    language = 122;
                }
                else if (Resource.TARGET_APP==9)
                {
                    language = 109;
                }else if (Resource.TARGET_APP==11)
                {
                    language = 109;
                }
                else
                {
                    language = 106 ;
                }

                pCurrentTTSPlayListMaker = ttsWavPlayListMaker_SL;
                ttsload = ttsTextMgr.loadText( 26 );
                break;
            case 27:	// wav prompts; the TTS engine runs with another language
                if (Resource.TARGET_APP == 7)
                {
                    language = 120 ;
                }
                else if (Resource.TARGET_APP == 12)
                {
                    language = 122;
                }
                else if (Resource.TARGET_APP==9)
                {
                    language = 109;
                }
                else if (Resource.TARGET_APP==8)
                {
                    language = 109;
                }
                else
                {
                    language = 106 ;
                }
                pCurrentTTSPlayListMaker = ttsWavPlayListMaker_UK;
                ttsload = ttsTextMgr.loadText( 27 );
                break;
            case 28:
                language = 100;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_AR;
                ttsload = ttsTextMgr.loadText( 28 );
                break;
            case 33:
                // Korean gives the engine id 0, outside the 100-range ids used by most other
                // cases.
                language = 0;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_KO;
                ttsload = ttsTextMgr.loadText( 33 );
                break;
            // Codes 30 and 31 share the Chinese maker, engine id 2 and text resource 30.
            case 30:
            case 31:
                language = 2;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_CN;
                ttsload = ttsTextMgr.loadText( 30 );
                break;
            // Thai and code 35 use wav makers with engine id 106 regardless of TARGET_APP.
            case 32:
                language = 106 ;
                pCurrentTTSPlayListMaker = ttsWavPlayListMaker_TH;
                ttsload = ttsTextMgr.loadText( 32 );
                break;	

            case 34:	//Mexico
                language = 109;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_MX;
                ttsload = ttsTextMgr.loadText( 34 );
                break;	
            case 35:	
                language = 106 ;
                pCurrentTTSPlayListMaker = ttsWavPlayListMaker_IN;
                ttsload = ttsTextMgr.loadText( 35 );
                break;
            // Any unmatched code falls back to English. Code 99, for example, gives id 107, the
            // English maker and text 0, while m_iMgrLang still records 99.
            default:
                language = 107;
                pCurrentTTSPlayListMaker = ttsPlayListMaker_EN;
                ttsload = ttsTextMgr.loadText( 0 );
                break;
        }
        // Recorded even if the text load failed; ttsload is only logged and never stops the
        // switch.
        m_iMgrLang = lang;
        LogUtil.logTTS( new StringBuilder( String.valueOf( TAG ) ).append( " [setLanguageBYOM] ******* TTS :: Set Language ID = " ).append( language ).toString() );
        LogUtil.logTTS( new StringBuilder( String.valueOf( TAG ) ).append( " [setLanguageBYOM] ******* TTS :: Text Resource load = " ).append( ttsload ).toString() );
        // The TMC language is updated only when the engine accepts the id and returns 0; on any
        // other result the text resources and maker have still changed.
        int nTtsSetResult = mTTSPlayer.setLanguege( language );
        if( nTtsSetResult == 0 )
        {
            LogUtil.logTTS( new StringBuilder( String.valueOf( TAG ) ).append( " [setLanguageBYOM] ******* TTS :: Set TMC Language = " ).append( lang ).toString() );
            EnNavCore2Activity.setTMCLanguage( lang );
        }
    }

    /**
     * The declared exceptions pass straight through from the player.
     */
    public void setVolume( int volume ) throws IllegalArgumentException, IllegalStateException
    {
        mTTSPlayer.setVolume( volume );
    }
    
    /**
     * Plays a short test prompt for the active language, throttled to one accepted request per
     * second. The time is read at entry, and only an accepted request moves lastTickPingReceived.
     */
    public void playTestSound()
    {
        long start = System.currentTimeMillis();
        int nLang = EnNavCore2Activity.getLanguageStatus();
        String szTestStr;

        // TARGET_APP 10 with Thai (code 32) gets the Thai wav markup. Apps outside the list 2, 3,
        // 12, 9 and 17 use text 87. Apps in that list get a wav file for the wav-only languages
        // and text 87 otherwise. replace swaps the "TTS" prefix in the file name for the language
        // prefix.
        if( Resource.TARGET_APP == 10 && nLang == 32 )
            szTestStr = "<play file=\"TTSF83.wav\"/>".replace( "TTS", "TH" );
        else if( Resource.TARGET_APP != 2 && Resource.TARGET_APP != 3 && Resource.TARGET_APP != 12
                && Resource.TARGET_APP != 9 && Resource.TARGET_APP != 17 )
            szTestStr = ttsTextMgr.getText( 87 );
        else
        {
            LogUtil.logMethod( "[playTestSound] getLanguageStatus() nLang == " + nLang );
            // wav-only languages play their own test prompt
            if( nLang == 25 )
                szTestStr = "<play file=\"TTSF83.wav\"/>".replace( "TTS", "BG" );
            else if( nLang == 21 )
                szTestStr = "<play file=\"TTSF83A.wav\"/>".replace( "TTS", "HR" );
            else if( nLang == 19 )
                szTestStr = "<play file=\"TTSF83.wav\"/>".replace( "TTS", "RO" );
            else if( nLang == 26 )
                szTestStr = "<play file=\"TTSF83.wav\"/>".replace( "TTS", "SL" );
            else if( nLang == 27 )
                szTestStr = "<play file=\"TTSF83.wav\"/>".replace( "TTS", "UK" );
            else
                szTestStr = ttsTextMgr.getText( 87 );
        }

        // A request 600 ms after the last accepted one is ignored; one 1200 ms later plays. stop()
        // cuts current speech, and playHCITTS speaks the string directly, bypassing both playlist
        // buffers.
        if( ( start - this.lastTickPingReceived ) > 1000 )
        {
            this.lastTickPingReceived = System.currentTimeMillis();
            stop();
            mTTSPlayer.playHCITTS( szTestStr );
        }
    }
}
