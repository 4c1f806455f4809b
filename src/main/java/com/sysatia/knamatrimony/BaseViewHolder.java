/*
 * Base RecyclerView holder that remembers the last bound position and has each subclass reset its
 * views through clear() on every bind.
 */
package com.sysatia.knamatrimony;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract ViewHolder which contains common functionality for all ViewHolder.
 */

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();

    /**
     * Stores the position first, so clear() already sees the new value through getCurrentPosition.
     */
    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

}
