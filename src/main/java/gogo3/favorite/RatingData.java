/*
 * Pairs an image id with whether its check box is ticked.
 */
package gogo3.favorite;

// 수정사진 체크 박스 VO
public class RatingData {
    public boolean isCheck;
    public int imageID;

    public RatingData(int imageRsc,boolean isCheck) {
        this.imageID=imageRsc;
        this.isCheck=isCheck;
    }
}
