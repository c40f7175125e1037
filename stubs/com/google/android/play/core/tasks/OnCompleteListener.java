// Stand-in for play core's com.google.android.play.core.tasks.OnCompleteListener (see README).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
