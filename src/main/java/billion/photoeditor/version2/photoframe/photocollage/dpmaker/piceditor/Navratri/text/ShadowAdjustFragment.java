/*
 * Fragment for choosing a text shadow: a Gallery of swatches from ShadowColors.colors sets the
 * shadow color and a DiscreteSlider sets a preset offset. Both controls write into shared state,
 * selectedPosition for color and shadowDx and shadowDy for offset, and apply a shadow of radius
 * 1.3 to tab.textView, so each control reuses the other's last value. A local preview line shows
 * the same offset in white.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

public class ShadowAdjustFragment extends Fragment {


    Gallery gallery;
    ColorStyleAdapter colorAdapter;
    TextView previewText;
    DiscreteSlider slider;
    /**
     * Current shadow offsets in pixels; both start at 0 until the slider moves.
     */
    float shadowDx, shadowDy;
    /**
     * Static, so the chosen color index outlives any one instance of this fragment; it starts at
     * 0, so updateShadow uses the first color before any tap.
     */
    public static int selectedPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_adjust, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        colorAdapter = new ColorStyleAdapter(getContext(), ShadowColors.colors);
        slider = (DiscreteSlider) view.findViewById(R.id.discreteSlider);

        gallery = (Gallery) view.findViewById(R.id.recyclerViewTxtShadow);
        gallery.setAdapter(colorAdapter);
        gallery.setSpacing(5);
        gallery.setUnselectedAlpha(0.8f);

        previewText = (TextView) view.findViewById(R.id.exampletext);
        previewText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font9.otf"));

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // Applies the new color with the current offsets at once, without waiting for a
                // slider move; the preview text is not touched here.
                tab.textView.setShadowLayer(1.3f, shadowDx, shadowDy, Color.parseColor(ShadowColors.colors[position]));
                // Moves the gallery border to the tapped swatch.
                colorAdapter.setSelected(position);

            }
        });

        gallery.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

        // Each slider step selects a preset shadow offset
        slider.setOnDiscreteSliderChangeListener(new DiscreteSlider.OnDiscreteSliderChangeListener() {
            @Override
            public void onPositionChanged(int value) {
                // Example: value 2 gives dx 2 and dy -2, a shadow to the right and above; values
                // outside 0 to 9 keep the last offsets but still reapply them.
                if (value == 0) {
                    shadowDx = 0.0f;
                    shadowDy = 0.0f;
                } else if (value == 1) {

                    shadowDx = 1.0f;
                    shadowDy = 1.0f;


                } else if (value == 2) {

                    shadowDx = 2.0f;
                    shadowDy = -2.0f;
                } else if (value == 3) {

                    shadowDx = 3.0f;
                    shadowDy = -2.0f;
                } else if (value == 4) {

                    shadowDx = 4.0f;
                    shadowDy = 4.0f;
                } else if (value == 5) {
                    shadowDx = 0.0f;
                    shadowDy = 4.0f;
                } else if (value == 6) {
                    shadowDx = -2.0f;
                    shadowDy = 4.0f;
                } else if (value == 7) {

                    shadowDx = -4.0f;
                    shadowDy = 4.0f;
                } else if (value == 8) {

                    shadowDx = -4.0f;
                    shadowDy = 3.0f;
                } else if (value == 9) {

                    shadowDx = -4.0f;
                    shadowDy = 2.0f;
                }

                updateShadow();

            }
        });

    }

    private void updateShadow() {
        // The color comes from the last tapped swatch, while the preview always uses white, so
        // only the offset is previewed.
        tab.textView.setShadowLayer(1.3f, shadowDx, shadowDy, Color.parseColor(ShadowColors.colors[selectedPosition]));
        previewText.setShadowLayer(1.3f, shadowDx, shadowDy, Color.parseColor("#ffffff"));
    }

}
