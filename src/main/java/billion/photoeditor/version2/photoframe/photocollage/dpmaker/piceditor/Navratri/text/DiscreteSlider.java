package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// SKELETON, replaced by issue 7.
public class DiscreteSlider extends FrameLayout {
    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDiscreteSliderChangeListener(OnDiscreteSliderChangeListener listener) {
    }

    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }
}
