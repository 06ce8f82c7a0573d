/*
 * About screen showing an animated SVG logo, a clickable feedback line, the app version and a
 * company link, with Up navigation to the home screen. Creation wires the views, records a page
 * view and shows the Up arrow on 3.0 and later. Logo taps are counted and timed in two fields;
 * five taps with gaps of at most 500 ms spin the logo ten turns and record an event.
 */
package com.tallalio.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.calvizo.animation.easing.Easing;
import com.calvizo.animation.easing.EasingInterpolator;
import com.calvizo.e.appinfo.AppInfo;
import com.calvizo.e.appinfo.AppInfoException;
import com.calvizo.view.SVGImageView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.tallalio.tools.analytics.AnalyticsManager;

/**
 * Suppresses the API-level lint because getActionBar runs only behind the hasHoneycomb check.
 */
@SuppressLint("NewApi")
public class AboutActivity extends Activity implements View.OnClickListener {

    private SVGImageView logo;

    /**
     * Taps counted toward the spin and the time of the last one; zero means no tap yet.
     */
    private int eggClicks;
    private long lastClickTime;

    private GoogleAnalyticsTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.about);

        this.logo = (SVGImageView) this.findViewById(R.id.logo);
        // Attached but not started here; BaseSvgTask starts it once the bitmap is set, so the logo
        // fades in after loading.
        this.logo.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        this.logo.loadSvg(R.raw.logo);
        this.logo.setOnClickListener(this);

        TextView feedbackTw = (TextView)this.findViewById(R.id.feedback);
        // Without a movement method the clickable span below would not receive taps.
        feedbackTw.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString feedback = new SpannableString(getString(R.string.feedback));
        ClickableSpan feedbackLink = new FeedbackLinkSpan(this);
        // The span covers the whole string, so any tap on the text triggers it.
        feedback.setSpan(feedbackLink, 0, feedback.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackTw.setText(feedback);


        // On lookup failure the stack trace is printed and the version view keeps its layout text.
        try {
            ((TextView) this.findViewById(R.id.version)).setText(this.getString(R.string.version, AppInfo.getVersionName(this)));
        } catch (AppInfoException e) {

            e.printStackTrace();
        }

        ((TextView) this.findViewById(R.id.company)).setMovementMethod(LinkMovementMethod.getInstance());


        this.tracker = AnalyticsManager.getInstance(this).getTracker();
        this.tracker.trackPageView(this.getClass().getSimpleName());

        //Android 3.0
        if (AppInfo.hasHoneycomb) {
            // Shows the Up arrow, handled by android.R.id.home in onOptionsItemSelected.
            this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        eggClicks = 0;
        lastClickTime = 0;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            // This is called when the Home (Up) button is pressed in the action
            // bar.
            final Intent upIntent = new Intent(this, HomeActivity.class);
            // Navigates to HomeActivity as the parent of this screen.
            NavUtils.navigateUpTo(this, upIntent);
            break;
        default:
            // Other items fall through to the default handling and its result.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo:
                // A gap over 500 ms restarts the count at 1; the first tap, with lastClickTime 0,
                // just counts. Taps 300 ms apart reach 5 on the fifth tap.
                if(this.lastClickTime != 0 && (System.currentTimeMillis() - this.lastClickTime) > 500) {
                    this.eggClicks = 1;
                    this.lastClickTime = System.currentTimeMillis();
                }else {
                    ++this.eggClicks;
                    this.lastClickTime = System.currentTimeMillis();
                }

                if(this.eggClicks >= 5) {
                    // Resetting before spinning means five more quick taps are needed for the next
                    // spin.
                    this.eggClicks = 0;
                    // 3600 degrees is ten full turns about the logo's centre, over 5000 ms with
                    // ease-in-out.
                    Animation animation = new RotateAnimation(0.0f, 3600.0f,
                            logo.getWidth()/2, logo.getHeight()/2);
                    animation.setDuration(5000);
                    animation.setInterpolator(new EasingInterpolator(Easing.EASE_IN_OUT));
                    logo.startAnimation(animation);
                    AnalyticsManager.getInstance(this).getTracker().trackEvent("Egg", "Click", "About Logo", 0);
                }
                break;
            default:
                break;
        }
    }

}
