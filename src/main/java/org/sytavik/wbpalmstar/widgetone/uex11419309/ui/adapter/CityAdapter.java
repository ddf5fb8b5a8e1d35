/*
 * Fills each row of a ContactListAdapter-based city list with the item's display text; the base
 * class supplies the list behaviour and calls populateDataForRow for each row.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.ContactItemInterface;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.ContactListAdapter;

public class CityAdapter extends ContactListAdapter {
	public CityAdapter(Context context, int resource, List<ContactItemInterface> items) {
		super(context, resource, items);
	}

	@Override
	public void populateDataForRow(View parentView, ContactItemInterface item, int position) {
		View infoRowContainer = parentView.findViewById(R.id.infoRowContainer);
		// cityName is looked up inside infoRowContainer, so the row layout must nest the text view
		// in that container.
		TextView cityName = (TextView) infoRowContainer.findViewById(R.id.cityName);
		//Populate the city name field.
		String displayedText = item.getDisplayInfo();
		cityName.setText(displayedText);
	}
}
