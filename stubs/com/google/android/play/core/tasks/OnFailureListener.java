// Stand-in for play core's com.google.android.play.core.tasks.OnFailureListener (see README).
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
