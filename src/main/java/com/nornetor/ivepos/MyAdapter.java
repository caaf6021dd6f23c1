/*
 * Lists Country_barcodebulk items as rows with a label and a checkbox, and supports text
 * filtering. list holds the rows on screen and fullList holds every row; both start as copies of
 * the constructor list and share the same item objects. A checked change writes setSelected on the
 * item at the row's position in list. Because the items are shared, a selection made while
 * filtered still shows after the filter is cleared. The filter matches the lower-cased toString of
 * each item in fullList, then publishResults swaps list and refills the adapter's own contents so
 * the two stay the same length.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends ArrayAdapter<Country_barcodebulk>{
	
	private final Activity context;
	private  ArrayList<Country_barcodebulk> list;
	private ArrayList<Country_barcodebulk> fullList;
	private CountryFilter filter;
	
	public MyAdapter(Activity context,  ArrayList<Country_barcodebulk> list) {
		
		// ArrayAdapter keeps the list it is given as its own store, so the clear and add calls in
		// publishResults change the caller's list, not the private copies.
		super(context, R.layout.row, list);
		this.context = context;
		this.list = new ArrayList<Country_barcodebulk>();
		this.list.addAll(list);
		this.fullList = new ArrayList<Country_barcodebulk>();
		this.fullList.addAll(list);
		
	}
	

	@Override
	public Filter getFilter() {
		if (filter == null){
			filter = new CountryFilter();
		}
		return filter;
	}

	static class ViewHolder {
		protected TextView label;
		protected CheckBox checkBox;
	}
	
	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
	    View view = null;

	    // A new row gets one checkbox listener for its whole life; the item it writes to is found
	    // through the tag that each bind resets.
	    if (convertView == null) {

	        LayoutInflater inflator = context.getLayoutInflater();
	        view = inflator.inflate(R.layout.row, null);
	        final ViewHolder viewHolder = new ViewHolder();
	        viewHolder.label = (TextView) view.findViewById(R.id.label);
	        viewHolder.checkBox = (CheckBox) view.findViewById(R.id.check);
	        viewHolder.checkBox
	                .setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
	                @Override
	                public void onCheckedChanged(CompoundButton buttonView,

	                        boolean isChecked) {
	                    int getPosition = (Integer) buttonView.getTag();
	                    list.get(getPosition).setSelected(buttonView.isChecked());

	                }
	            });
	        view.setTag(viewHolder);
	        // These id-keyed tags are extra references; getView itself reads only the untagged
	        // ViewHolder.
	        view.setTag(R.id.label, viewHolder.label);
	        view.setTag(R.id.check, viewHolder.checkBox);
	    } else {
	        view = convertView;
	    }
	    ViewHolder holder = (ViewHolder) view.getTag();
	    // The tag must be updated before setChecked: on a recycled row, setChecked can fire the
	    // listener, which then writes the new item's own state back to it and leaves the previous
	    // item unchanged.
	    holder.checkBox.setTag(position);
	    // position indexes list, which after filtering must match the adapter's count;
	    // publishResults keeps the two equal.
	    holder.label.setText(list.get(position).getName());
	    holder.checkBox.setChecked(list.get(position).isSelected());
	    return view;
	}
		
		 private class CountryFilter extends Filter {
		        @Override
		        protected FilterResults performFiltering(CharSequence constraint) {
		            // Lower-casing both sides makes the match case-insensitive; for example "JU"
		            // matches an item whose toString is "Apple Juice".
		            constraint = constraint.toString().toLowerCase();
		            FilterResults result = new FilterResults();
		            if(constraint != null && constraint.toString().length() > 0){
		                ArrayList<Country_barcodebulk> filt = new ArrayList<Country_barcodebulk>();
		                ArrayList<Country_barcodebulk> lItems = new ArrayList<Country_barcodebulk>();
		                // Locks on the filter object while copying fullList; the scan then runs
		                // over the copy.
		                synchronized (this){
		                    lItems.addAll(fullList);
		                }
		                for(int i = 0, l = lItems.size(); i < l; i++){
		                	Country_barcodebulk m = lItems.get(i);
		                    // The test uses the item's toString, so what can be searched depends
		                    // on that method, not on getName.
		                    if(m.toString().toLowerCase().contains(constraint))
		                        filt.add(m);
		                }
		                result.count = filt.size();
		                result.values = filt;
		               
		            }else{
		                synchronized(this){
		                    // An empty constraint returns fullList itself, not a copy, so
		                    // afterwards list and fullList are the same object.
		                    result.values = fullList;
		                    result.count = fullList.size();
		                }
		            }
		            
		            return result;
		            
		        }

		        @Override
		        protected void publishResults(CharSequence constraint, FilterResults results) {
		            // list is swapped before the adapter's store is refilled, so rows drawn during
		            // the refill already index the new results.
		            list = (ArrayList<Country_barcodebulk>)results.values;
		            notifyDataSetChanged();
		            // Emptying and refilling the store with the same items as list keeps getCount
		            // equal to list's size, which getView relies on.
		            clear();
		            for(int i = 0, l = list.size(); i < l; i++)
		                add(list.get(i));
		            notifyDataSetInvalidated();
		        }
		    }
	}
