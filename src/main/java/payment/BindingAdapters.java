/*
 * Static view helpers driven by timing values or by a Transaction. One animates a progress bar
 * down over a time window, and one shows a millisecond duration as minutes and seconds. Another
 * shows a layout only when the transaction's provider is outside a provider group, and the last
 * puts a Base64-encoded QR image from the transaction's extra data into an image view. Each helper
 * changes only the view passed to it and keeps no state of its own.
 */
package payment;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.ByteArrayInputStream;
import java.util.List;

import app.provider.PaymentProvider;

import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class BindingAdapters {
    // Counts the progress down from 100 to 0 between the two timestamps, resuming at the time elapsed so far
    public static final void animateProgress(ProgressBar view, Instant endTimestamp, Instant startTimestamp) {
        // Nothing happens when either instant is null or when the view already has an Animation
        // attached.
        if (endTimestamp != null && startTimestamp != null && view.getAnimation() == null) {
            ObjectAnimator animator = ObjectAnimator.ofInt(view, "progress", 100, 0);
            animator.setDuration(Duration.between(startTimestamp, endTimestamp).toMillis());
            animator.setInterpolator(new LinearInterpolator());
            // Seeking to the elapsed time resumes part way through: for a 60 s window started 15 s
            // ago, playback begins at 15000 ms, so progress starts near 75.
            animator.setCurrentPlayTime(Duration.between(startTimestamp, Instant.now()).toMillis());
            animator.start();
        }
    }

    // Shows a duration in milliseconds as minutes:seconds
    public static final void setFormattedDuration(TextView view, Long durationMillis) {
        // A null or negative value leaves the text as it was.
        if (durationMillis != null && durationMillis >= 0L) {
            long totalSeconds = durationMillis / 1000;
            long minutes = totalSeconds / 60;
            // For 125000 ms, totalSeconds is 125, minutes is 2 and seconds is 5, giving "2:05";
            // minutes are not capped at 59.
            long seconds = durationMillis / 1000 % 60;
            String formatted = String.format("%d:%02d", minutes, seconds);
            view.setText(formatted);
        }
    }

    public static final void updateVisibility(ConstraintLayout view, Transaction transaction) {
        List<String> providers = PaymentProvider.PaymentProviderGroup.INSTANCE.providers();
        PaymentMethod method = transaction.getMethod();
        // VISIBLE when the provider is missing from the group list, GONE when the list contains
        // it.
        view.setVisibility(!providers.contains(method.getProvider()) ? View.VISIBLE : View.GONE);
    }

    public static final void loadQrCode(ImageView view, Transaction transaction) {
        String qrCode = (String) transaction.getAdditionalData().get(Transaction.AdditionalDataKeys.MOBILE_QR_CODE);
        if (qrCode != null) {
            // The decoded bytes are read as an image stream; createFromStream returns null for
            // undecodable data, and a null drawable clears the image view.
            Drawable drawable = Drawable.createFromStream(new ByteArrayInputStream(Base64.decode(qrCode, Base64.DEFAULT)), null);
            if (transaction.getAdditionalData().get(Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_CURRENCY) != null
                    && drawable != null) {
                // When the crypto-currency extra is present, bitmap filtering is turned off so the
                // scaled QR modules keep hard edges.
                drawable.setFilterBitmap(false);
            }
            view.setImageDrawable(drawable);
        }
    }
}
