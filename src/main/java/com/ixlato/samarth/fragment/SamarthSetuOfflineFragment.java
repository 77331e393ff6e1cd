/*
 * Lists database records offline, filtered by a category spinner and by the stored language
 * preference. onCreateView inflates the layout, hides its progress bar and fills the spinner from
 * the distinct categories in the table, with All placed first. Each spinner selection calls
 * updateListView, which either rebuilds the list with every record or loads only the matching
 * records. It then drops records whose title in the chosen language is too short and sets a fresh
 * adapter. Tapping a row opens the detail activity with the record's id and an offline flag.
 */
package com.ixlato.samarth.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.ixlato.samarth.R;
import com.ixlato.samarth.SamarthSetuDetailActivity;
import com.ixlato.samarth.adapter.SamarthSetuListAdapter;
import com.ixlato.samarth.common.DatabaseHelper;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.SamarthSetu;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SamarthSetuOfflineFragment extends Fragment {

    /**
     * The view is kept so the spinner callback can pass the inflated layout to setUpListView,
     * which finds listView inside it.
     */
    View view;
    ListView listView;
    Spinner categorySpinner;
    /**
     * Spinner labels are held in adapter order, and the listener turns a selected position back
     * into its text through this list, so the list has to be assigned before the first selection
     * event.
     */
    ArrayList<String> categories;
    ArrayList<SamarthSetu> samarthSetus;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_samarth_setu_online, container, false);

        View progressBar = view.findViewById(R.id.progressBar);
        // The data comes from synchronous local queries, so the layout's progress bar is hidden at
        // once.
        progressBar.setVisibility(View.GONE);

        setUpCategorySpinner(view);

        return view;
    }


    private void setUpCategorySpinner(View view) {

        categorySpinner = (Spinner) view.findViewById(R.id.categorySpinner);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateListView(categories.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // If a stored category has the text All, it appears twice in the spinner, and either entry
        // loads the full list.
        categories = getCategories();
        // All goes at index 0. The spinner's first selection then runs updateListView("All"), which
        // assigns listView; a category restored after a rotation assigns it there too.
        categories.add(0, "All");

        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, categories);
        categorySpinner.setAdapter(adapter);

    }


    private ArrayList<String> getCategories() {

        ArrayList<String> categories = new ArrayList<>();

        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        // myDataBase is a static handle shared by every DatabaseHelper, so only a caller that
        // finds it null creates and opens it, and later calls reuse it. An IOException from
        // createDataBase is ignored, and openDataBase still runs.
        if (DatabaseHelper.myDataBase == null) {
            try {
                databaseHelper.createDataBase();
            } catch (IOException ioe) {
            }
            databaseHelper.openDataBase();
        }

        // DISTINCT returns each category once; if the cursor is null the list stays empty and the
        // spinner holds only All.
        Cursor cursor = databaseHelper.query("SELECT DISTINCT Category FROM SamarthSetu");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                categories.add(cursor.getString(0));
            }
            cursor.close();
        }

        return categories;
    }

    private void setUpListView(View view) {

        listView = (ListView) view.findViewById(R.id.listView);
        // Rows come from the adapter, so a position maps to a record shown after language
        // filtering, not to a row of the raw query result.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                SamarthSetu setu = (SamarthSetu) adapterView.getItemAtPosition(i);

                Intent intent = new Intent(getContext(), SamarthSetuDetailActivity.class);

                // Only the record's id goes with the intent, not the whole record.
                intent.putExtra("isOnline", false);
                intent.putExtra("id", setu.getId());

                startActivity(intent);
            }
        });

        samarthSetus = getSamarthSetus();
        // Language filtering runs after loading, so the adapter gets only records that have a long
        // enough title in the preferred language.
        samarthSetus = getSelectedSetus(samarthSetus, Util.getSamarthSetuLanguagePrefs(getContext()));
        SamarthSetuListAdapter adapter = new SamarthSetuListAdapter(getContext(), samarthSetus);
        listView.setAdapter(adapter);
    }

    private ArrayList<SamarthSetu> getSamarthSetus() {

        ArrayList<SamarthSetu> samarthSetus = new ArrayList<>();

        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        if (DatabaseHelper.myDataBase == null) {
            try {
                databaseHelper.createDataBase();
            } catch (IOException ioe) {
            }
            databaseHelper.openDataBase();
        }

        // The newest ids come first. Column 6 repeats Category, so the second setCategory stores
        // the same value as the first.
        Cursor cursor = databaseHelper.query("SELECT Id,Title,Title_g,Category,Imagelink,Date,Category,Thumbnail FROM SamarthSetu Order By Id Desc");

        SamarthSetu setu;
        if (cursor != null) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            while (cursor.moveToNext()) {

                setu = new SamarthSetu();
                setu.setId(cursor.getInt(0));
                setu.setTitle(cursor.getString(1));
                setu.setTitle_g(cursor.getString(2));
                setu.setCategory(cursor.getString(3));
                setu.setImagelink(cursor.getString(4));
                try {
                    // Dates are read in the yyyy-MM-dd pattern; a null value or text in another
                    // pattern throws and is caught, and the record is still added without a date.
                    setu.setDate(sdf.parse(cursor.getString(5)));
                } catch (Exception e) {
                    // date stays unset if it cannot be parsed
                }
                setu.setCategory(cursor.getString(6));
                setu.setThumbnail(cursor.getString(7));

                samarthSetus.add(setu);
            }
            cursor.close();
        }

        return samarthSetus;
    }

    private ArrayList<SamarthSetu> getSamarthSetusByCategory(String category) {

        ArrayList<SamarthSetu> samarthSetusByCategory = new ArrayList<>();

        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        if (DatabaseHelper.myDataBase == null) {
            try {
                databaseHelper.createDataBase();
            } catch (IOException ioe) {
            }
            databaseHelper.openDataBase();
        }

        // quotes are doubled so the category stays a SQL literal
        Cursor cursor = databaseHelper.query("SELECT Id,Title,Title_g,Category,Imagelink,Date,Category,Thumbnail FROM SamarthSetu WHERE Category LIKE '%" + category.replace("'", "''") + "'");

        SamarthSetu setu;
        if (cursor != null) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            while (cursor.moveToNext()) {

                setu = new SamarthSetu();
                setu.setId(cursor.getInt(0));
                setu.setTitle(cursor.getString(1));
                setu.setTitle_g(cursor.getString(2));
                setu.setCategory(cursor.getString(3));
                setu.setImagelink(cursor.getString(4));
                try {
                    setu.setDate(sdf.parse(cursor.getString(5)));
                } catch (Exception e) {
                    // date stays unset if it cannot be parsed
                }
                setu.setCategory(cursor.getString(6));
                setu.setThumbnail(cursor.getString(7));

                samarthSetusByCategory.add(setu);
            }
            cursor.close();
        }

        return samarthSetusByCategory;
    }

    private void updateListView(String category) {

        // All skips the category query and rebuilds the whole list view, including its click
        // listener.
        if (category.equals("All")) {
            setUpListView(view);
            return;
        }

        // This uses the listView assigned by an earlier All selection, set up here when none ran.
        if (listView == null)
            setUpListView(view);
        // The filtered records go into a new adapter that replaces the old one, so nothing from
        // the earlier selection is kept.
        samarthSetus = getSamarthSetusByCategory(category);
        samarthSetus = getSelectedSetus(samarthSetus, Util.getSamarthSetuLanguagePrefs(getContext()));
        SamarthSetuListAdapter adapter = new SamarthSetuListAdapter(getContext(), samarthSetus);
        listView.setAdapter(adapter);
    }

    private ArrayList<SamarthSetu> getSelectedSetus(ArrayList<SamarthSetu> setus, String language) {

        ArrayList<SamarthSetu> selectedSetus = new ArrayList<>();

        // Any language other than EN uses Title_g. A record is kept only when the chosen title has
        // more than two characters: abc stays, while ab or an empty title is dropped.
        if (language.equals("EN")) {

            for (SamarthSetu samarthSetu : setus) {
                if (samarthSetu.getTitle().length() > 2) {
                    selectedSetus.add(samarthSetu);
                }
            }

        } else {
            for (SamarthSetu samarthSetu : setus) {
                if (samarthSetu.getTitle_g().length() > 2) {
                    selectedSetus.add(samarthSetu);
                }
            }
        }

        return selectedSetus;
    }

}
