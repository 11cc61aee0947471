package gogo3.sound;

/** The Indian voice (35): the WAV phrases of TTSWavPlayListMaker_TH, with the same WAV engine (language 106). */
public class TTSWavPlayListMaker_IN extends TTSWavPlayListMaker_TH
{
	protected TTSWavPlayListMaker_IN(TTSMgr ttsmgr) {
		super(ttsmgr);
	}
}
