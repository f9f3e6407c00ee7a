/*
 * Shows the user's frequent contacts in a RecyclerView. onCreateView binds the views, sets a
 * layout manager and starts ContactsLoadTask. The task shows the progress bar, builds a
 * CallListAdapter from ContactLoader.loadFrequent on a worker thread when READ_CONTACTS is
 * granted, then attaches the adapter and hides the bar on the main thread. setUserVisibleHint
 * starts another load whenever the tab becomes visible while the view exists but no adapter has
 * been built yet.
 */
package com.obroto.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CallListAdapter;

import util.ContactLoader;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import res.R;

public class STTFragmentFrequentContacts extends Fragment {

    public RecyclerView recyclerView;
    public CallListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;

    public final void bindViews(View inflate) {
        recyclerView = inflate.findViewById(R.id.recycler_view);
        progressBar = inflate.findViewById(R.id.progress_bar);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_frequent_contacts, viewGroup, false);
        bindViews(inflate);
        setupRecycler();
        setupExtras();
        return inflate;
    }

    private void setupExtras() {
    }

    private void setupRecycler() {
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()).getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // The array passed to execute reaches doInBackground as objArr, so the activity must sit
        // at index 0.
        new ContactsLoadTask().execute(new Activity[]{getActivity()});
    }

    public class ContactsLoadTask extends AsyncTask {
        public Activity activity;

        public ContactsLoadTask() {
            this.activity = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Called from doInBackground, so it runs off the main thread. It only assigns the adapter
         * field, which onContactsLoaded later reads on the main thread.
         */
        public Void loadContacts(Activity... activityArr) {
            activity = activityArr[0];
            // Without the permission the adapter stays null, the list stays empty, and every
            // later visible hint starts another load.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                adapter = new CallListAdapter(getActivity(), ContactLoader.loadFrequent(activity));
            }
            return null;
        }

        public void onContactsLoaded(Void result) {
            super.onPostExecute(result);
            // Sets whatever adapter the load produced; when the permission was missing, this
            // passes null and the list shows no rows.
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // The raw AsyncTask signatures force these casts; the parameter types of the typed
            // helpers must match what execute passes in and what doInBackground returns.
            return loadContacts((Activity[]) objArr);
        }

        @Override
        public void onPostExecute(Object obj) {
            onContactsLoaded((Void) obj);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The recyclerView check skips hints that arrive before onCreateView has bound the views;
        // the adapter check stops a reload once contacts have been loaded.
        if (isVisibleToUser && recyclerView != null && adapter == null) {
            new ContactsLoadTask().execute(new Activity[]{getActivity()});
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
