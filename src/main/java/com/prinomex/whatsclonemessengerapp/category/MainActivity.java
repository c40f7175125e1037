/*
 * Sets the toolbar title and hands the view pager a TabPagerAdapter built on the support fragment
 * manager with a count of 2. The tabs load their own status files, so this activity holds no data
 * of its own.
 */
package com.prinomex.whatsclonemessengerapp.category;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.status.TabPagerAdapter;

/**
 * The status saver: the messenger's status images and videos, one tab each.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.status_saver));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 2));
    }
}
