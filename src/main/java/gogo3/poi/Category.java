/*
 * One POI category: an icon id, display text and an optional all-text label; toString returns the
 * display text.
 */
package gogo3.poi;

public class Category {
    String textID;
    String allTextID;
    int imageID;

    public Category(int imageID, String text, String allText) {
        this.imageID = imageID;
        this.textID = text;
        this.allTextID = allText;

    }

    @Override
    public String toString() {
        return textID;
    }
    
}
