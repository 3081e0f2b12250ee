/*
 * Builds an ad card in code and fills it from a Pubnative ad model. The constructor creates four
 * views: a banner image, a bold title, a description and a green call-to-action box. Each is
 * anchored below the one before it through ids from ViewUtil.assignId. displayBigContentAd only
 * sets texts and the image, so one card can be refilled from ad after ad, and it then notifies the
 * caller through OnPubnativeCallback.
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.ViewUtil;

import com.squareup.picasso.Picasso;

import net.pubnative.library.request.model.PubnativeAdModel;

/**
 * Card view for one Pubnative ad: banner image, title, description and call-to-action text. The
 * views are built once; each displayBigContentAd call fills them from a new ad.
 */
public class PubnativeAd extends RelativeLayout {

    /**
     * Kept after construction because addText and the Picasso load in displayBigContentAd both
     * need it.
     */
    private final Context context;
    private final ImageView imageBanner;
    private final TextView textHead;
    private final TextView textDescription;
    private final TextView textCta;

    public PubnativeAd(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.WHITE);

        imageBanner = new ImageView(context);
        ViewUtil.assignId(imageBanner);
        // Lets the WRAP_CONTENT height follow the loaded banner's proportions instead of leaving a
        // fixed-size box.
        imageBanner.setAdjustViewBounds(true);
        addView(imageBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Order matters here: each text is placed BELOW the id of the view before it, so the
        // banner must already have its id, and the description anchors to the title.
        textHead = addText(imageBanner.getId(), 14);
        textHead.setTypeface(null, Typeface.BOLD);
        textDescription = addText(textHead.getId(), 12);

        textCta = new TextView(context);
        ViewUtil.assignId(textCta);
        textCta.setTextColor(Color.WHITE);
        textCta.setBackgroundColor(Color.parseColor("#94c260"));
        textCta.setGravity(Gravity.CENTER);
        // The 5dp side padding becomes 10 px at a density of 2, after dpToPx rounding.
        textCta.setPadding(ViewUtil.dpToPx(5, context), 0, ViewUtil.dpToPx(5, context), 0);
        LayoutParams paramsCta = new LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(25, context));
        paramsCta.addRule(BELOW, textDescription.getId());
        // Together with the BELOW rule, this pins the box to the right edge under the description,
        // with a 15dp right margin and a 10dp bottom margin.
        paramsCta.addRule(ALIGN_PARENT_RIGHT);
        paramsCta.setMargins(0, 0, ViewUtil.dpToPx(15, context), ViewUtil.dpToPx(10, context));
        addView(textCta, paramsCta);
    }

    /**
     * Creates a grey text view with a fresh id, placed below belowId with 10dp left, 5dp top and
     * 5dp right margins. It returns the view so the caller can anchor the next view to its id.
     */
    private TextView addText(int belowId, int sizeSp) {
        TextView text = new TextView(context);
        ViewUtil.assignId(text);
        text.setTextColor(Color.parseColor("#44444f"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, belowId);
        params.setMargins(ViewUtil.dpToPx(10, context), ViewUtil.dpToPx(5, context), ViewUtil.dpToPx(5, context), 0);
        addView(text, params);
        return text;
    }

    public void displayBigContentAd(PubnativeAdModel adModel, OnPubnativeCallback callback) {
        // A null field becomes an empty string, so refilling the card clears the text left by the
        // previous ad rather than keeping it.
        textHead.setText(adModel.getTitle() != null ? adModel.getTitle() : "");
        textDescription.setText(adModel.getDescription() != null ? adModel.getDescription() : "");
        textCta.setText(adModel.getCtaText() != null ? adModel.getCtaText() : "");
        // TextUtils.isEmpty is true for both null and "", so either value falls through to
        // clearing the image.
        if (!TextUtils.isEmpty(adModel.getBannerUrl())) {
            // Picasso loads in the background; noFade sets the bitmap without the crossfade.
            Picasso.with(context).load(adModel.getBannerUrl()).noFade().into(imageBanner);
        } else {
            // Without this, a card refilled with an ad that has no banner would still show the
            // previous banner.
            imageBanner.setImageDrawable(null);
        }
        // Runs as soon as the Picasso request is queued, so the banner may not be drawn yet;
        // callback must not be null.
        callback.onRendererFinished();
    }
}
