/*
 * Binds element 0 of each array to the first line of the platform two-line row and element 1 to
 * the second.
 */
package com.belteria.wujian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists messages given as {sender, text}.
 */
public class MessageAdapter extends ArrayAdapter<String[]> {

	public MessageAdapter(Context context, List<String[]> messages) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, messages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class first writes the array's toString into text1, which is overwritten at
		// once. An array with fewer than two elements throws.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position)[0]);
		((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position)[1]);
		return view;
	}
}
