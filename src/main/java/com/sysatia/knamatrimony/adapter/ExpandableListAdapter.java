/*
 * Feeds the drawer's ExpandableListView from a list of header MenuModels and a map from each
 * header to its children. Both groups and children are drawn by one row helper from platform list
 * layouts: the name goes in text1 and iconRes is shown as a left icon. Ids are plain positions and
 * are not stable.
 */
package com.sysatia.knamatrimony.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sysatia.knamatrimony.model.MenuModel;

import java.util.HashMap;
import java.util.List;

/**
 * The drawer's entries: each header with its icon, and the children of the headers that have some.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MenuModel> listDataHeader;
    /**
     * MenuModel does not override equals or hashCode, so lookups here match by identity. The keys
     * must be the very objects stored in listDataHeader.
     */
    private HashMap<MenuModel, List<MenuModel>> listDataChild;

    public ExpandableListAdapter(Context context, List<MenuModel> listDataHeader,
                                 HashMap<MenuModel, List<MenuModel>> listChildData) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
    }

    @Override
    public MenuModel getChild(int groupPosition, int childPosition) {
        // A header without an entry in the map would throw here, but getChildrenCount reports 0
        // for such a header, so the list never asks for its children.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MenuModel> children = listDataChild.get(listDataHeader.get(groupPosition));
        // A header that is missing from the map counts as having no children and so shows no
        // children when expanded.
        return children == null ? 0 : children.size();
    }

    @Override
    public MenuModel getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
    }

    private View row(int layout, MenuModel menuModel, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. Otherwise the given view is
            // reused, and its text and icon are overwritten below.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(menuModel.menuName);
        // An iconRes of 0 sets no drawable, so the entry shows text only.
        textView.setCompoundDrawablesWithIntrinsicBounds(menuModel.iconRes, 0, 0, 0);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions and change whenever the lists change, so they are reported as
        // not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
