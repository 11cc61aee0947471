package gogo3.stub;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stands in for the device's loudspeaker behind android.media.MediaPlayer (Robolectric's ShadowMediaPlayer), for
 * the recorded voice: SoundPlayer plays a clip of the .sdb file as setDataSource(fd, offset, length); each clip
 * plays CLIP_MS. The clips of stubs/data/voice/*.sdb are the words they stand for, a line each, so what the
 * speaker plays is kept as those words, in order, in {@link #heard}. Robolectric forgets this with each test:
 * a test calls start().
 */
public class Speaker {

	public static final int CLIP_MS = 400;
	public static final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

	public static void start() {
		heard.clear();
		DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
			public String toString(FileDescriptor fd, long offset) {
				heard.add(clip(fd, offset));
				return "sdb clip at " + offset;
			}
		});
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0);
			}
		});
	}

	/** The clip's line, read at its offset without moving the app's stream. */
	private static String clip(FileDescriptor fd, long offset) {
		ByteBuffer b = ByteBuffer.allocate(64);
		try {
			new FileInputStream(fd).getChannel().read(b, offset);
		} catch (IOException e) {
			return "?";
		}
		String s = new String(b.array(), 0, b.position(), StandardCharsets.US_ASCII);
		return s.substring(0, Math.max(0, s.indexOf('\n')));
	}
}
