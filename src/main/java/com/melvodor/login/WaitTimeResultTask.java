/*
 * Runs on the main thread with the seconds that WaitTimeCallback read, and opens one of two
 * dialogs on that callback's activity for its account.
 */
package com.melvodor.login;

import app.lifecycle.core.util.text.StringDecoder2;

public class WaitTimeResultTask implements Runnable {
    public final  int seconds;
    public final WaitTimeCallback owner;

    public WaitTimeResultTask(WaitTimeCallback owner, int seconds) {
        this.owner = owner;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        // Positive seconds open a countdown; zero or negative opens the retry dialog, which still
        // receives the value.
        if (this.seconds > 0) {
            RealNameLoginActivity.showCountdownDialogFor(this.owner.activity, this.owner.activity, this.owner.account, this.seconds);
        } else {
            RealNameLoginActivity.showRetryDialogFor(this.owner.activity, this.owner.activity,  StringDecoder2.timer(new byte[]{}, 231), this.owner.account, seconds);
        }

    }
}
