/*
 * Builds an image-only close button for full-screen ad layouts. It is sized in density-independent
 * units and already carries FrameLayout params that pin it to a top corner.
 */
package com.telveza.ads.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.telveza.ads.R;

public final class CloseButtonFactory {

    private static final int SIZE_DP = 48;

    private CloseButtonFactory() {
    }

    /**
     * A close button in the top corner (left or right), carrying its layout params.
     */
    public static ImageButton createCloseButton(Activity activity, boolean left) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(R.drawable.close_button);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setContentDescription("Close");
        // Converts 48 dp to pixels, so at density 2.0 the button is 96 px square; the cast drops
        // any fraction.
        int size = (int) (SIZE_DP * activity.getResources().getDisplayMetrics().density);
        // These are FrameLayout params, so the gravity takes effect only when the button is added
        // to a FrameLayout.
        button.setLayoutParams(new FrameLayout.LayoutParams(size, size,
                Gravity.TOP | (left ? Gravity.LEFT : Gravity.RIGHT)));
        return button;
    }
}
