/*
 * Callback that receives a count, compressed and total sizes, and a sequence total, and returns an
 * int.
 */
package gogo3.ennavcore2;

public interface ProgressCallback {
	public int onProgressUpdate(int count, int totalCompSize, int totalSize, int totalSequence);

}
