/*
 * Holds the decoded fields of one hybrid protocol message header as plain public ints, each
 * matching a 4-byte size constant in HybridResources, and prints them all for logging.
 */
package gogo3.hybrid;

public class HybridHeader
{
	public static final int HEADER_SIZE = HybridResources.HEADER_ALL_SIZE;
	 
    public int dwProtocolVer;
    public int dwTotalSize;
    public int dwDataType;
    public int dwTargetLocalization;
    public int dwArchivedSize;
    public int dwClientID;
    public int dwReserved;
 

	@Override
	public String toString() {
		return "TransferHeader [dwProtocolVer=" + dwProtocolVer + ", dwTotalSize=" + dwTotalSize + ", dwDataType="
				+ dwDataType + ", dwTargetLocalization=" + dwTargetLocalization + ", dwArchivedSize = " + dwArchivedSize 
				+ ", dwClientID = " + dwClientID + ", dwReserved = " + dwReserved+ "]";
	}
 
}
