/*
 * Lists each file in the assets "puzzle" folder in a three-column grid and starts PuzzleActivity
 * for a tapped entry. Its grid position, saved level and asset path go along as Intent extras.
 * Lock and level state live in the preferences file that PuzzleAdapter reads on each bind. For
 * that reason the grid is refreshed whenever this screen returns to the foreground.
 */
package app.lorrolin.superwingspuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.lorrolin.superwingspuzzle.adapter.PuzzleAdapter;
import app.lorrolin.superwingspuzzle.helper.ActivityAd;
import app.lorrolin.superwingspuzzle.model.ImagePuzzle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends AppCompatActivity {

    private Activity activity = this;
    private Context context = this;
    private AdView adView;
    private RecyclerView recyclerView;
    private PuzzleAdapter puzzleAdapter = null;

    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAd.init(this);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_select);

        pref = getSharedPreferences(getPackageName() + "PREF_KEY", MODE_PRIVATE);

        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());

        try {
            puzzleAdapter = new PuzzleAdapter(context, getImagePuzzles());
        } catch (IOException e) {
            e.printStackTrace();
        }

        puzzleAdapter.setOnItemClickListener(new PuzzleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ImagePuzzle item, int position) {
                // A tap on a locked entry does nothing, except at position 0, which always opens.
                if (position > 0 && item.isLocked()) return;
                Intent intent = new Intent(context, PuzzleActivity.class);
                // PuzzleActivity uses this position as the index in its "level_" and "lock_" keys.
                // Saved progress matches only while each index names the same image across runs.
                intent.putExtra("index", position);
                intent.putExtra("level", item.getLevel());
                intent.putExtra("image", item.getPath());
                startActivity(intent);

                // Runs after startActivity, so the new screen is already requested when this call
                // is made.
                ActivityAd.show(context);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setPadding(8, 8, 8, 8);
        recyclerView.setAdapter(puzzleAdapter);
    }

    @Override
    protected void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
        // Rebinding rereads the preferences, so a level saved or a puzzle unlocked in
        // PuzzleActivity shows on return.
        puzzleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        ActivityAd.multipleStartApp(context, 3);
        ActivityAd.showAdMob();
        super.onBackPressed();
    }

    private List<ImagePuzzle> getImagePuzzles() throws IOException {
        List<ImagePuzzle> items = new ArrayList<>();
        // AssetManager.list returns entry names only. An empty folder yields an empty list, and a
        // read failure propagates as IOException.
        String[] files = context.getAssets().list("puzzle");
        for (String file : files) {
            // Keeps the bare name and the assets-relative path, for example "a.png" and
            // "puzzle/a.png".
            items.add(new ImagePuzzle(file, "puzzle/" + file));
        }
        return items;
    }
}
