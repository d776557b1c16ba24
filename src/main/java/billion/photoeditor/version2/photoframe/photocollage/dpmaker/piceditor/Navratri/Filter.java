/*
 * Lets the user place a texture overlay on the image passed on from the Edit screen and blend the
 * two with a chosen Porter-Duff mode and opacity. It also adds sticker views and text images on
 * top, then saves the composed canvas as a JPEG. onCreate wires the views and captures the
 * starting image as originalBitmap. Every blend redraws from that bitmap and the current
 * overlayBitmap, so a new mode replaces the last one instead of stacking on it. One RecyclerView
 * serves both the overlay thumbnails and the sticker lists; overlay() and sticker() swap its
 * adapter and the tools shown beside it. Static fields expose the views, bitmaps, the selected
 * sticker and the running instance to other classes.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.FilterAdapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.FilterIdAdapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.sticker.StickerView;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text.tab;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.BitmapHelper;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.EditCallback;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.ImageHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * onCreate overwrites instance and the static views and bitmaps each time it runs, so they refer
 * to the newest screen of this kind.
 */
public class Filter extends android.support.v7.app.AppCompatActivity {

    /**
     * Shows the base image at first, and after each blend it shows the blended result instead.
     */
    public static ImageView frameView;
    /**
     * Live preview of the chosen overlay above frameView. Its alpha is the opacity that
     * blendBitmaps uses, and applyBlend hides it once a blend has been drawn into frameView.
     */
    public static ImageView overlayView;
    ImageView overlayIcon, stickerIcon, textIcon;
    /**
     * One horizontal list reused for overlay thumbnails and sticker thumbnails; whichever adapter
     * was set last decides what it shows.
     */
    public static RecyclerView overlayList;
    FilterAdapter overlayAdapter;
    FilterIdAdapter stickerAdapter;
    /**
     * Drawable ids of the current sticker category; each load method replaces it with a new list
     * object rather than filling the old one.
     */
    ArrayList stickerList;
    /**
     * Stickers on the canvas in the order they were added, except that onBringToFront moves an
     * entry to the end.
     */
    public static ArrayList<View> stickerViews;
    LinearLayout animalRow, celebrationRow, loveRow, textRow, stickerCategoryLayout;
    ImageView animalButton, celebrationButton, loveButton, textsButton;
    public static FrameLayout canvasLayout;
    /**
     * The one sticker in edit mode; null until the first sticker or text image is added.
     */
    public static StickerView selectedSticker;
    SeekBar opacitySeekBar;
    TextView opacityLabel;
    TextView overlayLabel, stickerLabel, textLabel;
    public static HorizontalScrollView overlayModeScroll;
    TextView overlayModeLabel, screenModeLabel, multiplyModeLabel, darkenModeLabel, lightenModeLabel, addModeLabel;
    /**
     * The unblended image captured in onCreate. Each blend starts from it, so changing mode or
     * opacity replaces the previous result instead of compounding it.
     */
    public static Bitmap originalBitmap;
    /**
     * Bitmap of the drawable currently in overlayView, re-read whenever the overlay image or the
     * opacity changes.
     */
    public static Bitmap overlayBitmap;
    public static Bitmap blendedBitmap;
    /**
     * Text image read in onActivityResult; this class never assigns it, so it must be set before
     * that callback runs.
     */
    public static Bitmap stickerBitmap;
    /**
     * Last blend mode chosen; it defaults to OVERLAY, which matches the label highlighted in
     * onCreate.
     */
    public PorterDuff.Mode blendMode = PorterDuff.Mode.OVERLAY;
    BitmapHelper bitmapHelper;
    /**
     * Set in onCreate; addSticker uses it as the context for new sticker views.
     */
    public static Filter instance;
    /**
     * Requested in onCreate; saveImage shows it only after a successful save, and only if it has
     * finished loading by then.
     */
    private InterstitialAd interstitialAd;

