/*
 * Adapts a list of header strings and a map from each header to its own list of lines for an
 * ExpandableListView. A group position indexes the header list, and every child lookup first turns
 * the group position into its header string and then reads that header's list from the map. Group
 * and child rows both pass through one helper that inflates a stock Android layout and sets its
 * single text1 view. The constructor keeps the caller's list and map themselves, not copies, so
 * the two must stay consistent with each other while the adapter is in use.
 */
package com.lorsaro.e_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each header as a group, in list order, and under it the lines stored for that header.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context = null;
    private List<String> listDataHeader = null;
    /**
     * Keyed by header text, so two equal headers share one child list, and a header with no entry
     * makes HashMap.get return null, so getChildrenCount and getChild throw NullPointerException
     * for that group.
     */
    private HashMap<String, List<String>> listDataChild = null;

    public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	// convertView is never reused, so every call inflates a new row, for groups and children
	// alike.
	return rowView(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
	return rowView(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), parent);
    }

    private View rowView(int layout, String text, ViewGroup parent) {
	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// attachToRoot is false because the list adds the returned row itself; passing parent still
	// lets the layout's own size attributes apply.
	View rowView = inflater.inflate(layout, parent, false);
	((TextView) rowView.findViewById(android.R.id.text1)).setText(text);
	return rowView;
    }

    @Override
    public int getGroupCount() {
	  return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
	  // For example, with headers ["A","B"] and "B" mapped to three lines, position 1 gives "B"
	  // and then a count of 3.
	  return listDataChild.get(getGroup(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
	  return listDataHeader.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
	  return listDataChild.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
	  // Group ids are just positions, so the id of a header changes when the header list is
	  // reordered.
	  return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
	  // Only the child position is used, so the first child of every group has id 0; hasStableIds
	  // returning false tells the list not to rely on these ids.
	  return childPosition;
    }

    @Override
    public boolean hasStableIds() {
	  return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
	  // Returning true lets the list deliver clicks on child rows to a child click listener.
	  return true;
    }
}
