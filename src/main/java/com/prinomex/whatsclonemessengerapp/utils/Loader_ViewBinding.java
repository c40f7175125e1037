/*
 * Sets Loader's three view fields from a source view by id and clears them again on unbind.
 */
package com.prinomex.whatsclonemessengerapp.utils;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.widget.SimpleArcLoader;

public class Loader_ViewBinding implements Unbinder {
  private Loader target;

  public Loader_ViewBinding(Loader target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing; the typed lookups
    // also throw if the view has another type.
    target.mflContainer = Utils.findRequiredView(source, R.id.loader_flContainer, "field 'mflContainer'");
    target.mprogressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mprogressBar'", SimpleArcLoader.class);
    target.mLoaderBG = Utils.findRequiredViewAsType(source, R.id.loader_llView, "field 'mLoaderBG'", CardView.class);
  }

  @Override
  public void unbind() {
    Loader target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mflContainer = null;
    target.mprogressBar = null;
    target.mLoaderBG = null;
  }
}
