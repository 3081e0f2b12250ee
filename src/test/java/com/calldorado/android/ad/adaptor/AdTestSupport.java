/*
 * Lets tests act as the host. RecordingCallback registers itself on a loader and counts its
 * callbacks; find and texts walk a view tree to read what a card displays.
 */
package com.calldorado.android.ad.adaptor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.AdLoader;

import java.util.ArrayList;
import java.util.List;

/** Plays the host's part in the tests: counts the load callbacks and collects what a card shows. */
final class AdTestSupport {

    private AdTestSupport() {
    }

    /**
     * Registers itself in its constructor, so it must be created before requestAd for any callback
     * to be counted. viewOnLoad holds the view returned at the most recent onAdLoaded.
     */
    static final class RecordingCallback implements AdLoader.LoadCallback {
        private final AdLoader loader;
        int loaded;
        int failed;
        ViewGroup viewOnLoad;

        RecordingCallback(AdLoader loader) {
            this.loader = loader;
            loader.setLoadCallback(this);
        }

        @Override
        public void onAdLoaded() {
            loaded++;
            viewOnLoad = loader.getAdView();
        }

        @Override
        public void onAdFailed() {
            failed++;
        }
    }

    /**
     * Depth-first and pre-order, with root itself included when it matches; each child group is
     * searched in child index order.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Collects text in the same order as find, so a card's title comes before texts laid out in
     * later children.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
