/*
 * A clickable text span that, when tapped, hands its about activity to ExternalIntents to send the
 * feedback email.
 */
package com.tallalio.tools;

import android.text.style.ClickableSpan;
import android.view.View;

import com.tallalio.tools.util.ExternalIntents;

class FeedbackLinkSpan extends ClickableSpan {
    final AboutActivity activity;

    FeedbackLinkSpan(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Any tap on the span sends the feedback email, passing the owning activity.
        ExternalIntents.sendFeedbackEmail(this.activity);
    }
}
