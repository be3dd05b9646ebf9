/*
 * Hosts an ECommerceFragment: it calls the base onCreate with the "ECOM_SCREEN" key and true,
 * inflates its layout, then places the fragment returned by getInstance(true) into llContainer
 * under the tag "third".
 */
package com.teltero.pinknblue.tabresource.ecommerce;

import android.os.Bundle;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;

public class ECommerceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "ECOM_SCREEN", true);
        setContentView(R.layout.activity_activity_blog);

        ECommerceFragment commerceFragment = new ECommerceFragment();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.llContainer, commerceFragment.getInstance(true), "third")
                .commit();

    }
}
