package payment.request;

import java.util.List;

import app.event.Dated;

/**
 * The batches (balances) of the terminal.
 */
public interface BalanceRequest extends Payload<List<? extends Dated>> {
}
