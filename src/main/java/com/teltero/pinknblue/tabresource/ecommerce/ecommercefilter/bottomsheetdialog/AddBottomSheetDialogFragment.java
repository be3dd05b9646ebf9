/*
 * Bottom sheet dialog fragment that inflates the product filter screen's layout and has a plain
 * factory method; it attaches no listeners to those views.
 */
package com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.bottomsheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltero.pinknblue.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AddBottomSheetDialogFragment extends BottomSheetDialogFragment{

    public static AddBottomSheetDialogFragment newInstance() {
        return new AddBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_product_filters, container, false);
    }
}