    /**
     * Twenty-one thumbnails in list order, indexed by the adapter position passed to
     * selectOverlay. Position 0 is special-cased there: the default ol image is shown instead of
     * this entry.
     */
    int[] overlayResIds = {
            R.drawable.none,
            R.drawable.overlay18,
            R.drawable.overlay19,
            R.drawable.overlay1,
            R.drawable.overlay12,
            R.drawable.overlay2,
            R.drawable.overlay15,
            R.drawable.overlay3,
            R.drawable.overlay4,
            R.drawable.overlay5,
            R.drawable.overlay6,
            R.drawable.overlay7,
            R.drawable.overlay8,
            R.drawable.overlay9,
            R.drawable.overlay10,
            R.drawable.overlay11,
            R.drawable.overlay13,
            R.drawable.overlay14,
            R.drawable.overlay16,
            R.drawable.overlay17,
            R.drawable.overlay20
    };

    /**
     * Takes the current sticker out of edit mode, and does nothing when no sticker has been added
     * yet; the canvas touch listener calls it.
     */
    EditCallback deselectCallback = new EditCallback() {
        @Override
        public void clearSelection() {
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // The ad is requested at start-up, and saveImage checks isLoaded before showing it.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        instance = this;
        frameView = (ImageView) findViewById(R.id.frame);
        overlayView = (ImageView) findViewById(R.id.over_img);
        overlayView.setImageResource(R.drawable.ol);
        frameView.setImageBitmap(Edit.editedBitmap);
        canvasLayout = (FrameLayout) findViewById(R.id.canvas);
        overlayList = (RecyclerView) findViewById(R.id.rv_overlay);
        overlayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayAdapter = new FilterAdapter(this, overlayResIds);
        stickerList = new ArrayList();
        overlayIcon = (ImageView) findViewById(R.id.iiv_overlay);
        stickerIcon = (ImageView) findViewById(R.id.iiv_sticker);
        textIcon = (ImageView) findViewById(R.id.iiv_text);
        overlayLabel = (TextView) findViewById(R.id.ttv_overlay);
        stickerLabel = (TextView) findViewById(R.id.ttv_sticker);
        textLabel = (TextView) findViewById(R.id.ttv_text);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacity);
        stickerViews = new ArrayList<View>();
        opacityLabel = (TextView) findViewById(R.id.tvopacity);
        TextView titleView = ((TextView) findViewById(R.id.title));
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/f2.ttf");
        titleView.setTypeface(titleFont);
        bitmapHelper = new BitmapHelper();
        // A touch anywhere on the canvas clears the sticker selection before any other handling.
        canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                deselectCallback.clearSelection();
                // Returning false leaves the event unconsumed, so the layout's own touch handling
                // still runs.
                return false;
            }
        });
        animalButton = (ImageView) findViewById(R.id.ivs_animal);
        celebrationButton = (ImageView) findViewById(R.id.ivs_celebration);
        loveButton = (ImageView) findViewById(R.id.ivs_love);
        textsButton = (ImageView) findViewById(R.id.ivs_texts);
        stickerCategoryLayout = (LinearLayout) findViewById(R.id.hrstickercat);
        overlayModeScroll = (HorizontalScrollView) findViewById(R.id.hroverlaymode);
        overlayModeLabel = (TextView) findViewById(R.id.tvOVERLAY);
        screenModeLabel = (TextView) findViewById(R.id.tvSCREEN);
        multiplyModeLabel = (TextView) findViewById(R.id.tvMULTIPLY);
        darkenModeLabel = (TextView) findViewById(R.id.tvDARKEN);
        lightenModeLabel = (TextView) findViewById(R.id.tvLIGHTEN);
        addModeLabel = (TextView) findViewById(R.id.tvADD);
        // Both listener groups are attached before the default tab and mode are highlighted below.
        setupModeListeners();
        setupCategoryListeners();
        // Captured once, before any blend has replaced frameView's image, so it holds the
        // unmodified edited image.
        originalBitmap = ((BitmapDrawable) frameView.getDrawable()).getBitmap();
        resetModeColors();
        overlayModeLabel.setTextColor(getResources().getColor(R.color.custom_main));
        overlayBitmap = ((BitmapDrawable) overlayView.getDrawable()).getBitmap();
        animalRow = (LinearLayout) findViewById(R.id.sl1);
        celebrationRow = (LinearLayout) findViewById(R.id.sl2);
        loveRow = (LinearLayout) findViewById(R.id.sl3);
        textRow = (LinearLayout) findViewById(R.id.sl4);
        // Opens on the overlay tool: its tab is highlighted and the overlay list, mode row and
        // opacity slider are shown.
        resetOverlayTabColors();
        overlayIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        overlayLabel.setTextColor(getResources().getColor(R.color.custom_main));
        overlayList.setAdapter(overlayAdapter);
        overlayList.setVisibility(View.VISIBLE);
        overlayModeScroll.setVisibility(View.VISIBLE);
        opacitySeekBar.setVisibility(View.VISIBLE);
        opacityLabel.setVisibility(View.VISIBLE);
        // With max 10, each step is one tenth of full opacity.
        opacitySeekBar.setMax(10);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Progress 10 gives alpha 1.0f, which blendBitmaps turns into paint alpha 255;
                // progress 0 makes the preview invisible and the blended overlay contribute
                // nothing.
                overlayView.setAlpha(progress * 0.1f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                // Re-reads the bitmap so a later blend uses the drawable now in the overlay view.
                overlayBitmap = ((BitmapDrawable) overlayView.getDrawable()).getBitmap();
                // Once a blend has hidden the overlay view, the new opacity shows only by blending
                // again.
                if (overlayView.getVisibility() == View.GONE) {
                    applyBlend(blendMode, originalBitmap, overlayBitmap);
                }
            }
        });
    }

    /**
     * Creates a sticker view from a drawable id, adds it over the canvas and makes it the selected
     * sticker. The listener callbacks close over this sticker.
     */
    public void addSticker(Integer resId) {
        final StickerView sticker = new StickerView(instance);
        sticker.setImageResource(resId);
        FrameLayout.LayoutParams stickerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        canvasLayout.addView(sticker, stickerLayoutParams);
        // Recorded in stickerViews so that onBringToFront can reorder it.
        stickerViews.add(sticker);
        // The new sticker becomes the only one in edit mode.
        selectSticker(sticker);
        sticker.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDelete() {

                // Removed from both the list and the layout, so later captures no longer include
                // it.
                stickerViews.remove(sticker);
                canvasLayout.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView sticker) {
                // This relies on selectedSticker being non-null, which holds because creating this
                // sticker already selected it.
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);

            }

            @Override
            public void onBringToFront(StickerView sticker) {
                // This callback reorders stickerViews only. For example, with the list [A, B, C],
                // bringing A forward removes index 0, leaving [B, C], then appends it, giving [B,
                // C, A]. When the sticker is already last, the early return skips the move.
                final int position = stickerViews.indexOf(sticker);
                if (position == stickerViews.size() - 1) {
                    return;
                }
                final StickerView previous = (StickerView) stickerViews.remove(position);
                stickerViews.add(stickerViews.size(), previous);
            }
        });
    }

    /**
     * Click handler for the back button in the layout; it behaves like the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Goes back by starting Edit anew and finishing this screen, with a slide animation.
        startActivity(new Intent(Filter.this, Edit.class));
        finish();
        overridePendingTransition(R.anim.s1, R.anim.s2);
    }

    public void done(View view) {
        // Confirmation dialog shown before saving; the canvas is captured only if the user
        // confirms.
        final Dialog dialog = new Dialog(Filter.this, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.custom_dialog);

        TextView y_txt = (TextView) dialog.findViewById(R.id.y_exit);
        TextView n_txt = (TextView) dialog.findViewById(R.id.n_exit);
        // The banner in the dialog loads on each open, and its listener only logs a successful
        // load.
        AdView adView = (AdView) dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG","Banner Loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        y_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (selectedSticker != null) {
                    // The selection is cleared first so the sticker is drawn out of edit mode in
                    // the capture.
                    selectedSticker.setInEdit(false);
                }
                // The capture is kept in the shared ImageHolder field as well as being written to
                // disk.
                ImageHolder.resultBitmap = captureLayout(canvasLayout);
                saveImage(ImageHolder.resultBitmap);
            }
        });

        n_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Draws the layout and all its children, stickers included, into a new ARGB_8888 bitmap of the
     * layout's current size. The layout must already have been laid out: a zero width or height
     * makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap captureLayout(FrameLayout v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Switches to the overlay tool. The list goes back to the overlay adapter, and the mode row
     * and opacity controls return.
     */
    public void overlay(View view) {
        resetOverlayTabColors();
        overlayIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        overlayLabel.setTextColor(getResources().getColor(R.color.custom_main));
        opacityLabel.setVisibility(View.VISIBLE);
        stickerCategoryLayout.setVisibility(View.GONE);
        overlayList.setAdapter(overlayAdapter);
        overlayList.setVisibility(View.VISIBLE);
        overlayModeScroll.setVisibility(View.VISIBLE);
        opacitySeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the sticker tool. The opacity controls are hidden, the category row is shown,
     * the animal category is selected by default, and the shared list gets a sticker adapter.
     */
    public void sticker(View view) {
        opacityLabel.setVisibility(View.INVISIBLE);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        resetOverlayTabColors();
        stickerIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        stickerLabel.setTextColor(getResources().getColor(R.color.custom_main));
        stickerCategoryLayout.setVisibility(View.VISIBLE);
        overlayList.setVisibility(View.VISIBLE);
        overlayModeScroll.setVisibility(View.GONE);
        resetCategoryIcons();
        animalRow.setBackgroundResource(R.drawable.stickrbtn);
        stickerList.clear();
        // loadAnimalStickers builds a new list, so the clear on the line above acts on the old
        // list object.
        loadAnimalStickers();
        updateStickerAdapter();
    }

    /**
     * Hides every tool row and opens the text screen. Request code 111 is what onActivityResult
     * checks before adding the returned text image.
     */
    public void text(View view) {
        opacityLabel.setVisibility(View.INVISIBLE);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        resetOverlayTabColors();
        textIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        textLabel.setTextColor(getResources().getColor(R.color.custom_main));
        stickerCategoryLayout.setVisibility(View.GONE);
        overlayList.setVisibility(View.GONE);
        overlayModeScroll.setVisibility(View.GONE);
        startActivityForResult(new Intent(this, tab.class), 111);
    }

    /**
     * Called with an adapter position, which indexes overlayResIds.
     */
    public void selectOverlay(int position) {
        // Position 0 restores the default ol overlay, resets the mode to OVERLAY and blends at
        // once.
        if (position == 0) {
            overlayView.setImageResource(R.drawable.ol);
            overlayBitmap = ((BitmapDrawable) overlayView.getDrawable()).getBitmap();
            blendMode = PorterDuff.Mode.OVERLAY;
            applyBlend(blendMode, originalBitmap, overlayBitmap);
        } else {
            // Other positions only change the preview image. Once a blend has hidden overlayView,
            // the new choice appears only after a mode label is tapped or the slider is released.
            overlayView.setImageResource(overlayResIds[position]);
        }
        // Re-read after both branches, so overlayBitmap matches whatever drawable overlayView now
        // holds.
        overlayBitmap = ((BitmapDrawable) overlayView.getDrawable()).getBitmap();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result with request code 111 adds a text sticker; cancelling the text
        // screen adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // The image comes from the static stickerBitmap, not from the result Intent, and
                // is passed through bitmapHelper before it is used.
                bitmapHelper.prepare(stickerBitmap);
                // Builds the text sticker the same way addSticker does, except that it is given a
                // bitmap instead of a drawable id.
                final StickerView sticker = new StickerView(this);
                sticker.setBitmap(stickerBitmap);
                FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                canvasLayout.addView(sticker, stickerParams);
                stickerViews.add(sticker);
                selectSticker(sticker);
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {
                        stickerViews.remove(sticker);
                        canvasLayout.removeView(sticker);
                    }

                    @Override
                    public void onSelect(StickerView sticker) {
                        selectedSticker.setInEdit(false);
                        selectedSticker = sticker;
                        selectedSticker.setInEdit(true);
                    }

                    @Override
                    public void onBringToFront(StickerView sticker) {
                        // Moves this sticker to the end of stickerViews unless it is already last,
                        // just as in addSticker.
                        final int position = stickerViews.indexOf(sticker);
                        if (position == stickerViews.size() - 1) {
                            return;
                        }
                        final StickerView previous = (StickerView) stickerViews.remove(position);
                        stickerViews.add(stickerViews.size(), previous);
                    }
                });
            }
        }
    }

    /**
     * Keeps at most one sticker in edit mode: the previous one is switched off before the given
     * one is switched on.
     */
    private void selectSticker(StickerView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Each of the six mode labels follows the same steps: store the mode, blend from
     * originalBitmap, grey out all labels, then highlight the tapped one.
     */
    private void setupModeListeners() {
        overlayModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blendMode = PorterDuff.Mode.OVERLAY;
                applyBlend(blendMode, originalBitmap, overlayBitmap);
                resetModeColors();
                overlayModeLabel.setTextColor(getResources().getColor(R.color.custom_main));
            }
        });
        screenModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blendMode = PorterDuff.Mode.SCREEN;
                applyBlend(blendMode, originalBitmap, overlayBitmap);
                resetModeColors();
                screenModeLabel.setTextColor(getResources().getColor(R.color.custom_main));
            }
        });
        multiplyModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blendMode = PorterDuff.Mode.MULTIPLY;
                applyBlend(blendMode, originalBitmap, overlayBitmap);
                resetModeColors();
                multiplyModeLabel.setTextColor(getResources().getColor(R.color.custom_main));
            }
        });
        darkenModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blendMode = PorterDuff.Mode.DARKEN;
                applyBlend(blendMode, originalBitmap, overlayBitmap);
                resetModeColors();
                darkenModeLabel.setTextColor(getResources().getColor(R.color.custom_main));
            }
        });
        lightenModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blendMode = PorterDuff.Mode.LIGHTEN;
                applyBlend(blendMode, originalBitmap, overlayBitmap);
                resetModeColors();
                lightenModeLabel.setTextColor(getResources().getColor(R.color.custom_main));
            }
        });
        addModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blendMode = PorterDuff.Mode.ADD;
                applyBlend(blendMode, originalBitmap, overlayBitmap);
                resetModeColors();
                addModeLabel.setTextColor(getResources().getColor(R.color.custom_main));
            }
        });
    }

    /**
     * Scales the overlay to exactly the original's size before blending. For example, a 720x720
     * overlay on a 1080x1350 image becomes 1080x1350, so it covers the whole image. The parameters
     * shadow the static fields, so this reassignment leaves the field overlayBitmap unchanged.
     */
    private void applyBlend(PorterDuff.Mode mode, Bitmap originalBitmap, Bitmap overlayBitmap) {
        // With filtering off, the scale uses nearest-neighbour sampling.
        overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
        blendedBitmap = blendBitmaps(originalBitmap, overlayBitmap, mode);
        frameView.setImageBitmap(blendedBitmap);
        // The overlay is now baked into frameView, so the live preview is hidden; otherwise the
        // overlay would show on top a second time.
        overlayView.setVisibility(View.GONE);
    }

    /**
     * Draws the base image unmodified, then draws the overlay over it with the chosen Porter-Duff
     * mode, at the opacity the slider gave the overlay view. The output is as wide and as tall as
     * the larger of the two inputs, with both images anchored at the top-left corner.
     */
    private Bitmap blendBitmaps(Bitmap originalBitmap, Bitmap overlayBitmap, PorterDuff.Mode mode) {
        // After applyBlend's scaling both inputs have the same size, so the maximum is just the
        // original's width and height.
        int width, height;
        int width1 = originalBitmap.getWidth();
        int width2 = overlayBitmap.getWidth();
        width = (width1 >= width2) ? width1 : width2;
        int height1 = originalBitmap.getHeight();
        int height2 = overlayBitmap.getHeight();
        height = (height1 >= height2) ? height1 : height2;
        // getConfig can return null for bitmaps whose format has no public Config value, and
        // ARGB_8888 is used then.
        Bitmap.Config config = originalBitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(outputBitmap);
        // A null paint copies the base image as it is, so only the overlay pass uses the blend
        // mode.
        canvas.drawBitmap(originalBitmap, 0f, 0f, null);
        Paint overlayPaint = new Paint();
        overlayPaint.setXfermode(new PorterDuffXfermode(mode));
        // Converts the view alpha from 0..1 to a paint alpha from 0 to 255.
        overlayPaint.setAlpha(Math.round(overlayView.getAlpha() * 255));
        canvas.drawBitmap(overlayBitmap, 0f, 0f, overlayPaint);
        return outputBitmap;
    }

    /**
     * Greys out all six mode labels; callers then highlight the active one.
     */
    private void resetModeColors() {
        int offColor = getResources().getColor(R.color.offback);
        overlayModeLabel.setTextColor(offColor);
        screenModeLabel.setTextColor(offColor);
        multiplyModeLabel.setTextColor(offColor);
        darkenModeLabel.setTextColor(offColor);
        lightenModeLabel.setTextColor(offColor);
        addModeLabel.setTextColor(offColor);
    }

    /**
     * Greys out the three tool tabs; callers then tint the chosen tab with the main color.
     */
    private void resetOverlayTabColors() {
        int nonSelectedColor = getResources().getColor(R.color.textselectednon);
        overlayIcon.setColorFilter(nonSelectedColor);
        stickerIcon.setColorFilter(nonSelectedColor);
        textIcon.setColorFilter(nonSelectedColor);
        overlayLabel.setTextColor(nonSelectedColor);
        stickerLabel.setTextColor(nonSelectedColor);
        textLabel.setTextColor(nonSelectedColor);
    }

    /**
     * Thirteen animal sticker ids.
     */
    public void loadAnimalStickers() {
        stickerList = new ArrayList();
        stickerList.add(R.drawable.s1);
        stickerList.add(R.drawable.s2);
        stickerList.add(R.drawable.s3);
        stickerList.add(R.drawable.s4);
        stickerList.add(R.drawable.s5);
        stickerList.add(R.drawable.s6);
        stickerList.add(R.drawable.s7);
        stickerList.add(R.drawable.s8);
        stickerList.add(R.drawable.s9);
        stickerList.add(R.drawable.s10);
        stickerList.add(R.drawable.s11);
        stickerList.add(R.drawable.s12);
        stickerList.add(R.drawable.s13);
    }

    /**
     * Eleven ids, several of them shared with other categories; s9 appears twice.
     */
    public void loadCelebrationStickers() {
        stickerList = new ArrayList();
        stickerList.add(R.drawable.appsticker7);
        stickerList.add(R.drawable.sticker_5);
        stickerList.add(R.drawable.s13);
        stickerList.add(R.drawable.sticker_6);
        stickerList.add(R.drawable.love_10);
        stickerList.add(R.drawable.appsticker5);
        stickerList.add(R.drawable.love_15);
        stickerList.add(R.drawable.s9);
        stickerList.add(R.drawable.love_18);
        stickerList.add(R.drawable.love_20);
        stickerList.add(R.drawable.s9);
    }

    /**
     * Twenty love sticker ids, love_1 to love_20 in order.
     */
    public void loadLoveStickers() {
        stickerList = new ArrayList();
        stickerList.add(R.drawable.love_1);
        stickerList.add(R.drawable.love_2);
        stickerList.add(R.drawable.love_3);
        stickerList.add(R.drawable.love_4);
        stickerList.add(R.drawable.love_5);
        stickerList.add(R.drawable.love_6);
        stickerList.add(R.drawable.love_7);
        stickerList.add(R.drawable.love_8);
        stickerList.add(R.drawable.love_9);
        stickerList.add(R.drawable.love_10);
        stickerList.add(R.drawable.love_11);
        stickerList.add(R.drawable.love_12);
        stickerList.add(R.drawable.love_13);
        stickerList.add(R.drawable.love_14);
        stickerList.add(R.drawable.love_15);
        stickerList.add(R.drawable.love_16);
        stickerList.add(R.drawable.love_17);
        stickerList.add(R.drawable.love_18);
        stickerList.add(R.drawable.love_19);
        stickerList.add(R.drawable.love_20);
    }

    /**
     * Twelve text sticker ids.
     */
    public void loadTextStickers() {
        stickerList = new ArrayList();
        stickerList.add(R.drawable.sticker_1);
        stickerList.add(R.drawable.sticker_2);
        stickerList.add(R.drawable.sticker_3);
        stickerList.add(R.drawable.sticker_4);
        stickerList.add(R.drawable.sticker_5);
        stickerList.add(R.drawable.sticker_6);
        stickerList.add(R.drawable.sticker_7);
        stickerList.add(R.drawable.sticker_8);
        stickerList.add(R.drawable.sticker_9);
        stickerList.add(R.drawable.sticker_10);
        stickerList.add(R.drawable.sticker_12);
        stickerList.add(R.drawable.sticker_13);
    }

    /**
     * Each category button resets all category rows, marks its own row, loads its ids and rebuilds
     * the sticker adapter.
     */
    private void setupCategoryListeners() {
        animalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCategoryIcons();
                animalRow.setBackgroundResource(R.drawable.stickrbtn);
                stickerList.clear();
                loadAnimalStickers();
                updateStickerAdapter();
            }
        });
        celebrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCategoryIcons();
                celebrationRow.setBackgroundResource(R.drawable.stickrbtn);
                stickerList.clear();
                loadCelebrationStickers();
                updateStickerAdapter();
            }
        });
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCategoryIcons();
                loveRow.setBackgroundResource(R.drawable.stickrbtn);
                stickerList.clear();
                loadLoveStickers();
                updateStickerAdapter();
            }
        });
        textsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCategoryIcons();
                textRow.setBackgroundResource(R.drawable.stickrbtn);
                stickerList.clear();
                loadTextStickers();
                updateStickerAdapter();
            }
        });
    }

    /**
     * A new adapter is needed on every call because the load methods replace stickerList with a
     * new object, which an old adapter would not see.
     */
    private void updateStickerAdapter() {
        stickerAdapter = new FilterIdAdapter(this, stickerList);
        overlayList.setAdapter(stickerAdapter);
    }

    /**
     * Puts every category button back to its fixed icon and every row back to a white background.
     * The caller then gives the chosen row the stickrbtn background.
     */
    private void resetCategoryIcons() {
        animalButton.setImageResource(R.drawable.s6);
        celebrationButton.setImageResource(R.drawable.sticker_1);
        loveButton.setImageResource(R.drawable.love_1);
        textsButton.setImageResource(R.drawable.sticker_2);
        // A fully transparent tint leaves no visible change on the category icons.
        animalButton.setColorFilter(Color.TRANSPARENT);
        celebrationButton.setColorFilter(Color.TRANSPARENT);
        loveButton.setColorFilter(Color.TRANSPARENT);
        textsButton.setColorFilter(Color.TRANSPARENT);
        animalRow.setBackgroundColor(Color.parseColor("#ffffff"));
        celebrationRow.setBackgroundColor(Color.parseColor("#ffffff"));
        loveRow.setBackgroundColor(Color.parseColor("#ffffff"));
        textRow.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Writes the bitmap as a JPEG under a folder named after the app on external storage, then
     * opens the Result screen. A media scan then makes the file visible to other apps.
     */
    private void saveImage(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            // mkdir creates only this one level, and its result is not checked. If the folder is
            // missing, opening the stream below throws, and the catch handles it.
            folder.mkdir();
        }
        // The name has one-second resolution, so two saves within the same second get the same
        // name, and the second write replaces the first file.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File file = new File(folder, name);

        try (FileOutputStream outputStream = new FileOutputStream(new File(String.valueOf(file)))) {
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha channel, so
            // transparency in the capture is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(this, name + " Saved Successfully", Toast.LENGTH_SHORT).show();

            // The Result screen receives the saved file's absolute path in the "path" extra.
            startActivity(new Intent(Filter.this, Result.class).putExtra("path", String.valueOf(file)));
            overridePendingTransition(R.anim.slideleft1, R.anim.slideleft);
            finish();
            // The interstitial is shown after this screen has been asked to finish, and only if it
            // has already loaded.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Saving failed, so the user is told and no scan runs.
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        // This runs only after a successful save. The scan registers the file with the media
        // store, and its callback only logs the path and the resulting URI.
        MediaScannerConnection.scanFile(this, new String[]{
                file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }
}
