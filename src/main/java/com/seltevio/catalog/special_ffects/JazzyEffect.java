package com.seltevio.catalog.special_ffects;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Contract for per-item effects: prepare a view's start state, then configure its animator.
 */
public interface JazzyEffect {

    public void initView(View item, int position, int scrollDirection);

    public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator);

}
