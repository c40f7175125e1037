/*
 * Serializable carrier of a video's file path, passed to DisplayActivity as an intent extra.
 */
package com.prinomex.whatsclonemessengerapp.status;

import java.io.Serializable;

class VideoEntry implements Serializable {

  String path;

  public String getPath() {
    return path;
  }

  // The given value is not stored.
  public void acceptName(String name) {
  }

  public void setPath(String path) {
    this.path = path;
  }
}
