/*
 * Holds one voice clip's location in the sound data as three plain integers set once by the
 * constructor.
 */
package gogo3.sound;

/**
 * 음성 데이타
 *
 */
public class PlayList {
    /** 오프셋 */
    public int sdbOffset;
    /** 길이 */
    public int sdbLength;
    /** sdb 포지션 */
    public int sdbPos;

    /**
     * Arguments are stored in the same order as the fields are declared.
     */
    public PlayList(int dwOffset, int dwLength, int dwSdpPos) {
        sdbOffset = dwOffset;
        sdbLength = dwLength;
        sdbPos = dwSdpPos;
    }

    @Override
    public String toString() {
        return "PlayList [sdbOffset=" + sdbOffset + ", sdbLength=" + sdbLength + ", sdbPos=" + sdbPos + "]";
    }
}
