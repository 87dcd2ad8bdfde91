/*
 * Delivers init state changes to the registered InitListener on this handler's looper. Each
 * message carries an int under "state", and for state 400 the listener also receives
 * InitManager.errorMessage.
 */
package com.transsion.gamead;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StateHandler extends Handler {
    public StateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        int state = bundle.getInt("state");
        // The listener is read when the message is handled, not when it is sent, so a listener
        // cleared in between drops the message. States other than 400 pass an empty message.
        InitListener listener = InitManager.initListener;
        if (listener != null) {
            String errorMessage = "";
            if (state == 400) {
                errorMessage = InitManager.errorMessage;
            }

            listener.onStateChange(state, errorMessage);
        }
    }
}
