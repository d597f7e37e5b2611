/*
 * Adapts a list of Items to rows showing number, name and a status colour, and filters that list
 * in place. itemsArrayList is the caller's own list object: getView and the count methods read it,
 * and filter clears and refills it. itemsList is a copy made at construction that filter searches,
 * so every original item stays reachable after any number of searches.
 */
package com.lorsaro.e_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MyAdapter extends ArrayAdapter<Item> {

    private Context context = null;
    private ArrayList<Item> itemsList = null;
    private ArrayList<Item> itemsArrayList = null;
    	
    public MyAdapter(Context context, ArrayList<Item> itemsArray) {
        // No row layout id is given here because getView inflates single_item itself.
        super(context, -1, itemsArray);        
        this.context = context;
        this.itemsArrayList = itemsArray;
        
        this.itemsList = new ArrayList<Item>();
        this.itemsList.addAll(itemsArray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	
	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View rowView = inflater.inflate(R.layout.single_item, parent, false);
	    
	TextView enumbView = (TextView) rowView.findViewById(R.id.item_enumb);
	TextView enameView = (TextView) rowView.findViewById(R.id.item_enme);
	ImageView ecolView = (ImageView) rowView.findViewById(R.id.item_ecolor);	
	    
	//set item number scalar value from array
	enumbView.setText(itemsArrayList.get(position).getNumber());
	    
	//set item name text from array
	enameView.setText(itemsArrayList.get(position).getName());
	    
	//change background color
	switch(itemsArrayList.get(position).getStatus()){
		case 1:
			ecolView.setBackgroundResource(R.color.halal);
			break;
		case 2:
			ecolView.setBackgroundResource(R.color.haram);				
			break;
		case 3: 
			ecolView.setBackgroundResource(R.color.mashbooh);
			break;
	    	case 4: 
			ecolView.setBackgroundResource(R.color.strongMashbooh);
			break;
		default : 
			//should be white color
			ecolView.setBackgroundResource(R.color.white);
	    }									
	return rowView;
    }

    /**
     * Empty text restores every item. Otherwise items are matched by substring on number, then
     * name, then description, in that order, each item once.
     */
    public void filter(String text) {
        // For example, "e1" first adds every item whose number contains it, then items matched
        // only by name, then only by description. The contains checks stop an item that matches
        // twice from being added again. Because the list is the caller's, the caller's contents
        // change too.
        text = text.toLowerCase(Locale.getDefault());
        itemsArrayList.clear();
        
        if (text.length() == 0) {
            itemsArrayList.addAll(itemsList);
        } 
        else {
            for (Item itm : itemsList) {
        	if (itm.getNumber().toLowerCase(Locale.getDefault()).contains(text)){
        	    itemsArrayList.add(itm) ;
                }
            }
            for (Item itm2 : itemsList) {
        	if (itm2.getName().toLowerCase(Locale.getDefault()).contains(text) && !itemsArrayList.contains(itm2)){
        	    itemsArrayList.add(itm2) ;
                }
            }
            for (Item itm3 : itemsList) {
        	if (itm3.getDescription().toLowerCase(Locale.getDefault()).contains(text) && !itemsArrayList.contains(itm3)){
        	    itemsArrayList.add(itm3) ;
                }
            }
        }
        // Tells the ListView to redraw from the refilled list.
        notifyDataSetChanged();
    }
    
    //needed methods
    @Override
    public int getViewTypeCount() {
	  return 1;
    }
	
    @Override
    public int getCount() {
	  return itemsArrayList.size();
    }

    @Override
    public Item getItem(int position) {
	  return itemsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
	  // Ids are positions in the current filtered list, so the same item's id changes after a
	  // search.
	  return position;
    }	
}
