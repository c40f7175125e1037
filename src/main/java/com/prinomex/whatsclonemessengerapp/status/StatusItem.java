/*
 * Plain mutable record of one status file: its preview bitmap, display name and file path, filled
 * through setters and read by VideoAdapter.
 */
package com.prinomex.whatsclonemessengerapp.status;

import android.graphics.Bitmap;

public class StatusItem {
  Bitmap thumbnail;
  String name;
  String path;

  public Bitmap getThumbnail() {
    return thumbnail;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  public void setThumbnail(Bitmap thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
