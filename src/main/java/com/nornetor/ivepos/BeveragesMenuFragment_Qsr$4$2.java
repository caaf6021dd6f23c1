/*
 * Handles a click by dismissing barcodeNotFoundDialog and switching the screen into search mode.
 * It reopens the database, shows and expands the custombar_text SearchView, starts a background
 * thread, and wires focus, query and close listeners. Query events go through a wrapper that shows
 * the search layout while typing and hides it on submit or close, then hands each event to a
 * BeveragesMenuFragment_Qsr$4$2$3.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

class BeveragesMenuFragment_Qsr$4$2 implements View.OnClickListener {

    final BeveragesMenuFragment_Qsr$4 outer;

    final BeveragesMenuFragment_Qsr$4 this$1;
    BeveragesMenuFragment_Qsr$4$2 ( BeveragesMenuFragment_Qsr$4 outer ) {
        this.outer = outer;
        this.this$1 = outer;
    }


    @Override
    public void onClick(View v) {
        // Dismisses barcodeNotFoundDialog before the search bar is shown.
        outer.fragment.barcodeNotFoundDialog.dismiss();

        // Opens or creates mydb_Appdata in private mode and stores the handle in the shared db
        // field, replacing any earlier handle.
        outer.fragment.db = outer.fragment.openOrCreateDatabase("mydb_Appdata",
                Context.MODE_PRIVATE, null);
        final LinearLayout searchLayout = (LinearLayout) outer.fragment.findViewById(R.id.search);
        final SearchView searchView = (SearchView) outer.fragment.findViewById(R.id.custombar_text);
        searchView.setVisibility(View.VISIBLE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);


        outer.fragment.searchResultsList = (ListView)outer.fragment.findViewById(R.id.listView);


        // T1 gets a fresh empty list before the background thread starts, so the new list is in
        // place before the thread can run.
        outer.fragment.T1 = new ArrayList<String>();


        Thread thread = new Thread(new BeveragesMenuFragment_Qsr$4$2$1(this));
        thread.start();

        searchLayout.setVisibility(View.VISIBLE);
        searchView.setOnFocusChangeListener(new BeveragesMenuFragment_Qsr$4$2$2(this));
        // The view is iconified by default and then set non-iconified at once, so it opens
        // expanded with its text field ready.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(false);

        // Keeps the view expanded whenever its query field gains or loses focus.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                searchView.setIconified(false);
            }
        });

        final BeveragesMenuFragment_Qsr$4$2$3 queryListener = new BeveragesMenuFragment_Qsr$4$2$3(this);
        // Each callback returns false after changing the layout and forwarding the event, so the
        // SearchView's default handling still runs.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchLayout.setVisibility(View.GONE);
                queryListener.onQueryTextSubmit(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchLayout.setVisibility(View.VISIBLE);
                queryListener.onQueryTextChange(s);
                return false;
            }
        });

        // Returning false lets the SearchView run its own close handling after the layout is
        // hidden.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchLayout.setVisibility(View.GONE);
                return false;
            }
        });

        outer.fragment.itemGridView = (GridView)outer.fragment.findViewById(R.id.gridviewitems);


    }
    }
