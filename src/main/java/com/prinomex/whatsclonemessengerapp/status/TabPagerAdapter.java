/*
 * Pager adapter that builds the images tab at position 0 and the videos tab at position 1, with
 * the page count supplied by the caller.
 */
package com.prinomex.whatsclonemessengerapp.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

  int tabCount;

  public TabPagerAdapter(FragmentManager fm, int tabCount) {
    super(fm);
    this.tabCount = tabCount;
  }

  @Override public int getCount() {
    return tabCount;
  }

  @Override public Fragment getItem(int position) {
    switch (position) {

      case 0:
        return new TabImages();

      case 1:
        return new TabVideos();

    }
    // Positions other than 0 and 1 return null, so the count passed in must not exceed 2.
    return null;
  }
}
