/*
 * Runs one puzzle round for the image, grid index and starting level that SelectActivity passes as
 * the Intent extras "image", "index" and "level". The asset bitmap and level go to PuzzleView, and
 * its GameListener drives the screen. A finished level saves progress and unlocks the next grid
 * entry in the preferences file PuzzleAdapter reads. A timeout offers a reset, and the time and
 * move counters are zero-padded for display. The ad banner follows the activity's pause, resume
 * and destroy.
 */
package app.lorrolin.superwingspuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lorrolin.superwingspuzzle.helper.ActivityAd;
import app.lorrolin.superwingspuzzle.helper.DialogAd;
import app.lorrolin.superwingspuzzle.helper.ImageHelper;
import app.lorrolin.superwingspuzzle.widget.PuzzleView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class PuzzleActivity extends AppCompatActivity {

    /**
     * Held so the anonymous listeners below can pass the activity as an Activity or Context, since
     * inside them "this" is the listener.
     */
    private Activity activity = this;
    private Context context = this;
    private AdView adView;
    private PuzzleView puzzleView;

    /**
     * Number of the level just completed, set in nextLevel as the reported value minus one, and 0
     * until a level is finished.
     */
    private int level;
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAd.init(this);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_puzzle);

        // This file name is the same one SelectActivity and PuzzleAdapter open, so progress
        // written here is what the grid reads back.
        pref = getSharedPreferences(getPackageName() + "PREF_KEY", MODE_PRIVATE);

        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());

        final TextView timeLeft = (TextView) findViewById(R.id.time_left);
        final TextView moveCount = (TextView) findViewById(R.id.move_count);
        final TextView currentLevel = (TextView) findViewById(R.id.current_level);
        final Button btnNext = (Button) findViewById(R.id.btn_next);
        // Stays hidden until the GameListener reports a finished level.
        btnNext.setVisibility(View.GONE);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the same call as the dialog's confirm below, so either path advances
                // PuzzleView to the next level.
                puzzleView.nextLevel(true);
                btnNext.setVisibility(View.GONE);
                currentLevel.setText("Level " + level);

                ActivityAd.show(context);
            }
        });

        Button btnReset = (Button) findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puzzleView.reset();
                btnNext.setVisibility(View.GONE);

                ActivityAd.show(context);
            }
        });

        ImageView imagePreview = (ImageView) findViewById(R.id.image_preview);
        // Shows a 100 by 100 preview of the asset that is cut into the puzzle. The extra is a path
        // relative to the assets folder, such as "puzzle/" followed by a file name.
        Picasso.with(context).load("file:///android_asset/" + getIntent().getStringExtra("image")).resize(100, 100).into(imagePreview);

        puzzleView = (PuzzleView) findViewById(R.id.puzzle_view);
        puzzleView.setBitmap(ImageHelper.getBitmapFromAssets(context, getIntent().getStringExtra("image")));

        puzzleView.setTimeEnable(true);
        // The saved level comes from the grid entry, and it defaults to 1 when the extra is
        // absent.
        puzzleView.setLevel(getIntent().getIntExtra("level", 1));
        puzzleView.setOnGameListener(new PuzzleView.GameListener() {
            @Override
            public void nextLevel(int nextLevel) {
                btnNext.setVisibility(View.VISIBLE);

                // For example, a nextLevel of 4 stores 3 under "level_" plus this grid index.
                level = nextLevel - 1;
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("level_" + getIntent().getIntExtra("index", -1), level);
                // Clears the lock of the following grid entry, index plus one, so PuzzleAdapter
                // shows it as playable. commit writes synchronously before the dialog appears.
                editor.putBoolean("lock_" + (getIntent().getIntExtra("index", -1) + 1), false);
                editor.commit();

                DialogAd dialogAd = new DialogAd(activity);
                dialogAd.setCancelable(true);
                dialogAd.setOnConfirmListener(new DialogAd.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        puzzleView.nextLevel(true);
                        btnNext.setVisibility(View.GONE);
                        currentLevel.setText("Level " + level);
                    }
                });
                dialogAd.setOnDismissListener(new DialogAd.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ActivityAd.show(context);
                    }
                });
                dialogAd.setConfirmButtonText("Next Level");
                dialogAd.show("Awesome!\nYou are the best player ever");
            }

            @Override
            public void timeChanged(int secondsLeft) {
                String txt = "";
                // Values of 100 or more get no prefix and smaller ones get a single zero, so 45
                // shows as "045" and 7 as "07".
                if (secondsLeft > 99) txt = "";
                if (secondsLeft < 100) txt = "0";
                timeLeft.setText(txt + secondsLeft);
            }

            @Override
            public void gameOver() {
                DialogAd dialogAd = new DialogAd(activity);
                dialogAd.setCancelable(true);
                dialogAd.setOnConfirmListener(new DialogAd.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        puzzleView.reset();
                    }
                });
                dialogAd.setOnDismissListener(new DialogAd.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ActivityAd.show(context);
                    }
                });
                dialogAd.setConfirmButtonText("Try Again!");
                dialogAd.show("Game Over! Time is out");
            }

            @Override
            public void moveCountChanged(int moves) {
                String txt = "";
                // Pads to three digits: 7 becomes "007", 42 becomes "042", and 150 stays "150".
                if (moves > 99) txt = "";
                if (moves < 100 && moves > 9) txt = "0";
                if (moves < 10) txt = "00";
                moveCount.setText(txt + moves);
            }
        });
        // Read after setLevel, so the label matches the extra or its default.
        currentLevel.setText("Level " + puzzleView.getLevel());
    }

    @Override
    protected void onPause() {
        // The banner pauses before the activity's own pause and resumes after super.onResume,
        // mirroring the lifecycle order.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        // Both views are released before super.onDestroy.
        if (puzzleView != null) puzzleView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        ActivityAd.show(context);
        super.onBackPressed();
    }
}
