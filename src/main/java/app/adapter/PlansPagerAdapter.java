/*
 * Builds a tabbed pager of plan lists. The plans list gives the page count and each tab's title.
 * getItem looks the category key up in planDetails and fills a fresh PlanListFragment with that
 * category's items and the shared listener. Each page turns its items into text rows. A tap passes
 * the tapped item itself, not its row text, to the listener.
 */
package app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvoria.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.events.CallbackDispatcher;
import app.models.PlanItem;

/**
 * Pages of the plan browser: one tab per plan category (plans), each listing that category's
 * plans from planDetails. Tapping a plan hands it to the listener.
 */
public final class PlansPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList plans;
    public final CallbackDispatcher listener;
    public final LinkedHashMap planDetails;

    public PlansPagerAdapter(FragmentManager fm, ArrayList plans, CallbackDispatcher listener, LinkedHashMap planDetails) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; neighbouring pages the pager keeps stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.plans = plans;
        this.listener = listener;
        this.planDetails = planDetails;
    }

    @Override
    public int getCount() {
        return this.plans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the category key's string form, and String.valueOf turns a null key into
        // the text "null" instead of throwing.
        return String.valueOf(this.plans.get(position));
    }

    @Override
    public Fragment getItem(int position) {
        PlanListFragment page = new PlanListFragment();
        List items = (List) this.planDetails.get(this.plans.get(position));
        // A category with no entry in planDetails gets an empty list, so its page shows no rows
        // instead of failing when it iterates items.
        page.items = items != null ? items : new ArrayList();
        page.listener = this.listener;
        return page;
    }

    /** One page: the plans of a category as rows of amount, validity and description. */
    public static final class PlanListFragment extends Fragment {
        public List items = new ArrayList();
        public CallbackDispatcher listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(requireContext());
            String rupees = getString(R.string.app_rupees);
            ArrayList<String> rows = new ArrayList<>();
            for (Object o : this.items) {
                PlanItem plan = (PlanItem) o;
                // Each item is cast to PlanItem, so any other type throws ClassCastException. A
                // row is the rupees string, the amount, four spaces and the validity, then a
                // newline and the description.
                rows.add(rupees + plan.amount + "    " + plan.validity + "\n" + plan.description);
            }
            list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (this.listener != null) {
                    // position indexes items directly because rows were built one per item in the
                    // same order.
                    this.listener.onResult(this.items.get(position));
                }
            });
            return list;
        }
    }
}
