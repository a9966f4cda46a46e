package com.norvoria.activity;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.Serializable;
import java.util.ArrayList;

import app.callbacks.ActivityLoadCoroutine;
import app.callbacks.CheckedChangeDispatcher;
import app.callbacks.KycValueSupplier;
import app.listeners.BillDao;
import app.viewmodel.ServiceRequester;

import com.norvoria.preference.AppDatabase;

import databinding.ActivityKycBinding;

import kotlin.jvm.internal.Reflection;

import models.NavData;

/**
 * KYC screen: the user's own KYC or, for a distributor, the KYC of a downline member picked from
 * the member spinner (filled from the member table).
 */
public final class KYCActivity extends ParentActivity {
    public static final int INITIAL_STATE = 0;
    public ActivityKycBinding binding;
    public BillDao repository;
    public final ArrayList<app.models.MemberInfo> selectedInfo = new ArrayList<>();
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new KycValueSupplier(this, 0), new KycValueSupplier(this, 1), new KycValueSupplier(this, 2));

    public final ActivityKycBinding getBinding() {
        return this.binding;
    }

    public final ViewModelStore provideFirst() {
        return getViewModelStore();
    }

    public final ViewModelProvider.Factory provideSecond() {
        return getDefaultViewModelProviderFactory();
    }

    public final CreationExtras provideThird() {
        return getDefaultViewModelCreationExtras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityKycBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        Serializable extra = getIntent().getSerializableExtra("NAV_DATA");
        setToolbarTitle(extra instanceof NavData ? ((NavData) extra).title + "" : "KYC");
        this.binding.selfCheck.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 0));
        this.repository = new BillDao(AppDatabase.lock.getInstance(this).getOperatorDao());
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(this, null, 2));
    }
}
