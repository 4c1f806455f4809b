/*
 * Shows one checkbox row per star and keeps the checked star ids in shared preferences as a JSON
 * array under prefStarList. It works like the education adapter: the constructor loads the stored
 * ids and getView ticks matching rows. The listener on each row adds or removes its id and saves
 * the list. It reuses the education row layout and its cb_education checkbox, with the English
 * star name as the label.
 */
package com.sysatia.knamatrimony.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysatia.knamatrimony.R;
import com.sysatia.knamatrimony.StringConstants;
import com.sysatia.knamatrimony.model.StarModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StarAdapter extends BaseAdapter {
    String [] result;
    Context context;
    int [] imageId;
    List<String> educations = new ArrayList<>();
    List<StarModel> starModelList;
    List<String> selectedStars;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * The inflater is static, so all StarAdapter instances share it. Each constructor replaces it
     * with one from its own context.
     */
    private static LayoutInflater inflater=null;
    public StarAdapter(Context mainActivity, List<StarModel> lstStars) {
        starModelList=lstStars;
        context=mainActivity;
        preferences = context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        editor = preferences.edit();
        Gson gson = new Gson();
        // An empty default means no stored stars, which starts an empty selection.
        String json = preferences.getString(StringConstants.prefStarList, "");
        if(json.isEmpty())
        {
            selectedStars = new ArrayList<>();
        }
        else {
            Type type = new TypeToken<List<String>>() {}.getType();
            // The TypeToken keeps the List<String> element type, which Gson needs to parse the
            // stored array.
            selectedStars = gson.fromJson(json, type);
        }
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return starModelList.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // Each call inflates a new row from the education row layout and ignores convertView.
        rowView = inflater.inflate(R.layout.layout_education_row, null);

        CheckBox cbStars = (CheckBox) rowView.findViewById(R.id.cb_education);
        cbStars.setText(starModelList.get(position).getStarEnglish());
        cbStars.setId(position);

        for(int i=0;i<selectedStars.size();i++) {
            // Stored ids are trimmed before comparison; every stored id is checked, even after a
            // match.
            if (starModelList.get(position).getId().equals(selectedStars.get(i).trim())) {
                // Ticked before the listener exists, so restoring state causes no write.
                cbStars.setChecked(true);
            }
        }

        cbStars.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                int getPosition = buttonView.getId();
                Integer.toString(getPosition);
                if(((CheckBox)buttonView).isChecked())
                {
                    // Adds the id of the captured position.
                    selectedStars.add(starModelList.get(position).getId());
                }
                else
                {
                    // Only the first matching id is removed.
                    selectedStars.remove(starModelList.get(position).getId());
                }
                // Persist the selected star ids as JSON
                Gson gson = new Gson();
                String json = gson.toJson(selectedStars);
                editor.putString(StringConstants.prefStarList, json);
                // The full selection is saved synchronously each time a box changes.
                editor.commit();
            }
        });
        return rowView;
    }
}
