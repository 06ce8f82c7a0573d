/*
 * Supplies the address TextSwitcher's child views by inflating address_text with the fragment's
 * activity, left unattached so the switcher adds them itself.
 */
package com.tallalio.tools.compass;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.tallalio.tools.R;

class AddressViewFactory implements ViewSwitcher.ViewFactory {
    final CompassFragment fragment;

    AddressViewFactory(CompassFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public View makeView() {
        return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.address_text, null, false);
    }
}
