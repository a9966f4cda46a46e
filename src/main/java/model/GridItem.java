package model;

/** One tile of the NP home grid: its title and icon (read as text and imageRes by the grid adapter). */
public final class GridItem {
    public String title;
    public int iconRes;

    public String getText() {
        return title;
    }

    public int getImageRes() {
        return iconRes;
    }
}
