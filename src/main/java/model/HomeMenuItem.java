package model;

/** One NP home service the member may have (title and icon), keyed by its service id. */
public final class HomeMenuItem {
    public String title;
    public int iconRes;
}
