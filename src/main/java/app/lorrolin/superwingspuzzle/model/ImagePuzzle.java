package app.lorrolin.superwingspuzzle.model;

public class ImagePuzzle {

    private String path;
    private int level = 1;
    private boolean locked = true;

    /**
     * name is not stored; path is relative to the assets folder.
     */
    public ImagePuzzle(String name, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getFullPath() {
        return "file:///android_asset/" + path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
