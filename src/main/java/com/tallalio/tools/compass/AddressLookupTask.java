/*
 * Turns a latitude/longitude pair into a printable address off the main thread and hands it to the
 * owning CompassFragment. doInBackground runs geocode on a worker thread, and onPostExecute then
 * passes any non-null result to the fragment on the UI thread.
 */
package com.tallalio.tools.compass;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.calvizo.e.logging.Logger;

import java.util.Locale;

class AddressLookupTask extends AsyncTask<Double, Void, String>{
	final CompassFragment fragment;
	
	AddressLookupTask(CompassFragment fragment) {
		this.fragment = fragment;
	}

	// Resolves latitude/longitude into a comma-separated address line, or null.
	protected String geocode(Double... params) {
		// Expects execute(lat, lon); fewer than two values throws here, outside the try below.
		double lat = params[0];
		double lon = params[1];
		
		if(fragment.getActivity() == null)
			return null;
		Geocoder geocoder = new Geocoder(fragment.getActivity(), Locale.getDefault());
		StringBuffer address = new StringBuffer();
		try {
			// An empty result list makes get(0) throw; the catch logs it and null is returned.
			Address addr = geocoder.getFromLocation(lat, lon, 1).get(0);
			if (addr != null) {
				for (int i = 0; i <= addr.getMaxAddressLineIndex(); i++) {
					address.append(addr.getAddressLine(i));
					// Commas go only between lines, so lines "A" and "B" give "A,B".
					if(i != addr.getMaxAddressLineIndex())
						address.append(",");
				}
				return address.toString();
			}
		} catch (Exception e) {
			Logger.logDebug(e.getLocalizedMessage());
		}
		return null;
	}
	
	protected void showAddress(String result) {
		super.onPostExecute(result);
		if (result != null)
			fragment.setAddress(result);
	}
	
	@Override
	protected String doInBackground(Double... values) {
		return geocode(values);
	}
	
	@Override
	protected void onPostExecute(String result) {
		showAddress(result);
	}
}
