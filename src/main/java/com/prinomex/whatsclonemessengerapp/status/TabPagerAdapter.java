package com.prinomex.whatsclonemessengerapp.status;

import c.k.a.i_2;
import c.k.a.o;

public class TabPagerAdapter extends o {

  int tabCount;

  public TabPagerAdapter(i_2 fm, int tabCount) {
    super(fm);
    this.tabCount = tabCount;
  }

  @Override public int d() {
    return tabCount;
  }

  /**
   * Only positions 0 and 1 have a tab; any other position returns null, so tabCount must not
   * exceed two.
   */
  @Override public c.k.a.d_2 s(int position) {
    switch (position) {

      case 0:
        TabImages tab1 = new TabImages();
        return tab1;

      case 1:
        TabVideos tab2 = new TabVideos();
        return tab2;

    }
    return null;
  }
}
