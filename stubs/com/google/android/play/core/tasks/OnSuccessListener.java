// Stand-in for play core's com.google.android.play.core.tasks.OnSuccessListener (see README).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
