package payment.request;

import java.util.List;

import app.client.ChannelType;
import app.client.ConnectionMode;
import app.event.Transaction2;

/**
 * The transactions of a receipt id, local or remote, of a channel.
 */
public interface ItemsRequest extends Payload<List<? extends Transaction2>> {
    String getReceiptId();

    ConnectionMode getConnectionMode();

    ChannelType getChannelType();
}
