/*
 * Shows one checkbox row per education and keeps the checked ones in shared preferences as a JSON
 * array of education ids. The constructor reads that array once into selectedEducations. getView
 * builds each row and ticks it when the row's id is in that list. It then adds a listener that
 * adds or removes the id and writes the whole list back under prefEducationList.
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
import com.sysatia.knamatrimony.model.EducationModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends BaseAdapter {
    String [] result;
    Context context;
    int [] imageId;
    List<String> educations = new ArrayList<>();
    List<EducationModel> educationModelList;
    List<String> selectedEducations;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    private LayoutInflater inflater=null;
    public CustomAdapter(Context mainActivity, List<EducationModel> lstEducations) {
        educationModelList=lstEducations;
        context=mainActivity;
        preferences = context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        editor = preferences.edit();
        Gson gson = new Gson();
        // A missing key returns the empty-string default, which gives an empty selection instead
        // of a parse.
        String json = preferences.getString(StringConstants.prefEducationList, "");
        if(json.isEmpty())
        {
            selectedEducations = new ArrayList<>();
        }
        else {
            Type type = new TypeToken<List<String>>() {}.getType();
            // Gson needs the TypeToken to know the list holds strings; a stored ["3","7"] becomes
            // a list of two id strings.
            selectedEducations = gson.fromJson(json, type);
        }
        // Each adapter keeps its own inflater.
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return educationModelList.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the EducationModel at that index.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // convertView is not reused, so every call inflates a new row with no parent.
        rowView = inflater.inflate(R.layout.layout_education_row, null);

        CheckBox cbEducation = (CheckBox) rowView.findViewById(R.id.cb_education);
        cbEducation.setText(educationModelList.get(position).getEducation());
        // The checkbox id is set to the row position.
        cbEducation.setId(position);

        for(int i=0;i<selectedEducations.size();i++) {
            // Stored ids are trimmed before the match, so " 3" ticks the row whose id is "3". The
            // loop runs through every stored id even after a match.
            if (educationModelList.get(position).getId().equals(selectedEducations.get(i).trim())) {
                cbEducation.setChecked(true);
            }
        }

        // The listener is attached only after the restore above, so restoring the checked state
        // does not add ids or write preferences.
        cbEducation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                int getPosition = buttonView.getId();
                Integer.toString(getPosition);

                if(((CheckBox)buttonView).isChecked())
                {
                    // Uses the captured position, not the id read back from the view.
                    selectedEducations.add(educationModelList.get(position).getId());
                }
                else
                {
                    // List.remove(Object) drops only the first equal id.
                    selectedEducations.remove(educationModelList.get(position).getId());
                }

                // Persist the selected education ids as JSON
                Gson gson = new Gson();
                String json = gson.toJson(selectedEducations);
                editor.putString(StringConstants.prefEducationList, json);
                // commit writes to storage synchronously on the calling thread, and each toggle
                // rewrites the full list.
                editor.commit();
            }
        });
        return rowView;
    }
}
