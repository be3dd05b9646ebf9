/*
 * Shows sort and filter choices on two pager pages and returns the user's choices to the calling
 * screen as result extras. Intent extras set the starting price, availability and discount
 * choices, and those values are passed into the two fragments. Changes come back through the
 * setters, which other code reaches via the static accessor. The sort fragment also reports its
 * selection count through a callback that drives a badge. Colour choices live in the shared JUser
 * colour map and are persisted with JUser.save. Update returns the collected choices and closes
 * the screen, while Reset clears everything and sets an all -1 result but leaves the screen open.
 */
package com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.fragment.FilterByFragment;
import com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.fragment.SortByFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductFilterActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "dProductFilterActivity";
	TextView tvSortByNo;
	TextView tvSortBy;
	TextView tvFilterBy;
	FrameLayout flFilterBy;
	FrameLayout flSortBy;
	View viewIndicatorSortBy;
	View viewIndicatorFilterBy;
	private ViewPager viewPager;
	Button btnReset;
	Button btnUpdate;
	/**
	 * Selection counts per tab; a count of zero makes that tab's title use the unselected colour
	 * when the other page is shown.
	 */
	int selectionCountSort = 0;
	int selectionCountFilter = 0;
	private SortByFragment sortByFragment;
	private FilterByFragment filterByFragment;
	/**
	 * Each of these holds -1 for "nothing chosen"; Update treats only values above -1 as an active
	 * availability or discount choice.
	 */
	int priceFilterSelected = -1;
	int sortFilterSelected = -1;
	int availabilityFilterSelected = -1;
	int discountFilterSelected = -1;
	/**
	 * Latest created instance, assigned at the end of onCreate and returned by
	 * getProductFilterActivity.
	 */
	static ProductFilterActivity productFilterActivity;
	JUser jUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, "PRODUCT_FILTER_SCREEN", true);
		setContentView(R.layout.activity_product_filters);
		jUser = JUser.getInstance(this);
		// The intent must be read before initView, because setupViewPager passes these selections
		// into the fragment factories.
		initGetIntent();
		initView();
		productFilterActivity = this;
	}

	/**
	 * Missing extras fall back to -1, and sortFilterSelected is not read here, so it stays -1. A
	 * colour_filter or discount_filter extra of exactly 0 clears the matching stored JUser value
	 * to -1 and saves it.
	 */
	private void initGetIntent() {

		priceFilterSelected = getIntent().getIntExtra("sort_by_price", -1);
		availabilityFilterSelected = getIntent().getIntExtra("availability", -1);
		discountFilterSelected = getIntent().getIntExtra("discount", -1);
		if (getIntent().getIntExtra("color_filter", -1) == 0) {
			if (JUser.getInstance(this).colorIdsMap != null && JUser.getInstance(this).colorIdsMap.size() > 0) {
				JUser.getInstance(this).colorIdsMap.clear();
			}
			jUser.seteCommColorFilter(-1);
			jUser.save(this);
		}
		if (getIntent().getIntExtra("discount_filter", -1) == 0) {

			jUser.seteCommDiscount(-1);
			jUser.save(this);

		}

		Utils.PnBLog(TAG, " discount_filter " + getIntent().getIntExtra("discount_filter", -1));
		Utils.PnBLog(TAG, " color_filter " + getIntent().getIntExtra("color_filter", -1));
	}

	public static ProductFilterActivity getProductFilterActivity() {
		return productFilterActivity;
	}

	public void setPriceFilterSelected(int po) {
		priceFilterSelected = po;
	}

	public void setSortFilterSelected(int po) {
		sortFilterSelected = po;
	}

	public int getAvailabilityFilterSelected() {
		return availabilityFilterSelected;
	}

	public void setAvailabilityFilterSelected(int po) {
		availabilityFilterSelected = po;
	}

	public int getDiscountFilterSelected() {
		return discountFilterSelected;
	}

	public void setDiscountFilterSelected(int po) {
		discountFilterSelected = po;
	}

	private void initView() {
		tvSortBy = (TextView) findViewById(R.id.tvSortBy);
		tvFilterBy = (TextView) findViewById(R.id.tvFilterBy);
		tvSortByNo = (TextView) findViewById(R.id.tvSortByNo);
		flSortBy = (FrameLayout) findViewById(R.id.flSortBy);
		flFilterBy = (FrameLayout) findViewById(R.id.flFilterBy);
		flSortBy.setOnClickListener(this);
		flFilterBy.setOnClickListener(this);
		viewIndicatorSortBy = findViewById(R.id.viewIndicatorSortBy);
		viewIndicatorFilterBy = findViewById(R.id.viewIndicatorFilterBy);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		setupViewPager(viewPager);

		ImageView btnClose = (ImageView) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);
		btnReset = (Button) findViewById(R.id.btnReset);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);

		btnReset.setOnClickListener(this);
		btnUpdate.setOnClickListener(this);
	}

	/**
	 * The order of addFragment calls fixes the page indices: Sort by is page 0 and Filter by is
	 * page 1. onPageSelected and the flSortBy/flFilterBy clicks rely on these indices.
	 */
	private void setupViewPager(ViewPager viewPager) {
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

		sortByFragment = SortByFragment.getInstance(priceFilterSelected);
		filterByFragment = FilterByFragment.getInstance(availabilityFilterSelected, discountFilterSelected);


		// Any positive count shows the badge with that number, so a count of 2 shows "2"; a count
		// of 0 hides the badge.
		sortByFragment.setCallBack(count -> {
			selectionCountSort = count;
			if (count > 0) {
				tvSortByNo.setText(count + "");
				tvSortByNo.setVisibility(View.VISIBLE);
			} else {
				tvSortByNo.setVisibility(View.GONE);
			}
		});

		adapter.addFragment(sortByFragment, "Sort by");
		adapter.addFragment(filterByFragment, "Filter by");

		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
	}

	/**
	 * The selected page gets its indicator and the selected title colour. The other title keeps
	 * the selected colour only if its tab has a non-zero selection count.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (position == 0) {
				viewIndicatorSortBy.setVisibility(View.VISIBLE);
				viewIndicatorFilterBy.setVisibility(View.GONE);
				tvSortBy.setTextColor(getResources().getColor(R.color.rb_text_selection));
				if (selectionCountFilter == 0) {
					tvFilterBy.setTextColor(getResources().getColor(R.color.rb_text_unselection));
				} else {
					tvFilterBy.setTextColor(getResources().getColor(R.color.rb_text_selection));
				}
			}

			if (position == 1) {
				viewIndicatorSortBy.setVisibility(View.GONE);
				viewIndicatorFilterBy.setVisibility(View.VISIBLE);
				tvFilterBy.setTextColor(getResources().getColor(R.color.rb_text_selection));
				if (selectionCountSort == 0) {
					tvSortBy.setTextColor(getResources().getColor(R.color.rb_text_unselection));
				} else {
					tvSortBy.setTextColor(getResources().getColor(R.color.rb_text_selection));
				}

				viewPager.setCurrentItem(1);

			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// filterlist starts at 2 and becomes 1 if an availability, colour or discount choice
			// exists. For example, availability 0 with an empty colour map and discount -1 gives
			// filterlist 1, availability_filter 0, color_filter -1 and discount_filter -1.
			case R.id.btnUpdate:{

				Intent intent = new Intent();

				intent.putExtra("price_filter", priceFilterSelected);
				intent.putExtra("sort_filter", sortFilterSelected);
				intent.putExtra("filterlist",2);

				// Reads through the static accessor, which returns this instance once onCreate has
				// run.
				if(getProductFilterActivity().getAvailabilityFilterSelected()> -1){
					intent.putExtra("filterlist",1);
				    intent.putExtra("availability_filter", availabilityFilterSelected);
				}
				else{
                    intent.putExtra("availability_filter", -1);
                }

				// Color Id

				if(jUser.colorIdsMap != null && jUser.colorIdsMap.size() > 0) {
					intent.putExtra("filterlist", 1);
					ArrayList<Integer> al = new ArrayList<Integer>();
					// Only the map values are sent, joined with commas; values 3 and 7 give "3,7",
					// in map iteration order. color_filter is a String here but the int -1
					// otherwise, so the receiver must handle both types.
					for (Map.Entry<Integer, Integer> entry : jUser.colorIdsMap.entrySet()) {
						// the value is the color id
						al.add(entry.getValue());
					}
					intent.putExtra("color_filter", TextUtils.join(",", al));
				}
				else{
                    intent.putExtra("color_filter", -1);
                }

				if(getProductFilterActivity().getDiscountFilterSelected()> -1){
					intent.putExtra("filterlist",1);
					intent.putExtra("discount_filter", discountFilterSelected);
				}
				else {
					intent.putExtra("discount_filter", -1);
				}

				setResult(RESULT_OK, intent);
				finish();
            }
			break;

			// No result is set on this path, so any result set earlier, for example by Reset, is
			// what the caller receives.
			case R.id.btnClose:
				finish();
				overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
				break;

			case R.id.flSortBy:
				viewPager.setCurrentItem(0);
				break;

			case R.id.flFilterBy:
				viewPager.setCurrentItem(1);
				break;

			// Clears the shared colour map, the stored colour and discount, both fragments' radio
			// groups, the counts and every selection field. It then sets an OK result without
			// finishing, so a later Close still delivers this cleared result.
			case R.id.btnReset: {
				if (JUser.getInstance(this).colorIdsMap != null && JUser.getInstance(this).colorIdsMap.size() > 0) {
					JUser.getInstance(this).colorIdsMap.clear();
				}

				btnReset.setBackgroundResource(R.drawable.bg_rest_click);
				jUser.seteCommColorFilter(-1);
				jUser.seteCommDiscount(-1);
				jUser.save(this);


				sortByFragment.resetRadioGroupSortBy();
				filterByFragment.resetRadioGroupFilterBy();
				tvSortByNo.setVisibility(View.GONE);
				selectionCountSort = 0;
				selectionCountFilter = 0;

				availabilityFilterSelected = -1;
				discountFilterSelected = -1;
				sortFilterSelected = -1;
				priceFilterSelected = -1;
				// Only the title of the tab not being shown is recoloured to black.
				if (viewPager.getCurrentItem() == 0) {
					tvFilterBy.setTextColor(getResources().getColor(R.color.tv_black));
				} else {
					tvSortBy.setTextColor(getResources().getColor(R.color.tv_black));
				}

				Intent intent = new Intent();
				intent.putExtra("filterlist", 2);
				intent.putExtra("price_filter", -1);
				intent.putExtra("sort_filter", -1);
				intent.putExtra("color_filter", -1);
				// These fields were just reset, so each sends -1, and price_filter is overwritten
				// with the same -1.
				intent.putExtra("discount_filter", discountFilterSelected);
				intent.putExtra("availability_filter",availabilityFilterSelected);
				intent.putExtra("price_filter",priceFilterSelected);
				setResult(RESULT_OK, intent);

				// Restores the normal button look 300 ms after the pressed background was applied
				// above, giving a short press flash.
				new Handler().postDelayed(() -> {
					btnReset.setBackgroundResource(R.drawable.back_button_background);
					btnReset.setTextColor(getResources().getColor(R.color.back_btn_background));
				}, 300);
			}
			break;

			default:

			break;
		}

	}

	/**
	 * Keeps fragments and titles in two parallel lists, filled together in addFragment, so index i
	 * in both lists is page i.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();

		ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		void addFragment(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}

}
