package gogo3.stub;

import java.nio.charset.StandardCharsets;
import java.util.List;

import com.util.StringUtil;

/**
 * Stands in for the native engine's custom labels (setCustomLabelData): the places the app marks on the map,
 * its favourites. They are kept in EngineMap.get().labels.
 */
public class EngineLabels {

	public static class Label {
		public int type, x, y;
		public String name;
	}

	/** count CUSTOMLABEL_INFO as StringUtil.CUSTOMLABEL_INFO_ARRAY2bytes writes them: type, point, name (512 bytes, UTF-16LE); (null, 0) clears. */
	public static void setCustomLabelData(byte[] data, int count) {
		List<Label> labels = EngineMap.get().labels;
		labels.clear();
		for (int i = 0; i < count; i++) {
			int off = 524 * i;
			Label l = new Label();
			l.type = StringUtil.bytesToInt(data, off);
			l.x = StringUtil.bytesToInt(data, off + 4);
			l.y = StringUtil.bytesToInt(data, off + 8);
			String name = new String(data, off + 12, 512, StandardCharsets.UTF_16LE);
			l.name = name.indexOf(0) < 0 ? name : name.substring(0, name.indexOf(0));
			labels.add(l);
		}
	}
}
