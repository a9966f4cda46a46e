package news;

import java.util.ArrayList;

/**
 * News of the NP home page, kept for the whole process: whether the news list is still to be
 * requested, the items received and the text shown in the ticker.
 */
public final class NewsState {
    public static boolean shouldLoadNews = true;
    public static ArrayList newsItems = new ArrayList();
    public static String newsText = "";

    private NewsState() {
    }
}
