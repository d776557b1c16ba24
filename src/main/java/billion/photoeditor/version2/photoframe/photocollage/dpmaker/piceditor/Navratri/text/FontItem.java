/*
 * Holds the asset-relative path of one font file; fontPath stays null until setFontPath is called.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

public class FontItem {

    private String fontPath;


    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }
}
