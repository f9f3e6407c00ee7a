/*
 * Lists the shared MessageStore.outbox in a RecyclerView under a swipe-to-refresh layout, and
 * swaps in an empty-state text view when nothing is stored. onCreateView binds views, builds the
 * list and installs the pull listener, in that order because each step uses the bound fields. The
 * adapter exists only if READ_SMS was granted during some setupList call, so it can be null and is
 * checked before each use. Showing the tab rebuilds the list and notifies the adapter so its rows
 * redraw.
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

public class STTOutboxFragment extends Fragment {

   public RecyclerView messageList;
   public ReplyForwardAdapter adapter;
   public SwipeRefreshLayout refreshLayout;
   public TextView emptyView;
   public LinearLayoutManager layoutManager;

   /**
    * The other methods read these fields without null checks, so this must run first.
    */
   private void bindViews(View view) {
      messageList = view.findViewById(ViewIds.messageList);
      refreshLayout = view.findViewById(ViewIds.refreshLayout);
      emptyView = view.findViewById(ViewIds.emptyView);
   }

   /**
    * The empty state is set before the permission check and so stays correct when READ_SMS is
    * denied. When the permission is granted, each call swaps in a fresh adapter and layout
    * manager. When it is denied, the old adapter, or none, remains.
    */
   private void setupList(Context context) {
      updateEmptyState();

      if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
         // The adapter gets the passed context, here the activity, and the outbox list with a
         // false flag, where the inbox uses true.
         adapter = new ReplyForwardAdapter(context, MessageStore.outbox, false);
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
    * A size of 0 shows only the empty text. Anything larger shows only the list.
    */
   private void updateEmptyState() {
      if (MessageStore.outbox.size() == 0) {
         messageList.setVisibility(View.GONE);
         emptyView.setVisibility(View.VISIBLE);
      } else {
         emptyView.setVisibility(View.GONE);
         messageList.setVisibility(View.VISIBLE);
      }
   }

   private void setupRefresh() {
      // A pull does not reload MessageStore.outbox. It re-checks visibility and notifies any
      // adapter against the current contents.
      refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            updateEmptyState();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
            // The Handler uses the calling thread's looper and ends the spinner 2000 ms after each
            // pull, regardless of the outcome.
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
      // The view is not attached here because the fragment's container attaches it.
      View view = inflater.inflate(LayoutIds.fragmentMessageList, container, false);
      bindViews(view);
      setupList(getActivity());
      setupRefresh();
      return view;
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Only a non-empty outbox triggers a rebuild with a new adapter, once the view exists (before
      // that, onCreateView sets up the list). The refresh below still runs on every call if an
      // adapter exists.
      if (isVisibleToUser && messageList != null) {
         boolean isEmpty = MessageStore.outbox.size() == 0;
         if (!isEmpty) {
            setupList(getActivity());
         }
      }
      // This also runs when the tab is hidden, and right after setupList has replaced the adapter.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }
}
