/*
 * Row holder whose public view fields start null and are assigned by outside code; it also offers
 * a dp-to-pixel helper.
 */
package app.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SummaryViewHolder extends ViewHolder {

    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView amountView;
    public RelativeLayout container;
    public androidx.appcompat.app.AppCompatActivity clickListener;
    public TextView dateView;
    public TextView statusView;

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by the display density and rounded;
     * at density 2.0, 8 dp gives 16 px.
     */
    public static int dpToPx(Activity activity, float dp) {
        return Math.round(TypedValue.applyDimension(1, dp, activity.getResources().getDisplayMetrics()));
    }

    public SummaryViewHolder(View itemView) {
        super(itemView);
    }
}
