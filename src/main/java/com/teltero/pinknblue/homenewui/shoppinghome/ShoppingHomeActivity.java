/*
 * Hosts the shopping home screen: on creation it inflates its layout and places a
 * ShoppingHomeFragment from getInstance(true) in the llContainer view under the tag "third", and
 * it takes that fragment's kid-coins update callback.
 */
package com.teltero.pinknblue.homenewui.shoppinghome;

import android.os.Bundle;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.tabresource.ecommerce.ECommerceFragment;

public class ShoppingHomeActivity extends BaseActivity implements ShoppingHomeFragment.OnUpdateKidCoins {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_home);
        new ECommerceFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.llContainer, ShoppingHomeFragment.getInstance(true), "third")
                .commit();
    }

    @Override
    public void OnUpdateKidCoinsFromAPI(int kidCoins) {

    }

}
