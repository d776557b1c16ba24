/*
 * Runs a photo-erase screen. Once the main container has been laid out, it loads the shared
 * Edit.editBitmap, scaled to fit, into a DrawingView placed above a second DrawingView that shows
 * the same picture tinted green. The zoom, manual, auto and restore tools each recolor the
 * toolbar, switch the drawing view's mode and erase flag, and slide in their seek-bar panel; zoom
 * instead gives touches on the container to a MultiTouchListener. The seek bars feed radius,
 * threshold and offset into the drawing view. Save writes the view's final bitmap back to
 * Edit.editBitmap and returns RESULT_OK, while undo and redo run on the UI thread behind a short
 * blocking progress dialog.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Edit;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.MyTouch.MultiTouchListener;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.BitmapUtils;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.DrawingView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class EraseActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    /**
     * Option panels: offsetLayout is shown by the manual and restore tools, thresholdLayout by the
     * auto tool, and hideOptionLayouts hides both before any tool shows its own.
     */
    private LinearLayout offsetLayout, thresholdLayout;

    /**
     * offsetSeekBar serves manual and restore, and offsetSeekBar1 serves auto. Both share one
     * OffsetSeekListener, so either bar writes the same offset on drawingView.
     */
    private SeekBar radiusSeekBar, thresholdSeekBar, offsetSeekBar, offsetSeekBar1;


    private ImageView backButton, saveButton, undoButton, redoButton, manualImage, autoImage, zoomImage, restoreImage;

    /**
     * Stays null until setupImage runs from the posted loader, so the seek-bar listeners and click
     * handlers only work after that first layout pass.
     */
    public DrawingView drawingView;

    private RelativeLayout mainRel;

    /**
     * Green-tinted copy of the image stacked beneath drawingView. Only the restore tool makes it
     * visible; every other path sets it to GONE.
     */
    private DrawingView overlayView;


    private InterstitialAd interstitialAd;

    private TextView manualLabel, autoLabel, zoomLabel, restoreLabel;

    public LinearLayout zoomLayout, restoreLayout, autoLayout, manualLayout;
    /**
     * Bottom tool panel that each erase or restore tool slides up from 200 px below its resting
     * place.
     */
    private FrameLayout bootLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_erase);
        initViews();
    }

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);

        zoomLayout = (LinearLayout) findViewById(R.id.iv_Zoom);
        zoomLayout.setOnClickListener(this);

        restoreLayout = (LinearLayout) findViewById(R.id.iv_Restore);
        restoreLayout.setOnClickListener(this);

        autoLayout = (LinearLayout) findViewById(R.id.iv_Auto);
        autoLayout.setOnClickListener(this);

        manualLayout = (LinearLayout) findViewById(R.id.iv_Manual);
        manualLayout.setOnClickListener(this);

        redoButton = (ImageView) findViewById(R.id.iv_Redo);
        redoButton.setOnClickListener(this);

        undoButton = (ImageView) findViewById(R.id.iv_Undo);
        undoButton.setOnClickListener(this);

        offsetLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        thresholdLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        offsetSeekBar1 = (SeekBar) findViewById(R.id.offset_seekbar1);
        // One listener instance is shared so both offset bars use the same progress-to-offset
        // rule.
        OffsetSeekListener osl = new OffsetSeekListener();
        offsetSeekBar1.setOnSeekBarChangeListener(osl);
        offsetSeekBar.setOnSeekBarChangeListener(osl);
        mainRel = (RelativeLayout) findViewById(R.id.main_rel);
        // Posting defers setupImage until mainRel has been measured; called directly here,
        // mainRel.getWidth() and getHeight() would still be zero and the image could not be scaled
        // to fit.
        mainRel.post(new InitialImageLoader());
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener());
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener());


        restoreImage = (ImageView) findViewById(R.id.image_restore);
        restoreLabel = (TextView) findViewById(R.id.ttrestore);


        zoomImage = (ImageView) findViewById(R.id.image_zoom);
        zoomLabel = (TextView) findViewById(R.id.ttzoom);

        autoImage = (ImageView) findViewById(R.id.image_auto);
        autoLabel = (TextView) findViewById(R.id.ttauto);

        manualImage = (ImageView) findViewById(R.id.image_manual);
        manualLabel = (TextView) findViewById(R.id.tt_manual);

        bootLayer = (FrameLayout) findViewById(R.id.bootmlayer);

        // Starts with all four tools drawn in the unselected color, since no tool is active until
        // one is tapped.
        resetToolColors();

    }


    @SuppressLint("WrongConstant")
    public void setupImage(Bitmap bitmap) {

        // A fresh pair of views is built on each call, and any earlier children are removed
        // further down.
        drawingView = new DrawingView(this);
        overlayView = new DrawingView(this);

        // Both views use this scaled copy, so the overlay and the editable image share the same
        // dimensions and line up when stacked.
        Bitmap scaledBitmap = BitmapUtils.scaleToFit(bitmap, mainRel.getWidth(), mainRel.getHeight());

        drawingView.setImageBitmap(scaledBitmap);

        overlayView.setImageBitmap(createOverlay(scaledBitmap));

        // Initial state is the same non-erasing mode 0 that the zoom tool selects.
        drawingView.setEraseEnabled(false);

        drawingView.setMODE(0);

        drawingView.invalidate();

        // When the progress actually changes, RadiusSeekListener turns 18 into radius 28; likewise
        // threshold 20 becomes 30 through ThresholdSeekListener.
        radiusSeekBar.setProgress(18);

        thresholdSeekBar.setProgress(20);


        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.main_rel_parent);
        // Pins the parent to its current pixel size so later scaling of mainRel does not resize
        // the parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(parentLayout.getWidth(), parentLayout.getHeight());
        mainRel.removeAllViews();

        // Clears any scale left on the container by the multi-touch zoom before the new image is
        // shown.
        mainRel.setScaleX(1.f);
        mainRel.setScaleY(1.f);
        // Child order sets drawing order: overlayView is added first, so it lies under drawingView
        // and shows through wherever pixels have been erased.
        mainRel.addView(overlayView);
        mainRel.addView(drawingView);
        parentLayout.setLayoutParams(lp);


        // The overlay stays in mode 5 with erasing off; it is only displayed, never edited.
        overlayView.setMODE(5);
        overlayView.setEraseEnabled(false);
        drawingView.invalidate();
        overlayView.setVisibility(View.GONE);

        // Ad placement ID comes from a string resource. The ad is loaded here so it may be ready
        // by the time save is pressed.
        interstitialAd = new InterstitialAd(EraseActivity.this, "" + getResources().getString(R.string.Fb_Interstial1));
// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }


    /**
     * Copies original into a bitmap of the same size and config, then floods the whole canvas with
     * green at alpha 90 of 255, about 35%. With the default source-over blending, an opaque pixel
     * is tinted about 35% toward green, and a fully transparent pixel becomes green at alpha 90,
     * so erased areas still show as a faint green.
     */
    public Bitmap createOverlay(Bitmap original) {

        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(90);

        canvas.drawBitmap(original, 0f, 0f, null);
        canvas.drawPaint(paint);

        return result;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 200);
        // Slide-in animation from 200 px below up to the resting position. It is rebuilt on every
        // click and used by the manual, auto and restore cases.
        TranslateAnimation anim1 = new TranslateAnimation(0, 0, 200, 0);


        switch (view.getId()) {
            case R.id.iv_Back:

                resetToolColors();
                hideOptionLayouts();
                overlayView.setVisibility(View.GONE);
                onBackPressed();
                finish();

                break;

            case R.id.iv_save:

                resetToolColors();
                hideOptionLayouts();
                // The static Edit.editBitmap is how the edited image reaches the calling screen,
                // which is then told RESULT_OK.
                Edit.editBitmap = drawingView.getFinalBitmap();
                overlayView.setVisibility(View.GONE);

                setResult(RESULT_OK);
                finish();


                // The interstitial is shown only if loading finished; otherwise saving proceeds
                // without it.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

                break;

            case R.id.iv_Redo:

                // A non-cancelable dialog blocks input while redo runs.
                final ProgressDialog redoProgress = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                redoProgress.setCancelable(false);

                Thread redoThread = new Thread() {
                    class RedoRunnable implements Runnable {
                        @Override
                        public void run() {
                            drawingView.redo();

                        }
                    }


                    public void run() {
                        try {
                            // Redo is posted to the UI thread because it changes the view; the
                            // worker then sleeps 500 ms so the dialog stays up at least that long.
                            EraseActivity.this.runOnUiThread(new RedoRunnable());

                            sleep(500L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Placed after the try/catch so the dialog is dismissed even if the sleep
                        // is interrupted.
                        redoProgress.dismiss();

                    }
                };
                redoThread.start();

                break;

            case R.id.iv_Undo:

                // Same pattern as redo: a blocking dialog, undo posted to the UI thread, a 500 ms
                // pause, then dismissal.
                final ProgressDialog undoProgress = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                undoProgress.setCancelable(false);

                Thread undoThread = new Thread() {

                    class UndoRunnable implements Runnable {
                        @Override
                        public void run() {
                            drawingView.undo();
                        }
                    }

                    public void run() {
                        try {
                            EraseActivity.this.runOnUiThread(new UndoRunnable());

                            sleep(500L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        undoProgress.dismiss();
                    }
                };
                undoThread.start();

                break;
            // Restore is the only tool that shows the green overlay. It turns erasing on with mode
            // 4 and removes the container's touch listener, which the zoom tool may have
            // installed.
            case R.id.iv_Restore:

                resetToolColors();
                hideOptionLayouts();
                restoreImage.setColorFilter(getResources().getColor(R.color.custom_main));
                restoreLabel.setTextColor(getResources().getColor(R.color.custom_main));
                overlayView.setVisibility(View.VISIBLE);
                // Inverse of OffsetSeekListener's shift: an offset of 0 gives progress 300 and an
                // offset of -40 gives 260, so the bar opens at the current offset.
                offsetSeekBar.setProgress(drawingView.getOffset() + 300);
                offsetLayout.setVisibility(View.VISIBLE);

                anim1.setDuration(500);
                anim1.setFillAfter(true);
                bootLayer.startAnimation(anim1);

                drawingView.setEraseEnabled(true);
                mainRel.setOnTouchListener(null);
                drawingView.setMODE(4);
                drawingView.invalidate();


                break;
            // Zoom turns erasing off, returns to mode 0 and lets MultiTouchListener move and scale
            // the whole container.
            case R.id.iv_Zoom:

                resetToolColors();
                hideOptionLayouts();
                zoomImage.setColorFilter(getResources().getColor(R.color.custom_main));
                zoomLabel.setTextColor(getResources().getColor(R.color.custom_main));
                overlayView.setVisibility(View.GONE);

                drawingView.setEraseEnabled(false);
                mainRel.setOnTouchListener(new MultiTouchListener());
                drawingView.setMODE(0);
                drawingView.invalidate();
                break;

            case R.id.iv_Manual:

                resetToolColors();
                hideOptionLayouts();
                manualImage.setColorFilter(getResources().getColor(R.color.custom_main));

                manualLabel.setTextColor(getResources().getColor(R.color.custom_main));

                overlayView.setVisibility(View.GONE);

                // Setting progress may fire OffsetSeekListener, which writes the same offset
                // straight back, so the value is unchanged.
                offsetSeekBar.setProgress(drawingView.getOffset() + 300);

                drawingView.setEraseEnabled(true);
                mainRel.setOnTouchListener(null);

                // Manual erasing uses mode 1 with the offset panel; auto below uses mode 2 with
                // the threshold panel.
                drawingView.setMODE(1);

                drawingView.invalidate();

                offsetLayout.setVisibility(View.VISIBLE);

                anim1.setDuration(500);
                anim1.setFillAfter(true);
                bootLayer.startAnimation(anim1);

                break;

            case R.id.iv_Auto:

                resetToolColors();
                hideOptionLayouts();
                autoImage.setColorFilter(getResources().getColor(R.color.custom_main));
                autoLabel.setTextColor(getResources().getColor(R.color.custom_main));
                overlayView.setVisibility(View.GONE);

                // Auto syncs the second offset bar, not offsetSeekBar, from the current offset.
                offsetSeekBar1.setProgress(drawingView.getOffset() + 300);

                thresholdLayout.setVisibility(View.VISIBLE);

                anim1.setDuration(500);
                anim1.setFillAfter(true);
                bootLayer.startAnimation(anim1);

                drawingView.setEraseEnabled(true);
                mainRel.setOnTouchListener(null);

                drawingView.setMODE(2);

                drawingView.invalidate();
                break;

        }
    }

    /**
     * Hides both option panels so that each tool ends up showing only the panel it re-enables.
     */
    @SuppressLint("WrongConstant")
    private void hideOptionLayouts() {
        offsetLayout.setVisibility(View.GONE);
        thresholdLayout.setVisibility(View.GONE);
    }

    /**
     * Sets every tool icon and label to the unselected color; callers then highlight just the
     * chosen tool.
     */
    private void resetToolColors() {
        manualImage.setColorFilter(getResources().getColor(R.color.textselectednon));

        manualLabel.setTextColor(getResources().getColor(R.color.textselectednon));

        autoImage.setColorFilter(getResources().getColor(R.color.textselectednon));
        autoLabel.setTextColor(getResources().getColor(R.color.textselectednon));

        restoreImage.setColorFilter(getResources().getColor(R.color.textselectednon));
        restoreLabel.setTextColor(getResources().getColor(R.color.textselectednon));

        zoomImage.setColorFilter(getResources().getColor(R.color.textselectednon));
        zoomLabel.setTextColor(getResources().getColor(R.color.textselectednon));
    }


    class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Radius is progress plus 10, so progress 0 gives 10 and progress 18 gives 28.
            drawingView.setRadius(progress + 10);
            drawingView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // seekBar.getProgress() equals the progress argument here, so the threshold is also
            // progress plus 10: progress 20 gives 30.
            drawingView.setThreshold(seekBar.getProgress() + 10);

        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

        // Seek bar progress is shifted by 300 so that negative offsets can be chosen
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // For example, progress 250 sets offset -50 and progress 300 sets 0.
            drawingView.setOffset(progress - 300);
            drawingView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Posted from initViews so it runs after layout. It reads Edit.editBitmap at run time, so the
     * caller must have set that field before opening this screen.
     */
    class InitialImageLoader implements Runnable {

        public void run() {
            setupImage(Edit.editBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behavior, which closes the screen without writing Edit.editBitmap
        // or setting a result.
        super.onBackPressed();
    }
}
