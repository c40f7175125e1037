/*
 * Shows a list of status videos, each row with a thumbnail and share, external-app, save and play
 * icons. The constructor copies each StatusItem's path into a parallel list of VideoEntry objects.
 * bindData loads the thumbnail and attaches click handlers that pass the item's path to the
 * hosting BaseActivity or open DisplayActivity with the matching entry. Both lists are indexed by
 * adapter position.
 */
package com.prinomex.whatsclonemessengerapp.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.TheVideoStatusApp;
import com.prinomex.whatsclonemessengerapp.utils.NetworkUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Activity activity;

  public ArrayList<StatusItem> items;
  /**
   * Built once in the constructor with one entry per item, in the same order; later changes to
   * items do not reach this list.
   */
  public ArrayList<VideoEntry> entries;

  public VideoAdapter(Activity activity, ArrayList<StatusItem> items) {
    this.activity = activity;
    this.items = items;
    entries = new ArrayList<>();
    for (int i = 0; i < this.items.size(); i++) {
      VideoEntry entry = new VideoEntry();
      // Only the path survives into the entry, and the entry is what DisplayActivity receives.
      entry.acceptName(this.items.get(i).getName());
      entry.setPath(this.items.get(i).getPath());
      entries.add(entry);
    }
  }

  /**
   * Asks the package manager for the package's info: a NameNotFoundException means not installed,
   * and any successful lookup counts as installed.
   */
  public static boolean isAppInstalled(Context context, String packagename) {
    try {
      context.getPackageManager().getApplicationInfo(packagename, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // Set visible on every bind, whatever the row showed before.
    viewHolder.mIStatusIvPlay.setVisibility(View.VISIBLE);
    viewHolder.bindData(position);
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false));
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iStatus_ivLogo) ImageView mIStatusIvLogo;
    @BindView(R.id.iStatus_ivShare) ImageView mIStatusIvShare;
    @BindView(R.id.iStatus_ivWhatsapp) ImageView mIStatusIvWhatsapp;
    @BindView(R.id.iStatus_ivSave) ImageView mIStatusIvSave;
    @BindView(R.id.iStatus_ivPlay) ImageView mIStatusIvPlay;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void bindData(final int position) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // The bitmap is encoded into in-memory PNG bytes so Glide can load it as a byte array; a
      // null thumbnail throws here.
      items.get(position).getThumbnail().compress(Bitmap.CompressFormat.PNG, 80, stream);
      // The launcher icon shows while loading and on failure.
      Glide.with(activity).load(stream.toByteArray()).asBitmap()
          .placeholder(R.mipmap.ic_launcher_round)
          .error(R.mipmap.ic_launcher_round)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .animate(R.anim.fade_in)
          .centerCrop()
          .into(mIStatusIvLogo);

      // Each handler casts activity to BaseActivity, so the adapter must be given one, or a click
      // throws ClassCastException.
      mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Sharing goes ahead only if the fixed package is installed; otherwise a short toast
          // asks the user to install it first.
          if (isAppInstalled(activity, "com.whatsapp")) {
            ((BaseActivity) activity).shareOnWhatsapp(items.get(position).getPath());
          } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.install_app_first), Toast.LENGTH_SHORT).show();
          }
        }
      });
      mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ((BaseActivity) activity).saveFile(items.get(position).getPath());
        }
      });

      mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ((BaseActivity) activity).shareFile(new File(items.get(position).getPath()));
        }
      });
      mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Opening the player requires network access; without it the activity shows a
          // no-connection message instead.
          if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            Intent intent = new Intent(activity, DisplayActivity.class);
            // VideoEntry is Serializable, which lets it travel as the videos extra.
            intent.putExtra("videos", entries.get(position));
            activity.startActivity(intent);
          } else {
            ((BaseActivity) activity).showMessage(activity.getResources().getString(R.string.no_internet_connection));
          }
        }
      });
    }
  }
}
