package org.talvono.tolearn.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an incoming SMS; getMessage() then gives the verification code in it (its first run of
 * 4 to 6 digits), or "" when it has none.
 */
public class SmsReceiver extends BroadcastReceiver {
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private String message = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(sms.getMessageBody());
        }
        Matcher matcher = CODE.matcher(body);
        message = matcher.find() ? matcher.group() : "";
    }

    public String getMessage() {
        return message;
    }
}
