/*
 * Shows two radio groups, one choosing a sort order and one choosing a price order, and passes
 * each choice to the ProductFilterActivity singleton. Sort choices send code 0 or 1 through
 * setSortFilterSelected, and price choices send 0 to 3 through setPriceFilterSelected. Each choice
 * also colours the chosen button's text. The first choice in each group adds one to selectionCount
 * and reports the new total through callBack, so the host sees 1 after one group is chosen and 2
 * after both. A price code passed to getInstance is pre-checked when the view is built, and
 * resetRadioGroupSortBy clears both groups and the count.
 */
package com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.fragment.FlairFragment;
import com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.ProductFilterActivity;

public class SortByFragment extends FlairFragment {

    RadioGroup rgSortBy;
    RadioButton rbPopularity;
    RadioButton rbNewestFirst;

    RadioGroup rgPrice;
    RadioButton rbLowToHigh;
    RadioButton rbHighToLow;
    RadioButton rbLowToHighDiscount;
    RadioButton rbHighToLowDiscount;

    /**
     * Called with no null check from both listeners and from increaseSelectionCount, so
     * setCallBack must run before onCreateView whenever a preset price code is passed, and before
     * the user taps anything.
     */
    private SortByFragmentSelectionCount callBack;
    /**
     * True once the sort group has added to selectionCount, so later changes within that group
     * don't count again.
     */
    private boolean isRgSortBySelected = false;
    private boolean isRgPriceSelected = false;

    /**
     * Number of groups counted so far; it only goes up by one per group until
     * resetRadioGroupSortBy sets it back to 0.
     */
    private int selectionCount = 0;

    /**
     * Preset price code from the arguments; -1 means no preset.
     */
    private int sortByPrice = -1;

