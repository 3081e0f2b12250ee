/*
 * Builds a native ad card in code and fills it from an InMobiInfo. The constructors only store the
 * context, and no child views exist until displayBigContentAd runs. That method calls initViews,
 * which creates a white wrapper holding a full-width image, a sponsored label, a rating bar, a
 * bold title, a description and an install button, all placed with RelativeLayout rules. It also
 * sets a click listener on the whole card. displayBigContentAd then loads the media image with
 * Picasso and sets the texts and the rating. A tap reports the click on the InMobiNative held by
 * the InMobiInfo and opens the landing URL with a view intent.
 */
package com.calldorado.android.ad.adaptor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.Logger;
import core.ViewUtil;

import com.calldorado.android.ad.adaptor.model.InMobiInfo;
import com.inmobi.ads.InMobiNative;
import com.squareup.picasso.Picasso;

public class InMobiNativeAd extends RelativeLayout {


    private final String TAG = InMobiNativeAd.class.getSimpleName();

    private Context context;
    private ImageView imageBig;
    private RatingBar ratingBar;
    private TextView textHead;
    private TextView textDescription;
    private TextView sponsored;
    private Button installBut;
    /**
     * The only child of this view; initViews adds every ad view to it and then adds it to this
     * layout.
     */
    private RelativeLayout wrapper;


    public InMobiNativeAd(Context context) {
        super(context);
        init(context);
    }


    public InMobiNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public InMobiNativeAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InMobiNativeAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * Only records the context, which initViews later uses to create views and webIntent uses to
     * start the activity.
     */
    private void init(Context context) {
        this.context = context;
    }


