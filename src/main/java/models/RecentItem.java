package models;

/** A menu opened lately, stored as "group-code" under KEY_RECENTS. */
public final class RecentItem {
    public final String code;
    public final String group;

    public RecentItem(String code, String group) {
        this.code = code;
        this.group = group;
    }
}
