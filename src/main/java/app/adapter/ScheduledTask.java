package app.adapter;

import android.widget.ImageView;

/**
 * Icon cycle of a menu row with several icons: each run shows the row's next icon (fading it in
 * when the entry is animated) and posts itself again on the row's handler after 2000 ms, until
 * ReportAdapter2 removes it when the row is recycled.
 */
public final class ScheduledTask implements Runnable {
    public final HandlerViewHolder holder;
    public final Integer[] icons;
    public final boolean animated;
    public final ReportAdapter2 owner;

    public ScheduledTask(HandlerViewHolder holder, Integer[] icons, boolean animated, ReportAdapter2 owner) {
        this.holder = holder;
        this.icons = icons;
        this.animated = animated;
        this.owner = owner;
    }

    @Override
    public final void run() {
        HandlerViewHolder row = this.holder;
        row.position = (row.position + 1) % this.icons.length;
        ImageView icon = (ImageView) row.binding.icon;
        icon.setImageResource(this.icons[row.position]);
        if (this.animated) {
            icon.setAlpha(0f);
            icon.animate().alpha(1f).setDuration(300L).start();
        }
        row.mainHandler.postDelayed(this, 2000L);
    }
}
