/*
 * Shows the shared MessageStore.inbox list in a RecyclerView inside a swipe-to-refresh layout,
 * with a text view shown in its place when the inbox is empty. onCreateView inflates the layout,
 * binds the views, builds the list and then installs the refresh listener, in that order because
 * each later step reads fields bound by bindViews. The adapter is created only while READ_SMS is
 * granted, so it may stay null, and every later use of it is null-checked. setUserVisibleHint
 * rebuilds the list when the tab is shown and notifies the adapter so the rows redraw from the
 * store.
 */
package com.briroro.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.messages.ReplyForwardAdapter;

import app.res.LayoutIds;
import app.res.ViewIds;

import store.MessageStore;

public class STTInboxFragment extends Fragment {

   public RecyclerView messageList;
   public ReplyForwardAdapter adapter;
   public SwipeRefreshLayout refreshLayout;
   public TextView emptyView;
   public LinearLayoutManager layoutManager;

   /**
    * Must run before setupList, updateEmptyState or setupRefresh, which all dereference these
    * fields without null checks.
    */
   private void bindViews(View view) {
      messageList = view.findViewById(ViewIds.messageList);
      refreshLayout = view.findViewById(ViewIds.refreshLayout);
      emptyView = view.findViewById(ViewIds.emptyView);
   }

   /**
    * The empty-state check runs first and does not depend on the permission, so the empty text is
    * still correct without READ_SMS. With the permission, each call replaces any earlier adapter
    * and layout manager with new ones. Without it, the list keeps whatever adapter it had,
    * possibly none.
    */
   public final void setupList(Context context) {
      updateEmptyState();

      if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) ==
              PackageManager.PERMISSION_GRANTED) {
         adapter = new ReplyForwardAdapter(getActivity(), MessageStore.inbox, true);
         layoutManager = new LinearLayoutManager(getActivity());
         messageList.setLayoutManager(layoutManager);
         messageList.setAdapter(adapter);
      }

      refreshLayout.setColorSchemeColors(
              getResources().getColor(android.R.color.holo_blue_bright),
              getResources().getColor(android.R.color.holo_green_light),
              getResources().getColor(android.R.color.holo_orange_light),
              getResources().getColor(android.R.color.holo_red_light)
      );
   }

   /**
    * Exactly one of the list and the empty text is visible. A size of 0 hides the list, and any
    * other size hides the empty text.
    */
   public final void updateEmptyState() {
      if (MessageStore.inbox.size() == 0) {
         messageList.setVisibility(View.GONE);
         emptyView.setVisibility(View.VISIBLE);
      } else {
         emptyView.setVisibility(View.GONE);
         messageList.setVisibility(View.VISIBLE);
      }
   }

   private void setupRefresh() {
      // The inbox is not reloaded here. A pull only re-checks the empty state and notifies the
      // existing adapter, then stops the spinner.
      refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            updateEmptyState();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
            // The no-argument Handler posts to the calling thread's looper, so the spinner stops
            // 2000 ms after every pull, whether or not anything changed.
            new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                  refreshLayout.setRefreshing(false);
               }
            }, 2000L);
         }
      });
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater,
                            @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
      // attachToRoot is false because the fragment's container adds the returned view itself.
      View view = inflater.inflate(LayoutIds.fragmentMessageList, container, false);
      bindViews(view);
      setupList(getActivity());
      setupRefresh();
      return view;
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Each time the tab becomes visible with a non-empty inbox, a fresh adapter replaces the old
      // one. With an empty inbox, the existing adapter is kept. Before the view exists,
      // onCreateView sets up the list.
      if (isVisibleToUser && messageList != null) {
         boolean isEmpty = MessageStore.inbox.size() == 0;
         if (!isEmpty) {
            setupList(getActivity());
         }
      }
      // This runs on every call, including when the tab is being hidden, and right after setupList
      // has built a new adapter.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }
}
