/*
 * Draws and plays a sliding-tile puzzle cut from one bitmap. reset builds a shuffled board whose
 * size follows the level and starts an optional once-a-second countdown on the view's Handler.
 * Touches slide a tile into the gap, and onDraw copies each piece from its home square in the
 * bitmap to its current cell. Moves, seconds left, a win (nextLevel) and a time-out (gameOver) are
 * reported through GameListener.
 */
package app.lorrolin.superwingspuzzle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PuzzleView extends View {

    private Bitmap bitmap;
    private GameListener gameListener;
    private Handler handler = new Handler();
    private Rect src = new Rect(), dst = new Rect();

    int[] tiles; // tiles[cell]: the piece in that cell; the last piece is the gap.
    private int size;
    private int level = 1;
    private int moves;
    private int timeLeft;
    private boolean timeEnable;
    private boolean playing;

    /**
     * Runs once a second while time is enabled: at timeLeft 1 it drops to 0, does not repost,
     * stops play, and reports both the 0 and game over.
     */
    private Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (--timeLeft > 0) handler.postDelayed(this, 1000);
            else playing = false;
            gameListener.timeChanged(timeLeft);
            if (timeLeft == 0) gameListener.gameOver();
        }
    };

    public interface GameListener {
        void nextLevel(int nextLevel);
        void timeChanged(int secondsLeft);
        void gameOver();
        void moveCountChanged(int moves);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTimeEnable(boolean timeEnable) {
        this.timeEnable = timeEnable;
    }

    public void setLevel(int level) {
        this.level = level;
        reset();
    }

    public int getLevel() {
        return level;
    }

    public void setOnGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    public void nextLevel(boolean start) {
        level++;
        if (start) reset();
    }

    public void reset() {
        // Adds one row and one column every three levels: levels 1 to 3 give 3, and levels 4 to 6
        // give 4.
        size = 3 + (level - 1) / 3;
        tiles = new int[size * size];
        for (int i = 0; i < tiles.length; i++) tiles[i] = i;
        int[] steps = {1, -1, size, -size};
        // Random slides from the solved order keep the board solvable; move refuses invalid steps,
        // and the loop repeats if the shuffle ends solved.
        while (solved()) {
            for (int i = 0; i < tiles.length * 20; i++) move(gap() + steps[(int) (Math.random() * 4)]);
        }
        moves = 0;
        // Ten seconds per cell, so a 3 by 3 board gets 90.
        timeLeft = tiles.length * 10;
        playing = true;
        // Clearing any pending tick first keeps a single countdown running after repeated resets.
        handler.removeCallbacks(countdown);
        if (timeEnable) handler.postDelayed(countdown, 1000);
        invalidate();
        if (gameListener == null) return;
        gameListener.moveCountChanged(moves);
        if (timeEnable) gameListener.timeChanged(timeLeft);
    }

    public void destroy() {
        handler.removeCallbacks(countdown);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!playing || event.getAction() != MotionEvent.ACTION_DOWN) return true;
        // Maps the touch to a cell: for size 3 and a 300 by 300 view, a tap at x 50, y 250 gives
        // row 2, column 0, which is cell 6.
        if (!move((int) (event.getY() * size / getHeight()) * size + (int) (event.getX() * size / getWidth()))) return true;
        invalidate();
        gameListener.moveCountChanged(++moves);
        if (!solved()) return true;
        playing = false;
        handler.removeCallbacks(countdown);
        // PuzzleActivity saves nextLevel - 1, the level that nextLevel(true) starts.
        gameListener.nextLevel(level + 2);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] == tiles.length - 1) continue;
            cut(src, tiles[i], bitmap.getWidth(), bitmap.getHeight());
            cut(dst, i, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, src, dst, null);
        }
    }

    private void cut(Rect rect, int index, int width, int height) {
        int column = index % size, row = index / size;
        // Multiplying before dividing makes neighbouring squares share edges: width 100 and size 3
        // give edges 0, 33, 66 and 100.
        rect.set(column * width / size, row * height / size, (column + 1) * width / size, (row + 1) * height / size);
    }

    private boolean move(int cell) {
        int gap = gap(), distance = Math.abs(cell - gap);
        // A cell can move only if it is directly above or below the gap, or beside it in the same
        // row. With size 3 and the gap in cell 3, cell 2 is one away but in row 0, so it is
        // refused.
        if (cell < 0 || cell >= tiles.length || distance != size && (distance != 1 || cell / size != gap / size)) return false;
        tiles[gap] = tiles[cell];
        tiles[cell] = tiles.length - 1;
        return true;
    }

    private int gap() {
        int cell = 0;
        while (tiles[cell] != tiles.length - 1) cell++;
        return cell;
    }

    private boolean solved() {
        for (int i = 0; i < tiles.length; i++) if (tiles[i] != i) return false;
        return true;
    }
}
