/*
 * Binds the five icon views of one video row to the VideoAdapter.ViewHolder's fields and clears
 * them again. Each lookup checks both the id and the ImageView type against the row's view and
 * fails immediately on a mismatch. Holding the holder in target lets unbind detect a repeated
 * call.
 */
package com.prinomex.whatsclonemessengerapp.status;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinomex.whatsclonemessengerapp.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoAdapter.ViewHolder target;

    public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // The quoted field name appears only in the error message when the id is absent or the
        // view is not an ImageView.
        viewHolder.mIStatusIvLogo = Utils.findRequiredViewAsType(view, R.id.iStatus_ivLogo, "field 'mIStatusIvLogo'", ImageView.class);
        viewHolder.mIStatusIvShare = Utils.findRequiredViewAsType(view, R.id.iStatus_ivShare, "field 'mIStatusIvShare'", ImageView.class);
        viewHolder.mIStatusIvWhatsapp = Utils.findRequiredViewAsType(view, R.id.iStatus_ivWhatsapp, "field 'mIStatusIvWhatsapp'", ImageView.class);
        viewHolder.mIStatusIvSave = Utils.findRequiredViewAsType(view, R.id.iStatus_ivSave, "field 'mIStatusIvSave'", ImageView.class);
        viewHolder.mIStatusIvPlay = Utils.findRequiredViewAsType(view, R.id.iStatus_ivPlay, "field 'mIStatusIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Target is cleared first, so a second unbind sees null and throws.
            this.target = null;
            viewHolder.mIStatusIvLogo = null;
            viewHolder.mIStatusIvShare = null;
            viewHolder.mIStatusIvWhatsapp = null;
            viewHolder.mIStatusIvSave = null;
            viewHolder.mIStatusIvPlay = null;
            return;
        }
        // Reached only when unbind has already run once for this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
