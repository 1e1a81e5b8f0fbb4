/*
 * Zero-argument function that builds a log line naming the received intent's action; the text is
 * formed only when invoke is called, not when the object is created.
 */
package si.raldetor.pos.android.service;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import android.content.Intent;

final class BootActionMessage extends Lambda<String> implements Function0<String> {
    final Intent intent;

    @Override
    public final String invoke() {
        return "Received action " + this.intent.getAction() + ". Starting Examplepay service...";
    }

    BootActionMessage(Intent intent) {
        super(0);
        this.intent = intent;
    }
}