    /**
     * Each view gets an id from ViewUtil.assignId before any later rule refers to it through
     * getId, because the BELOW and alignment rules need the anchor's id.
     */
    private void initViews(final InMobiInfo inMobiInfo) {


        LayoutParams paramsWrapper;
        wrapper = new RelativeLayout(context);
        paramsWrapper = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        wrapper.setLayoutParams(paramsWrapper);
        wrapper.setBackgroundColor(Color.WHITE);


        imageBig = new ImageView(context);
        ViewUtil.assignId(imageBig);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageBig.setLayoutParams(params);
        // With adjustViewBounds, the wrap-content height follows the aspect ratio of the loaded
        // bitmap shown at full width.
        imageBig.setAdjustViewBounds(true);

        // This branch only logs the media size, aspect and URL; the image itself is loaded later
        // in displayBigContentAd.
        if (inMobiInfo.getMediaInfo() != null) {
            Logger.info(TAG, "w =" + inMobiInfo.getMediaInfo().getWidth() + " : h = " + inMobiInfo.getMediaInfo().getHeight()+
                    " : aspect = "+ inMobiInfo.getMediaInfo().getAspectRatio()+" : url = "+inMobiInfo.getMediaInfo().getUrl());
        }else {
            Logger.debug(TAG, "Inmobi screenshot init null");
        }


        sponsored = new TextView(context);
        ViewUtil.assignId(sponsored);
        sponsored.setText("Sponsored");
        sponsored.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams paramsSpon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The left column stacks image, sponsored label, rating bar, title and description, each
        // placed BELOW the one before it.
        paramsSpon.addRule(BELOW, imageBig.getId());
        paramsSpon.setMargins(ViewUtil.dpToPx(10, context), ViewUtil.dpToPx(5, context), 0, 0);
        sponsored.setLayoutParams(paramsSpon);

        ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        ViewUtil.assignId(ratingBar);
        ratingBar.setIsIndicator(true);
        LayoutParams paramsRat = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsRat.addRule(ALIGN_PARENT_LEFT);
        paramsRat.addRule(BELOW, sponsored.getId());
        paramsRat.setMargins(ViewUtil.dpToPx(8, context), ViewUtil.dpToPx(2, context), 0, 0);
        ratingBar.setLayoutParams(paramsRat);
        // A rating of zero or less hides the bar, and displayBigContentAd sets a rating only when
        // it is above zero, so the two checks match.
        if(inMobiInfo.getRating() > 0){
            ratingBar.setVisibility(VISIBLE);
        }else {
            ratingBar.setVisibility(GONE);
        }

        textHead = new TextView(context);
        ViewUtil.assignId(textHead);
        textHead.setTextColor(Color.parseColor("#44444f"));
        textHead.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        textHead.setTypeface(null, Typeface.BOLD);
        LayoutParams paramsHead = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsHead.setMargins(ViewUtil.dpToPx(10, context), ViewUtil.dpToPx(5, context), 0, 0);
        paramsHead.addRule(BELOW, ratingBar.getId());
        paramsHead.addRule(ALIGN_PARENT_LEFT);
        textHead.setLayoutParams(paramsHead);

        textDescription = new TextView(context);
        ViewUtil.assignId(textDescription);
        textDescription.setTextColor(Color.parseColor("#44444f"));
        textDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        textDescription.setTypeface(null, Typeface.NORMAL);
        LayoutParams paramsDesc = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsDesc.setMargins(ViewUtil.dpToPx(10, context), 0, ViewUtil.dpToPx(5, context), ViewUtil.dpToPx(10, context));
        paramsDesc.addRule(BELOW, textHead.getId());
        paramsDesc.addRule(ALIGN_PARENT_LEFT);
        textDescription.setLayoutParams(paramsDesc);

        installBut = new Button(context);
        ViewUtil.assignId(installBut);
        // setAllCaps exists from API 14, so on older devices the button keeps its default caps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            installBut.setAllCaps(false);
        }
        installBut.setTextColor(Color.WHITE);
        installBut.setPadding(ViewUtil.dpToPx(5, context), 0, ViewUtil.dpToPx(5, context), 0);
        installBut.setShadowLayer(0.2f, 0f, 1.0f, Color.TRANSPARENT);
        // The button takes no taps or focus, so a touch on it falls through to the card's own
        // click listener set at the end of this method.
        installBut.setClickable(false);
        installBut.setFocusable(false);
        installBut.setFocusableInTouchMode(false);
        installBut.setGravity(Gravity.CENTER);
        // setBackground exists from API 16; older devices get the same selector through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            installBut.setBackground(selectorBackgroundColor(Color.parseColor("#94c260"), Color.parseColor("#73a13f")));
        } else {
            installBut.setBackgroundDrawable(selectorBackgroundColor(Color.parseColor("#94c260"), Color.parseColor("#73a13f")));
        }
        LayoutParams paramsInst = new LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(25, context));
        // Below the image and at the right edge, so the button shares a row with the sponsored
        // label on the left.
        paramsInst.addRule(BELOW, imageBig.getId());
        paramsInst.addRule(ALIGN_PARENT_RIGHT);
        paramsInst.setMargins(0, ViewUtil.dpToPx(5, context), ViewUtil.dpToPx(15, context), 0);
        installBut.setLayoutParams(paramsInst);


        wrapper.addView(imageBig);
        wrapper.addView(textHead);
        wrapper.addView(textDescription);
        wrapper.addView(installBut);
        wrapper.addView(sponsored);
        wrapper.addView(ratingBar);

        addView(wrapper);

        // A tap anywhere on the card reports the click to the InMobiNative stored in the
        // InMobiInfo, then opens the landing URL; getNativeAd must return non-null here or
        // toString throws.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                InMobiNative adNative = inMobiInfo.getNativeAd();
                Log.d(TAG, "InMobinative from Native Ad: " + adNative.toString());
                adNative.reportAdClick(null);
                webIntent(inMobiInfo.getLandingUrl());
            }
        });
    }

    /**
     * The order of addState matters: StateListDrawable uses the first entry whose states match,
     * and the empty state set matches every state. The pressed entry therefore has to be added
     * first, or the pressed color would never show.
     */
    private StateListDrawable selectorBackgroundColor(int defaultColor, int pressedColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        stateListDrawable.addState(new int[]{}, new ColorDrawable(defaultColor));
        return stateListDrawable;
    }


    /**
     * Builds the views first so that imageBig, the text views and ratingBar exist before they are
     * filled; each call runs initViews again and adds another wrapper.
     */
    public void displayBigContentAd(InMobiInfo payload) {

        initViews(payload);

        // The image is loaded only when media info exists and its URL is non-empty; otherwise
        // imageBig stays blank. Picasso loads it asynchronously, and noFade shows it without a
        // fade-in.
        if(payload.getMediaInfo() != null && payload.getMediaInfo().getUrl() != null && !TextUtils.isEmpty(payload.getMediaInfo().getUrl()) ){
            Picasso
                    .with(context)
                    .load(payload.getMediaInfo().getUrl())
                    .noFade()
                    .into(imageBig);
        }else {
            Logger.debug(TAG, "Inmobi screenshot load null");
        }

        // Null title, description or install text is shown as empty text.
        textDescription.setText(payload.getDescription() != null ? payload.getDescription() : "");
        textHead.setText(payload.getTitle() != null ? payload.getTitle() : "");
        installBut.setText(payload.getInstall() != null ? payload.getInstall() : "");
        if(payload.getRating() > 0){
            ratingBar.setRating(payload.getRating());
        }
    }


    private void webIntent(String landingUrl) {
        if (!landingUrl.startsWith("https://") && !landingUrl.startsWith("http://")) {
            landingUrl = "http://" + landingUrl;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(landingUrl));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

}
