package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

/**
 * Called when the canvas is touched, to drop the selected sticker's edit state.
 */
public interface EditCallback {
    /**
     * No argument is passed, so the implementer has to track which sticker is selected.
     */
    void clearSelection();
}
