/*
 * Inflates the member list screen, titles it from the NAV_DATA extra (falling back to "Member
 * List" when that extra is not a NavData) and attaches the search watcher. It then observes the
 * repository's member query for as long as the activity lives and finally calls
 * getMemberList(true), so the table shows its current rows while a refresh runs.
 */
package com.norvoria.activity;

import android.os.Bundle;

import androidx.lifecycle.FlowLiveDataConversions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter.MultiViewAdapter2;
import app.callbacks.TextWatcherDispatcher;
import app.core.MultiActionHandler;
import app.core.types.ActionKind;

import databinding.ActivityMemberListBinding;

import kotlinx.coroutines.flow.Flow;

import models.NavData;

/**
 * Downline members with a search on name, mobile or member code. The list is refreshed from the
 * back end (GetMemberList, stored in the member table) and shown from that table.
 */
public final class MemberListActivity extends ParentActivity {
    public ActivityMemberListBinding binding;
    public MultiViewAdapter2 adapter;
    public final ArrayList members = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityMemberListBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        Serializable extra = getIntent().getSerializableExtra("NAV_DATA");
        // Appending "" turns a null title into the text "null" instead of passing null on.
        setToolbarTitle(extra instanceof NavData ? ((NavData) extra).title + "" : "Member List");
        this.binding.searchField.addTextWatcher(new TextWatcherDispatcher(this, 2));
        MultiActionHandler showMembers = new MultiActionHandler(2, this);
        // Each emitted list is copied into its own ArrayList before MultiActionHandler 2 gets it,
        // so the handler never holds the query's list.
        FlowLiveDataConversions.asLiveData((Flow) getCmnRepository().queryMembers())
                .observe(this, list -> showMembers.invoke(new ArrayList((List) list)));
        // This helper does nothing with whatever action kind it is given.
        this.pendingHelper = (ActionKind actionKind) -> { };
        getMemberList(true);
    }
}
