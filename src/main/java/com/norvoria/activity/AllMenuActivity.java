/*
 * Builds a menu screen of up to four grids (recharge or member services, utility or other member
 * services, banking, support), each filled from MenuHelper items chosen by the session's user
 * role. onCreate inflates the layout and looks up every required view by id. It then reads the
 * NavData extra, relabels and fills each section, and wires the arrow clicks. Last, it observes
 * the result LiveData of the lazily created ServiceRequester view model. binding() and
 * getBinding() work only after onCreate has stored allMenuBinding, so menu actions must not reach
 * them earlier.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter2;
import app.callbacks.AllMenuAction;
import app.callbacks.DelegatingObserver;
import callbacks.ViewModelSupplier;
import databinding.ActivityAllMenuBinding;
import app.events.IntentCompat;
import models.NavData;
import app.viewmodel.ServiceRequester;
import androidx.viewbinding.ViewBindings;
import app.core.types.MenuCategory;
import app.core.types.MenuHelper;
import app.core.types.UserRole;
import app.core.types.UserSession;
import b8.ClickGuard;

import com.norvoria.R;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AllMenuActivity extends ParentActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolves the ServiceRequester view model on first getValue() and returns the cached instance
     * after that; onCreate's first access creates it.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * Stays null until onCreate has found every required view; before that binding() throws
     * instead of returning null.
     */
    public ActivityAllMenuBinding allMenuBinding;

    /**
     * Each adapter is assigned only when its section's item list is non-empty, and bankingAdapter
     * only for retailers, so any of them may stay null after onCreate.
     */
    public ReportAdapter2 rechargeAdapter;
    public ReportAdapter2 utilityAdapter;
    public ReportAdapter2 bankingAdapter;
    public ReportAdapter2 supportAdapter;

    /**
     * ViewModelLazy takes the view model class, then the store, factory and extras producers, so
     * supplier mode 1 supplies the store, mode 0 the factory and mode 2 the extras.
     */
    public AllMenuActivity() {
        super();
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, 0);
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new ViewModelSupplier(this, 1), factoryProducer, new ViewModelSupplier(this, 2));
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when called before
     * onCreate has built the binding.
     */
    public final ActivityAllMenuBinding binding() {
        ActivityAllMenuBinding binding = this.allMenuBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityAllMenuBinding");
            throw null;
        } else {
            return binding;
        }
    }

    /** binding() under the name the menu actions call. */
    public final ActivityAllMenuBinding getBinding() {
        return binding();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached, so the root is set as the content view
        // further down.
        View view = getLayoutInflater().inflate(R.layout.activity_all_menu, null, false);
        // id always holds the id of the view being looked up, so when a lookup fails the exception
        // at the end names exactly that view.
        int id = R.id.ivBankingArrow;
        // Each required view is looked up in turn; the first missing one ends the block and is reported below.
        bind:
        {
            ImageView ivBankingArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBankingArrow == null) break bind;
            id = R.id.ivRechargeArrow;
            ImageView ivRechargeArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivRechargeArrow == null) break bind;
            id = R.id.ivSupportArrow;
            ImageView ivSupportArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSupportArrow == null) break bind;
            id = R.id.ivUtilityArrow;
            ImageView ivUtilityArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivUtilityArrow == null) break bind;
            id = R.id.llBanking;
            LinearLayout llBanking = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llBanking == null) break bind;
            id = R.id.llRecharge;
            // The recharge, support and utility containers are only checked for presence; they are
            // not kept in the binding.
            if (ViewBindings.findChildViewById(view, id) == null) break bind;
            id = R.id.llSupport;
            if (ViewBindings.findChildViewById(view, id) == null) break bind;
            id = R.id.llUtility;
            if (ViewBindings.findChildViewById(view, id) == null) break bind;
            // Assumes the layout root is a NestedScrollView; any other root type throws
            // ClassCastException here.
            NestedScrollView rootView = (NestedScrollView) view;
            id = R.id.rvBankingMenus;
            RecyclerView rvBankingMenus = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvBankingMenus == null) break bind;
            id = R.id.rvRechargeMenus;
            RecyclerView rvRechargeMenus = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvRechargeMenus == null) break bind;
            id = R.id.rvSupport;
            RecyclerView rvSupport = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvSupport == null) break bind;
            id = R.id.rvUtilityMenus;
            RecyclerView rvUtilityMenus = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvUtilityMenus == null) break bind;
            id = R.id.tvEmptyBanking;
            TextView tvEmptyBanking = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEmptyBanking == null) break bind;
            id = R.id.tvEmptyRecharge;
            TextView tvEmptyRecharge = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEmptyRecharge == null) break bind;
            id = R.id.tvEmptySupport;
            TextView tvEmptySupport = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEmptySupport == null) break bind;
            id = R.id.tvEmptyUtility;
            TextView tvEmptyUtility = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEmptyUtility == null) break bind;
            id = R.id.tvLblBanking;
            if (ViewBindings.findChildViewById(view, id) == null) break bind;
            id = R.id.tvLblRechargeBill;
            TextView tvLblRechargeBill = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvLblRechargeBill == null) break bind;
            id = R.id.tvLblSupport;
            if (ViewBindings.findChildViewById(view, id) == null) break bind;
            id = R.id.tvLblUtility;
            TextView tvLblUtility = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvLblUtility == null) break bind;

            this.allMenuBinding = new ActivityAllMenuBinding(rootView, ivBankingArrow, ivRechargeArrow, ivSupportArrow,
                    ivUtilityArrow, llBanking, rvBankingMenus, rvRechargeMenus, rvSupport, rvUtilityMenus, tvEmptyBanking,
                    tvEmptyRecharge, tvEmptySupport, tvEmptyUtility, tvLblRechargeBill, tvLblUtility);
            // The content view is set before any section is filled, so every later binding() call
            // returns this same view tree.
            this.setContentView((NestedScrollView) this.binding().rootView);
            Intent intent = AllMenuActivity.this.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");


            Serializable serializable;
            // On API 33 and above the IntentCompat helper reads the extra; older releases read
            // "NAV_DATA" and turn a value of any other type into null.
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = IntentCompat.getSerializableExtra(intent);
            } else {
                Serializable extra = intent.getSerializableExtra("NAV_DATA");
                serializable = (NavData) (extra instanceof NavData ? extra : null);
            }

            NavData data = (NavData) serializable;
            // A missing NavData, or one of the wrong type, throws here, so this screen must be
            // started with that extra.
            Intrinsics.checkNotNull(data);
            // String concatenation turns a null title into the text "null" instead of failing.
            this.setToolbarTitle("" + data.title);
            UserSession session = UserSession.INSTANCE;
            UserRole role = session.getUserRole2();
            UserRole retailer = UserRole.RETAILER;
            // Only non-retailers get the first two headings replaced; retailers keep the layout's
            // labels.
            if (role != retailer) {
                ((TextView) binding().tvLblRechargeBill).setText(this.getString(R.string.member_services));
                (binding().tvLblUtility).setText(this.getString(R.string.other_member_services));
            }

            MenuHelper helper = MenuHelper.instance;
            // Retailers get RECHARGE items and every other role gets MEMBER items; the role and
            // the value 12 go to MenuHelper unchanged.
            ArrayList toRechargeItems = MenuHelper.buildServiceItems(helper, retailer == session.getUserRole2() ? MenuCategory.RECHARGE : MenuCategory.MEMBER, session.getUserRole2(), 12);
            // A non-empty list shows the grid and hides the empty text; an empty list does the
            // reverse and leaves rechargeAdapter unset.
            if (!toRechargeItems.isEmpty()) {
                ((RecyclerView) binding().rvRechargeMenus).setVisibility(View.VISIBLE);
                ((TextView) binding().tvEmptyRecharge).setVisibility(View.GONE);
                // AllMenuAction modes 5 to 8 are the item callbacks of the four sections, modes 0
                // to 3 the arrow clicks and mode 4 the result observer.
                rechargeAdapter = new ReportAdapter2(AllMenuActivity.this, toRechargeItems, false, new AllMenuAction(this, 5));
                RecyclerView rechargeRecycler = (RecyclerView) binding().rvRechargeMenus;
                rechargeRecycler.setHasFixedSize(false);
                // Three columns, so for example 7 items take three rows holding 3, 3 and 1.
                rechargeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                ReportAdapter2 adapter = rechargeAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rechargeAdapter");
                    throw null;
                }
                rechargeRecycler.setAdapter(adapter);
                Animation animation = AnimationUtils.loadAnimation(rechargeRecycler.getContext(), android.R.anim.fade_in);
                animation.setInterpolator(new DecelerateInterpolator());
                // Each child starts its fade 0.15 of the animation's duration after the one before
                // it, so the fifth item starts after 0.6 of a duration.
                LayoutAnimationController controller = new LayoutAnimationController(animation, 0.15F);
                rechargeRecycler.setLayoutAnimation(controller);
                // Runs the layout animation on the next layout pass, once the adapter's items have
                // been laid out.
                rechargeRecycler.scheduleLayoutAnimation();
            } else {
                ((RecyclerView) binding().rvRechargeMenus).setVisibility(View.GONE);
                ((TextView) binding().tvEmptyRecharge).setVisibility(View.VISIBLE);
            }
            // Retailers get BILLPAY items and other roles get MEMBER_BUSS items, filled and
            // animated in the same way as the first section.
            ArrayList utilityItems = MenuHelper.buildServiceItems(helper, retailer == session.getUserRole2() ? MenuCategory.BILLPAY : MenuCategory.MEMBER_BUSS, session.getUserRole2(), 12);
            if (!utilityItems.isEmpty()) {
                ((RecyclerView) binding().rvUtilityMenus).setVisibility(View.VISIBLE);
                ((TextView) binding().tvEmptyUtility).setVisibility(View.GONE);
                utilityAdapter = new ReportAdapter2(AllMenuActivity.this, utilityItems, false, new AllMenuAction(this, 6));
                RecyclerView utilityRecycler = (RecyclerView) binding().rvUtilityMenus;
                utilityRecycler.setHasFixedSize(false);
                utilityRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                ReportAdapter2 adapter = utilityAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("utilityAdapter");
                    throw null;
                }
                utilityRecycler.setAdapter(adapter);
                Animation animation = AnimationUtils.loadAnimation(utilityRecycler.getContext(), android.R.anim.fade_in);
                animation.setInterpolator(new DecelerateInterpolator());
                LayoutAnimationController controller = new LayoutAnimationController(animation, 0.15F);
                utilityRecycler.setLayoutAnimation(controller);
                utilityRecycler.scheduleLayoutAnimation();
            } else {
                ((RecyclerView) binding().rvUtilityMenus).setVisibility(View.GONE);
                ((TextView) binding().tvEmptyUtility).setVisibility(View.VISIBLE);
            }
            // Banking is offered only to retailers; for every other role the whole banking block
            // is hidden and bankingAdapter stays null.
            if (session.getUserRole2() == retailer) {
                ArrayList BankingItem = MenuHelper.buildServiceItems(helper, MenuCategory.BANKING, session.getUserRole2(), 12);
                if (!BankingItem.isEmpty()) {
                    ((RecyclerView) binding().rvBankingMenus).setVisibility(View.VISIBLE);
                    ((TextView) binding().tvEmptyBanking).setVisibility(View.GONE);
                    bankingAdapter = new ReportAdapter2(AllMenuActivity.this, BankingItem, false, new AllMenuAction(this, 7));
                    RecyclerView bankingRecycler = (RecyclerView) binding().rvBankingMenus;
                    bankingRecycler.setHasFixedSize(false);
                    bankingRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                    ReportAdapter2 adapter = bankingAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bankingAdapter");
                        throw null;
                    }
                    bankingRecycler.setAdapter(adapter);
                    Animation animation = AnimationUtils.loadAnimation(bankingRecycler.getContext(), android.R.anim.fade_in);
                    animation.setInterpolator(new DecelerateInterpolator());
                    LayoutAnimationController controller = new LayoutAnimationController(animation, 0.15F);
                    bankingRecycler.setLayoutAnimation(controller);
                    bankingRecycler.scheduleLayoutAnimation();
                } else {
                    ((RecyclerView) binding().rvBankingMenus).setVisibility(View.GONE);
                    ((TextView) binding().tvEmptyBanking).setVisibility(View.VISIBLE);
                }
            } else {
                binding().llBanking.setVisibility(View.GONE);
            }

            // The support section is built for every role, with SUPPORT items for the current
            // role.
            ArrayList othersItems = MenuHelper.buildServiceItems(helper, MenuCategory.SUPPORT, session.getUserRole2(), 12);
            if (!othersItems.isEmpty()) {
                ((RecyclerView) binding().rvSupport).setVisibility(View.VISIBLE);
                ((TextView) binding().tvEmptySupport).setVisibility(View.GONE);
                supportAdapter = new ReportAdapter2(AllMenuActivity.this, othersItems, false, new AllMenuAction(this, 8));
                RecyclerView supportRecycler = (RecyclerView) binding().rvSupport;
                supportRecycler.setHasFixedSize(false);
                supportRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                ReportAdapter2 adapter = supportAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("supportAdapter");
                    throw null;
                }
                supportRecycler.setAdapter(adapter);
                Animation animation = AnimationUtils.loadAnimation(supportRecycler.getContext(), android.R.anim.fade_in);
                animation.setInterpolator(new DecelerateInterpolator());
                LayoutAnimationController controller = new LayoutAnimationController(animation, 0.15F);
                supportRecycler.setLayoutAnimation(controller);
                supportRecycler.scheduleLayoutAnimation();

            } else {
                ((RecyclerView) binding().rvSupport).setVisibility(View.GONE);
                ((TextView) binding().tvEmptySupport).setVisibility(View.VISIBLE);
            }

            // The four arrows get their listeners through ClickGuard rather than a plain
            // setOnClickListener, with AllMenuAction modes 0 to 3.
            ClickGuard.setOnSafeClickListener((ImageView) binding().ivRechargeArrow, new AllMenuAction(this, 0));
            ClickGuard.setOnSafeClickListener((ImageView) binding().ivUtilityArrow, new AllMenuAction(this, 1));
            ClickGuard.setOnSafeClickListener((ImageView) binding().ivSupportArrow, new AllMenuAction(this, 2));
            ClickGuard.setOnSafeClickListener(binding().ivBankingArrow, new AllMenuAction(this, 3));
            // This first getValue() creates the view model. Observing with the activity as
            // lifecycle owner delivers results only while it is at least started and detaches it
            // on destroy.
            MutableLiveData result = ((ServiceRequester) this.viewModelDelegate.getValue()).result;
            AllMenuAction resultAction = new AllMenuAction(this, 4);
            result.observe(this, new DelegatingObserver(resultAction, 0));
            return;
        }
        // Reached only through a break above, when id holds the id of the first required view that
        // was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
