/*
 * One slide-menu entry; isbody makes SliderAdapter use its body layout rather than its header
 * layout.
 */
package gogo3.mapmenu;

public class SliderListItem {
    int imageID;
    int textID;
    boolean isbody;

    public SliderListItem(int imageID, int textID, boolean islist) {
        this.imageID = imageID;
        this.textID = textID;
        this.isbody = islist;
    }
}
