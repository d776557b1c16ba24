/*
 * Each constant carries two Android resource ids, set once by the constructor and read back
 * through the two getters.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

/**
 * The walkthrough pages, in pager order, each with its layout and title.
 */
public enum VideoPage {
    /**
     * Arguments go title id first, then layout id, in the constructor's order; swapping them would
     * pass a string id where a layout is expected.
     */
    PICK(R.string.slide1_title, R.layout.welcome_slide1),
    EDIT(R.string.slide2_title, R.layout.welcome_slide2),
    SAVE(R.string.slide3_title, R.layout.welcome_slide4);

    private int titleResId;
    private int layoutResId;

    VideoPage(int titleResId, int layoutResId) {
        this.titleResId = titleResId;
        this.layoutResId = layoutResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