    /**
     * Codes 0 to 3 pre-check a price button when the view is created; any other value, such as -1
     * or 5, leaves the price group empty and uncounted.
     */
    public static SortByFragment getInstance(int sortFilterSelected){
        Bundle args = new Bundle();
        args.putInt("sort_by_price",sortFilterSelected);
        SortByFragment fragment = new SortByFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_by, container, false);
        // Must run before initView, which reads sortByPrice to choose the preset button.
        initGetBundle();
        initView(view);
        return view;
    }

    private void initGetBundle() {
        Bundle args = getArguments();
        if(args!=null){
            sortByPrice = args.getInt("sort_by_price",-1);
        }
    }

    private void initView(View view) {
       rgSortBy = view.findViewById(R.id.rgSortBy);
       rbPopularity = view.findViewById(R.id.rbPopularity);
       rbNewestFirst = view.findViewById(R.id.rbNewestFirst);

        // Popularity sends sort code 0 and newest-first sends 1 to the activity singleton, then
        // swaps the two text colours.
        rgSortBy.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if(checkedId == R.id.rbPopularity){
                ProductFilterActivity.getProductFilterActivity().setSortFilterSelected(0);
                rbPopularity.setTextColor(getResources().getColor(R.color.rb_text_selection));
                rbNewestFirst.setTextColor(getResources().getColor(R.color.rb_text_unselection));
            } else if(checkedId == R.id.rbNewestFirst){
                ProductFilterActivity.getProductFilterActivity().setSortFilterSelected(1);
                rbPopularity.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbNewestFirst.setTextColor(getResources().getColor(R.color.rb_text_selection));
            }
            if(!isRgSortBySelected){
                isRgSortBySelected=true;
                selectionCount++;
                callBack.OnSelectionCheckedChangedListener(selectionCount);
            }
        });

        rgPrice = view.findViewById(R.id.rgPrice);
        rbLowToHigh = view.findViewById(R.id.rbLowToHigh);
        rbHighToLow = view.findViewById(R.id.rbHighToLow);
        rbLowToHighDiscount = view.findViewById(R.id.rbLowToHighDiscount);
        rbHighToLowDiscount = view.findViewById(R.id.rbHighToLowDiscount);
        // This runs before rgPrice gets its listener, so setChecked here neither pushes the price
        // code to the activity nor recolours the text. It bumps the count, e.g. argument 2 checks
        // the low-to-high-discount button and reports a count of 1, and marks the price group as
        // counted.
        if(sortByPrice==0){
            rbLowToHigh.setChecked(true);
            increaseSelectionCount();
        }else if(sortByPrice==1){
            rbHighToLow.setChecked(true);
            increaseSelectionCount();
        }else if(sortByPrice==2){
            rbLowToHighDiscount.setChecked(true);
            increaseSelectionCount();
        }else if(sortByPrice==3){
            rbHighToLowDiscount.setChecked(true);
            increaseSelectionCount();
        }
        isRgPriceSelected = rgPrice.getCheckedRadioButtonId() != -1;

        // Low-to-high, high-to-low, low-to-high-discount and high-to-low-discount send price codes
        // 0, 1, 2 and 3, and only the chosen button gets the selection colour. Because of the flag
        // set just above, a user tap after a preset adds nothing: preset 1 followed by a tap on
        // low-to-high still leaves the count at 1.
        rgPrice.setOnCheckedChangeListener((radioGroup, checkedId) -> {

            if(checkedId == R.id.rbLowToHigh){
                ProductFilterActivity.getProductFilterActivity().setPriceFilterSelected(0);
                rbLowToHigh.setTextColor(getResources().getColor(R.color.rb_text_selection));
                rbHighToLow.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbLowToHighDiscount.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbHighToLowDiscount.setTextColor(getResources().getColor(R.color.rb_text_unselection));
            } else if(checkedId == R.id.rbHighToLow){
                ProductFilterActivity.getProductFilterActivity().setPriceFilterSelected(1);
                rbHighToLow.setTextColor(getResources().getColor(R.color.rb_text_selection));
                rbLowToHigh.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbLowToHighDiscount.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbHighToLowDiscount.setTextColor(getResources().getColor(R.color.rb_text_unselection));
            } else if(checkedId == R.id.rbLowToHighDiscount){
                ProductFilterActivity.getProductFilterActivity().setPriceFilterSelected(2);
                rbHighToLow.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbLowToHigh.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbLowToHighDiscount.setTextColor(getResources().getColor(R.color.rb_text_selection));
                rbHighToLowDiscount.setTextColor(getResources().getColor(R.color.rb_text_unselection));
            } else if(checkedId == R.id.rbHighToLowDiscount){
                ProductFilterActivity.getProductFilterActivity().setPriceFilterSelected(3);
                rbHighToLow.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbLowToHigh.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbLowToHighDiscount.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                rbHighToLowDiscount.setTextColor(getResources().getColor(R.color.rb_text_selection));
            }
            // Counts the price group once, like the sort group.
            if(!isRgPriceSelected){
                isRgPriceSelected=true;
                selectionCount++;
                callBack.OnSelectionCheckedChangedListener(selectionCount);
            }
        });
    }

    /**
     * Counts the preset without setting isRgPriceSelected itself; the line after the preset
     * branches does that by reading the checked id.
     */
    private void increaseSelectionCount() {
        selectionCount++;
        callBack.OnSelectionCheckedChangedListener(selectionCount);
    }

    public void setCallBack(SortByFragmentSelectionCount callBack) {
        this.callBack = callBack;
    }

    /**
     * Sets the count to 0 without calling callBack, so the host keeps the last total it was given
     * until the next choice reports a new one. The flags are reset after clearCheck, so any
     * listener call that clearCheck triggers still sees the old flags.
     */
    public void resetRadioGroupSortBy(){
        rgSortBy.clearCheck();
        rgPrice.clearCheck();
        isRgSortBySelected = false;
        isRgPriceSelected = false;
        selectionCount=0;
        rbPopularity.setTextColor(getResources().getColor(R.color.rb_text_unselection));
        rbNewestFirst.setTextColor(getResources().getColor(R.color.rb_text_unselection));
        rbHighToLow.setTextColor(getResources().getColor(R.color.rb_text_unselection));
        rbLowToHigh.setTextColor(getResources().getColor(R.color.rb_text_unselection));
    }

    //Callback interface reporting the selection count
    public interface SortByFragmentSelectionCount{
        /**
         * Receives the running total right after it is incremented.
         */
        void OnSelectionCheckedChangedListener(int selectionCount);
    }

}
