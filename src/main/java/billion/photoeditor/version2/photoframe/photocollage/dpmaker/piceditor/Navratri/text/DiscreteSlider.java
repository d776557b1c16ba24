package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A slider with ten positions, 0 to 9, that reports each new position to its listener.
 */
public class DiscreteSlider extends FrameLayout {

    private OnDiscreteSliderChangeListener listener;

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A SeekBar starts at progress 0.
        SeekBar seekBar = new SeekBar(context);
        // Set before the listener is attached, so no position is reported for the initial range.
        seekBar.setMax(9);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for every change, by the user or by code, so the listener must be set
                // before the progress can change.
                listener.onPositionChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(seekBar);
    }

    public void setOnDiscreteSliderChangeListener(OnDiscreteSliderChangeListener listener) {
        this.listener = listener;
    }

    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }
}
