// Stand-in for the PowerTTS speech engine (kr.co.hcilab.powertts.PowerTTS_Java): it takes the text and
// settings, speaks nothing, and returns when done as the engine's blocking calls do. PTTS_TextToFile writes
// a silent WAV (16-bit mono PCM at the rate given, 80 ms per character of text).
package kr.co.hcilab.powertts;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PowerTTS_Java {
	// Test hook: the last text given to PTTS_PlayTTS or PTTS_TextToFile.
	public static volatile String lastText = null;
	// Test hook: every text given to PTTS_PlayTTS (spoken aloud), in order.
	public static final List<String> spoken = Collections.synchronizedList(new ArrayList<String>());

	public PowerTTS_Java() {
	}

	public void PTTS_SetOemKey(String key) {
	}

	public int PTTS_Initialize(String sysDir) {
		return 0;
	}

	public void PTTS_UnInitialize() {
	}

	public int PTTS_LoadEngine(int lang, int speaker, String dbDir, int flag) {
		return 0;
	}

	public void PTTS_UnLoadEngine(int lang) {
	}

	public void PTTS_SetReadingBracket(int mode) {
	}

	public void PTTS_SetVolume(int volume) {
	}

	public void PTTS_PlayTTS(String text, String tag, int lang, int speaker, int audioStream) {
		lastText = text;
		spoken.add(text);
	}

	public void PTTS_StopTTS() {
	}

	public int PTTS_TextToFile(int lang, int speaker, int format, int encoding, int sampleRate, String text, String wavPath, String tag, String extra) {
		lastText = text;
		int dataSize = (int) ((long) sampleRate * 80 * text.length() / 1000) * 2;
		ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
		wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
		wav.putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
		wav.put("data".getBytes()).putInt(dataSize);
		try {
			FileOutputStream out = new FileOutputStream(wavPath);
			out.write(wav.array());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
}
