/*
 * Shows recent contacts in a RecyclerView using a ContactListAdapter. RecentContactsLoadTask shows
 * the progress bar, then reads the list from ContactLoader.loadRecent and builds the adapter on a
 * worker thread. Back on the main thread, it attaches the adapter only when the list has entries,
 * and it hides the progress bar in every case.
 */
package com.obroto.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ContactListAdapter;

import util.CallState;
import util.ContactLoader;

import java.util.ArrayList;

import res.R;

/**
 * Recent contacts list. The first load starts when the view is created if CallState.isActive or
 * the tab is already visible, and otherwise waits for the tab to become visible.
 */
public class STTFragmentRecentContacts extends Fragment {

    public RecyclerView recyclerView;
    public ContactListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;

    private void bindViews(View inflate) {
        recyclerView = inflate.findViewById(R.id.recycler_view);
        progressBar = inflate.findViewById(R.id.progress_bar);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recent_contacts, viewGroup, false);
        bindViews(inflate);
        setupRecycler();
        return inflate;
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Both the CallState check and the visibility hint are read at view-creation time; a tab
        // that becomes visible later is handled by setUserVisibleHint.
        if (CallState.isActive(getActivity()) || getUserVisibleHint()) {
            new RecentContactsLoadTask().execute(new Activity[]{getActivity()});
        }
    }

    public class RecentContactsLoadTask extends AsyncTask {
        public ArrayList contacts;
        public Activity activity;

        public RecentContactsLoadTask() {
            this.activity = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the worker thread through doInBackground. It sets both the contacts and adapter
         * fields, which onContactsLoaded reads on the main thread.
         */
        public Void loadRecentContacts(Activity... activityArr) {
            activity = activityArr[0];
            contacts = ContactLoader.loadRecent(getActivity());
            // The adapter is built even for an empty list, so adapter becomes non-null after any
            // load that completes.
            adapter = new ContactListAdapter(getActivity(), contacts);
            return null;
        }

        public void onContactsLoaded(Void result) {
            super.onPostExecute(result);
            // A null or empty result leaves the RecyclerView without an adapter, so the list stays
            // blank while the progress bar is still hidden.
            if (contacts != null && contacts.size() > 0) {
                recyclerView.setAdapter(adapter);
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            return loadRecentContacts((Activity[]) objArr);
        }

        @Override
        public void onPostExecute(Object obj) {
            onContactsLoaded((Void) obj);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After one load completes, adapter is non-null even when no contacts came back, so later
        // visible hints start no further load.
        if (isVisibleToUser && recyclerView != null && adapter == null) {
            new RecentContactsLoadTask().execute(new Activity[]{getActivity()});
        }
    }
}
